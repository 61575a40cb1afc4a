/*
 * Holds one game of a match as a plain record: which set and which game within that set, host and
 * guest scores, start and end values, whether the host won, a server id and two separate match
 * ids. It keeps no DaoSession, so there are no active-entity operations or relations here.
 */
package com.ixbetia.baseapp.data.dbentity;

public class Game {
    private Long _id;
    /**
     * sMatchId and lMatchId are stored side by side with no link between them in this class;
     * callers choose which one to set.
     */
    private long sMatchId;
    private int setSeq;//该game属于第几盘，从开始计数；
    private int gameSeq;//该game为该盘第几局
    private int hostScore;
    private int guestScore;
    private long startGame;
    private long endGame;
    /**
     * Defaults to false with the no-argument constructor, so a game whose result was never set
     * reads the same as one the host lost.
     */
    private boolean isHostWin;
    private long serverId;

    private long lMatchId;

    public boolean getIsHostWin() {
        return this.isHostWin;
    }
    public void setIsHostWin(boolean isHostWin) {
        this.isHostWin = isHostWin;
    }
    public long getEndGame() {
        return this.endGame;
    }
    public void setEndGame(long endGame) {
        this.endGame = endGame;
    }
    public long getStartGame() {
        return this.startGame;
    }
    public void setStartGame(long startGame) {
        this.startGame = startGame;
    }
    public int getGuestScore() {
        return this.guestScore;
    }
    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }
    public int getHostScore() {
        return this.hostScore;
    }
    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }
    public int getGameSeq() {
        return this.gameSeq;
    }
    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }
    public int getSetSeq() {
        return this.setSeq;
    }
    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public long getLMatchId() {
        return this.lMatchId;
    }
    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }public long getServerId() {
        return this.serverId;
    }
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
    public long getSMatchId() {
        return this.sMatchId;
    }
    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    /**
     * Arguments follow field order, with lMatchId last because it is declared after serverId,
     * apart from sMatchId.
     */
    public Game(Long _id, long sMatchId, int setSeq, int gameSeq, int hostScore, int guestScore,
            long startGame, long endGame, boolean isHostWin, long serverId, long lMatchId) {
        this._id = _id;
        this.sMatchId = sMatchId;
        this.setSeq = setSeq;
        this.gameSeq = gameSeq;
        this.hostScore = hostScore;
        this.guestScore = guestScore;
        this.startGame = startGame;
        this.endGame = endGame;
        this.isHostWin = isHostWin;
        this.serverId = serverId;
        this.lMatchId = lMatchId;
    }

    public Game() {
    }
}
