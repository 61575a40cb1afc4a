/*
 * Converts stored play sessions and swings into the view models that display them, into share-card
 * data, and to and from the server's upload and detail payloads. Report statistics come from one
 * of two sources. One is the session's stored JSON details. The other is a recount of the live
 * swing list, which also estimates active time and calories while the session has no end time.
 * updateSessionFromSwings writes the details JSON that toShareViewModel and toUploadRequest later
 * parse back into per-type stroke totals. Every method is static and keeps no state, and display
 * strings come from the application's resources.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.data.remote.TennisEngagePlaySessionToUpload;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionReport;
import com.ixbetia.baseapp.net.request.UploadPlaySessionRequest;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.PlayReportViewModel;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayDataMapper {
    private static final String TAG = PlayDataMapper.class.getSimpleName();

    /**
     * Rounds the float speed, spin, heaviness and impact position to ints, so a speed of 87.5
     * becomes 88 under Math.round. The unrounded Swing is kept on the model, and toSwings and
     * toHeatMapSpots read it back from there.
     */
    public static PlaySwingViewModel toPlaySwingViewModel(Swing swing) {
        PlaySwingViewModel playSwingViewModel = new PlaySwingViewModel();
        playSwingViewModel.setSwing(swing);
        playSwingViewModel.setFormatTime(DateUtil.formatTimeAndDate(swing.getHappenedTime(), ZPApplication.getInstance()
                .getString(R.string.str_filter_today)));
        playSwingViewModel.setBallSpeed(Math.round(swing.getBallSpeed()));
        playSwingViewModel.setBallSpin(Math.round(swing.getSpin()));
        playSwingViewModel.setHeaviness(Math.round(swing.getHeaviness()));
        playSwingViewModel.setImpactLocation(new int[]{Math.round(swing.getPositionX()), Math.round(swing.getPositionY
                ())});
        playSwingViewModel.setSwingType(getSwingTypeDisplayName(swing.getSwingType(), swing.getHandType()));
        playSwingViewModel.setHitFrame(swing.isHitFrame());
        return playSwingViewModel;
    }

    /**
     * Produces one view model per swing, in input order.
     */
    public static List<PlaySwingViewModel> toPlaySwingViewModels(List<Swing> swings) {
        List<PlaySwingViewModel> swingViewModels = new ArrayList<PlaySwingViewModel>();
        for (Swing swing : swings) {
            swingViewModels.add(toPlaySwingViewModel(swing));
        }
        return swingViewModels;
    }

    public static PlayReportViewModel toPlayReportViewModel(PlaySession session, boolean useDetailInfo) {
        PlayReportViewModel reportViewModel = new PlayReportViewModel();
        // An empty name is stored as null, the same as a missing one.
        reportViewModel.setSessionName(TextUtils.isEmpty(session.getName()) ? null : session.getName());
        reportViewModel.setSessionTime(DateUtil.formatTimeSpan(session.getStartTime(),
                session.getEndTime(), DateUtil.FORMAT_MONTH_DAY_YEAR, ZPApplication.getInstance().getString(R.string.str_filter_today)));
        ReportStaticsViewModel reportStaticsModel;
        if (useDetailInfo) {
            // Detail path: per-type statistics are rebuilt from the stored JSON, and calories and
            // active time are copied from the saved session rather than computed.
            reportStaticsModel = createStatisticsFromDetails(ReportDetailConverter.parseReportDetails(session
                    .getJsonDetails()));
            reportStaticsModel.setCalorie(session.getCalories());
            reportStaticsModel.setActiveTime(session.getActiveTime());
        } else {
            session.resetSwingList();
            reportStaticsModel = createReportStatistics(session.getSwingList());
            // An end time of 0 marks a session that is still running. Active time is then measured
            // up to the current clock in whole seconds, so a start 90,500 ms ago gives 90, and
            // calories are estimated from the current user's weight and that time. With a nonzero
            // end time, both values stay as the new statistics model holds them.
            if (session.getEndTime() == 0) {
                reportStaticsModel.setActiveTime((System.currentTimeMillis() - session.getStartTime()) / 1000);
                reportStaticsModel.setCalorie(SwingStats.estimateCaloriesBurned(
                        UserSession.getInstance().getCurrentUser().getWeight(), (int)
                        reportStaticsModel.getActiveTime()));
            }
        }
        // Racket ids are copied on both paths.
        reportStaticsModel.setRacket_id(session.getRacket_id());
        reportStaticsModel.setUser_racket_id(session.getUser_racket_id());
        reportViewModel.setReportModel(reportStaticsModel);
        return reportViewModel;
    }

    /**
     * A serve gets only the swing type name. Any other type is prefixed with a forehand or
     * backhand label, and every hand value other than FOREHAND takes the backhand label, giving
     * "<hand label> <type name>".
     */
    public static String getSwingTypeDisplayName(int type, int handType) {
        if (type == SwingType.SERVE.getValue()) {
            return SwingType.getDisplayName(type, ZPApplication.getInstance().getResources());
        } else {
            String handTypeStr = null;
            if (handType == HandType.FOREHAND.getValue()) {
                handTypeStr = ZPApplication.getInstance().getString(R.string.s_forehand);
            } else {
                handTypeStr = ZPApplication.getInstance().getString(R.string.s_backhand);
            }
            return String.format(Locale.getDefault(), "%s %s", handTypeStr, SwingType.getDisplayName(type, ZPApplication.getInstance().getResources()));
        }
    }

    /**
     * Starts from a fresh per-type stats list from the helper and lets ReportStatsUtil fold every
     * swing into the model.
     */
    private static ReportStaticsViewModel createReportStatistics(List<Swing> swings) {
        ReportStaticsViewModel reportStaticsModel = new ReportStaticsViewModel();
        List<DailySwingTypeStats> list = DailySwingTypeStatsHelper.createNewSwingTypeStatsList();
        reportStaticsModel.setSwingTypeStatses(list);

        ReportStatsUtil.updateReportWithSwings(reportStaticsModel, swings);

        return reportStaticsModel;
    }

    /**
     * For each detail entry, every slot whose hand and swing type both equal the detail's parsed
     * hand and type is replaced by the old slot combined with stats built from that detail.
     * Details that match no slot are dropped. Several details for the same pair are combined into
     * the same slot one after another.
     */
    private static ReportStaticsViewModel createStatisticsFromDetails(List<ReportDetail> details) {
        ReportStaticsViewModel reportStatsModel = new ReportStaticsViewModel();

        List<DailySwingTypeStats> swingTypeList = DailySwingTypeStatsHelper.createNewSwingTypeStatsList();
        for (ReportDetail detail : details) {
            for (int i = 0; i < swingTypeList.size(); i++) {
                DailySwingTypeStats swingTypeStats = swingTypeList.get(i);
                if (HandType.getInt(detail.hand) == swingTypeStats.getHandType() &&
                        SwingType.getInt(detail.type) == swingTypeStats.getSwingType()) {
                    DailySwingTypeStats newSwingTypeStats =
                            DayStatsConverter.createSwingTypeStatsFromDetail(detail, swingTypeStats.getHandType(),
                                    swingTypeStats.getSwingType());
                    DailySwingTypeStats combineStats = DailySwingTypeStatsHelper.combineDailySwingTypeStates(swingTypeStats,
                            newSwingTypeStats);
                    // Replacing by index keeps the slot order of the helper's list.
                    swingTypeList.set(i, combineStats);
                }
            }
        }
        reportStatsModel.setSwingTypeStatses(swingTypeList);
        return reportStatsModel;
    }

    /**
     * Returns the unrounded Swing held by each model, in order.
     */
    public static List<Swing> toSwings(List<PlaySwingViewModel> swingViewModels) {
        List<Swing> swings = new ArrayList<>();
        for (PlaySwingViewModel model : swingViewModels) {
            swings.add(model.getSwing());
        }
        return swings;
    }

    /**
     * Formats the session-title resource with the id as decimal text.
     */
    public static String getSessionTitle(Context context, long _id) {
        return context.getResources().getString(R.string.zt_var_session, String
                .valueOf(_id));
    }

    // filterType: 2 = ball speed, 3 = spin, 4 = heaviness
    public static int markBestSwing(List<PlaySwingViewModel> swings, int filterType) {
        // The best value starts at 0 and only a strictly greater value wins. So among equal maxima
        // the first index keeps the mark; speeds 50, 80, 80 mark index 1. All-zero metrics or an
        // unknown filterType return -1 with no tag, and null entries are skipped.
        int mark = -1;
        float tempBestMetric = 0;
        for (int i = 0; i < swings.size(); ++i) {
            PlaySwingViewModel swing = swings.get(i);

            if (swing == null) {
                continue;
            }

            if (filterType == 2) {
                if (swing.getBallSpeed() > tempBestMetric) {
                    tempBestMetric = swing.getBallSpeed();
                    mark = i;
                }
            } else if (filterType == 3) {
                if (swing.getBallSpin() > tempBestMetric) {
                    tempBestMetric = swing.getBallSpin();
                    mark = i;
                }
            } else if (filterType == 4) {
                if (swing.getHeaviness() > tempBestMetric) {
                    tempBestMetric = swing.getHeaviness();
                    mark = i;
                }
            }
        }

        // Only the winner is tagged, and crown tags already set on other models are left as they
        // are.
        if (mark != -1) {
            swings.get(mark).setTag("tag_crown", new Object());
        } else {
            mark = -1;
        }

        return mark;
    }

    /**
     * With false nothing changes; with true, clearTag is called on every model.
     */
    public static void clearSwingTags(List<PlaySwingViewModel> models, boolean isClearCrownTag) {
        for (PlaySwingViewModel m : models) {
            if (isClearCrownTag) {
                m.clearTag();
            }
        }
    }

    /**
     * Builds one spot per swing at its rounded impact position, with count 1 and the theme color
     * fully opaque. A spot is selected when its model is the same object as the one at
     * selectIndex, so a non-empty list needs selectIndex in range or get throws
     * IndexOutOfBoundsException.
     */
    public static List<HeatMapView.SpotItem> toHeatMapSpots(List<PlaySwingViewModel> swings, int selectIndex) {
        List<HeatMapView.SpotItem> spots = new ArrayList<>();

        for (PlaySwingViewModel swing : swings) {
            HeatMapView.SpotItem item = new HeatMapView.SpotItem();
            DailySpot h = new DailySpot();

            h.setX(Math.round(swing.getSwing().getPositionX()));
            h.setY(Math.round(swing.getSwing().getPositionY()));
            h.setCount(1);

            int spotColor = ZPApplication.getInstance().getResources().getColor(com.ixbetia.im_lib.R.color.head_theme);
            item.setSpot(h);
            item.setColor(ColorUtil.withAlpha(spotColor, 1.0F));

            if (swings.get(selectIndex) == swing) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            spots.add(item);
        }
        return spots;
    }

    /**
     * Uses the same filterType codes as markBestSwing, and any other code returns 0.
     */
    public static float getSwingMetric(PlaySwingViewModel swing, int filterType) {
        float metric = 0;
        if (filterType == 2) {
            metric = swing.getBallSpeed();
        } else if (filterType == 3) {
            metric = swing.getBallSpin();
        } else if (filterType == 4) {
            metric = swing.getHeaviness();
        }
        return metric;
    }

    /**
     * Only a non-null, non-empty swing list changes the session, and the same instance is returned
     * either way. Active time is end minus start in seconds, so starts 3,600,000 ms apart give
     * 3600, which expects the end time to be set first. Calories follow from the user's weight,
     * and the details are rebuilt from the swings and stored as JSON.
     */
    public static PlaySession updateSessionFromSwings(PlaySession playSession, List<Swing> swings) {
        if (swings != null && swings.size() > 0) {
            Logger.log(TAG, "update playSession=%d", playSession.get_id());
            playSession.setActiveTime((playSession.getEndTime() - playSession.getStartTime()) / 1000);
            playSession.setCalories(SwingStats.estimateCaloriesBurned(
                    UserSession.getInstance().getCurrentUser().getWeight(), (int) playSession.getActiveTime()));
            playSession.setJsonDetails(ReportDetailConverter.toJson(
                    ReportDetailConverter.buildReportDetails(swings)));
        }
        return playSession;
    }

    public static ShareViewModel toShareViewModel(PlaySession session) {
        ShareViewModel p = new ShareViewModel();

        // Totals are summed over every parsed detail entry.
        int totalStrokes = 0, spotStrokes = 0;
        List<ReportDetail> detail = ReportDetailConverter.parseReportDetails(session.getJsonDetails());
        for (ReportDetail reportDetail : detail) {
            totalStrokes += reportDetail.strokes;
            spotStrokes += reportDetail.sweet_spot_strokes;
        }

        p.setStrokes(totalStrokes);
        p.setCalories(session.getCalories());
        p.setActiveTime((int) session.getActiveTime());
        // The sweet-spot share is an integer percentage that truncates, so 37 of 120 strokes gives
        // 3700 / 120 = 30. A total of zero gives 0 instead of dividing by zero.
        p.setSweetSpot(totalStrokes == 0 ? 0 : spotStrokes * 100 / totalStrokes);

        return p;
    }

    /**
     * The (int) casts on position truncate toward zero, unlike Math.round in toPlaySwingViewModel,
     * so 12.7 becomes 12 here but 13 there.
     */
    public static ShareViewModel toSwingShareViewModel(Swing swing) {
        ShareViewModel p = new ShareViewModel();

        p.setSpeed(swing.getBallSpeed());
        p.setSpin(swing.getSpin());
        p.setHeaviness(swing.getHeaviness());

        p.setX((int) swing.getPositionX());
        p.setY((int) swing.getPositionY());
        return p;
    }

    /**
     * The report carries the parsed details, the active time cast to int, the calories and the
     * summed stroke totals. The same total is also set as the session's stroke count, and an empty
     * name is sent as null.
     */
    public static UploadPlaySessionRequest toUploadRequest(PlaySession session) {
        List<ReportDetail> detailList = ReportDetailConverter.parseReportDetails(session.getJsonDetails());
        TennisEngageSessionReport rpt = new TennisEngageSessionReport();
        rpt.setDetails(detailList);
        rpt.setActive_time((int) session.getActiveTime());
        rpt.setCalories(session.getCalories());

        int totalStrokes = 0;
        int sweetStrokes = 0;
        for (ReportDetail detail : detailList) {
            totalStrokes += detail.strokes;
            sweetStrokes += detail.sweet_spot_strokes;
        }
        rpt.setTotal_strokes(totalStrokes);
        rpt.setSweet_spot_strokes(sweetStrokes);

        TennisEngagePlaySessionToUpload sessionToUpload = new TennisEngagePlaySessionToUpload();
        sessionToUpload.setName(TextUtils.isEmpty(session.getName()) ? null : session.getName());
        sessionToUpload.setStarted_at(session.getStartTime());
        sessionToUpload.setEnded_at(session.getEndTime());
        sessionToUpload.setStrokes(totalStrokes);
        sessionToUpload.setReport(rpt);
        sessionToUpload.setRacket_id(session.getRacket_id());
        sessionToUpload.setUser_racket_id(session.getUser_racket_id());
        sessionToUpload.setHas_data(true);

        UploadPlaySessionRequest request = new UploadPlaySessionRequest();
        request.setSession(sessionToUpload);
        return request;
    }

    /**
     * Reverses the upload: the server report overwrites the session's active time, rounded
     * calories and details JSON. A null session or report in the response throws
     * NullPointerException.
     */
    public static void applyDetailResponse(PlaySession session, SessionDetailResponse detailResponse) {
        session.setActiveTime(detailResponse.getSession().getReport().getActive_time());
        session.setCalories(Math.round(detailResponse.getSession().getReport().getCalories()));
        session.setJsonDetails(ReportDetailConverter.toJson(detailResponse.getSession().getReport().getDetails()));
    }
}
