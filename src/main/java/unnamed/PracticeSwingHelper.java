/*
 * Static conversion and ranking helpers for practice-serve swings. Swing rows from storage or from
 * a server response become view models here. getStatValue gives the single number per stat code
 * that tagBestSwing and the daily list presenter rank by. The crown tag set by tagBestSwing is the
 * tag the list adapter checks to draw a crown.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.remote.TennisEngageListSwing;
import com.ixbetia.baseapp.net.request.SwingsResponse;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import java.util.ArrayList;
import java.util.List;

public class PracticeSwingHelper {

    /**
     * Keeps input order with one view model per swing; an empty input gives an empty list.
     */
    public static List<PracticeSwingViewModel> toViewModels(List<Swing> models) {
        List<PracticeSwingViewModel> viewModels = new ArrayList<>();
        for (Swing model : models) {
            viewModels.add(toViewModel(model));
        }
        return viewModels;
    }

    public static PracticeSwingViewModel toViewModel(Swing model) {
        PracticeSwingViewModel viewModel = new PracticeSwingViewModel();
        viewModel.swing = model;
        return viewModel;
    }

    /**
     * Placeholder entry with no swing attached; callers check isSensorGuide before touching swing.
     */
    public static PracticeSwingViewModel createGuideViewModel() {
        PracticeSwingViewModel viewModel = new PracticeSwingViewModel();
        viewModel.isSensorGuide = true;
        return viewModel;
    }

    /**
     * Passes the index as a string argument to the serve label resource.
     */
    public static String getServeName(Context context, int index) {
        return context.getString(R.string.ht_var_serve, String.valueOf(index));
    }

    public static String getStrokeName(Context context, int index) {
        return context.getResources().getString(R.string.ht_var_stroke, String.valueOf(index));
    }

    /**
     * Codes 2, 3, 5, 6 and 7 pick ball speed, spin, racket speed, backswing time and impact time,
     * and any other code gives 0. For those five codes item.swing must be non-null.
     */
    public static float getStatValue(PracticeSwingViewModel item, int selectedStat) {
        float statValue = 0;
        if (selectedStat == 2) {
            statValue = item.swing.getBallSpeed();
        } else if (selectedStat == 3) {
            statValue = item.swing.getSpin();
        } else if (selectedStat == 5) {
            statValue = item.swing.getRacketSpeed();
        } else if (selectedStat == 6) {
            statValue = item.swing.getBackswingTime();
        } else if (selectedStat == 7) {
            statValue = item.swing.getImpactTime();
        }
        return statValue;
    }

    /**
     * Returns the index of the first item with the strictly highest stat above 0, or -1 when none
     * is above 0, skipping null items. Example: stats 0, 12, 30, 30 give index 2.
     */
    public static int tagBestSwing(List<PracticeSwingViewModel> modelList, int selectedStat) {
        int bestIndex = -1;
        float bestStatValue = 0;

        for (int i = 0; i < modelList.size(); i++) {
            PracticeSwingViewModel vm = modelList.get(i);
            if (vm == null) continue;

            float statValue = getStatValue(vm, selectedStat);
            if (bestStatValue < statValue ) {
                bestIndex = i;
                bestStatValue = statValue;
            }
        }

        if (bestIndex != -1) {
            PracticeSwingViewModel vm = modelList.get(bestIndex);
            // Only the winner is tagged; crown tags already on other items are left as they are.
            vm.setTag("tag_crown", new Object());
        } else {
            bestIndex = -1;
        }

        return bestIndex;
    }

    public static List<Swing> convertResponse(SwingsResponse response) {
        List<Swing> swingList = new ArrayList<>();

        // Each server swing becomes a new Swing marked as a practice serve.
        for (TennisEngageListSwing s : response.getSwings()) {
            Swing swing = new Swing();
            // The client id is stored as the happened time, and the day key below is derived from
            // it.
            swing.setHappenedTime(s.getClient_id());
            swing.setHandType(s.getHand());
            swing.setSwingType(s.getSwing_type());
            swing.setRacketSpeed((float) s.getRacket_speed());
            swing.setBallSpeed((float) s.getBall_speed());
            swing.setSpin((float) s.getBall_spin());
            // The server's upswing time fills the backswing-time field.
            swing.setBackswingTime((float) s.getUpswing_time());
            swing.setImpactTime((float) s.getImpact_time());
            swing.setUserId(s.getUser_id());
            swing.setOriginLength(s.getOrigin_length());
            swing.setOriginUploadUrl(s.getOrigin_url());
            swing.setSwingScene(SwingScene.PRACTICE_SERVE);
            // Formats the happened time as yyyyMMdd and parses that into the day key, so the swing
            // is filed under its calendar day.
            swing.setDate(ParseUtil.toDayKey(DateUtil.formatDate("yyyyMMdd", swing.getHappenedTime())));
            swing.setSId(s.getId());
            swing.setImpactIndex(s.getImpact_index());

            swingList.add(swing);
        }
        return swingList;
    }
}
