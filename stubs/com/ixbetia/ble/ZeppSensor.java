// Stand-in for the sensor's BLE library (com.ixbetia.ble): a sensor as a scan finds it.
package com.ixbetia.ble;

import com.ixbetia.ble.data.ConnState;

public class ZeppSensor {
    private final String address;
    private String name;
    private int version;
    private int battery;
    private boolean charging;
    private long lastSeenTime;
    private ConnState connState = ConnState.AVAILABLE;
    private boolean connected;

    public ZeppSensor(String address, String name, int version, int battery, boolean charging) {
        this.address = address;
        this.name = name;
        this.version = version;
        this.battery = battery;
        this.charging = charging;
        this.lastSeenTime = System.currentTimeMillis();
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isCharging() {
        return charging;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(long time) {
        lastSeenTime = time;
    }

    public ConnState getConnState() {
        return connState;
    }

    public void setConnState(ConnState state) {
        connState = state;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
