/*
 * Mount type codes 1 to 4, with 0 meaning not set.
 */
package com.ixbetia.baseapp.data;

public interface MountType {
    int NOT_SET = 0;
    int FLEX = 1;
    int PRO = 2;
    int ZEPP_INSERT = 3;
    int HEAD_INSERT = 4;
}
