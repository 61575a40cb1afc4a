/*
 * Swing kinds with integer codes 0 to 5 in declaration order, plus conversions between codes,
 * lowercase names and localized display labels. The names array is indexed by the same code, so
 * getName(getValue()) gives a constant's name.
 */
package com.ixbetia.baseapp.data;

import android.content.res.Resources;

import com.ixbetia.baseapp.R;

public enum SwingType {
    SLICE,
    FLAT,
    TOPSPIN,
    SERVE,
    VOLLEY,
    SMASH;

    static final String[] names = {"slice", "flat", "topspin", "serve", "volley", "smash"};

    public int getValue() {
        int value = 0;
        switch (this) {
            case FLAT:
                value = 1;
                break;
            case TOPSPIN:
                value = 2;
                break;
            case SERVE:
                value = 3;
                break;
            case VOLLEY:
                value = 4;
                break;
            case SMASH:
                value = 5;
                break;
        }
        return value;
    }

    public static String getName(int swingType) {
        // Codes outside 0 to 5 throw ArrayIndexOutOfBoundsException.
        return names[swingType];
    }

    public static int getInt(String swingType) {
        for (int i = 0; i < names.length; i++) {
            // Matching ignores case, and "drive" is accepted as flat, returning 1. An unknown name
            // returns 0, the slice code. A null argument throws NullPointerException from the
            // drive check.
            if (names[i].equalsIgnoreCase(swingType) ||
                    (swingType.equalsIgnoreCase("drive") && names[i].equalsIgnoreCase("flat")))
                return i;
        }
        return 0;
    }

    public static String getDisplayName(int swingType, Resources resources) {
        String displayName;
        // Any code other than 1 to 5, including negatives, shows the slice label.
        switch (swingType) {
            case 1:
                displayName = resources.getString(R.string.s_flat);
                break;
            case 2:
                displayName = resources.getString(R.string.s_topspin);
                break;
            case 3:
                displayName = resources.getString(R.string.s_serve);
                break;
            case 4:
                displayName = resources.getString(R.string.ht_stroketype_volley);
                break;
            case 5:
                displayName = resources.getString(R.string.s_smash);
                break;
            case 0:
            default:
                displayName = resources.getString(R.string.s_slice);
                break;
        }
        return displayName;
    }
}
