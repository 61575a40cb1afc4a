/*
 * Declares the int codes for match event types; the guest codes for score, ace, double fault,
 * winner, forced error and unforced error are the host codes plus six, e.g. HOST_ACE 7 and
 * GUEST_ACE 13.
 */
package com.ixbetia.baseapp.data.dbentity;

public interface EventType {
    int INIT_FIRST_SET = 1;
    int AUTO_ADD_SET = 3;
    int HOST_SCORE = 6;
    int HOST_ACE = 7;
    int HOST_DOUBLE_FAULT = 8;
    int HOST_WINNER = 9;
    int HOST_FORCED_ERROR = 10;
    int HOST_UNFORCED_ERROR = 11;
    int GUEST_SCORE = 12;
    int GUEST_ACE = 13;
    int GUEST_DOUBLE_FAULT = 14;
    int GUEST_WINNER = 15;
    int GUEST_FORCED_ERROR = 16;
    int GUEST_UNFORCED_ERROR = 17;
    int AUTO_UPDATE_SET_SCORE = 18;
    int HOST_FIRST_FAULT = 19;
    int GUEST_FIRST_FAULT = 20;

    int UNDO_ADVANCE_SCORE = 25;
}
