/*
 * Holds one match row for a greenDAO store, along with its lazily loaded list of MatchUser rows.
 * The 42-argument constructor and the no-arg constructor build instances, and plain accessors read
 * and write every column. Relation loading and the delete, refresh and update helpers only work
 * once __setDaoSession has attached a DaoSession. Until then, or after null is attached, they
 * throw DaoException. The MatchUser list is queried once by the local _id and then cached. It is
 * cleared by resetMatchUsers or replaced by tempSetMatchUsers.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.MatchDao;
import com.ixbetia.baseapp.data.dao.MatchUserDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Match {

    /**
     * Boxed Long, so it can hold null, unlike every other id here, which defaults to 0. This is
     * the key getMatchUsers passes to the MatchUser query.
     */
    private Long _id;
    private long sId;
    /**
     * Creation and update stamps are kept as Strings, while startTime and endTime are longs.
     * Nothing here parses or orders them, so an endTime earlier than startTime is stored as given.
     */
    private String createdAt;
    private String updatedAt;
    private long startTime;
    private long endTime;
    private int matchType;
    private String matchVsStats;
    private String matchUsersSwingStats;
    private String scores;
    private String coverImage;
    private int winSet;
    private boolean tieBreakEnabled;
    private boolean noAdvantage;
    /**
     * A separate field from tournamentMode further down, each with its own getter and setter.
     * Writing one never changes the other, so callers must agree on which one they read.
     */
    private boolean isTournamentMode;
    private String goalSettingsStats;
    private long creatorId;
    private boolean endRallyInserted;
    private boolean endSwingInserted;
    private boolean isServerEnd;
    private String courtName;
    /**
     * Coordinates are floats with no range check; out-of-range values are stored unchanged.
     */
    private float courtLongitude;
    private float courtLatitude;
    private int reportStatisticsDataState;
    private String head2HeadReport;
    private String playerReports;
    private long scoreKeeper;
    private int status;
    private int context;
    private String confirmation_info;
    private long score_update_by;
    private long score_update_at;
    private boolean isScoreUpdated;
    private String allRelatedPlayers;
    private long pendingScorekeeper;
    private long venueId;
    // 当前盘数
    private int setSeq;
    // 当前局数
    private int gameSeq;
    // 当前分数
    private int eventSeq;
    private boolean tournamentMode;
    private String coverImageFileKey;
    private boolean generateReport;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MatchDao myDao;

    /**
     * Cache for the to-many relation. Null means not loaded yet. A non-null list, even an empty
     * one, stops getMatchUsers from querying again.
     */
    private List<MatchUser> matchUsers;

    /**
     * Assigns all 42 columns by position, so arguments must come in exactly this order. For
     * example, isTournamentMode is the 15th argument and tournamentMode the 40th. It neither
     * attaches a session nor fills matchUsers, so the instance starts detached.
     */
    public Match(Long _id, long sId, String createdAt, String updatedAt, long startTime, long endTime, int matchType, String matchVsStats, String matchUsersSwingStats, String scores, String coverImage, int winSet, boolean tieBreakEnabled, boolean noAdvantage, boolean isTournamentMode, String goalSettingsStats, long creatorId, boolean endRallyInserted, boolean endSwingInserted, boolean isServerEnd, String courtName, float courtLongitude, float courtLatitude, int reportStatisticsDataState, String head2HeadReport, String playerReports, long scoreKeeper
    , int status, int context, String confirmation_info, long score_update_by, long score_update_at, boolean isScoreUpdated, String allRelatedPlayers, long pendingScorekeeper, long venueId, int setSeq, int gameSeq, int eventSeq, boolean tournamentMode, String coverImageFileKey, boolean generateReport) {
        this._id = _id;
        this.sId = sId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.matchType = matchType;
        this.matchVsStats = matchVsStats;
        this.matchUsersSwingStats = matchUsersSwingStats;
        this.scores = scores;
        this.coverImage = coverImage;
        this.winSet = winSet;
        this.tieBreakEnabled = tieBreakEnabled;
        this.noAdvantage = noAdvantage;
        this.isTournamentMode = isTournamentMode;
        this.goalSettingsStats = goalSettingsStats;
        this.creatorId = creatorId;
        this.endRallyInserted = endRallyInserted;
        this.endSwingInserted = endSwingInserted;
        this.isServerEnd = isServerEnd;
        this.courtName = courtName;
        this.courtLongitude = courtLongitude;
        this.courtLatitude = courtLatitude;
        this.reportStatisticsDataState = reportStatisticsDataState;
        this.head2HeadReport = head2HeadReport;
        this.playerReports = playerReports;
        this.scoreKeeper = scoreKeeper;
        this.status = status;
        this.context = context;
        this.confirmation_info = confirmation_info;
        this.score_update_by = score_update_by;
        this.score_update_at = score_update_at;
        this.isScoreUpdated = isScoreUpdated;
        this.allRelatedPlayers = allRelatedPlayers;
        this.pendingScorekeeper = pendingScorekeeper;
        this.venueId = venueId;
        this.setSeq = setSeq;
        this.gameSeq = gameSeq;
        this.eventSeq = eventSeq;
        this.tournamentMode = tournamentMode;
        this.coverImageFileKey = coverImageFileKey;
        this.generateReport = generateReport;
    }

    /**
     * Leaves every primitive at its Java default (0, 0.0f, false) and _id and all Strings null.
     * The instance is also detached.
     */
    public Match() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getMatchVsStats() {
        return matchVsStats;
    }

    public void setMatchVsStats(String matchVsStats) {
        this.matchVsStats = matchVsStats;
    }

    public String getMatchUsersSwingStats() {
        return matchUsersSwingStats;
    }

    public void setMatchUsersSwingStats(String matchUsersSwingStats) {
        this.matchUsersSwingStats = matchUsersSwingStats;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getWinSet() {
        return winSet;
    }

    public void setWinSet(int winSet) {
        this.winSet = winSet;
    }

    public boolean getTieBreakEnabled() {
        return tieBreakEnabled;
    }

    public void setTieBreakEnabled(boolean tieBreakEnabled) {
        this.tieBreakEnabled = tieBreakEnabled;
    }

    public boolean getNoAdvantage() {
        return noAdvantage;
    }

    public void setNoAdvantage(boolean noAdvantage) {
        this.noAdvantage = noAdvantage;
    }

    public boolean getIsTournamentMode() {
        return isTournamentMode;
    }

    public void setIsTournamentMode(boolean isTournamentMode) {
        this.isTournamentMode = isTournamentMode;
    }

    public String getGoalSettingsStats() {
        return goalSettingsStats;
    }

    public void setGoalSettingsStats(String goalSettingsStats) {
        this.goalSettingsStats = goalSettingsStats;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public boolean getEndRallyInserted() {
        return endRallyInserted;
    }

    public void setEndRallyInserted(boolean endRallyInserted) {
        this.endRallyInserted = endRallyInserted;
    }

    public boolean getEndSwingInserted() {
        return endSwingInserted;
    }

    public void setEndSwingInserted(boolean endSwingInserted) {
        this.endSwingInserted = endSwingInserted;
    }

    public boolean getIsServerEnd() {
        return isServerEnd;
    }

    public void setIsServerEnd(boolean isServerEnd) {
        this.isServerEnd = isServerEnd;
    }

    public String getCourtName() {
        return courtName;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public float getCourtLongitude() {
        return courtLongitude;
    }

    public void setCourtLongitude(float courtLongitude) {
        this.courtLongitude = courtLongitude;
    }

    public float getCourtLatitude() {
        return courtLatitude;
    }

    public void setCourtLatitude(float courtLatitude) {
        this.courtLatitude = courtLatitude;
    }

    public int getReportStatisticsDataState() {
        return reportStatisticsDataState;
    }

    public void setReportStatisticsDataState(int reportStatisticsDataState) {
        this.reportStatisticsDataState = reportStatisticsDataState;
    }

    public String getHead2HeadReport() {
        return head2HeadReport;
    }

    public void setHead2HeadReport(String head2HeadReport) {
        this.head2HeadReport = head2HeadReport;
    }

    public String getPlayerReports() {
        return playerReports;
    }

    public void setPlayerReports(String playerReports) {
        this.playerReports = playerReports;
    }

    public long getScoreKeeper() {
        return scoreKeeper;
    }

    public void setScoreKeeper(long scoreKeeper) {
        this.scoreKeeper = scoreKeeper;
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

    public String getConfirmation_info() {
        return confirmation_info;
    }

    public void setConfirmation_info(String confirmation_info) {
        this.confirmation_info = confirmation_info;
    }

    public long getScore_update_by() {
        return score_update_by;
    }

    public void setScore_update_by(long score_update_by) {
        this.score_update_by = score_update_by;
    }

    public long getScore_update_at() {
        return score_update_at;
    }

    public void setScore_update_at(long score_update_at) {
        this.score_update_at = score_update_at;
    }

    public boolean getIsScoreUpdated() {
        return isScoreUpdated;
    }

    public void setIsScoreUpdated(boolean isScoreUpdated) {
        this.isScoreUpdated = isScoreUpdated;
    }

    public String getAllRelatedPlayers() {
        return allRelatedPlayers;
    }

    public void setAllRelatedPlayers(String allRelatedPlayers) {
        this.allRelatedPlayers = allRelatedPlayers;
    }

    public long getPendingScorekeeper() {
        return pendingScorekeeper;
    }

    public void setPendingScorekeeper(long pendingScorekeeper) {
        this.pendingScorekeeper = pendingScorekeeper;
    }

    public long getVenueId() {
        return venueId;
    }

    public void setVenueId(long venueId) {
        this.venueId = venueId;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public int getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(int eventSeq) {
        this.eventSeq = eventSeq;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MatchUser> getMatchUsers() {
        // A null cache is the only trigger for a query. If the query returns an empty list, that
        // list is cached and reused like any other result.
        if (matchUsers == null) {
            // Copies the session to a local, so the null check and the DAO lookup use the same
            // reference even if __setDaoSession runs at the same time.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchUserDao targetDao = daoSession.getMatchUserDao();
            // The query runs outside the lock, so two threads can both query at once. The re-check
            // inside the lock keeps whichever list was stored first and drops the later one. Every
            // caller then gets the same cached list.
            List<MatchUser> matchUsersNew = targetDao._queryMatch_MatchUsers(_id);
            synchronized (this) {
                if(matchUsers == null) {
                    matchUsers = matchUsersNew;
                }
            }
        }
        return matchUsers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMatchUsers() {
        // Synchronized on this, the same lock the store in getMatchUsers takes. After a reset the
        // next get runs a fresh query, for example after MatchUser rows for this match were
        // inserted.
        matchUsers = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails with DaoException before touching the database when no session is attached, for
        // example on an instance built with either constructor and never attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session and the Match DAO are set together. Passing null clears both, so
        // getMatchUsers, delete, refresh and update all throw afterwards.
        myDao = daoSession != null ? daoSession.getMatchDao() : null;
    }

    /**
     * 暂用。直接设置 matchUsers，不查询数据库
     */
    public void tempSetMatchUsers(List<MatchUser> matchUsers) {
        // Replaces the cache without a query and without the lock that resetMatchUsers uses. A
        // non-null list is returned by getMatchUsers from then on. Passing null, or a later reset,
        // makes the next get query the database again.
        this.matchUsers = matchUsers;
    }

    /**
     * Reads tournamentMode, not the isTournamentMode field behind getIsTournamentMode.
     */
    public boolean getTournamentMode() {
        return tournamentMode;
    }

    public void setTournamentMode(boolean tournamentMode) {
        this.tournamentMode = tournamentMode;
    }

    public String getCoverImageFileKey() {
        return coverImageFileKey;
    }

    public void setCoverImageFileKey(String coverImageFileKey) {
        this.coverImageFileKey = coverImageFileKey;
    }

    public boolean getGenerateReport() {
        return generateReport;
    }

    public void setGenerateReport(boolean generateReport) {
        this.generateReport = generateReport;
    }

}
