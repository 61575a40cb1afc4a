/*
 * Names ten rally outcome tags, five for the host and five for the opponent. Each has a numeric
 * code from 1 to 10 in declaration order and a localized label, and getNameByType turns a stored
 * code back into the same label. Host and opponent tags of the same kind share one string
 * resource, so the labels alone do not tell the sides apart.
 */
package com.ixbetia.tennis.feature.match;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.R;

/**
 * 分数事件类型
 * <p/>
 */

public enum ScoreEventType {


    //主机打赢
    HOST_ACE, // ace
    HOST_DOUBLE_FAULT, // 二次失误
    HOST_WINNER, // 制胜分
    HOST_FORCED_ERROR, // 被迫失误
    HOST_UNFORCED_ERROR, // 非受迫性失误
    //客机
    OPPONENT_ACE, // ace
    OPPONENT_DOUBLE_FAULT, // 二次失误
    OPPONENT_WINNER, // 制胜分
    OPPONENT_FORCED_ERROR, // 被迫失误
    OPPONENT_UNFORCED_ERROR; // 非受迫性失误

    /**
     * Codes 1 to 5 are host outcomes and 6 to 10 are opponent outcomes, in the order the constants
     * are declared. Every constant has a case, and Java requires the return after the switch.
     */
    public final int getValue() {
        switch (this) {
            case HOST_ACE: //主机打赢
                return 1;
            case HOST_DOUBLE_FAULT:
                return 2;
            case HOST_WINNER:
                return 3;
            case HOST_FORCED_ERROR:
                return 4;
            case HOST_UNFORCED_ERROR:
                return 5;
            case OPPONENT_ACE: //客机打赢
                return 6;
            case OPPONENT_DOUBLE_FAULT:
                return 7;
            case OPPONENT_WINNER:
                return 8;
            case OPPONENT_FORCED_ERROR:
                return 9;
            case OPPONENT_UNFORCED_ERROR:
                return 10;

        }
        return 0;
    }

    /**
     * @return name
     */
    public final String getName() {
        switch (this) {
            case HOST_ACE:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_ace);
            case HOST_DOUBLE_FAULT:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_double_fault);

            case HOST_WINNER:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_winner);

            case HOST_FORCED_ERROR:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_forced_error);
            case HOST_UNFORCED_ERROR:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_unforced_error);
            case OPPONENT_ACE:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_ace);
            case OPPONENT_DOUBLE_FAULT:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_double_fault);
            case OPPONENT_WINNER:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_winner);
            case OPPONENT_FORCED_ERROR:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_forced_error);
            case OPPONENT_UNFORCED_ERROR:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_unforced_error);
        }
        return "";
    }

    /**
     * Maps a code from getValue to the label getName gives for that constant, so 7 yields the
     * double fault text, as OPPONENT_DOUBLE_FAULT does. A code of 0, or any code outside 1 to 10,
     * yields an empty string.
     */
    public static final String getNameByType(int type) {
        switch (type) {
            case 1:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_ace);
            case 2:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_double_fault);

            case 3:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_winner);

            case 4:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_forced_error);
            case 5:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_unforced_error);
            case 6:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_ace);
            case 7:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_double_fault);
            case 8:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_winner);
            case 9:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_forced_error);
            case 10:
                return ZPApplication.getAppContext().getString(R.string.ht_tag_unforced_error);
        }
        return "";
    }
}
