/*
 * Match kinds that getValue maps to codes 1, 2 and 3 rather than to their ordinals 0 to 2.
 */
package com.ixbetia.baseapp.data;

public enum GameMatchType {
    SINGLE_MATCH,
    DOUBLE_MATCH,
    TENNIS_PRACTICE;

    public int getValue() {
        int value=0;
        switch (this) {
            case SINGLE_MATCH:
                value=1;
                break;
            case DOUBLE_MATCH:
                value=2;
                break;
            case TENNIS_PRACTICE:
                value=3;
                break;
        }
        return value;
    }
}
