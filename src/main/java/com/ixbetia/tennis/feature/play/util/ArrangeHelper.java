/*
 * Keeps, per preference key, an ordered list of metric ids whose first entry is the focused
 * metric, and turns ids into display text. loadArrange reads the JSON stored under a key and falls
 * back to a built-in order. saveFocus loads that list, moves the chosen id to the front and writes
 * it back. The three lookup methods map an id to an upper-case label, a fixed English name or a
 * description. The play-arrange key selects the four-metric default, and every other key selects
 * the five-metric alternate.
 */
package com.ixbetia.tennis.feature.play.util;

import android.content.res.Resources;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.FocusResultsSerializer;
import unnamed.PreferenceStore;

// metric ids: 1 impact location, 2 ball speed, 3 ball spin, 4 heaviness,
// 5 racquet speed, 6 backswing time, 7 impact time
public class ArrangeHelper {
    private static final String TAG = ArrangeHelper.class.getSimpleName();

    /**
     * Serializable holder whose list position 0 is the current focus. The other ids keep their
     * order, except for the slot that the old focus moves into.
     */
    public static class ArrangeWrapper implements Serializable {
        private List<Integer> currArrange;

        public ArrangeWrapper(Integer[] integers) {
            // Arrays.asList gives a fixed-size list backed by the array, so set and swap work
            // while add or remove would throw UnsupportedOperationException.
            this.currArrange = Arrays.asList(integers);
        }

        public List<Integer> getCurrArrange() {
            return currArrange;
        }

        public void setFocus(Integer focus) {
            int toggleIndex = -1;
            for (int i = 0; i < currArrange.size(); i++) {
                Integer arrange = currArrange.get(i);
                // Compares int values because == on two Integer objects compares references.
                if (arrange.intValue() == focus.intValue()) {
                    toggleIndex = i;
                    break;
                }
            }
            // Swaps rather than rotates: for [1, 2, 3, 4], setFocus(3) finds index 2 and yields
            // [3, 2, 1, 4]. An id not in the list leaves toggleIndex at -1, and the swap then
            // throws IndexOutOfBoundsException.
            Collections.swap(currArrange, 0, toggleIndex);
        }

        public Integer getFocus() {
            return currArrange.get(0);
        }
    }

    public static ArrangeWrapper getDefaultArrange() {
        Integer[] integerArr = new Integer[]{1, 2, 3, 4};

        return new ArrangeWrapper(integerArr);
    }

    public static ArrangeWrapper getAlternateArrange() {
        Integer[] integerArr = new Integer[]{2, 5, 3, 6, 7};
        return new ArrangeWrapper(integerArr);
    }

    public static ArrangeWrapper getDefaultArrangeFor(int key) {
        if (key == R.string.pref_play_arrange) {
            return getDefaultArrange();
        }

        return getAlternateArrange();

    }

    // deserialize from the stored json, falling back to the default arrange
    public static ArrangeWrapper loadArrange(int key) {
        ArrangeWrapper arrangeWrapper = getDefaultArrangeFor(key);

        String json = PreferenceStore.getInstance().getString(key);
        try {
            arrangeWrapper = FocusResultsSerializer.fromJson(json, ArrangeWrapper.class);
            // A null result or a null list also falls back, and the catch covers any exception
            // from parsing. Callers therefore always get a non-null wrapper with a non-null list.
            if (arrangeWrapper == null || arrangeWrapper.getCurrArrange() == null) {
                arrangeWrapper = getDefaultArrangeFor(key);
            }
        } catch (Exception e) {
            arrangeWrapper = getDefaultArrangeFor(key);
        }

        return arrangeWrapper;
    }

    //load and save
    public static void saveFocus(int k, int focus) {
        ArrangeWrapper ht_arrange = loadArrange(k);
        // Loads first so the swap applies to the stored order. If the id is absent the swap throws
        // and nothing is written.
        ht_arrange.setFocus(focus);

        // Stores under the same key it read from, so the next loadArrange(k) returns the chosen id
        // first.
        PreferenceStore.getInstance().putString(k, FocusResultsSerializer.serialize(ht_arrange));
    }

    // maps a metric id to its upper-case label
    public static  String getArrangeLabel(int arrange) {
        String label = "";

        Resources resources = ZPApplication.getInstance().getResources();
        // Ids outside 1 to 7 match no case and return the empty string. toUpperCase without a
        // locale uses the device's default locale.
        switch (arrange) {
            case 2:
                label = resources.getString(R.string.ht_ball_speed);
                label = label.toUpperCase();
                break;
            case 4:
                label = resources.getString(R.string.ht_heavyness);
                label = label.toUpperCase();
                break;
            case 3:
                label = resources.getString(R.string.ht_ball_spin);
                label = label.toUpperCase();
                break;
            case 1:
                label = resources.getString(R.string.ht_impact_location);
                label = label.toUpperCase();
                break;

            case 6:
                label = resources.getString(R.string.s_backswing_time).toUpperCase();
                break;

            case 7:
                label = resources.getString(R.string.s_impact_time).toUpperCase();
                break;

            case 5:
                label = resources.getString(R.string.s_racquet_speed).toUpperCase();
                break;

        }

        return label;
    }

    // maps a metric id to its fixed English name
    public static  String getArrangeName(int arrange) {
        String label = "";

        // Unlike getArrangeLabel, these names come from no resource, so they stay the same in
        // every language. An unknown id returns the empty string.
        switch (arrange) {
            case 2:
                label = "Ball Speed";
                break;
            case 4:
                label = "Heaviness";
                break;
            case 3:
                label = "Ball Spin";
                break;
            case 1:
                label = "Impact Location";
                break;

            case 6:
                label = "Backswing Time";
                break;

            case 7:
                label = "Impact Time";
                break;

            case 5:
                label = "Racquet Speed";
                break;

        }

        return label;
    }

    /**
     * Looks up the localized description text for a metric id from the application's resources. An
     * unknown id returns the empty string.
     */
    public static String getArrangeInfo(int arrange) {
        String info = "";

        Resources resources = ZPApplication.getInstance().getResources();
        switch (arrange) {
            case 2:
                info = resources.getString(R.string.ht_ball_speed_info);
                break;
            case 4:
                info = resources.getString(R.string.ht_heaviness_info);
                break;
            case 3:
                info = resources.getString(R.string.ht_ball_spin_info);
                break;
            case 1:
                info = resources.getString(R.string.ht_sweetspot_info);
                break;

            case 6:
                info = resources.getString(R.string.ht_backswing_time_definition);
                break;

            case 7:
                info = resources.getString(R.string.ht_impact_time_definition);
                break;

            case 5:
                info = resources.getString(R.string.ht_racquet_speed_definition);
                break;

        }

        return info;
    }
}
