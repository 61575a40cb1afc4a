/*
 * Request body that closes a match, carrying an int match id, a long end time and a nested score
 * tree. Scores repeat at three levels, match, set and game, each as an "ours" and "theirs" pair,
 * so a set holds its games and the match holds its sets. The lists start null and must be set
 * before any element is added.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;
import java.util.List;

public class EndMatchRequest implements Serializable {

    private int match_id;
    private long end_time;
    /**
     * Stays null until setScores is called.
     */
    private ScoresBean scores;

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public ScoresBean getScores() {
        return scores;
    }

    public void setScores(ScoresBean scores) {
        this.scores = scores;
    }

    /**
     * Match-level totals plus the per-set breakdown.
     */
    public static class ScoresBean implements Serializable{

        private int score_ours;
        private int score_theirs;
        /**
         * Null unless setSets is called; getSets returns the same list, so changes made to it show
         * up in this object.
         */
        private List<SetsBean> sets;

        public int getScore_ours() {
            return score_ours;
        }

        public void setScore_ours(int score_ours) {
            this.score_ours = score_ours;
        }

        public int getScore_theirs() {
            return score_theirs;
        }

        public void setScore_theirs(int score_theirs) {
            this.score_theirs = score_theirs;
        }

        public List<SetsBean> getSets() {
            return sets;
        }

        public void setSets(List<SetsBean> sets) {
            this.sets = sets;
        }

        /**
         * One set's score pair plus the games played in it.
         */
        public static class SetsBean implements Serializable{

            private int score_ours;
            private int score_theirs;
            /**
             * Null unless setGames is called.
             */
            private List<GamesBean> games;

            public int getScore_ours() {
                return score_ours;
            }

            public void setScore_ours(int score_ours) {
                this.score_ours = score_ours;
            }

            public int getScore_theirs() {
                return score_theirs;
            }

            public void setScore_theirs(int score_theirs) {
                this.score_theirs = score_theirs;
            }

            public List<GamesBean> getGames() {
                return games;
            }

            public void setGames(List<GamesBean> games) {
                this.games = games;
            }

            /**
             * Innermost level, holding only the two scores of one game.
             */
            public static class GamesBean implements Serializable{

                private int score_ours;
                private int score_theirs;

                public int getScore_ours() {
                    return score_ours;
                }

                public void setScore_ours(int score_ours) {
                    this.score_ours = score_ours;
                }

                public int getScore_theirs() {
                    return score_theirs;
                }

                public void setScore_theirs(int score_theirs) {
                    this.score_theirs = score_theirs;
                }
            }
        }
    }
}
