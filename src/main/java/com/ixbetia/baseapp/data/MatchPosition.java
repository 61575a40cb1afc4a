/*
 * Codes 1 to 4 for the two host and two opponent slots.
 */
package com.ixbetia.baseapp.data;

public interface MatchPosition {

    int HOST1 = 1;
    int HOST2 = 2;
    int OPPONENT1 = 3;
    int OPPONENT2 = 4;

}
