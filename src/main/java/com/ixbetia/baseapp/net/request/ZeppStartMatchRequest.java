/*
 * Serializable payload for starting a match, holding its rules, scorekeeper, location, venue,
 * players and start time. Each accessor reads or replaces one field with no validation or derived
 * value.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;
import java.util.List;

public class ZeppStartMatchRequest implements Serializable {

    private int match_type;
    private int games_in_set;
    /**
     * no_advantage and tiebreak are ints rather than booleans, so any value is stored as given;
     * UploadMatchReportRequest keeps tiebreak as a boolean.
     */
    private int no_advantage;
    private long scorekeeper_id;
    /**
     * Longitude and latitude default to 0.0 when never set, which cannot be told apart from a real
     * 0.0 coordinate.
     */
    private double longitude;
    private double latitude;
    private int venue_id;
    /**
     * The list is kept by reference, so the caller's later changes to it show up here; it stays
     * null if never set.
     */
    private List<PlayerBean> players;
    private int tiebreak;
    private long started_at;


    public int getTiebreak() {
        return tiebreak;
    }

    public void setTiebreak(int tiebreak) {
        this.tiebreak = tiebreak;
    }

    public long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(long started_at) {
        this.started_at = started_at;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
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

    public void setNo_advantage(int no_advantage) {
        this.no_advantage = no_advantage;
    }

    public long getScorekeeper_id() {
        return scorekeeper_id;
    }

    public void setScorekeeper_id(long scorekeeper_id) {
        this.scorekeeper_id = scorekeeper_id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getVenue_id() {
        return venue_id;
    }

    public void setVenue_id(int venue_id) {
        this.venue_id = venue_id;
    }

    public List<PlayerBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerBean> players) {
        this.players = players;
    }

}
