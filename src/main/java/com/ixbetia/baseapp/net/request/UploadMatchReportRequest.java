/*
 * Serializable match-report payload whose outer fields describe the match and whose players list
 * pairs each seat position with a user id through UserBean. Setters store values as given with no
 * validation, and the list setters keep the caller's list object rather than a copy.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadMatchReportRequest  implements Serializable {

    private List<PlayerReport> player_reports;
    private int match_type;
    private long started_at;
    private long ended_at;
    private String scores;
    private int games_in_set;
    /**
     * A boolean here, while ZeppStartMatchRequest keeps tiebreak as an int.
     */
    private boolean tiebreak;
    /**
     * Declared as ArrayList rather than List, so setPlayers will not accept other List
     * implementations such as the result of Arrays.asList.
     */
    private ArrayList<UserBean> players;


    public List<PlayerReport> getPlayer_reports() {
        return player_reports;
    }

    public void setPlayer_reports(List<PlayerReport> player_reports) {
        this.player_reports = player_reports;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(long started_at) {
        this.started_at = started_at;
    }

    public long getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(long ended_at) {
        this.ended_at = ended_at;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public int getGames_in_set() {
        return games_in_set;
    }

    public void setGames_in_set(int games_in_set) {
        this.games_in_set = games_in_set;
    }

    public boolean isTiebreak() {
        return tiebreak;
    }

    public void setTiebreak(boolean tiebreak) {
        this.tiebreak = tiebreak;
    }

    public ArrayList<UserBean> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<UserBean> players) {
        this.players = players;
    }

    /**
     * Static nested pair of a position and a user id; nothing checks that positions are unique
     * across the players list.
     */
    public static class UserBean implements Serializable {

        private int position;
        private long user_id;

        public UserBean(int position,long user_id) {
            this.position = position;
            this.user_id = user_id;
        }

        /**
         * Leaves position and user_id at 0 until the setters run.
         */
        public UserBean() {
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }


}
