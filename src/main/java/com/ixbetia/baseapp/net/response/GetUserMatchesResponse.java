/*
 * Nested beans that model a match report: host and opponent team stats, and per-player reports,
 * each with totals and an array of per-swing-type details. The outer class adds no fields to the
 * base response, so the beans are containers used on their own. Every bean exposes only setters,
 * so code can build them and a serializer can write them out, but nothing here reads them back.
 * Any field that is never set stays 0, or null for object fields.
 */
package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

/**
 * Report beans of a match as the server lists them with the user's matches.
 */
public class GetUserMatchesResponse extends BaseResponse {
    /**
     * Pairs the two sides' team stats; either side is null until its setter is called.
     */
    public static class MatchReport implements Serializable {
        private TeamStats host;
        private TeamStats opponent;

        public void setHost(TeamStats host) {
            this.host = host;
        }

        public void setOpponent(TeamStats opponent) {
            this.opponent = opponent;
        }
    }

    /**
     * Links one user id to that user's report; the report is null until setReport is called.
     */
    public static class PlayerReports implements Serializable {
        private int user_id;
        private Report report;

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setReport(Report report) {
            this.report = report;
        }
    }

    /**
     * Totals for one player plus one Detail per swing type. The details array is stored as given,
     * with no copy and no check against total_strokes.
     */
    public static class Report implements Serializable {
        private Detail[] details;
        private int total_strokes;
        private int active_time;
        private int calorie;

        public void setDetails(Detail[] details) {
            this.details = details;
        }

        public void setTotal_strokes(int total_strokes) {
            this.total_strokes = total_strokes;
        }

        public void setActive_time(int active_time) {
            this.active_time = active_time;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }
    }

    /**
     * Stroke counts and ball speeds for one swing type, each set on its own.
     */
    public static class Detail implements Serializable {
        private int swing_type;
        private int max_ball_speed;
        private int avg_ball_speed;
        private int forehand_strokes;
        /**
         * With no SerializedName annotation, Gson writes the field name as spelled here as the
         * JSON key, so renaming the field changes the key that is sent.
         */
        private int backhand_storkes;
        /**
         * Not computed from the forehand and backhand counts. All three are set separately, so
         * nothing keeps them consistent.
         */
        private int total_strokes;

        public void setSwing_type(int swing_type) {
            this.swing_type = swing_type;
        }

        public void setMax_ball_speed(int max_ball_speed) {
            this.max_ball_speed = max_ball_speed;
        }

        public void setAvg_ball_speed(int avg_ball_speed) {
            this.avg_ball_speed = avg_ball_speed;
        }

        public void setForehand_strokes(int forehand_strokes) {
            this.forehand_strokes = forehand_strokes;
        }

        public void setBackhand_storkes(int backhand_storkes) {
            this.backhand_storkes = backhand_storkes;
        }

        public void setTotal_strokes(int total_strokes) {
            this.total_strokes = total_strokes;
        }
    }

    /**
     * Match statistics for one side. Every value is an int, so percentages and speeds are whole
     * numbers, and a field that is never set is sent as 0.
     */
    public static class TeamStats implements Serializable {
        private int intensity_score;
        /**
         * A whole-number percentage; the setter accepts any int and does not enforce a range of 0
         * to 100.
         */
        private int first_serve_percentage;
        private int second_serve_percentage;
        private int ace;
        private int double_faults;
        private int first_serve_points_win;
        private int second_serve_points_win;
        private int avg_first_serve_speed;
        private int avg_second_serve_speed;
        private int break_points_win;
        private int return_points_win;
        private int winners;
        private int forced_error;
        /**
         * Like the other fields here, the name as spelled is the JSON key, so renaming it changes
         * what is sent.
         */
        private int unforce_error;

        public void setIntensity_score(int intensity_score) {
            this.intensity_score = intensity_score;
        }

        public void setFirst_serve_percentage(int first_serve_percentage) {
            this.first_serve_percentage = first_serve_percentage;
        }

        public void setSecond_serve_percentage(int second_serve_percentage) {
            this.second_serve_percentage = second_serve_percentage;
        }

        public void setAce(int ace) {
            this.ace = ace;
        }

        public void setDouble_faults(int double_faults) {
            this.double_faults = double_faults;
        }

        public void setFirst_serve_points_win(int first_serve_points_win) {
            this.first_serve_points_win = first_serve_points_win;
        }

        public void setSecond_serve_points_win(int second_serve_points_win) {
            this.second_serve_points_win = second_serve_points_win;
        }

        public void setAvg_first_serve_speed(int avg_first_serve_speed) {
            this.avg_first_serve_speed = avg_first_serve_speed;
        }

        public void setAvg_second_serve_speed(int avg_second_serve_speed) {
            this.avg_second_serve_speed = avg_second_serve_speed;
        }

        public void setBreak_points_win(int break_points_win) {
            this.break_points_win = break_points_win;
        }

        public void setReturn_points_win(int return_points_win) {
            this.return_points_win = return_points_win;
        }

        public void setWinners(int winners) {
            this.winners = winners;
        }

        public void setForced_error(int forced_error) {
            this.forced_error = forced_error;
        }

        public void setUnforce_error(int unforce_error) {
            this.unforce_error = unforce_error;
        }
    }
}
