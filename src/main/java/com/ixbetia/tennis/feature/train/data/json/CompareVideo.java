/*
 * Gson fills this read-only record by field reflection from a compare_videos entry, and with no
 * setters its values change only by parsing. Absent keys leave the strings and the list null and
 * impact_frame at 0.
 */
package com.ixbetia.tennis.feature.train.data.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A coach clip for comparison as content.json holds it.
 */
public class CompareVideo {
    @SerializedName("name")
    private String name;
    @SerializedName("stroke_type")
    private String strokeType;
    @SerializedName("execution")
    private List<String> execution;
    @SerializedName("camera_angle")
    private String cameraAngle;
    @SerializedName("impact_frame")
    private int impactFrame;

    public String getName() {
        return name;
    }

    public String getStrokeType() {
        return strokeType;
    }

    public List<String> getExecution() {
        return execution;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public int getImpactFrame() {
        return impactFrame;
    }
}
