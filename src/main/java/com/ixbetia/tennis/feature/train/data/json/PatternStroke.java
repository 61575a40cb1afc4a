/*
 * Gives one stroke of a course pattern from content.json a read-only shape: Gson fills the three
 * fields by their JSON keys, and the getters only return them.
 */
package com.ixbetia.tennis.feature.train.data.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One stroke of a course pattern as content.json holds it.
 */
public class PatternStroke {
    @SerializedName("stroke_type")
    private String strokeType;
    @SerializedName("execution")
    private List<String> execution;
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("stroke_quantity")
    private int strokeQuantity;

    public String getStrokeType() {
        return strokeType;
    }

    public List<String> getExecution() {
        return execution;
    }

    public int getStrokeQuantity() {
        return strokeQuantity;
    }
}
