/*
 * Builds one greenDAO session over a single Database and gives it its own DAO for each entity
 * table of the app. The constructor takes the shared per-DAO configs from a map keyed by DAO class
 * and clones each one. It gives each clone an identity scope of the requested kind, builds the
 * matching DAO with a back-reference to this session, and registers that DAO under its entity
 * class with AbstractDaoSession. Because the configs are cloned, every session built from the same
 * map keeps separate identity caches. clear() empties all of those caches at once, and the getters
 * hand out the same DAO instances for the whole life of the session.
 */
package com.ixbetia.baseapp.data.dao;

import com.ixbetia.baseapp.data.dbentity.CollectionStatus;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Event;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.GoalSettings;
import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.Location;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchGoalSettings;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.MathStatis;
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
import com.ixbetia.baseapp.data.dbentity.UserProfile;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.data.dbentity.UserSwingStats;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.dbentity.VideoTimeline;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the configs passed to the constructor. Each copy carries this
     * session's identity scope, so it belongs to this session alone. clear() works through these
     * config fields rather than through the DAOs, so every config that has a DAO must appear both
     * here and in clear().
     */
    private final DaoConfig collectionStatusDaoConfig;
    private final DaoConfig dailySpotDaoConfig;
    private final DaoConfig dailySwingTypeStatsDaoConfig;
    private final DaoConfig dayServeStatsDaoConfig;
    private final DaoConfig dayStatsDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig exerciseInfoDaoConfig;
    private final DaoConfig exerciseReportDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig goalSettingsDaoConfig;
    private final DaoConfig joinVideoWithUserDaoConfig;
    private final DaoConfig locationDaoConfig;
    private final DaoConfig matchDaoConfig;
    private final DaoConfig matchGoalSettingsDaoConfig;
    private final DaoConfig matchUserDaoConfig;
    private final DaoConfig mathStatisDaoConfig;
    private final DaoConfig originalDataDaoConfig;
    private final DaoConfig playSessionDaoConfig;
    private final DaoConfig racketDaoConfig;
    private final DaoConfig rallyDaoConfig;
    private final DaoConfig setDaoConfig;
    private final DaoConfig swingDaoConfig;
    private final DaoConfig swingDogDaoConfig;
    private final DaoConfig swingMotionDaoConfig;
    private final DaoConfig timelineEventDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userGoalSettingsDaoConfig;
    private final DaoConfig userProfileDaoConfig;
    private final DaoConfig userRacketDaoConfig;
    private final DaoConfig userSwingStatsDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig videoTimelineDaoConfig;

    /**
     * One DAO per entity type, each created once in the constructor and returned unchanged by its
     * getter. Each DAO keeps this session, and a DAO such as DayServeStatsDao passes it on to the
     * entities it attaches.
     */
    private final CollectionStatusDao collectionStatusDao;
    private final DailySpotDao dailySpotDao;
    private final DailySwingTypeStatsDao dailySwingTypeStatsDao;
    private final DayServeStatsDao dayServeStatsDao;
    private final DayStatsDao dayStatsDao;
    private final EventDao eventDao;
    private final ExerciseInfoDao exerciseInfoDao;
    private final ExerciseReportDao exerciseReportDao;
    private final GameDao gameDao;
    private final GoalSettingsDao goalSettingsDao;
    private final JoinVideoWithUserDao joinVideoWithUserDao;
    private final LocationDao locationDao;
    private final MatchDao matchDao;
    private final MatchGoalSettingsDao matchGoalSettingsDao;
    private final MatchUserDao matchUserDao;
    private final MathStatisDao mathStatisDao;
    private final OriginalDataDao originalDataDao;
    private final PlaySessionDao playSessionDao;
    private final RacketDao racketDao;
    private final RallyDao rallyDao;
    private final SetDao setDao;
    private final SwingDao swingDao;
    private final SwingDogDao swingDogDao;
    private final SwingMotionDao swingMotionDao;
    private final TimelineEventDao timelineEventDao;
    private final UserDao userDao;
    private final UserGoalSettingsDao userGoalSettingsDao;
    private final UserProfileDao userProfileDao;
    private final UserRacketDao userRacketDao;
    private final UserSwingStatsDao userSwingStatsDao;
    private final VideoDao videoDao;
    private final VideoTimelineDao videoTimelineDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. If an entry is missing, get
     * returns null and the clone call throws NullPointerException, so no session is created. type
     * picks the identity scope kind, such as a session-wide cache or none, and that one choice is
     * applied to every DAO alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which the registered DAOs and the
        // session-level operations run against.
        super(db);

        // Cloning leaves the config in the map untouched, so the same map can seed any number of
        // sessions. initIdentityScope then gives this copy a fresh cache of the requested kind.
        // The same clone-then-init pair repeats for every config below.
        collectionStatusDaoConfig = daoConfigMap.get(CollectionStatusDao.class).clone();
        collectionStatusDaoConfig.initIdentityScope(type);

        dailySpotDaoConfig = daoConfigMap.get(DailySpotDao.class).clone();
        dailySpotDaoConfig.initIdentityScope(type);

        dailySwingTypeStatsDaoConfig = daoConfigMap.get(DailySwingTypeStatsDao.class).clone();
        dailySwingTypeStatsDaoConfig.initIdentityScope(type);

        dayServeStatsDaoConfig = daoConfigMap.get(DayServeStatsDao.class).clone();
        dayServeStatsDaoConfig.initIdentityScope(type);

        dayStatsDaoConfig = daoConfigMap.get(DayStatsDao.class).clone();
        dayStatsDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        exerciseInfoDaoConfig = daoConfigMap.get(ExerciseInfoDao.class).clone();
        exerciseInfoDaoConfig.initIdentityScope(type);

        exerciseReportDaoConfig = daoConfigMap.get(ExerciseReportDao.class).clone();
        exerciseReportDaoConfig.initIdentityScope(type);

        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        goalSettingsDaoConfig = daoConfigMap.get(GoalSettingsDao.class).clone();
        goalSettingsDaoConfig.initIdentityScope(type);

        joinVideoWithUserDaoConfig = daoConfigMap.get(JoinVideoWithUserDao.class).clone();
        joinVideoWithUserDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        matchDaoConfig = daoConfigMap.get(MatchDao.class).clone();
        matchDaoConfig.initIdentityScope(type);

        matchGoalSettingsDaoConfig = daoConfigMap.get(MatchGoalSettingsDao.class).clone();
        matchGoalSettingsDaoConfig.initIdentityScope(type);

        matchUserDaoConfig = daoConfigMap.get(MatchUserDao.class).clone();
        matchUserDaoConfig.initIdentityScope(type);

        mathStatisDaoConfig = daoConfigMap.get(MathStatisDao.class).clone();
        mathStatisDaoConfig.initIdentityScope(type);

        originalDataDaoConfig = daoConfigMap.get(OriginalDataDao.class).clone();
        originalDataDaoConfig.initIdentityScope(type);

        playSessionDaoConfig = daoConfigMap.get(PlaySessionDao.class).clone();
        playSessionDaoConfig.initIdentityScope(type);

        racketDaoConfig = daoConfigMap.get(RacketDao.class).clone();
        racketDaoConfig.initIdentityScope(type);

        rallyDaoConfig = daoConfigMap.get(RallyDao.class).clone();
        rallyDaoConfig.initIdentityScope(type);

        // SetDao belongs to the imported entity class Set from the dbentity package, not to any
        // collection type.
        setDaoConfig = daoConfigMap.get(SetDao.class).clone();
        setDaoConfig.initIdentityScope(type);

        swingDaoConfig = daoConfigMap.get(SwingDao.class).clone();
        swingDaoConfig.initIdentityScope(type);

        swingDogDaoConfig = daoConfigMap.get(SwingDogDao.class).clone();
        swingDogDaoConfig.initIdentityScope(type);

        swingMotionDaoConfig = daoConfigMap.get(SwingMotionDao.class).clone();
        swingMotionDaoConfig.initIdentityScope(type);

        timelineEventDaoConfig = daoConfigMap.get(TimelineEventDao.class).clone();
        timelineEventDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userGoalSettingsDaoConfig = daoConfigMap.get(UserGoalSettingsDao.class).clone();
        userGoalSettingsDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        userRacketDaoConfig = daoConfigMap.get(UserRacketDao.class).clone();
        userRacketDaoConfig.initIdentityScope(type);

        userSwingStatsDaoConfig = daoConfigMap.get(UserSwingStatsDao.class).clone();
        userSwingStatsDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        videoTimelineDaoConfig = daoConfigMap.get(VideoTimelineDao.class).clone();
        // This is the last config copy. From here on every config field is set and scoped, so each
        // DAO constructed below starts out with its session's own cache in place.
        videoTimelineDaoConfig.initIdentityScope(type);

        // Each DAO receives its cloned config together with this session. Building the DAOs only
        // after all configs are scoped means no DAO can be created around an unscoped or shared
        // config.
        collectionStatusDao = new CollectionStatusDao(collectionStatusDaoConfig, this);
        dailySpotDao = new DailySpotDao(dailySpotDaoConfig, this);
        dailySwingTypeStatsDao = new DailySwingTypeStatsDao(dailySwingTypeStatsDaoConfig, this);
        dayServeStatsDao = new DayServeStatsDao(dayServeStatsDaoConfig, this);
        dayStatsDao = new DayStatsDao(dayStatsDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        exerciseInfoDao = new ExerciseInfoDao(exerciseInfoDaoConfig, this);
        exerciseReportDao = new ExerciseReportDao(exerciseReportDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        goalSettingsDao = new GoalSettingsDao(goalSettingsDaoConfig, this);
        joinVideoWithUserDao = new JoinVideoWithUserDao(joinVideoWithUserDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        matchDao = new MatchDao(matchDaoConfig, this);
        matchGoalSettingsDao = new MatchGoalSettingsDao(matchGoalSettingsDaoConfig, this);
        matchUserDao = new MatchUserDao(matchUserDaoConfig, this);
        mathStatisDao = new MathStatisDao(mathStatisDaoConfig, this);
        originalDataDao = new OriginalDataDao(originalDataDaoConfig, this);
        playSessionDao = new PlaySessionDao(playSessionDaoConfig, this);
        racketDao = new RacketDao(racketDaoConfig, this);
        rallyDao = new RallyDao(rallyDaoConfig, this);
        setDao = new SetDao(setDaoConfig, this);
        swingDao = new SwingDao(swingDaoConfig, this);
        swingDogDao = new SwingDogDao(swingDogDaoConfig, this);
        swingMotionDao = new SwingMotionDao(swingMotionDaoConfig, this);
        timelineEventDao = new TimelineEventDao(timelineEventDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userGoalSettingsDao = new UserGoalSettingsDao(userGoalSettingsDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);
        userRacketDao = new UserRacketDao(userRacketDaoConfig, this);
        userSwingStatsDao = new UserSwingStatsDao(userSwingStatsDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        // All DAO fields are set at this point. Registration comes after, so only fully
        // constructed DAOs are placed in the session's entity-to-DAO lookup.
        videoTimelineDao = new VideoTimelineDao(videoTimelineDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession. This lookup is
        // how the session's generic, class-driven operations such as insert, update, delete and
        // load choose a DAO, so an entity class left out here would not be found by them.
        registerDao(CollectionStatus.class, collectionStatusDao);
        registerDao(DailySpot.class, dailySpotDao);
        registerDao(DailySwingTypeStats.class, dailySwingTypeStatsDao);
        registerDao(DayServeStats.class, dayServeStatsDao);
        registerDao(DayStats.class, dayStatsDao);
        registerDao(Event.class, eventDao);
        registerDao(ExerciseInfo.class, exerciseInfoDao);
        registerDao(ExerciseReport.class, exerciseReportDao);
        registerDao(Game.class, gameDao);
        registerDao(GoalSettings.class, goalSettingsDao);
        registerDao(JoinVideoWithUser.class, joinVideoWithUserDao);
        registerDao(Location.class, locationDao);
        registerDao(Match.class, matchDao);
        registerDao(MatchGoalSettings.class, matchGoalSettingsDao);
        registerDao(MatchUser.class, matchUserDao);
        registerDao(MathStatis.class, mathStatisDao);
        registerDao(OriginalData.class, originalDataDao);
        registerDao(PlaySession.class, playSessionDao);
        registerDao(Racket.class, racketDao);
        registerDao(Rally.class, rallyDao);
        // Set here is the entity class imported from the dbentity package. This file does not
        // import java.util.Set, so the name does not clash.
        registerDao(Set.class, setDao);
        registerDao(Swing.class, swingDao);
        registerDao(SwingDog.class, swingDogDao);
        registerDao(SwingMotion.class, swingMotionDao);
        registerDao(TimelineEvent.class, timelineEventDao);
        registerDao(User.class, userDao);
        registerDao(UserGoalSettings.class, userGoalSettingsDao);
        registerDao(UserProfile.class, userProfileDao);
        registerDao(UserRacket.class, userRacketDao);
        registerDao(UserSwingStats.class, userSwingStatsDao);
        registerDao(Video.class, videoDao);
        registerDao(VideoTimeline.class, videoTimelineDao);
    }
    
    /**
     * Empties the identity cache held by each config. Later loads then build entities from the
     * database rows instead of returning objects cached earlier in this session. Entity objects
     * already handed out are not changed; they simply stop being tracked by the cache. The
     * database, its tables and the DAO instances are left as they are, so the session stays usable
     * after this call.
     */
    public void clear() {
        collectionStatusDaoConfig.clearIdentityScope();
        dailySpotDaoConfig.clearIdentityScope();
        dailySwingTypeStatsDaoConfig.clearIdentityScope();
        dayServeStatsDaoConfig.clearIdentityScope();
        dayStatsDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
        exerciseInfoDaoConfig.clearIdentityScope();
        exerciseReportDaoConfig.clearIdentityScope();
        gameDaoConfig.clearIdentityScope();
        goalSettingsDaoConfig.clearIdentityScope();
        joinVideoWithUserDaoConfig.clearIdentityScope();
        locationDaoConfig.clearIdentityScope();
        matchDaoConfig.clearIdentityScope();
        matchGoalSettingsDaoConfig.clearIdentityScope();
        matchUserDaoConfig.clearIdentityScope();
        mathStatisDaoConfig.clearIdentityScope();
        originalDataDaoConfig.clearIdentityScope();
        playSessionDaoConfig.clearIdentityScope();
        racketDaoConfig.clearIdentityScope();
        rallyDaoConfig.clearIdentityScope();
        setDaoConfig.clearIdentityScope();
        swingDaoConfig.clearIdentityScope();
        swingDogDaoConfig.clearIdentityScope();
        swingMotionDaoConfig.clearIdentityScope();
        timelineEventDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userGoalSettingsDaoConfig.clearIdentityScope();
        userProfileDaoConfig.clearIdentityScope();
        userRacketDaoConfig.clearIdentityScope();
        userSwingStatsDaoConfig.clearIdentityScope();
        videoDaoConfig.clearIdentityScope();
        videoTimelineDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. Every call gives the same instance, bound to this
     * session's database and identity scope.
     */
    public CollectionStatusDao getCollectionStatusDao() {
        return collectionStatusDao;
    }

    public DailySpotDao getDailySpotDao() {
        return dailySpotDao;
    }

    public DailySwingTypeStatsDao getDailySwingTypeStatsDao() {
        return dailySwingTypeStatsDao;
    }

    public DayServeStatsDao getDayServeStatsDao() {
        return dayServeStatsDao;
    }

    public DayStatsDao getDayStatsDao() {
        return dayStatsDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public ExerciseInfoDao getExerciseInfoDao() {
        return exerciseInfoDao;
    }

    public ExerciseReportDao getExerciseReportDao() {
        return exerciseReportDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public GoalSettingsDao getGoalSettingsDao() {
        return goalSettingsDao;
    }

    public JoinVideoWithUserDao getJoinVideoWithUserDao() {
        return joinVideoWithUserDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public MatchDao getMatchDao() {
        return matchDao;
    }

    public MatchGoalSettingsDao getMatchGoalSettingsDao() {
        return matchGoalSettingsDao;
    }

    public MatchUserDao getMatchUserDao() {
        return matchUserDao;
    }

    public MathStatisDao getMathStatisDao() {
        return mathStatisDao;
    }

    public OriginalDataDao getOriginalDataDao() {
        return originalDataDao;
    }

    public PlaySessionDao getPlaySessionDao() {
        return playSessionDao;
    }

    public RacketDao getRacketDao() {
        return racketDao;
    }

    public RallyDao getRallyDao() {
        return rallyDao;
    }

    public SetDao getSetDao() {
        return setDao;
    }

    /**
     * Like every getter here, this one does no lookup and no allocation. It returns the field that
     * the constructor assigned once.
     */
    public SwingDao getSwingDao() {
        return swingDao;
    }

    public SwingDogDao getSwingDogDao() {
        return swingDogDao;
    }

    public SwingMotionDao getSwingMotionDao() {
        return swingMotionDao;
    }

    public TimelineEventDao getTimelineEventDao() {
        return timelineEventDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserGoalSettingsDao getUserGoalSettingsDao() {
        return userGoalSettingsDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

    public UserRacketDao getUserRacketDao() {
        return userRacketDao;
    }

    public UserSwingStatsDao getUserSwingStatsDao() {
        return userSwingStatsDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    /**
     * None of these getters can return null on a constructed session: the constructor either
     * assigns every DAO field or throws before the object exists.
     */
    public VideoTimelineDao getVideoTimelineDao() {
        return videoTimelineDao;
    }

}
