/*
 * Carries one match event as a Serializable message: the outer object holds a match id, a client
 * id and an EventBean, and the EventBean holds the event's type, id, score text, timestamps, serve
 * side, set number, host and guest scores, plus User records for who created and received it.
 * Every getter returns and every setter replaces one field directly, with no validation, so
 * callers fill the object field by field.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and stops previously serialized objects from being read
 * back.
 */
public class SendMessageRequest implements Serializable {
    private long match_id;
    private long client_id;
    /**
     * Null until setMessage is called; nothing in this class creates an EventBean.
     */
    private EventBean message;


    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }


    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public EventBean getMessage() {
        return message;
    }

    public void setMessage(EventBean message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer
     * SendMessageRequest.
     */
    public static class EventBean implements Serializable {
        /**
         * Both users stay null until set; the setters store the given reference, so one User
         * object may serve as both.
         */
        private User event_create_user;
        private User event_receive_user;
        /**
         * event_type and event_id are int, while both match ids are long.
         */
        private int event_type;
        private int event_id;
        private String scores;
        private long happened_at;
        private long updated_at;
        /**
         * Separate from the outer match_id; setting one does not update the other, so callers must
         * keep them equal if both are read.
         */
        private long match_id;
        private int serve_side;
        private int set_num;
        /**
         * Set and point scores are four independent ints with no range check, so
         * setSet_host_score(-1) stores -1 as is.
         */
        private int set_host_score;
        private int set_guest_score;
        private int point_host_score;
        private int point_guest_score;


        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }

        public long getMatch_id() {
            return match_id;
        }

        public void setMatch_id(long match_id) {
            this.match_id = match_id;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public int getServe_side() {
            return serve_side;
        }

        public void setServe_side(int serve_side) {
            this.serve_side = serve_side;
        }

        public int getSet_num() {
            return set_num;
        }

        public void setSet_num(int set_num) {
            this.set_num = set_num;
        }

        public int getSet_host_score() {
            return set_host_score;
        }

        public void setSet_host_score(int set_host_score) {
            this.set_host_score = set_host_score;
        }

        public int getSet_guest_score() {
            return set_guest_score;
        }

        public void setSet_guest_score(int set_guest_score) {
            this.set_guest_score = set_guest_score;
        }

        public int getPoint_host_score() {
            return point_host_score;
        }

        public void setPoint_host_score(int point_host_score) {
            this.point_host_score = point_host_score;
        }

        public int getPoint_guest_score() {
            return point_guest_score;
        }

        public void setPoint_guest_score(int point_guest_score) {
            this.point_guest_score = point_guest_score;
        }

        public long getHappened_at() {
            return happened_at;
        }

        public void setHappened_at(long happened_at) {
            this.happened_at = happened_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public User getEvent_create_user() {
            return event_create_user;
        }

        public void setEvent_create_user(User event_create_user) {
            this.event_create_user = event_create_user;
        }

        public User getEvent_receive_user() {
            return event_receive_user;
        }

        public void setEvent_receive_user(User event_receive_user) {
            this.event_receive_user = event_receive_user;
        }


    }

    /**
     * Static nested type, distinct from the User nested in UpdateUserRequest.
     */
    public static class User implements Serializable {
        /**
         * full_name is stored apart from first_name and last_name and is not derived from them.
         */
        private String full_name;
        private String user_name;
        /**
         * user_id defaults to 0 when unset, while the String fields default to null.
         */
        private long user_id;
        private String first_name;
        private String last_name;
        private String avatar;

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


    }
}
