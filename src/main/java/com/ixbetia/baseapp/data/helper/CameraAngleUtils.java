/*
 * Maps a camera angle label to an integer code; "Front" gives 1, "Side" gives 2, and any other
 * text, including null, gives 3.
 */
package com.ixbetia.baseapp.data.helper;

public class CameraAngleUtils {

    public static int cameraAngleStrToInt(String cameraAngle) {
        int type = 3;
        if ("Front".equalsIgnoreCase(cameraAngle)) {
            type = 1;
        } else if ("Side".equalsIgnoreCase(cameraAngle)) {
            type = 2;
        }
        return type;
    }
}
