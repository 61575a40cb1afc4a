/*
 * Serializable holder for one match-history entry: ids, game type, start and creation times, score
 * text, thumbnail, status and participants, each with a plain getter and setter that does no
 * checking.
 */
package com.ixbetia.tennis.feature.history.model;

import com.ixbetia.baseapp.data.dbentity.MatchUser;

import java.io.Serializable;
import java.util.List;

public class MatchHisItemViewModel implements Serializable{
    /**
     * Fixed so that serialized copies stay readable across builds while the fields remain
     * compatible; changing fields without care can stop saved or passed instances from
     * deserializing.
     */
    private static final long serialVersionUID = -5914451166343062631L;
    private long gameId;
    private long gameS_id;
    private int gameType;

    /**
     * Boxed, so unlike the primitive fields these two are null until set, and callers that unbox
     * them need to check first.
     */
    private Long startGameTime;
    private Long createGameTime;

    private String gameScore;
    private String thumbnail;

    private int matchStatus;

    /**
     * 比赛参与者集合
     */
    private List<MatchUser> matchUsers;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getGameS_id() {
        return gameS_id;
    }

    public void setGameS_id(long gameS_id) {
        this.gameS_id = gameS_id;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }


    public Long getStartGameTime() {
        return startGameTime;
    }

    public void setStartGameTime(Long startGameTime) {
        this.startGameTime = startGameTime;
    }

    public Long getCreateGameTime() {
        return createGameTime;
    }

    public void setCreateGameTime(Long createGameTime) {
        this.createGameTime = createGameTime;
    }

    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public List<MatchUser> getMatchUsers() {
        return matchUsers;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * model.
     */
    public void setMatchUsers(List<MatchUser> matchUsers) {
        this.matchUsers = matchUsers;
    }

}
