/*
 * Keeps every database read and write the app makes through greenDAO in one lazily created
 * singleton. Each method fetches the session from ZPApplication.getDaoSession() when it is called,
 * and the class keeps no state besides its own instance. Most operations come in two forms.
 * Synchronous ones block the calling thread. Rx ones return RxJava 1 Observables from greenDAO's
 * rx() wrappers, which do the work when subscribed; a few Rx methods instead do the work at once
 * and wrap a ready value. Several insert methods first look up a row by a natural key and return
 * that row's id instead of inserting. Many swing, session and report queries also exclude rows
 * whose Removed flag is true.
 */
package com.ixbetia.baseapp.data;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dao.DayServeStatsDao;
import com.ixbetia.baseapp.data.dao.DayStatsDao;
import com.ixbetia.baseapp.data.dao.EventDao;
import com.ixbetia.baseapp.data.dao.ExerciseInfoDao;
import com.ixbetia.baseapp.data.dao.ExerciseReportDao;
import com.ixbetia.baseapp.data.dao.GameDao;
import com.ixbetia.baseapp.data.dao.JoinVideoWithUserDao;
import com.ixbetia.baseapp.data.dao.LocationDao;
import com.ixbetia.baseapp.data.dao.MatchDao;
import com.ixbetia.baseapp.data.dao.MatchUserDao;
import com.ixbetia.baseapp.data.dao.OriginalDataDao;
import com.ixbetia.baseapp.data.dao.PlaySessionDao;
import com.ixbetia.baseapp.data.dao.RacketDao;
import com.ixbetia.baseapp.data.dao.RallyDao;
import com.ixbetia.baseapp.data.dao.SetDao;
import com.ixbetia.baseapp.data.dao.SwingDao;
import com.ixbetia.baseapp.data.dao.SwingDogDao;
import com.ixbetia.baseapp.data.dao.SwingMotionDao;
import com.ixbetia.baseapp.data.dao.UserDao;
import com.ixbetia.baseapp.data.dao.UserGoalSettingsDao;
import com.ixbetia.baseapp.data.dao.UserRacketDao;
import com.ixbetia.baseapp.data.dao.VideoDao;
import com.ixbetia.baseapp.data.dao.VideoTimelineDao;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Event;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.Location;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchGoalSettings;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.OriginalData;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.SwingDog;
import com.ixbetia.baseapp.data.dbentity.SwingMotion;
import com.ixbetia.baseapp.data.dbentity.TimelineEvent;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserGoalSettings;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.dbentity.VideoTimeline;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.functions.Func1;

import unnamed.Logger;
import unnamed.SwingScene;
import unnamed.UserSession;

/**
 * <p/>
 * the manager , use to do all the action about the DB
 */
public class DBManager {

    /**
     * Simple class name, used as the prefix of the log tag in queryVideoTimelineByClipTime.
     */
    private final String TAG = getClass().getSimpleName();

    private static final String GENERIC_RESOURCE_CODE = "ht_racketmodel_generic";

    /**
     * Holds the single instance; stays null until the first getInstance call creates it.
     */
    private static DBManager sDBManager = null;

    private DBManager() {

    }

    /**
     * Creates the instance on first use and hands back the same object on every later call. The
     * private constructor means this is the only way to get one.
     */
    public static DBManager getInstance() {
        if (sDBManager == null) {
            sDBManager = new DBManager();
        }
        return sDBManager;
    }

    /**
     * Null or empty input is a no-op. Otherwise each racket is written on its own through the
     * session's generic insertOrReplace, so a racket whose key already exists overwrites that row.
     * The writes share no transaction.
     */
    public void insertOrReplaceRackets(List<Racket> rackets) {
        if (rackets == null || rackets.isEmpty()) {
            return;
        }
        for (Racket racket : rackets) {
            ZPApplication.getDaoSession().insertOrReplace(racket);
        }
    }

    /**
     * Same per-row insert-or-replace loop as insertOrReplaceRackets, applied to user rackets, with
     * the same early return on null or empty input.
     */
    public void insertOrReplaceUserRackets(List<UserRacket> userRackets) {
        if (userRackets == null || userRackets.isEmpty()) {
            return;
        }
        for (UserRacket userRacket : userRackets) {
            ZPApplication.getDaoSession().insertOrReplace(userRacket);
        }
    }

    /**
     * A null argument is silently ignored. updateCurrentRacket relies on this helper to write back
     * both the old and the new current racket.
     */
    public void insertOrReplaceUserRacket(UserRacket userRacket) {
        if (userRacket != null) {
            ZPApplication.getDaoSession().insertOrReplace(userRacket);
        }
    }

    /**
     * Matches on User_racket_id and returns the first row, or null when nothing matches. Using
     * list() instead of unique() means duplicate ids return one row rather than throwing.
     */
    public UserRacket queryUserRacketById(long id) {
        List<UserRacket> rackets = ZPApplication.getDaoSession().getUserRacketDao().queryBuilder()
                .where(UserRacketDao.Properties.User_racket_id.eq(id))
                .build()
                .list();
        return rackets != null && rackets.size() > 0 ? rackets.get(0) : null;
    }

    /**
     * Same first-or-null lookup as queryUserRacketById, but on the catalogue Racket table keyed by
     * Racket_id. QueryBuilder.list() builds the query itself, so no explicit build() is needed.
     */
    public Racket queryRacketById(int id) {
        List<Racket> rackets = ZPApplication.getDaoSession().getRacketDao().queryBuilder()
                .where(RacketDao.Properties.Racket_id.eq(id))
                .list();
        return rackets != null && rackets.size() > 0 ? rackets.get(0) : null;
    }

    /**
     * Lazy version of queryUserRackets: the whole user-racket table is read only when the
     * Observable is subscribed, and it is emitted as one list.
     */
    public Observable<List<UserRacket>> queryUserRacketsRx() {
        return ZPApplication.getDaoSession().getUserRacketDao().queryBuilder().rx().list();
    }

    public List<UserRacket> queryUserRackets() {
        return ZPApplication.getDaoSession().getUserRacketDao().queryBuilder().list();
    }

    /**
     * Returns the user racket flagged Current, or null if none is flagged. Because unique() is
     * used, greenDAO throws if more than one row is flagged; updateCurrentRacket keeps the flag on
     * at most one row.
     */
    public UserRacket queryCurrentModelName() {
        return ZPApplication.getDaoSession().getUserRacketDao().queryBuilder()
                .where(UserRacketDao.Properties.Current.eq(true))
                .unique();
    }

    /**
     * Bulk delete by User_racket_id in SQL. Entity objects already loaded stay attached to the
     * session's identity scope, so a copy held elsewhere is not invalidated.
     */
    public void deleteUserRacket(long userRacketId) {
        ZPApplication.getDaoSession().getUserRacketDao().queryBuilder()
                .where(UserRacketDao.Properties.User_racket_id.eq(userRacketId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Moves the Current flag to the racket with the given id. Both lookups and writes run
     * synchronously during this call; the returned Observable only carries a ready code. It is -1
     * when the target row exists and the flag was moved, and -2 when no row has that id, in which
     * case nothing is changed.
     */
    public Observable<Integer> updateCurrentRacket(long user_racket_id) {
        UserRacketDao userRacketDao = ZPApplication.getDaoSession().getUserRacketDao();

        Observable<Integer> ob;
        UserRacket oldUserRacket = userRacketDao.queryBuilder()
                .where(UserRacketDao.Properties.Current.eq(true))
                .unique();

        UserRacket newUserRacket = userRacketDao.queryBuilder()
                .where(UserRacketDao.Properties.User_racket_id.eq(user_racket_id))
                .unique();

        if (null != newUserRacket) {
            // The old racket is cleared before the new one is set. If both lookups return the same
            // row, the final write leaves it flagged true: clear, write false, then set, write
            // true.
            if (null != oldUserRacket) {
                oldUserRacket.setCurrent(false);
                insertOrReplaceUserRacket(oldUserRacket);
            }

            newUserRacket.setCurrent(true);
            insertOrReplaceUserRacket(newUserRacket);

            ob = Observable.just(-1);
        } else {
            ob = Observable.just(-2);
        }

        return ob;
    }

    /**
     * Removes every row of the given entity's table through the session. Any class passed must be
     * an entity registered with this session.
     */
    public void deleteAll(Class<? extends Object> entityClassName) {
        ZPApplication.getDaoSession().deleteAll(entityClassName);
    }

    /**
     * Loads every row of the given entity class with no filter and no order.
     */
    public <T> List<T> queryAll(Class<T> entityClassName) {
        return ZPApplication.getDaoSession().queryBuilder(entityClassName).build().list();
    }

    /**
     * @Description : query the rackets list
     */
    public Observable<List<Racket>> queryRackets() {

        // Unordered and lazy: the full Racket table is read only on subscription.
        return ZPApplication.getDaoSession().getRacketDao().queryBuilder()
                .rx()
                .list();

    }

    /**
     * 返回按照名字自然排序结果
     */
    public Observable<List<Racket>> queryRacketsSortByNameRx() {
        // Sorted only on Maker_name, so rackets from the same maker come back in no defined order
        // among themselves.
        return ZPApplication.getDaoSession()
                .getRacketDao()
                .queryBuilder()
                .orderAsc(RacketDao.Properties.Maker_name)
                .rx()
                .list();
    }

    /**
     * 返回按照名字自然排序结果
     */
    public List<Racket> queryRacketsSortByName() {
        return ZPApplication.getDaoSession()
                .getRacketDao()
                .queryBuilder()
                .orderAsc(RacketDao.Properties.Maker_name)
                .list();
    }

    /**
     * Both bounds are inclusive. For example, fromDate 10 and toDate 12 returns rows dated 10, 11
     * and 12 whose IsServerData equals the flag. The query runs when subscribed.
     */
    public Observable<List<DayStats>> queryDayStatsListByDate(long fromDate, long toDate, boolean isServerData) {
        return ZPApplication.getDaoSession()
                .getDayStatsDao()
                .queryBuilder()
                .where(DayStatsDao.Properties.Date.ge(fromDate),
                        DayStatsDao.Properties.Date.le(toDate),
                    DayStatsDao.Properties.IsServerData.eq(isServerData))
                .rx()
                .list();
    }

    /**
     * Exact-date match combined with the server-data flag. It returns a list because nothing here
     * stops several rows from sharing one date and flag.
     */
    public List<DayStats> queryDayStatsListByDate(long date, boolean isServerData) {
        return ZPApplication.getDaoSession()
            .getDayStatsDao()
            .queryBuilder()
            .where(DayStatsDao.Properties.Date.eq(date),
                DayStatsDao.Properties.IsServerData.eq(isServerData))
            .list();
    }

    /**
     * The count is taken immediately, on the calling thread, when this method runs. Subscribing
     * later only re-emits that number and does not re-count.
     */
    public Observable<Long> queryDayStatsCount(){
        long count = ZPApplication.getDaoSession().getDayStatsDao().queryBuilder().count();

        return Observable.just(count);
    }

    /**
     * Updates all swings in one transaction. Each swing must already have a key, since update
     * matches rows by primary key.
     */
    public void updateSwingList(List<Swing> list){
        ZPApplication.getDaoSession().getSwingDao().updateInTx(list);
    }

    /**
     * The update runs on subscription, and the Observable emits the same swing object once it is
     * written.
     */
    public Observable<Swing> updateSwingRx(Swing swing) {
        return ZPApplication.getDaoSession().getSwingDao().rx().update(swing);
    }

    /**
     * A null swing is ignored rather than passed to the DAO.
     */
    public void updateSwing(Swing swing){
        if(swing == null)return;
        ZPApplication.getDaoSession().getSwingDao().update(swing);
    }

    /**
     * @Description : query the game history, limited to page * 20 matches
     */
    public Observable<List<Match>> queryGameHistoryByPage(int page) {

        // The limit grows with page and there is no offset or ordering. So page 1 yields up to 20
        // rows, page 3 up to 60, and page 0 asks for LIMIT 0, which returns no rows.
        return ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .limit(page * 20)
                .rx()
                .list();

    }

    public Observable<List<Match>> queryGameHistoryByPage(int page, int matchType) {

        // Page 1 passes offset 20, and page 0 passes offset 0; each page holds 20 rows.
        return ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .where(MatchDao.Properties.MatchType.eq(matchType))
                .offset(page * 20)
                .limit(20)
                .orderDesc(MatchDao.Properties.StartTime)
                .rx()
                .list();

    }

    /**
     * The page argument is used directly as a row count. For example, 5 returns the five matches
     * of this type with the latest StartTime.
     */
    public Observable<List<Match>> queryGameHistoryByLimit(int page, int matchType) {

        return ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .where(MatchDao.Properties.MatchType.eq(matchType))
                .limit(page)
                .orderDesc(MatchDao.Properties.StartTime)
                .rx()
                .list();

    }

    /**
     * @Description : query the game history by time DESC
     */
    public List<Match> queryAllMatchSortByTimeRx() {

        // Despite the name, this runs synchronously on the calling thread and returns the full
        // Match table, newest StartTime first.
        return ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .orderDesc(MatchDao.Properties.StartTime)
                .list();

    }

    /**
     * @Description : query the match by match id, metched the match_id = localId  (local)
     */
    public Match queryMatchByLocalId(long localId) {
        // Filters on the local _id primary key and returns the first row or null; this is the
        // blocking counterpart of queryMatchByMatchId.
        List<Match> matchList = ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .where(MatchDao.Properties._id.eq(localId))
                .list();
        if(matchList.size() > 0){
            return matchList.get(0);
        }
        return null;
    }

    /**
     * @Description : query the match by local id, metched the _id = id
     */
    public Observable<Match> queryMatchByMatchId(long id) {

        // Also filters on the local _id. unique() emits the single row, or null when no row has
        // that key, once subscribed.
        return ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .where(MatchDao.Properties._id.eq(id))
                .rx()
                .unique();
    }

    /**
     * @Description : query the user by server id, metched the user id = sId
     */
    public User queryUserById(long sId) {

        // Looks up by the server id SId rather than the local key, returning the first match or
        // null.
        List<User> userList = ZPApplication.getDaoSession().getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.SId.eq(sId))
                .list();

        if (userList.size() > 0) {
            return userList.get(0);
        } else {
            return null;
        }

    }

    /**
     * @Description : insert user,
     * if the user is existed yet, don`t insert it, return the server id of the existing user
     */
    public long insertUser(User user) {

        // Deduplicates on the server id before inserting. The two branches return different kinds
        // of id: the new row id when inserting, and the existing row's SId when a row with that
        // SId is already present.
        UserDao userDao = ZPApplication.getDaoSession().getUserDao();

        List<User> userList = userDao.queryBuilder()
                .where(UserDao.Properties.SId.eq(user.getSId()))
                .list();

        if (userList == null || userList.size() == 0) {
                return userDao.insert(user);

        } else {
            return userList.get(0).getSId();
        }

    }

    /**
     * @Description : update the account setting
     */
    public void updateUser(User user) {

        // Update matches by primary key, so the user must already be stored.
        ZPApplication.getDaoSession().getUserDao()
                .update(user);

        // The session refresh runs only after the row has been written, keyed by the user's SId.
        UserSession.getInstance().refreshUser(user.getSId());
    }

    /**
     * @Description : insert the user goal settings
     */
    public long insertUserGoalSettings(UserGoalSettings settings) {

        // Plain insert with no duplicate check. Calling it twice with equal settings stores two
        // rows, which the first-row lookups below then have to cope with.
        return ZPApplication.getDaoSession().getUserGoalSettingsDao()
                .insert(settings);

    }

    /**
     * @Description : Remove the user goal settings
     */
    public void removeUserGoalSettings(long userId, int goalType, int userSettingValue) {

        UserGoalSettingsDao userGoalSettingsDao = ZPApplication.getDaoSession().getUserGoalSettingsDao();

        // All three fields must match exactly. Only the first matching row is deleted, so any
        // duplicates inserted earlier stay in the table.
        List<UserGoalSettings> userGoalSettings = userGoalSettingsDao.queryBuilder()
                .where(UserGoalSettingsDao.Properties.UserId.eq(userId),
                        UserGoalSettingsDao.Properties.GoalType.eq(goalType),
                        UserGoalSettingsDao.Properties.UserSettingValue.eq(userSettingValue))
                .list();

        if (userGoalSettings.size() > 0) {
            userGoalSettingsDao.delete(userGoalSettings.get(0));
        }

    }

    /**
     * @Description : query the setting, metched userId and goalType
     */
    public UserGoalSettings queryUserGoalSetting(long userId, int goalType) {

        // Matches on user and goal type only. If several values exist for that pair, whichever row
        // the database returns first is used, and null is returned when none match.
        List<UserGoalSettings> userGoalSettingsList = ZPApplication.getDaoSession().getUserGoalSettingsDao()
                .queryBuilder()
                .where(UserGoalSettingsDao.Properties.UserId.eq(userId),
                        UserGoalSettingsDao.Properties.GoalType.eq(goalType))
                .list();

        if (userGoalSettingsList.size() > 0) {
            return userGoalSettingsList.get(0);
        } else {
            return null;
        }
    }

    /**
     * @Description : update the user setting with type
     */
    public void updateUserGoalSetting(UserGoalSettings settings) {

        ZPApplication.getDaoSession().getUserGoalSettingsDao()
                .update(settings);
    }

    /**
     * @Description : insert or replace the User data
     */
    public long insertOrReplaceUser(User user) {

        // insertOrReplace overwrites any row with the same key and returns its row id. The session
        // refresh follows the write, as in updateUser.
        long result = ZPApplication.getDaoSession().getUserDao().insertOrReplace(user);
        UserSession.getInstance().refreshUser(user.getSId());
        return result;
    }

    /**
     * @Description : insert the or replace the match user
     */
    public long insertOrReplaceMatchUser(MatchUser matchUser) {

        // Overwrites any match user row with the same key and returns the row id.
        return ZPApplication.getDaoSession().getMatchUserDao()
                .insertOrReplace(matchUser);

    }

    /**
     * @Description : query the match users list by match id, matched the matchId
     */
    public Observable<List<MatchUser>> queryMatchUsers(long matchId) {

        // Filters on LMatchId, the local match id. The query runs on subscription.
        return ZPApplication.getDaoSession().getMatchUserDao()
                .queryBuilder()
                .where(MatchUserDao.Properties.LMatchId.eq(matchId))
                .rx()
                .list();

    }

    /**
     * @param matchGoalSettings: the match settings data model
     * @return the row id
     * @Description : insert or replace the match settings with matchId
     */
    public long insertOrReplaceMatchGoalSettings(MatchGoalSettings matchGoalSettings) {

        // Overwrites by primary key and returns the row id.
        return ZPApplication.getDaoSession().getMatchGoalSettingsDao()
                .insertOrReplace(matchGoalSettings);

    }

    /**
     * @Description : query the user settings list by userId
     */
    public List<UserGoalSettings> queryUserGoalSettingsByUserId(long userId) {

        // All goal settings for the user, in no guaranteed order.
        return ZPApplication.getDaoSession().getUserGoalSettingsDao()
                .queryBuilder()
                .where(UserGoalSettingsDao.Properties.UserId.eq(userId))
                .list();

    }

    /**
     * @Description : insert the match to DB
     */
    public long insertMatch(Match match) {
        // Deduplicates on the server id SId. If a match with that SId exists, its local _id is
        // returned and the argument is not stored. Otherwise the new row id is returned. Callers
        // therefore get a local id from either branch.
        MatchDao matchDao = ZPApplication.getDaoSession().getMatchDao();

        List<Match> existedMatches = matchDao.queryBuilder()
                .where(MatchDao.Properties.SId.eq(match.getSId()))
                .list();
        if (existedMatches.size() > 0) {
            return existedMatches.get(0).get_id();
        } else {
            return matchDao.insert(match);
        }

    }

    public Observable<Long> insertMatchRx(Match match) {
        // greenDAO writes the generated key back into the entity after insert, so mapping the
        // emitted match to get_id() yields the new row id. Unlike insertMatch, this performs no
        // SId duplicate check.
        return ZPApplication.getDaoSession().getMatchDao().rx().insert(match).map(new Func1<Match, Long>() {
            @Override
            public Long call(Match match) {
                return match.get_id();
            }
        });
    }

    public long insertOrReplaceMatch(Match match) {

        // Replaces the row with the same key, or inserts it, and returns its row id.
        return ZPApplication.getDaoSession().getMatchDao()
                .insertOrReplace(match);
    }

    public void updateMatch(Match match) {

        // Matches by primary key, so the match must already carry its _id.
        ZPApplication.getDaoSession().getMatchDao()
                .update(match);

    }

    /**
     * @Description : insert tht set to DB
     */
    public long insertSet(Set set) {

        return ZPApplication.getDaoSession().getSetDao()
                .insert(set);

    }

    /**
     * @Description : insert the game to the DB
     */
    public long insertGame(Game game) {

        return ZPApplication.getDaoSession().getGameDao()
                .insert(game);

    }

    /**
     * @Description : insert the rally to DB
     */
    public long insertRally(Rally rally) {

        return ZPApplication.getDaoSession().getRallyDao()
                .insert(rally);
    }

    /**
     * @Description : insert the swing to DB
     */
    public long insertSwing(Swing swing) {

        // The generated row id is copied onto the passed swing only when it is positive, then
        // returned unchanged to the caller.
        long swingId = ZPApplication.getDaoSession().getSwingDao()
            .insert(swing);

        if (swingId > 0) {
            swing.set_id(swingId);
        }

        return swingId;

    }

    public long insertSwingDog(SwingDog swingDog) {
        return ZPApplication.getDaoSession().getSwingDogDao().insert(swingDog);
    }

    public SwingDog querySwingDogByKey(long key) {
        // unique() returns null when absent and throws if more than one row has the key, which
        // cannot happen for a primary key.
        return ZPApplication.getDaoSession().getSwingDogDao().queryBuilder()
                .where(SwingDogDao.Properties._id.eq(key))
                .unique();
    }

    /**
     * Returns up to number swing dogs, newest HappenedAt first. No column other than the order and
     * the limit is filtered here.
     */
    public List<SwingDog> getRecentUnUploadSwingDogs(int number) {
        return ZPApplication.getDaoSession().getSwingDogDao().queryBuilder()
                .orderDesc(SwingDogDao.Properties.HappenedAt)
                .limit(number)
                .list();
    }

    /**
     * Counts by loading every SwingDog row and taking the list size, rather than through a SQL
     * count, so the cost grows with the table.
     */
    public int getSwingDogsCnt(){
        List<SwingDog> swingDogs = ZPApplication.getDaoSession().getSwingDogDao().queryBuilder().list();

        return swingDogs.size();
    }

    /**
     * Deletes the given entities in one transaction, matching each by key.
     */
    public void deleteSwingDogs(List<SwingDog> swingDogs) {
        ZPApplication.getDaoSession().getSwingDogDao().deleteInTx(swingDogs);
    }

    /**
     * @Description : insert the origialdata to DB
     */
    public long insertOriginalData(OriginalData originalData) {

        return ZPApplication.getDaoSession().getOriginalDataDao()
                .insert(originalData);
    }

    /**
     * @Description : insert the timelineevent to DB
     */
    public long insertTimelineEvent(TimelineEvent timelineEvent) {

        return ZPApplication.getDaoSession().getTimelineEventDao()
                .insert(timelineEvent);
    }

    /**
     * @Description : insert the video to DB
     */
    public long insertVideo(Video video) {

        return ZPApplication.getDaoSession().getVideoDao()
                .insert(video);

    }

    /**
     * @Description : query the videos list, matched the matchId, setNum & gameNum
     */
    public List<Video> queryCurrentGameVideos(long matchId, int setNum, int gameNum) {

        // All three of match, set sequence and game sequence must match. It returns every video
        // for that one game in no set order.
        return ZPApplication.getDaoSession().getVideoDao()
                .queryBuilder()
                .where(VideoDao.Properties.LMatchId.eq(matchId),
                        VideoDao.Properties.SetSeq.eq(setNum),
                        VideoDao.Properties.GameSeq.eq(gameNum))
                .list();
    }

    /**
     * @param videoId: the video id
     * @Description : query the video, matched the video Id
     */
    public Video queryVideoById(long videoId) {

        // First row with the given local _id, or null. Compare queryVideoByVideoId, which is the
        // lazy unique() form.
        List<Video> videoList = ZPApplication.getDaoSession().getVideoDao()
                .queryBuilder()
                .where(VideoDao.Properties._id.eq(videoId))
                .list();

        if (videoList.size() > 0) {
            return videoList.get(0);
        } else {
            return null;
        }

    }

    /**
     * @Description : delete the video from table
     */
    public void deleteVideo(Video video) {

        ZPApplication.getDaoSession().getVideoDao()
                .delete(video);

    }

    /**
     * @Description : delete all videos in the videoList
     */
    public Observable<Void> deleteVideoList(List<Video> videoList) {
        // Deletes all listed videos in one transaction when subscribed; the Observable completes
        // with no meaningful item.
        return ZPApplication.getDaoSession().getVideoDao().rx().deleteInTx(videoList);
    }

    /**
     * @Description : update the video
     */
    public void updateVideo(Video video) {

        ZPApplication.getDaoSession().getVideoDao()
                .update(video);

    }

    public Match queryUnFinishedMatch() {
        // Returns the match with the highest local _id whose GenerateReport is false, or null if
        // every match has a report flag set.
        List<Match> matchList = ZPApplication.getDaoSession().getMatchDao()
                .queryBuilder()
                .where(MatchDao.Properties.GenerateReport.eq(false))
                .orderDesc(MatchDao.Properties._id)
                .list();
        if (matchList.size() > 0) {
            return matchList.get(0);
        } else {
            return null;
        }
    }

    public List<OriginalData> queryOriginDataBySensorAddress(long matchId, String sensoraddress, long mingtime, long maxtime) {
        // Conditions added through separate where calls on the same QueryBuilder are ANDed
        // together. The lower time bound always applies, and results come newest first.
        QueryBuilder<OriginalData> matches = ZPApplication.getDaoSession().getOriginalDataDao().queryBuilder()
                .where(OriginalDataDao.Properties.LMatchId.eq(matchId),
                        OriginalDataDao.Properties.SensorAddress.eq(sensoraddress),
                        OriginalDataDao.Properties.HappenedTime.ge(mingtime));
        // A maxtime of 0 means no upper bound. For example, mingtime 1000 and maxtime 0 returns
        // every row from 1000 onward; maxtime 2000 caps the results at 2000 inclusive.
        if (maxtime != 0) {
            matches.where(OriginalDataDao.Properties.HappenedTime.le(maxtime));
        }
        return matches.orderDesc(OriginalDataDao.Properties.HappenedTime)
                .list();
    }

    public Match queryMatchBySId(long matchSId) {
        // Lookup by server id SId, first match or null; equivalent in effect to the duplicate
        // check inside insertMatch.
        List<Match> matches = ZPApplication.getDaoSession().getMatchDao().queryBuilder()
                .where(MatchDao.Properties.SId.eq(matchSId))
                .list();
        if (matches.size() > 0) {
            return matches.get(0);
        } else {
            return null;
        }
    }

    public Observable<List<Match>> queryAllMatches() {
        return ZPApplication.getDaoSession().getMatchDao().queryBuilder().rx().list();
    }

    public Observable<List<Match>> queryLocalMatches() {
        // Returns only matches whose SId is 0. This is the same SId-of-0 filter that the video and
        // 3D swing queries below use for rows without a server id.
        return ZPApplication.getDaoSession().getMatchDao().queryBuilder()
                .where(MatchDao.Properties.SId.eq(0))
                .rx()
                .list();
    }

    public List<User> queryAllUsers() {
        return ZPApplication.getDaoSession().getUserDao().queryBuilder().list();
    }

    public OriginalData queryminTimestampOriginData(MatchUser matchUser) {
        // The four ANDed conditions pick unhandled samples for one sensor, match and user.
        // Ascending time order plus taking the first row yields the earliest such sample, or null.
        QueryBuilder<OriginalData> originalDatas = ZPApplication.getDaoSession().getOriginalDataDao().queryBuilder();
        originalDatas.where(OriginalDataDao.Properties.SensorAddress.eq(matchUser.getSensorAddress()));
        originalDatas.where(OriginalDataDao.Properties.LMatchId.eq(matchUser.getLMatchId()));
        originalDatas.where(OriginalDataDao.Properties.UserId.eq(matchUser.getUserId()));
        originalDatas.where(OriginalDataDao.Properties.IsHandled.eq(false));

        List<OriginalData> timeData = originalDatas.orderAsc(OriginalDataDao.Properties.HappenedTime)
                .list();

        if (timeData.size() > 0) {
            return timeData.get(0);
        } else {
            return null;
        }
    }

    public OriginalData queryOriginDataBySensorIdAndTimestamp(String sensorId, long timestamp) {
        // Exact match on sensor address and timestamp. If several samples share both, the first
        // returned is used.
        List<OriginalData> originalDataList = ZPApplication.getDaoSession().getOriginalDataDao().queryBuilder()
                .where(OriginalDataDao.Properties.SensorAddress.eq(sensorId),
                        OriginalDataDao.Properties.HappenedTime.eq(timestamp))
                .list();
        if (originalDataList.size() > 0) {
            return originalDataList.get(0);
        } else {
            return null;
        }
    }

    public void updateOriginalData(OriginalData originalData) {
        ZPApplication.getDaoSession().getOriginalDataDao().update(originalData);
    }

    public OriginalData queryLastedOriginData(String sensoraddress, Long matchId, long userId, long now_time) {
        // Returns null up front for a null address or match id and for userId 0, so no query is
        // built with those values.
        if (sensoraddress == null || matchId == null || userId == 0) {
            return null;
        }

        QueryBuilder<OriginalData> originalDatas = ZPApplication.getDaoSession().getOriginalDataDao().queryBuilder();
        originalDatas.where(OriginalDataDao.Properties.SensorAddress.eq(sensoraddress));
        originalDatas.where(OriginalDataDao.Properties.LMatchId.eq(matchId));
        originalDatas.where(OriginalDataDao.Properties.UserId.eq(userId));
        // Only samples at or after now_time qualify. Descending order then makes the first row the
        // newest one; for example, with now_time 500 and samples at 400, 600 and 700, the result
        // is the sample at 700.
        originalDatas.where(OriginalDataDao.Properties.HappenedTime.ge(now_time));

        List<OriginalData> lastedOriginDatas = originalDatas.orderDesc(OriginalDataDao.Properties.HappenedTime)
                .list();

        if (lastedOriginDatas.size() > 0) {
            return lastedOriginDatas.get(0);
        } else {
            return null;
        }
    }

    /**
     * 先根据userId, match_id查询，如果存在数据直接返回其_id不插入，否则进行插入操作
     */
    public long insertMatchUser(MatchUser matchUser) {
        MatchUserDao matchUserDao = ZPApplication.getDaoSession().getMatchUserDao();
        // The duplicate check keys on the local LMatchId. queryMatchUserByUserId, by contrast,
        // looks up by the server SMatchId.
        List<MatchUser> matchUsers = matchUserDao.queryBuilder()
                .where(MatchUserDao.Properties.UserId.eq(matchUser.getUserId()),
                        MatchUserDao.Properties.LMatchId.eq(matchUser.getLMatchId()))
                .list();
        if (matchUsers == null || matchUsers.size() == 0) {
                return matchUserDao.insert(matchUser);
        } else {
            return matchUsers.get(0).get_id();
        }
    }

    public Rally queryRallyById(long rallyId) {
        // First row with the local _id, or null.
        List<Rally> tmp = ZPApplication.getDaoSession().getRallyDao().queryBuilder()
                .where(RallyDao.Properties._id.eq(rallyId))
                .list();
        return tmp.size() > 0 ? tmp.get(0) : null;
    }

    public List<Rally> queryRallysByMatchId(long matchId) {
        return ZPApplication.getDaoSession().getRallyDao().queryBuilder()
                .where(RallyDao.Properties.LMatchId.eq(matchId)).list();
    }

    /**
     * Same match filter as queryRallysByMatchId, narrowed to rallies whose IsHandled is true.
     */
    public List<Rally> queryHandledRallyByMatchId(long matchId) {
        return ZPApplication.getDaoSession().getRallyDao().queryBuilder()
                .where(RallyDao.Properties.LMatchId.eq(matchId),
                    RallyDao.Properties.IsHandled.eq(true))
                .list();
    }

    public void updateRally(Rally rally) {
        ZPApplication.getDaoSession().getRallyDao().update(rally);
    }

    public List<Set> querySetsByMatchId(long matchId) {

        // Ascending SetSeq, so sets come back in playing order for that match.
        return ZPApplication.getDaoSession().getSetDao().queryBuilder()
                .where(SetDao.Properties.LMatchId.eq(matchId))
                .orderAsc(SetDao.Properties.SetSeq)
                .list();
    }

    public Game queryLatestGameInMatch(long matchId) {
        List<Game> games = ZPApplication.getDaoSession().getGameDao().queryBuilder()
                .where(GameDao.Properties.LMatchId.eq(matchId))
                .orderDesc(GameDao.Properties._id) // 按_id倒序，取最新的game
                .list();
        return games.size() > 0 ? games.get(0) : null;
    }

    public void insertJoinVideoWithUser(JoinVideoWithUser joinVideoWithUser) {
        ZPApplication.getDaoSession().getJoinVideoWithUserDao().insert(joinVideoWithUser);
    }

    /**
     * Delete all tag user in a special video
     *
     * @param videoId
     */
    public void removeTagUsersByVideoId(long videoId) {
        ZPApplication.getDaoSession().getJoinVideoWithUserDao().queryBuilder()
                .where(JoinVideoWithUserDao.Properties.VideoId.eq(videoId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Observable<List<Video>> queryUnUploadVideosByMatchId(long matchId) {
        return ZPApplication.getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.LMatchId.eq(matchId),
                        VideoDao.Properties.SId.eq(0)).rx()
                .list();

    }

    /**
     * Every game of one set in the match, in no guaranteed order.
     */
    public List<Game> queryGamesSetNumInMatch(long matchId, int setNum) {
        return ZPApplication.getDaoSession().getGameDao().queryBuilder()
                .where(GameDao.Properties.LMatchId.eq(matchId),
                        GameDao.Properties.SetSeq.eq(setNum))
                .list();
    }

    /**
     * 查询所有未上传的视频
     */
    public Observable<List<Video>> queryAllUnUploadVideos() {
        return ZPApplication.getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.SId.eq(0))
                .rx()
                .list();

    }

    /**
     * Query a video, matched a special video id
     *
     * @param videoId
     */
    public Observable<Video> queryVideoByVideoId(long videoId) {
        // Emits the single video with this local _id, or null, on subscription; it throws if more
        // than one row matches.
        return ZPApplication.getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties._id.eq(videoId))
                .rx()
                .unique();

    }

    public long insertOrReplaceVideo(Video video) {
        // Inserts or overwrites by key and returns the row id.
        return ZPApplication.getDaoSession().getVideoDao()
                .insertOrReplace(video);
    }

    /**
     * 查询所有对应本地比赛的视频，包含收藏视频
     *
     * @param matchId
     */
    public List<Video> queryAllVideos(long matchId) {
        return ZPApplication.getDaoSession().getVideoDao()
                .queryBuilder()
                .where(VideoDao.Properties.LMatchId.eq(matchId))
                .list();
    }

    /**
     * 查询所有对应比赛的视频，包含收藏视频
     *
     * @param matchId
     */
    public Observable<List<Video>> queryAllVideosByMatchId(long matchId) {
        return ZPApplication.getDaoSession().getVideoDao()
                .queryBuilder()
                .where(VideoDao.Properties.LMatchId.eq(matchId))
                .rx()
                .list();
    }

    /**
     * Query all videos metching a match, newest first.(Notice : including the collection videos)
     *
     * @param matchId
     */
    public List<Video> queryVideosByMatchIdAndDescByTime(long matchId) {
        return ZPApplication.getDaoSession().getVideoDao()
                .queryBuilder()
                .where(VideoDao.Properties.LMatchId.eq(matchId))
                .orderDesc(VideoDao.Properties.ClientCreatedTime)
                .list();
    }

    public void deleteSet(long matchId, int setNum) {
        // Bulk SQL delete of the set with this sequence number in the given match. Loaded Set
        // objects stay attached to the session.
        ZPApplication.getDaoSession().getSetDao().queryBuilder()
                .where(SetDao.Properties.LMatchId.eq(matchId), SetDao.Properties.SetSeq.eq(setNum))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public Set querySetsByMatchIdAndSetNum(long matchId, int setNum) {
        // First set with this match and sequence, or null.
        List<Set> sets = ZPApplication.getDaoSession().getSetDao()
                .queryBuilder()
                .where(SetDao.Properties.LMatchId.eq(matchId), SetDao.Properties.SetSeq.eq(setNum))
                .list();
        if (sets.size() > 0) {
            return sets.get(0);
        }
        return null;
    }

    public void updateSet(Set set) {
        // Updates by primary key.
        ZPApplication.getDaoSession().getSetDao()
                .update(set);
    }

    //insert event

    public long insertEvent(Event event) {
        // Plain insert returning the new row id, with no duplicate check on HappenedAt.
        return ZPApplication.getDaoSession().getEventDao()
                .insert(event);

    }

    public void deleteAllEvent() {
        // Clears the whole Event table regardless of match or set.
        ZPApplication.getDaoSession().getEventDao().deleteAll();
    }

    public void deleteEventBySetNum(int setNum) {
        // Filters on SetNum only, so events with this set number are deleted whatever match they
        // belong to.
        ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .where(EventDao.Properties.SetNum.eq(setNum)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Swing querySwing(long swingId) {
        // Ignores removed swings: a removed swing with this id yields null, exactly as if the id
        // did not exist.
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder().where(SwingDao.Properties._id.eq(swingId), SwingDao.Properties.Removed.eq(false)).unique();
    }

    public Swing querySwingIgnoreRemoved(long swingId) {
        // Same key lookup with no Removed filter, so removed swings are also returned.
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder().where(SwingDao.Properties._id.eq(swingId)).unique();
    }

    public Swing querySwingByHappenedTime(Long value, boolean ignoreRemoved) {
        QueryBuilder<Swing> swingQueryBuilder = ZPApplication.getDaoSession().getSwingDao().queryBuilder()
                .where(SwingDao.Properties.HappenedTime.eq(value));

        // ignoreRemoved true returns a swing at this time whether removed or not; false adds the
        // Removed equals false condition. Either way unique() throws if more than one remaining
        // row shares the timestamp.
        return ignoreRemoved ? swingQueryBuilder.unique() : swingQueryBuilder.where(SwingDao.Properties.Removed.eq(false)).unique();
    }

    /**
     * 查询当前用户所有未生成日报告、未删除且属于给定场景的swing
     *
     * @param swingTypes
     */
    public List<Swing> queryUnGenerateReportSwings(Collection<Integer> swingTypes) {
        // The user id comes from the current session user's SId, so the session must have a
        // current user before this runs. The explicit exclusion of NO_REPORT holds even if
        // swingTypes contains that scene.
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder().where(
          SwingDao.Properties.UserId.eq(UserSession.getInstance().getCurrentUser().getSId()),
          SwingDao.Properties.IsDailyReported.eq(0),
                SwingDao.Properties.SwingScene.notEq(SwingScene.NO_REPORT),
                SwingDao.Properties.SwingScene.in(swingTypes),
                SwingDao.Properties.Removed.eq(false))
                .list();
    }

    /**
     * 查询date在fromDate和toDate范围内、属于给定场景且未删除的swing
     *
     * @param fromDate
     * @param toDate
     * @param swingTypeCodes
     */
    public List<Swing> querySwingListByDateRange(int fromDate, int toDate, Collection<Integer> swingTypeCodes) {
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder()
                .where(SwingDao.Properties.Date.ge(fromDate),
                        SwingDao.Properties.Date.le(toDate),
                        SwingDao.Properties.SwingScene.in(swingTypeCodes),
                        SwingDao.Properties.Removed.eq(false))
                .list();


    }

    public List<Swing> getRecentUnUpload3DSwings(int number) {
        // Returns up to number swings whose SId is 0, scene is THREE_D and which are not removed.
        // Newest HappenedTime comes first, so the limit keeps the most recent ones.
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder()
            .where(SwingDao.Properties.SId.eq(0),
                SwingDao.Properties.SwingScene.eq(SwingScene.THREE_D),
                SwingDao.Properties.Removed.eq(false))
                .orderDesc(SwingDao.Properties.HappenedTime)
                .limit(number)
                .list();
    }

    /**
     * 根据传过来的所有swingTypeCode把未删除的Swing进行过滤
     *
     * @param swingTypeCodes
     */
    public List<Swing> querySwingListByScene(Collection<Integer> swingTypeCodes) {
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder()
                .where(
                        SwingDao.Properties.SwingScene.in(swingTypeCodes),
                        SwingDao.Properties.Removed.eq(false)
                ).list();
    }

    public Observable<List<Match>> getAllEndFailMatches() {
        // Matches that have a nonzero EndTime but IsServerEnd still false, read on subscription.
        return ZPApplication.getDaoSession().getMatchDao().queryBuilder()
                .where(MatchDao.Properties.EndTime.notEq(0),
                        MatchDao.Properties.IsServerEnd.eq(false))
                .rx()
                .list();
    }

    /**
     * Query all the collections videos at the match with matchId.
     *
     * @param matchId
     */
    public List<Video> queryCollectionsByMatchId(long matchId) {
        // Ascending ClientCreatedTime, so collections come back oldest first. This is the opposite
        // of queryVideosByMatchIdAndDescByTime.
        return ZPApplication.getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.IsCollection.eq(true),
                        VideoDao.Properties.LMatchId.eq(matchId))
                .orderAsc(VideoDao.Properties.ClientCreatedTime).list();

    }

    public void deleteMatch(long matchId) {
        // Deletes the Match row by its local key through the Match DAO alone.
        ZPApplication.getDaoSession().getMatchDao().deleteByKey(matchId);
    }

    public Event queryLatestEvent() {
        // Orders by HappenedAt descending with LIMIT 1, so at most one row is read; it returns
        // null on an empty table.
        List<Event> list = ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .orderDesc(EventDao.Properties.HappenedAt)
                .limit(1).list();

        if(list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    public Event queryLatestScoreEvent() {
        // Returns the same newest-by-HappenedAt event as queryLatestEvent, but loads every event
        // before taking the first row.
        List<Event> list = ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .orderDesc(EventDao.Properties.HappenedAt)
                .list();

        if(list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    public void updateDayStatsList(List<DayStats> stats) {
        // Updates the given day stats in one transaction, matching by key.
        ZPApplication.getDaoSession().getDayStatsDao().updateInTx(stats);
    }

    public void deleteDayStatsList(List<DayStats> stats) {
        // Deletes the given day stats in one transaction, matching by key.
        ZPApplication.getDaoSession().getDayStatsDao().deleteInTx(stats);
    }

    public void deleteSwingStatsList(List<DailySwingTypeStats> stats) {
        ZPApplication.getDaoSession().getDailySwingTypeStatsDao().deleteInTx(stats);
    }

    public void deleteSpotsList(List<DailySpot> stats) {
        ZPApplication.getDaoSession().getDailySpotDao().deleteInTx(stats);
    }

    public void insertDayStatsList(Collection<DayStats> stats) {
        // Writes all stats in one transaction; rows with existing keys are overwritten instead of
        // causing a conflict.
        ZPApplication.getDaoSession().getDayStatsDao().insertOrReplaceInTx(stats);
    }

    public void insertSwingTypeStats(DailySwingTypeStats stats) {
        // The single entity is passed as the varargs form of insertOrReplaceInTx, so it still runs
        // inside a transaction.
        ZPApplication.getDaoSession().getDailySwingTypeStatsDao().insertOrReplaceInTx(stats);
    }

    public void insertSpotsList(List<DailySpot> stats) {
        ZPApplication.getDaoSession().getDailySpotDao().insertOrReplaceInTx(stats);
    }

    public List<Swing> querySwingByUserIdAndMatchId(long userId, long matchID, long startTimestamp, long endTimestamp) {
        // Both time bounds are inclusive and removed swings are skipped. Results are in
        // chronological order, for example swings at 100, 150 and 200 for the window 100 to 200.
        return ZPApplication.getDaoSession().getSwingDao().queryBuilder().where(
                SwingDao.Properties.UserId.eq(userId),
                SwingDao.Properties.MatchId.eq(matchID),
                SwingDao.Properties.Removed.eq(false),
                SwingDao.Properties.HappenedTime.ge(startTimestamp),
                SwingDao.Properties.HappenedTime.le(endTimestamp)
        ).orderAsc(SwingDao.Properties.HappenedTime).list();
    }

    public void insertVideoTimeline(VideoTimeline videoTimeline) {
        ZPApplication.getDaoSession().getVideoTimelineDao().insert(videoTimeline);
    }


    public List<VideoTimeline> queryVideoTimelineByClipTime(long startclip, long stopclip) {
        QueryBuilder<VideoTimeline> timelineBuilder = ZPApplication.getDaoSession().getVideoTimelineDao().queryBuilder();
        //筛选所有与剪辑时间段有交集的timeline
        timelineBuilder.where(VideoTimelineDao.Properties.EndTimeInterval.gt(startclip),
                VideoTimelineDao.Properties.StartTimeInterval.lt(stopclip));
        // Results are ordered by start so they follow clip time from the earliest segment.
        timelineBuilder.orderAsc(VideoTimelineDao.Properties.StartTimeInterval);

        final List<VideoTimeline> query = timelineBuilder.list();

        Logger.log(TAG + " debugrally", "queryVideoTimelineByClipTime startclip = %d, stopclip = %d, size= %d",
                startclip, stopclip, query.size());

        return query;
    }

    public Observable<List<Video>> queryVideosAndDescByTime(int videoType) {
        VideoDao videoDao = ZPApplication.getDaoSession().getVideoDao();
        // A videoType of 0 selects all videos with no type filter; any other value matches
        // VideoType exactly. Both branches are newest ClientCreatedTime first.
        return  (videoType == 0) ?
                videoDao.queryBuilder().orderDesc(VideoDao.Properties.ClientCreatedTime).rx().list() :
                videoDao.queryBuilder().where(VideoDao.Properties.VideoType.eq(videoType))
                    .orderDesc(VideoDao.Properties.ClientCreatedTime).rx().list();
    }

    public void updateMatchUser(MatchUser u) {
        // Updates by primary key.
        ZPApplication.getDaoSession().getMatchUserDao().update(u);
    }

    public void insertLocation(Location location) {
        // Deduplicates on VenueId: the location is inserted only when no row has that venue, and
        // an existing row is left unchanged.
        LocationDao locationDao = ZPApplication.getDaoSession().getLocationDao();
        List<Location> locations = locationDao.queryBuilder()
                .where(LocationDao.Properties.VenueId.eq(location.getVenueId()))
                .list();
        if (locations.size() == 0) {
            locationDao.insert(location);
        }
    }

    public void insertOrReplaceLocation(Location location) {
        // Unlike insertLocation, this overwrites by primary key without checking VenueId.
        LocationDao locationDao = ZPApplication.getDaoSession().getLocationDao();
        locationDao.insertOrReplace(location);
    }

    public List<Event> queryEventsLaterThanRemove(long timestamp) {
        // Strictly greater than: an event exactly at timestamp is not included.
        return ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .where(EventDao.Properties.HappenedAt.gt(timestamp)).list();
    }

    public Observable<List<Racket>> queryRacketsByMakerId(int makerId) {
        // Filters on maker and sorts by Cilo_name ascending.
        return ZPApplication.getDaoSession().getRacketDao()
                .queryBuilder()
                .where(RacketDao.Properties.Maker_id.eq(makerId))
                .orderAsc(RacketDao.Properties.Cilo_name)
                .rx()
                .list();
    }

    public Observable<List<Racket>> queryRacketsByMakerIdAndColiId(int makerId, int coliId) {
        // Narrows to one maker and Cilo_id and sorts by Model_name.
        return ZPApplication.getDaoSession().getRacketDao()
                .queryBuilder().where(RacketDao.Properties.Maker_id.eq(makerId), RacketDao.Properties.Cilo_id.eq(coliId))
                .orderAsc(RacketDao.Properties.Model_name)
                .rx()
                .list();
    }

    public Event queryEventByCreateAt(long timestamp) {
        // First event whose HappenedAt equals the timestamp, or null.
        List<Event> result = ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .where(EventDao.Properties.HappenedAt.eq(timestamp)).list();
        return result.size() > 0 ? result.get(0) : null;
    }

    public void updateUserRacket(UserRacket userRacket) {
        // Updates by primary key.
        ZPApplication.getDaoSession().getUserRacketDao().update(userRacket);
    }

    public Location queryLocation(long venueId) {
        // First location for the venue, or null; insertLocation keeps at most one row per venue.
        List<Location> result = ZPApplication.getDaoSession().getLocationDao().queryBuilder()
                .where(LocationDao.Properties.VenueId.eq(venueId)).list();
        return result.size() > 0 ? result.get(0) : null;
    }

    public void removeEvent(Event event) {
        // Deletes by the entity's key.
        ZPApplication.getDaoSession().getEventDao().delete(event);
    }

    public List<Event> getAllEventDescByTime() {
        return ZPApplication.getDaoSession().getEventDao().queryBuilder()
                .where(EventDao.Properties.Type.notEq(3), EventDao.Properties.Type.notEq(18)) //排除type 3和18的event
                .orderDesc(EventDao.Properties.HappenedAt)
                .list();
    }

    public Observable<PlaySession> insertPlaySessionRx(PlaySession playSession) {
        // Inserts on subscription and emits the session with its key filled in.
        return ZPApplication.getDaoSession().getPlaySessionDao().rx().insert(playSession);
    }

    public Observable<PlaySession> updatePlaySessionRx(PlaySession playSession) {
        // Updates on subscription and emits the same session object.
        return ZPApplication.getDaoSession().getPlaySessionDao().rx().update(playSession);
    }

    public Observable<PlaySession> queryLatestPlaySessionRx() {
        // Loads non-removed sessions oldest StartTime first, flattens the list and takes last().
        // The result is the session with the latest StartTime. For an empty table the flatMap
        // emits a single null, so last() has an item and emits null instead of failing.
        return ZPApplication.getDaoSession().getPlaySessionDao().queryBuilder()
                .orderAsc(PlaySessionDao.Properties.StartTime)
                .where(PlaySessionDao.Properties.Removed.eq(false))
                .rx()
                .list()
                .flatMap(new Func1<List<PlaySession>, Observable<PlaySession>>() {
                    @Override
                    public Observable<PlaySession> call(List<PlaySession> playSessions) {
                        if (playSessions == null || playSessions.size() == 0 ) {
                            return Observable.just(null);
                        }
                        return Observable.from(playSessions);
                    }
                })
                .last();
    }

    public PlaySession querySessionBySId(long sId, boolean removeFlag) {
        // removeFlag true accepts removed sessions as well; false adds the Removed equals false
        // condition. unique() returns null when none match.
        QueryBuilder<PlaySession> playSession =
                ZPApplication.getDaoSession().getPlaySessionDao()
                        .queryBuilder()
                        .where(PlaySessionDao.Properties.SId.eq(sId));

        return removeFlag ? playSession.unique() : playSession.where(PlaySessionDao.Properties.Removed.eq(false)).unique();
    }
    public Observable<PlaySession> querySessionByIdRx(long id, boolean removeFlag) {
        // Keyed on the local _id rather than SId, with the same removeFlag rule as
        // querySessionBySId, emitted lazily.
        QueryBuilder<PlaySession> builder = ZPApplication.getDaoSession().getPlaySessionDao()
                .queryBuilder()
                .where(PlaySessionDao.Properties._id.eq(id));
        if (!removeFlag) {
            builder.where(PlaySessionDao.Properties.Removed.eq(false));
        }
        return builder.rx().unique();
    }

    public Observable<List<PlaySession>> querySessionByBeginTimeRangeRx(long start, long end) {
        return ZPApplication.getDaoSession().getPlaySessionDao()
                .queryBuilder()
                .where(PlaySessionDao.Properties.StartTime.between(start, end), PlaySessionDao.Properties.Removed.eq(false))
                .rx()
                .list();
    }

    public Observable<Void> removeSessionRx(long sessionId) {
        // Deletes the row by key on subscription instead of setting its Removed flag.
        return ZPApplication.getDaoSession().getPlaySessionDao().rx().deleteByKey(sessionId);
    }

    public Observable<List<PlaySession>> querySessionsByOffsetLimitRx(int offset, int limit, boolean hasEnd) {
        QueryBuilder<PlaySession> builder = ZPApplication.getDaoSession().getPlaySessionDao()
                .queryBuilder();
        // hasEnd true keeps only sessions with a nonzero EndTime. Removed sessions are always
        // excluded.
        if (hasEnd) {
            builder.where(PlaySessionDao.Properties.EndTime.notEq(0));
        }
        builder.where(PlaySessionDao.Properties.Removed.eq(false));

        // Pages newest first. For example, offset 20 and limit 10 return the 21st to 30th sessions
        // by descending StartTime.
        return builder.orderDesc(PlaySessionDao.Properties.StartTime)
                .offset(offset)
                .limit(limit)
                .rx()
                .list();
    }

    public Observable<DayServeStats> insertDayServeStatsRx(DayServeStats dayStats) {
        return ZPApplication.getDaoSession().getDayServeStatsDao().rx().insert(dayStats);
    }

    public Observable<DayServeStats> updateDayServeStatsRx(DayServeStats dayStats) {
        return ZPApplication.getDaoSession().getDayServeStatsDao().rx().update(dayStats);
    }

    public Observable<List<DayServeStats>> queryDayServeStatsByOffsetLimit(int offset, int limit) {
        // Pages day serve stats by descending Date; greenDAO requires the limit whenever an offset
        // is set.
        return ZPApplication.getDaoSession().getDayServeStatsDao()
                .queryBuilder()
                .orderDesc(DayServeStatsDao.Properties.Date)
                .offset(offset)
                .limit(limit)
                .rx()
                .list();
    }

    public Observable<DayServeStats> queryDayServeStatsByDateRx(int date) {
        // Exact date match emitted via unique(), which yields null when absent and throws if two
        // rows share the date.
        return ZPApplication.getDaoSession().getDayServeStatsDao()
                .queryBuilder()
                .where(DayServeStatsDao.Properties.Date.eq(date))
                .rx()
                .unique();
    }

    public Observable<ExerciseReport> insertExerciseReportRx(ExerciseReport report) {
        return ZPApplication.getDaoSession().getExerciseReportDao().rx().insert(report);
    }

    public Observable<Void> deleteExerciseReportRx(ExerciseReport report) {
        return ZPApplication.getDaoSession().getExerciseReportDao().rx().delete(report);
    }

    public Observable<ExerciseReport> updateExerciseReportRx(ExerciseReport report) {
        return ZPApplication.getDaoSession().getExerciseReportDao().rx().update(report);
    }

    public Observable<List<ExerciseReport>> queryExerciseReportByExerciseIdRx(long exerciseId) {
        // Non-removed reports for one exercise, in chronological StartTime order.
        return ZPApplication.getDaoSession().getExerciseReportDao()
                .queryBuilder()
                .where(ExerciseReportDao.Properties.ExerciseId.eq(exerciseId), ExerciseReportDao.Properties.Removed.eq(false))
                .orderAsc(ExerciseReportDao.Properties.StartTime)
                .rx()
                .list();
    }

    public Observable<ExerciseReport> queryReportByReportIdRx(long id, boolean removeFlag) {
        // Same removeFlag rule as querySessionByIdRx: false adds the Removed equals false filter
        // to the local _id lookup.
        QueryBuilder<ExerciseReport> builder = ZPApplication.getDaoSession().getExerciseReportDao()
                .queryBuilder()
                .where(ExerciseReportDao.Properties._id.eq(id));
        if (!removeFlag) {
            builder.where(ExerciseReportDao.Properties.Removed.eq(false));
        }
        return builder.rx().unique();
    }

    public Observable<ExerciseReport> queryReportByReportSIdRx(long id, boolean removeFlag) {
        // Identical to queryReportByReportIdRx except that it matches the server SId instead of
        // the local _id.
        QueryBuilder<ExerciseReport> builder = ZPApplication.getDaoSession().getExerciseReportDao()
                .queryBuilder()
                .where(ExerciseReportDao.Properties.SId.eq(id));
        if (!removeFlag) {
            builder.where(ExerciseReportDao.Properties.Removed.eq(false));
        }
        return builder.rx().unique();
    }

    public Observable<List<ExerciseReport>> queryExerciseReportsByOffsetLimitRx(int offset, int limit, boolean hasEnd) {
        // Same paging and hasEnd rules as querySessionsByOffsetLimitRx, applied to exercise
        // reports.
        QueryBuilder<ExerciseReport> builder = ZPApplication.getDaoSession().getExerciseReportDao()
            .queryBuilder();

        if (hasEnd) {
            builder.where(ExerciseReportDao.Properties.EndTime.notEq(0));
        }

        builder.where(ExerciseReportDao.Properties.Removed.eq(false));

        return builder.orderDesc(ExerciseReportDao.Properties.StartTime)
            .offset(offset)
            .limit(limit)
            .rx()
            .list();
    }


    public Observable<ExerciseInfo> queryExerciseInfoByIdRx(long id) {
        // Looks up by the Id property, emitted lazily; queryExerciseInfoById is the blocking form.
        return ZPApplication.getDaoSession().getExerciseInfoDao()
                .queryBuilder()
                .where(ExerciseInfoDao.Properties.Id.eq(id))
                .rx()
                .unique();
    }

    public Observable<List<ExerciseInfo>> queryAllExerciseInfoByIdRx(){
        // Despite the name, no id filter is applied: this emits every exercise info row.
        return ZPApplication.getDaoSession().getExerciseInfoDao()
                .queryBuilder()
                .rx()
                .list();
    }

    public ExerciseInfo queryExerciseInfoById(long id) {
        return ZPApplication.getDaoSession().getExerciseInfoDao()
                .queryBuilder()
                .where(ExerciseInfoDao.Properties.Id.eq(id))
                .unique();
    }

    public Observable<ExerciseInfo> updateExerciseInfo(ExerciseInfo exerciseInfo){
        // Updates by key on subscription and emits the entity.
        return ZPApplication.getDaoSession().getExerciseInfoDao().rx().update(exerciseInfo);
    }


    public Observable<ExerciseInfo> insertExerciseInfoRx(ExerciseInfo exerciseInfo) {
        return ZPApplication.getDaoSession().getExerciseInfoDao().rx().insert(exerciseInfo);
    }

    public long insertExerciseInfo(ExerciseInfo exerciseInfo) {
        return ZPApplication.getDaoSession().getExerciseInfoDao().insert(exerciseInfo);
    }

    public long getSwingsCntByDayServeStatsId(long dayServeStatsId) {
        // Counts with SQL count() instead of loading rows, and removed swings are excluded from
        // the total.
        return ZPApplication.getDaoSession().getSwingDao()
            .queryBuilder()
            .where(SwingDao.Properties.LDayServeStatsId.eq(dayServeStatsId),
                SwingDao.Properties.Removed.eq(false)).count();
    }

    public long insertSwingMotion(SwingMotion swingMotion) {
        return ZPApplication.getDaoSession().getSwingMotionDao().insert(swingMotion);
    }

    public SwingMotion querySwingMotionBySwingId(long swingId) {
        // unique() throws if more than one motion row references the same swing, and returns null
        // when none does.
        return ZPApplication.getDaoSession().getSwingMotionDao().queryBuilder()
                .where(SwingMotionDao.Properties.LSwingId.eq(swingId))
                .unique();
    }

    /**
     * query the match user matching the user id and the server match id
     *
     * @param userId: user id
     * @param matchId : match id in the service
     * @return the match user data, else return null
     */
    public MatchUser queryMatchUserByUserId(long userId, long matchId){
        // Matches on the server SMatchId, not the local LMatchId used by insertMatchUser and
        // queryMatchUsers. unique() throws on more than one match.
        return ZPApplication.getDaoSession().getMatchUserDao()
            .queryBuilder()
            .where(MatchUserDao.Properties.UserId.eq(userId),
                MatchUserDao.Properties.SMatchId.eq(matchId))
            .unique();
    }

    /**
     * delete the match user data, metching the _id
     *
     * @param _id: id in the local DB
     */
    public void deleteMatchUser(long _id){
        // Deletes by local primary key; a key with no row deletes nothing.
        ZPApplication.getDaoSession().getMatchUserDao().deleteByKey(_id);
    }

}
