package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

/**
 * One stroke-stats query (stroke type or hand, and a metric); the server answers with value filled in.
 */
public class StrokeStatsModel implements Serializable {

    private String type;
    private String hand;
    private String metric;
    private float value;

    public void setType(String type) {
        this.type = type;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public float getValue() {
        return value;
    }
}
