/*
 * Converts between stroke-type codes 0 to 5 and swing and hand types, parses stroke labels, and
 * builds localized display names. getStrokeType folds slice, flat and topspin into forehand (1) or
 * backhand (2) by hand, and maps smash to 3, serve to 4 and volley to 5. Any other type maps to 0,
 * which is named with the upper-cased wrong-stroke label. getStrokeSpinDisplayName combines these
 * names with HandType and SwingType names, and tests the ReportStaticsView.SwingType values for
 * its report groupings. All text comes from resources through the ZPApplication context.
 */
package com.ixbetia.baseapp.data.helper;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.view.ReportStaticsView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PathUtils;

public class StrokeTypeUtils {

    /**
     * The order is forehand, backhand, volley, serve, smash, and code 0 is left out.
     */
    public static List<Integer> getAllStrokeTypes() {
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(5);
        types.add(4);
        types.add(3);
        return types;
    }

    public static int getStrokeType(Swing zs) {
        return getStrokeType(zs.getSwingType(), zs.getHandType());
    }

    public static int getStrokeType(int swingType, int handType) {
        int strokeType = 0;
        if (swingType == SwingType.SLICE.getValue()
                || swingType == SwingType.FLAT.getValue()
                || swingType == SwingType.TOPSPIN.getValue()) {
            // Any hand type other than backhand counts as forehand.
            strokeType = (handType == HandType.BACKHAND.getValue()) ? 2 : 1;
        } else if (swingType == SwingType.SMASH.getValue()) {
            strokeType = 3;
        } else if (swingType == SwingType.SERVE.getValue()) {
            strokeType = 4;
        } else if (swingType == SwingType.VOLLEY.getValue()) {
            strokeType = 5;
        }
        return strokeType;
    }

    /**
     * 根据stroke type类型获取文本名称
     *
     * @param type stroke type
     * @return name
     */
    public static String getStrokeTypeName(int type) {
        // A code outside 0 to 5 falls to the default case and returns this empty string.
        String name = "";
        switch (type) {
            case 0:
                name = ZPApplication.getContext().getResources().getString(R.string.ht_train_wrong).toUpperCase();
                break;
            case 1:
                name = ZPApplication.getContext().getResources().getString(R.string.s_forehand);
                break;
            case 2:
                name = ZPApplication.getContext().getResources().getString(R.string.s_backhand);
                break;
            case 3:
                name = ZPApplication.getContext().getResources().getString(R.string.s_smash);
                break;
            case 4:
                name = ZPApplication.getContext().getResources().getString(R.string.s_serve);
                break;
            case 5:
                name = ZPApplication.getContext().getResources().getString(R.string.ht_stroketype_volley);
                break;
            default:
                break;
        }

        return name;
    }

    /**
     * Always returns a one-element list.
     */
    public static List<Integer> parseStrokeTypes(String strokeTypeStr) {
        List<Integer> strokeTypes = new ArrayList<>();
        int strokeType = parseStrokeType(strokeTypeStr);
        strokeTypes.add(strokeType);
        return strokeTypes;
    }

    private static int parseStrokeType(String strokeTypeStr) {
        // Any unmatched label, including null, maps to 5.
        int strokeType = 5;
        if ("Forehand".equalsIgnoreCase(strokeTypeStr)) {
            strokeType = 1;
        } else if ("Backhand".equalsIgnoreCase(strokeTypeStr)) {
            strokeType = 2;
        } else if ("Smash".equalsIgnoreCase(strokeTypeStr)) {
            strokeType = 3;
        } else if ("Serve".equalsIgnoreCase(strokeTypeStr)) {
            strokeType = 4;
        }
        return strokeType;
    }

    /**
     * Forehand and backhand codes return -1, the same as unknown codes. Only codes 3 to 5 map to a
     * ReportStaticsView swing type.
     */
    public static int getSwingType(int strokeType) {
        switch (strokeType) {
            case 1:
            case 2:
                break;
            case 3:
                return ReportStaticsView.SwingType.SMASH.getValue();
            case 4:
                return ReportStaticsView.SwingType.SERVE.getValue();
            case 5:
                return ReportStaticsView.SwingType.VOLLEY.getValue();
            default:
                break;
        }
        return -1;
    }

    public static String getCapitalizedString(String input, boolean isCapitalized) {
        // Capitalization is applied through PathUtils only when the flag is set.
        return isCapitalized?PathUtils.capitalize(input):input;
    }

    public static String getStrokeSpinDisplayName(int swingType, int handType, boolean isCapitalized) {

        // This type is used only in the smash, serve and volley branches below.
        int type = StrokeTypeUtils.getStrokeType(swingType, handType);

        // The all-strokes label applies only when the hand is NONE and the swing type is
        // SWINGTYPE_ALL.
        if (handType == HandType.NONE.getValue() && swingType == ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue()) {
            return getCapitalizedString(ZPApplication.getContext().getString(R.string.ht_matchreport_allstrokes),isCapitalized);
        }

        // Smash and serve ignore the hand type and use the stroke name alone.
        if (swingType == ReportStaticsView.SwingType.SMASH.getValue() || swingType == ReportStaticsView.SwingType.SERVE.getValue()) {
            return getCapitalizedString(StrokeTypeUtils.getStrokeTypeName(type),isCapitalized);
        } else if (swingType == ReportStaticsView.SwingType.VOLLEY.getValue()) {
            // With no hand, volley is labelled stroke name plus "-" plus the all string; that all
            // suffix is never capitalized.
            if (HandType.NONE.getValue() == handType) {
                return getCapitalizedString(StrokeTypeUtils.getStrokeTypeName(type),isCapitalized) + "-" + ZPApplication.getContext().getString(R.string.str_all);
            } else {
                return getCapitalizedString(StrokeTypeUtils.getStrokeTypeName(type),isCapitalized) + "-" + getCapitalizedString(HandType.getHandTypeName(handType),isCapitalized);
            }
        } else {
            // The remaining swing types are labelled hand first. The SLICE_FLAT_TOPSPIN grouping
            // gets the all suffix, and any other type gets its own display name, as in
            // "<hand>-<swing>".
            if (ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue() == swingType) {
                return getCapitalizedString(HandType.getHandTypeName(handType),isCapitalized) + "-" + ZPApplication.getContext().getString(R.string.str_all);
            } else {
                return getCapitalizedString(HandType.getHandTypeName(handType),isCapitalized) + "-" + getCapitalizedString(SwingType.getDisplayName(swingType, ZPApplication.getContext().getResources()),isCapitalized);
            }
        }
    }

}
