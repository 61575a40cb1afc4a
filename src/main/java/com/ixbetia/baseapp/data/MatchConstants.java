/*
 * Integer codes for player join state, match status, score-keeping type and match context. The
 * groups reuse numbers, so compare values only within one group.
 */
package com.ixbetia.baseapp.data;

public interface MatchConstants {
    int DEFAULT_PLAY_JOIN_STATE = 0;
    int PLAYER_PENDING_JOINING = 1;
    int PLAYER_JOINED = 2;
    int PLAYER_REJECTED = 3;
    int STATUS_END = 1;
    int STATUS_PENDING = 2;
    int STATUS_DENIED = 3;

    int SCORE_KEEPING_TYPE_DEFALUT = 0;
    int SCORE_KEEPING_TYPE_NO_ADVANCED = 1;
    int SCORE_KEEPING_TYPE_ADVANCED = 2;
    int SCORE_KEEPING_TYPE_PARTS_ADVANCED = 3;


    int CONTEXT_NORMAL_MATCH = 1;
    int CONTEXT_RECORD_MATCH = 2;
}
