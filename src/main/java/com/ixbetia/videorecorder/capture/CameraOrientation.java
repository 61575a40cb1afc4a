/*
 * Converts camera facing to and from an int code: 0 means BACK, and every other int, negatives
 * included, means FRONT.
 */
package com.ixbetia.videorecorder.capture;

public enum CameraOrientation {
    BACK,
    FRONT;

    public static CameraOrientation toCameraOrientation(int value) {
        return (value == 0) ? CameraOrientation.BACK : CameraOrientation.FRONT;
    }

    public static int toInt(CameraOrientation orientation) {
        return (orientation == BACK) ? 0 : 1;
    }
}
