/*
 * Gender codes 0 and 1, and side codes where 0 is none, 1 left and 2 right.
 */
package com.ixbetia.baseapp.data;

public interface UserConstants {
    int MALE = 0;
    int FEMALE = 1;

    int NONE = 0;
    int LEFT = 1;
    int RIGHT = 2;

}
