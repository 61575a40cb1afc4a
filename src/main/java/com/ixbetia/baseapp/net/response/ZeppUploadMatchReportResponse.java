/*
 * Holds a JSON response mapped by Gson, as the @SerializedName import shows. The outer object
 * carries a status code and one MatchBean. That MatchBean in turn holds player entries,
 * confirmation entries, a head-to-head report split into host and guest sides, and per-player
 * reports whose details list breaks strokes down further. Every nested type is a static class with
 * an implicit no-argument constructor and plain getters and setters, so Gson can build each level
 * by reflection and callers read the tree top-down from getMatch. No method does more than store
 * or return a field, and all classes implement Serializable so the whole tree can travel through
 * Java serialization.
 */
package com.ixbetia.baseapp.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes that value, and an instance
 * serialized before the change then fails to deserialize. Every reachable field type is a
 * primitive, String, List or another Serializable nested class, so the graph serializes as long as
 * the lists themselves are serializable, as the ArrayList Gson creates by default is.
 */
public class ZeppUploadMatchReportResponse implements Serializable {

    /**
     * Outer status code, separate from MatchBean.status. It reads 0 when the JSON lacks the key,
     * because Gson leaves absent primitive fields at their Java default.
     */
    private int status;
    /**
     * Stays null when the JSON has no match object or holds JSON null there, so callers check it
     * before calling its getters.
     */
    private MatchBean match;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until Gson or setMatch has assigned a value.
     */
    public MatchBean getMatch() {
        return match;
    }

    public void setMatch(MatchBean match) {
        this.match = match;
    }

    /**
     * Declared static, not inner, so Gson and Java serialization can create it without an
     * enclosing outer instance. Fields are named with the snake_case JSON keys, so under Gson's
     * default naming policy each field name is the wire key, and renaming a field silently stops
     * it from being filled.
     */
    public static class MatchBean implements Serializable {

        private int status;
        /**
         * Ids in this class are long, while PlayerReportsBean.user_id is int and
         * user_id_list_removed_match holds Integer. Comparing across them needs widening to long
         * first, because a boxed Long and a boxed Integer are never equal through equals, even for
         * the same number.
         */
        private long user_id;
        private int score_keeping_type;
        /**
         * Kept as the raw JSON string; nothing here parses it, so reading any structure inside it
         * is up to the caller.
         */
        private String scores;
        /**
         * Null when the key is missing; otherwise holds one Head2HeadReportBean with separate host
         * and guest sides.
         */
        private Head2HeadReportBean head_2_head_report;
        private long id;
        private String cover_image;
        /**
         * Latitude and longitude are strings, so numeric use needs parsing. For example,
         * Double.parseDouble("12.5") gives 12.5, while a null or non-numeric value throws at that
         * call rather than during Gson parsing.
         */
        private String latitude;
        private String longitude;
        private int match_type;
        private int context;
        private long score_keeper_id;
        /**
         * Timestamps in this class are plain longs whose unit this code does not fix. A missing
         * key leaves 0, which cannot be told apart from a real zero.
         */
        private long scores_updated_at;
        private long scores_updated_by;
        private int games_in_set;
        private int no_advantage;
        private int tiebreak;
        private long pending_score_keeper_id;
        /**
         * score_keeper and creator are full UserBean objects alongside the bare score_keeper_id.
         * Gson fills each from its own JSON key, so nothing here keeps the object and the id
         * consistent.
         */
        private UserBean score_keeper;
        private long updated_at;
        private long started_at;
        private long ended_at;
        private UserBean creator;
        /**
         * Each list is null, not empty, when its key is absent, so iterate only after a null
         * check.
         */
        private List<MatchPlayersBean> players;
        private List<ConfirmInfo> confirmation_info;
        /**
         * Holds Integer elements, so Gson parsing fails on an id outside the int range. Looking up
         * a long with contains also misses: contains(5L) boxes to Long and returns false even when
         * 5 is present.
         */
        private List<Integer> user_id_list_removed_match;
        /**
         * Holds one PlayerReportsBean per element of the JSON array, in array order. Nothing links
         * an entry to players except whatever user ids they share.
         */
        private List<PlayerReportsBean> player_reports;

        /**
         * Gson reads and writes fields directly by reflection, not through getters, so getter and
         * setter names here have no effect on the JSON mapping.
         */
        public long getUser_id() {
            return user_id;
        }

        public UserBean getScore_keeper() {
            return score_keeper;
        }

        public void setScore_keeper(UserBean score_keeper) {
            this.score_keeper = score_keeper;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public List<ConfirmInfo> getConfirmation_info() {
            return confirmation_info;
        }

        public void setConfirmation_info(List<ConfirmInfo> confirmation_info) {
            this.confirmation_info = confirmation_info;
        }

        public Head2HeadReportBean getHead_2_head_report() {
            return head_2_head_report;
        }

        public void setHead_2_head_report(Head2HeadReportBean head_2_head_report) {
            this.head_2_head_report = head_2_head_report;
        }

        public List<PlayerReportsBean> getPlayer_reports() {
            return player_reports;
        }

        public void setPlayer_reports(List<PlayerReportsBean> player_reports) {
            this.player_reports = player_reports;
        }

        public int getGames_in_set() {
            return games_in_set;
        }

        public void setGames_in_set(int games_in_set) {
            this.games_in_set = games_in_set;
        }

        public int getNo_advantage() {
            return no_advantage;
        }

        public long getPending_score_keeper_id() {
            return pending_score_keeper_id;
        }

        public void setPending_score_keeper_id(long pending_score_keeper_id) {
            this.pending_score_keeper_id = pending_score_keeper_id;
        }

        public void setNo_advantage(int no_advantage) {
            this.no_advantage = no_advantage;
        }

        public int getTiebreak() {
            return tiebreak;
        }

        public void setTiebreak(int tiebreak) {
            this.tiebreak = tiebreak;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getContext() {
            return context;
        }

        public void setContext(int context) {
            this.context = context;
        }

        public int getMatch_type() {
            return match_type;
        }

        public long getScores_updated_at() {
            return scores_updated_at;
        }

        public void setScores_updated_at(long scores_updated_at) {
            this.scores_updated_at = scores_updated_at;
        }

        public long getScores_updated_by() {
            return scores_updated_by;
        }

        public void setScores_updated_by(long scores_updated_by) {
            this.scores_updated_by = scores_updated_by;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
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

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public int getScore_keeping_type() {
            return score_keeping_type;
        }

        public void setScore_keeping_type(int score_keeping_type) {
            this.score_keeping_type = score_keeping_type;
        }

        public UserBean getCreator() {
            return creator;
        }

        public void setCreator(UserBean creator) {
            this.creator = creator;
        }

        public long getScore_keeper_id() {
            return score_keeper_id;
        }

        public void setScore_keeper_id(long score_keeper_id) {
            this.score_keeper_id = score_keeper_id;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean.
         */
        public List<MatchPlayersBean> getPlayers() {
            return players;
        }

        public void setPlayers(List<MatchPlayersBean> players) {
            this.players = players;
        }

        /**
         * Same live-list behaviour as getPlayers: the caller receives the bean's own list and may
         * modify it.
         */
        public List<Integer> getUser_id_list_removed_match() {
            return user_id_list_removed_match;
        }

        public void setUser_id_list_removed_match(List<Integer> user_id_list_removed_match) {
            this.user_id_list_removed_match = user_id_list_removed_match;
        }
    }
    /**
     * One entry of MatchBean.players. Gson builds it through the implicit no-argument constructor,
     * leaving numeric fields at 0 and the boolean at false for any key the JSON omits.
     */
    public static class MatchPlayersBean implements Serializable {

        private String name;
        private String sensor_name;
        private long user_id;
        private String first_name;
        private String last_name;
        private String username;
        private String avatar_url;

        /**
         * This annotation makes the JSON key "sensor" instead of the field name, and Gson writes
         * it back out under "sensor" too. Renaming the field keeps the mapping, while changing the
         * annotation value breaks it.
         */
        @SerializedName("sensor")
        private String sensor_address;

        private int position;
        private int relationship;
        private long started_at;
        private long ended_at;
        /**
         * A primitive boolean, so a missing key or JSON null leaves it false, indistinguishable
         * from an explicit false.
         */
        private boolean uploaded_player_report;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSensor_name() {
            return sensor_name;
        }

        public void setSensor_name(String sensor_name) {
            this.sensor_name = sensor_name;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getSensor_address() {
            return sensor_address;
        }

        public void setSensor_address(String sensor_address) {
            this.sensor_address = sensor_address;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getRelationship() {
            return relationship;
        }

        public void setRelationship(int relationship) {
            this.relationship = relationship;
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

        /**
         * Uses the is prefix for a boolean getter. Gson ignores it and maps the field
         * uploaded_player_report directly.
         */
        public boolean isUploaded_player_report() {
            return uploaded_player_report;
        }

        public void setUploaded_player_report(boolean uploaded_player_report) {
            this.uploaded_player_report = uploaded_player_report;
        }
    }
    /**
     * One element of MatchBean.confirmation_info, pairing a user id with an action code and the
     * time of that action.
     */
    public static class ConfirmInfo implements Serializable {

        private long user_id;
        /**
         * This class assigns no meaning to the int values of action, and a missing key reads as 0.
         */
        private int action;
        private long action_at;

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public long getAction_at() {
            return action_at;
        }

        public void setAction_at(long action_at) {
            this.action_at = action_at;
        }
    }
    /**
     * Small user record shared by MatchBean.score_keeper and MatchBean.creator; its id is long
     * like the other MatchBean ids.
     */
    public static class UserBean implements Serializable {

        private String first_name;
        private String last_name;
        private long id;
        private String avatar_url;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
    /**
     * Holds two objects of the same type, one per side. Either may be null on its own when its key
     * is missing from the JSON.
     */
    public static class Head2HeadReportBean implements Serializable {

        /**
         * host and guest share one class, so code reading one side can be reused unchanged for the
         * other.
         */
        private Head2HeadReportItemBean host;
        private Head2HeadReportItemBean guest;

        public Head2HeadReportItemBean getHost() {
            return host;
        }

        public void setHost(Head2HeadReportItemBean host) {
            this.host = host;
        }

        public Head2HeadReportItemBean getGuest() {
            return guest;
        }

        public void setGuest(Head2HeadReportItemBean guest) {
            this.guest = guest;
        }
    }

    /**
     * Figures for one side of the head-to-head report: counts are ints, speeds and the intensity
     * score are floats. All default to 0 when absent, so a zero count cannot be told from a
     * missing one.
     */
    public static class Head2HeadReportItemBean implements Serializable{

        private float intensity_score;
        private float max_serve_speed;
        private float first_serve_avg_speed;
        private float second_serve_avg_speed;
        /**
         * Counts come in related pairs such as first_serve_cnt and first_serve_success_cnt, so a
         * percentage built from them must guard a zero total. Integer division by zero throws
         * ArithmeticException, while float division gives NaN. With int math, 12 successes of 20
         * give 12 * 100 / 20 = 60.
         */
        private int first_serve_cnt;
        private int first_serve_success_cnt;
        private int second_serve_cnt;
        private int second_serve_success_cnt;
        private int first_serve_won_cnt;
        private int second_serve_won_cnt;
        private int return_points_won_cnt;
        private int break_points_won_cnt;
        private int break_points_cnt;
        /**
         * ace through unforced_error are bare tallies with no paired total in this class.
         */
        private int ace;
        private int double_fault;
        private int winner;
        private int forced_error;
        private int unforced_error;

        public float getIntensity_score() {
            return intensity_score;
        }

        public void setIntensity_score(float intensity_score) {
            this.intensity_score = intensity_score;
        }

        public float getMax_serve_speed() {
            return max_serve_speed;
        }

        public void setMax_serve_speed(float max_serve_speed) {
            this.max_serve_speed = max_serve_speed;
        }

        public float getFirst_serve_avg_speed() {
            return first_serve_avg_speed;
        }

        public void setFirst_serve_avg_speed(float first_serve_avg_speed) {
            this.first_serve_avg_speed = first_serve_avg_speed;
        }

        public float getSecond_serve_avg_speed() {
            return second_serve_avg_speed;
        }

        public void setSecond_serve_avg_speed(float second_serve_avg_speed) {
            this.second_serve_avg_speed = second_serve_avg_speed;
        }

        public int getFirst_serve_cnt() {
            return first_serve_cnt;
        }

        public void setFirst_serve_cnt(int first_serve_cnt) {
            this.first_serve_cnt = first_serve_cnt;
        }

        public int getFirst_serve_success_cnt() {
            return first_serve_success_cnt;
        }

        public void setFirst_serve_success_cnt(int first_serve_success_cnt) {
            this.first_serve_success_cnt = first_serve_success_cnt;
        }

        public int getSecond_serve_cnt() {
            return second_serve_cnt;
        }

        public void setSecond_serve_cnt(int second_serve_cnt) {
            this.second_serve_cnt = second_serve_cnt;
        }

        public int getSecond_serve_success_cnt() {
            return second_serve_success_cnt;
        }

        public void setSecond_serve_success_cnt(int second_serve_success_cnt) {
            this.second_serve_success_cnt = second_serve_success_cnt;
        }

        public int getFirst_serve_won_cnt() {
            return first_serve_won_cnt;
        }

        public void setFirst_serve_won_cnt(int first_serve_won_cnt) {
            this.first_serve_won_cnt = first_serve_won_cnt;
        }

        public int getSecond_serve_won_cnt() {
            return second_serve_won_cnt;
        }

        public void setSecond_serve_won_cnt(int second_serve_won_cnt) {
            this.second_serve_won_cnt = second_serve_won_cnt;
        }

        public int getReturn_points_won_cnt() {
            return return_points_won_cnt;
        }

        public void setReturn_points_won_cnt(int return_points_won_cnt) {
            this.return_points_won_cnt = return_points_won_cnt;
        }

        public int getBreak_points_won_cnt() {
            return break_points_won_cnt;
        }

        public void setBreak_points_won_cnt(int break_points_won_cnt) {
            this.break_points_won_cnt = break_points_won_cnt;
        }

        public int getBreak_points_cnt() {
            return break_points_cnt;
        }

        public void setBreak_points_cnt(int break_points_cnt) {
            this.break_points_cnt = break_points_cnt;
        }

        public int getAce() {
            return ace;
        }

        public void setAce(int ace) {
            this.ace = ace;
        }

        public int getDouble_fault() {
            return double_fault;
        }

        public void setDouble_fault(int double_fault) {
            this.double_fault = double_fault;
        }

        public int getWinner() {
            return winner;
        }

        public void setWinner(int winner) {
            this.winner = winner;
        }

        public int getForced_error() {
            return forced_error;
        }

        public void setForced_error(int forced_error) {
            this.forced_error = forced_error;
        }

        public int getUnforced_error() {
            return unforced_error;
        }

        public void setUnforced_error(int unforced_error) {
            this.unforced_error = unforced_error;
        }
    }

    /**
     * One entry of MatchBean.player_reports, with overall counts plus a details list holding one
     * DetailsBean per JSON element.
     */
    public static class PlayerReportsBean implements Serializable{

        private long user_racket_id;
        private long racket_id;
        /**
         * Declared int, unlike the long ids in MatchBean. A value above Integer.MAX_VALUE
         * (2147483647) makes Gson parsing throw rather than truncate.
         */
        private int user_id;
        private int total_strokes;
        private int sweet_spot_strokes;
        private int active_time;
        private float calories;
        /**
         * A double here but a float in Head2HeadReportItemBean, so copying this value there needs
         * an explicit cast that can lose precision.
         */
        private double max_serve_speed;
        private int first_serve_cnt;
        private int second_serve_cnt;
        /**
         * These totals sit beside first_serve_cnt and second_serve_cnt. Dividing a total by its
         * count gives a mean, for example 300.0f / 2 = 150.0f. With a count of 0, float division
         * returns NaN or Infinity instead of throwing.
         */
        private float first_serve_total_speed;
        private float second_serve_total_speed;
        /**
         * Null when the key is missing. getDetails returns this same list object, so changes
         * through it reach the bean.
         */
        private List<DetailsBean> details;

        public long getUser_racket_id() {
            return user_racket_id;
        }

        public void setUser_racket_id(long user_racket_id) {
            this.user_racket_id = user_racket_id;
        }

        public long getRacket_id() {
            return racket_id;
        }

        public void setRacket_id(long racket_id) {
            this.racket_id = racket_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getTotal_strokes() {
            return total_strokes;
        }

        public void setTotal_strokes(int total_strokes) {
            this.total_strokes = total_strokes;
        }

        public int getSweet_spot_strokes() {
            return sweet_spot_strokes;
        }

        public void setSweet_spot_strokes(int sweet_spot_strokes) {
            this.sweet_spot_strokes = sweet_spot_strokes;
        }

        public int getActive_time() {
            return active_time;
        }

        public void setActive_time(int active_time) {
            this.active_time = active_time;
        }

        public float getCalories() {
            return calories;
        }

        public void setCalories(float calories) {
            this.calories = calories;
        }

        public double getMax_serve_speed() {
            return max_serve_speed;
        }

        public void setMax_serve_speed(double max_serve_speed) {
            this.max_serve_speed = max_serve_speed;
        }

        public int getFirst_serve_cnt() {
            return first_serve_cnt;
        }

        public void setFirst_serve_cnt(int first_serve_cnt) {
            this.first_serve_cnt = first_serve_cnt;
        }

        public int getSecond_serve_cnt() {
            return second_serve_cnt;
        }

        public void setSecond_serve_cnt(int second_serve_cnt) {
            this.second_serve_cnt = second_serve_cnt;
        }

        public float getFirst_serve_total_speed() {
            return first_serve_total_speed;
        }

        public void setFirst_serve_total_speed(float first_serve_total_speed) {
            this.first_serve_total_speed = first_serve_total_speed;
        }

        public float getSecond_serve_total_speed() {
            return second_serve_total_speed;
        }

        public void setSecond_serve_total_speed(float second_serve_total_speed) {
            this.second_serve_total_speed = second_serve_total_speed;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

    }
    /**
     * One row inside PlayerReportsBean.details. type and hand are free strings that this class
     * never checks against any fixed set.
     */
    public static class DetailsBean implements Serializable{

        private float avg_ball_speed;
        private float max_ball_speed;
        private float avg_spin;
        private float max_spin;
        private float avg_heaviness;
        private float max_heaviness;
        /**
         * strokes and sweet_spot_strokes pair up like the totals in PlayerReportsBean. A ratio
         * from them needs the zero-strokes case handled, and 9 of 12 gives 0.75 as floats but 0
         * with int division.
         */
        private int strokes;
        private int sweet_spot_strokes;
        private String type;
        private String hand;
        /**
         * Each inner list is one JSON array of integers, so [[1,2],[3,4]] gives two lists of two
         * Integers. Inner lengths are not checked, and a fractional number such as 1.5 inside them
         * makes Gson parsing fail.
         */
        private List<List<Integer>> spots;

        public float getMax_spin() {
            return max_spin;
        }

        public void setMax_spin(float max_spin) {
            this.max_spin = max_spin;
        }

        public float getAvg_heaviness() {
            return avg_heaviness;
        }

        public void setAvg_heaviness(float avg_heaviness) {
            this.avg_heaviness = avg_heaviness;
        }

        public float getMax_heaviness() {
            return max_heaviness;
        }

        public void setMax_heaviness(float max_heaviness) {
            this.max_heaviness = max_heaviness;
        }

        public int getStrokes() {
            return strokes;
        }

        public void setStrokes(int strokes) {
            this.strokes = strokes;
        }

        public int getSweet_spot_strokes() {
            return sweet_spot_strokes;
        }

        public void setSweet_spot_strokes(int sweet_spot_strokes) {
            this.sweet_spot_strokes = sweet_spot_strokes;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public float getAvg_ball_speed() {
            return avg_ball_speed;
        }

        public void setAvg_ball_speed(float avg_ball_speed) {
            this.avg_ball_speed = avg_ball_speed;
        }

        public float getMax_ball_speed() {
            return max_ball_speed;
        }

        public void setMax_ball_speed(float max_ball_speed) {
            this.max_ball_speed = max_ball_speed;
        }

        public float getAvg_spin() {
            return avg_spin;
        }

        public void setAvg_spin(float avg_spin) {
            this.avg_spin = avg_spin;
        }

        public String getHand() {
            return hand;
        }

        public void setHand(String hand) {
            this.hand = hand;
        }

        /**
         * Returns the nested lists directly, so changing an inner list also changes this bean's
         * data.
         */
        public List<List<Integer>> getSpots() {
            return spots;
        }

        public void setSpots(List<List<Integer>> spots) {
            this.spots = spots;
        }
    }

}
