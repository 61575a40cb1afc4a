/*
 * Holds one player's comparison totals as public fields with no logic; each field is 0 until the
 * caller fills it.
 */
package com.ixbetia.baseapp.view.model;

/**
 * One player's totals for the two-player comparison: stroke counts, and serve and per-stroke
 * speed, spin and heaviness.
 */
public class CompareData {
    /**
     * Stroke counts, with sweet-spot, forehand, backhand and volley counts kept as separate
     * fields.
     */
    public int totalStrokes;
    public int sweetSpotStrokes;
    public int forehandStrokes;
    public int backhandStrokes;
    public int volleyStrokes;

    /**
     * Serve figures keep the fastest value and the average apart.
     */
    public float fastServeSpeed;
    public float avgServeSpeed;
    public float fastServeSpin;
    public float avgServeSpin;

    /**
     * Average speed per side and stroke type; the spin group below has no drive fields.
     */
    public float forehandSliceAvgSpeed;
    public float forehandDriveAvgSpeed;
    public float forehandTopSpinAvgSpeed;
    public float backhandSliceAvgSpeed;
    public float backhandDriveAvgSpeed;
    public float backhandTopspinAvgSpeed;

    public float forehandSliceAvgSpin;
    public float forehandTopspinAvgSpin;
    public float backhandSliceAvgSpin;
    public float backhandTopspinAvgSpin;

    public float forehandSliceAvgHeaviness;
    public float forehandDriveAvgHeaviness;
    public float forehandTopspinAvgHeaviness;
    public float backhandSliceAvgHeaviness;
    public float backhandDriveAvgHeaviness;
    public float backhandTopspinAvgHeaviness;
}
