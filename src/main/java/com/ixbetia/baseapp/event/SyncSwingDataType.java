/*
 * Three stage markers: start, in progress and complete.
 */
package com.ixbetia.baseapp.event;

public enum SyncSwingDataType {
    DATA_START,
    DATA_PROCESS,
    DATA_COMPLETE
}
