// Stand-in for the sensor's BLE library (com.ixbetia.ble): the link states it reports.
package com.ixbetia.ble.data;

public enum ConnState {
    AVAILABLE, CONNECTING, CONNECTED, DISCONNECTED, ERROR
}
