/*
 * Holds side-by-side match statistics for a host and an opponent, each value stored as an
 * android.util.Pair of two Integers. Nothing here is computed, checked or persisted: values enter
 * only through setters and leave only through getters. There is only the implicit empty
 * constructor, so every field reads null until its setter runs. Each statistic exists as a Host
 * field and an Opponent field with their own accessors, so a new statistic needs both fields and
 * four accessors.
 */
package com.ixbetia.baseapp.data.dbentity;

import android.util.Pair;

public class CompareTeamDatas {

    /**
     * Returns the stored Pair itself; android.util.Pair keeps its two values in final fields, so a
     * caller holding it cannot change them, and only a later setter call replaces the whole pair.
     */
    public Pair<Integer, Integer> getTopServeSpeedHost() {
        return topServeSpeedHost;
    }

    /**
     * Accepts null, which returns the statistic to the unset state that the getter then reports.
     */
    public void setTopServeSpeedHost(Pair<Integer, Integer> topServeSpeedHost) {
        this.topServeSpeedHost = topServeSpeedHost;
    }

    /**
     * Independent of the host field; setting one side never touches the other.
     */
    public Pair<Integer, Integer> getTopServeSpeedOpponent() {
        return topServeSpeedOpponent;
    }

    public void setTopServeSpeedOpponent(Pair<Integer, Integer> topServeSpeedOpponent) {
        this.topServeSpeedOpponent = topServeSpeedOpponent;
    }

    /**
     * Returns null until setAvgSecondServeHost has been called, so callers must check before
     * reading first or second.
     */
    public Pair<Integer, Integer> getAvgSecondServeHost() {
        return avgSecondServeHost;
    }

    public void setAvgSecondServeHost(Pair<Integer, Integer> avgSecondServeHost) {
        this.avgSecondServeHost = avgSecondServeHost;
    }

    public Pair<Integer, Integer> getAvgSecondServeOpponent() {
        return avgSecondServeOpponent;
    }

    public void setAvgSecondServeOpponent(Pair<Integer, Integer> avgSecondServeOpponent) {
        this.avgSecondServeOpponent = avgSecondServeOpponent;
    }

    /**
     * Pair.equals compares both elements, so two separately created pairs with the same Integers
     * count as equal values.
     */
    public Pair<Integer, Integer> getIntensityScoreHost() {
        return intensityScoreHost;
    }

    public void setIntensityScoreHost(Pair<Integer, Integer> intensityScoreHost) {
        this.intensityScoreHost = intensityScoreHost;
    }

    public Pair<Integer, Integer> getIntensityScoreOpponent() {
        return intensityScoreOpponent;
    }

    public void setIntensityScoreOpponent(Pair<Integer, Integer> intensityScoreOpponent) {
        this.intensityScoreOpponent = intensityScoreOpponent;
    }

    /**
     * The fields are declared in three separate blocks within the class; their position has no
     * effect, and each one is read and written only by its own getter and setter.
     */
    private Pair<Integer,Integer> topServeSpeedHost;
    private Pair<Integer,Integer> topServeSpeedOpponent;
    private Pair<Integer,Integer> intensityScoreHost;
    private Pair<Integer,Integer> intensityScoreOpponent;
    private Pair<Integer,Integer> avgSecondServeHost;
    private Pair<Integer,Integer> avgSecondServeOpponent;
    /**
     * firstServeHost and firstServeOpponent are declared here, while secondServeHost and
     * secondServeOpponent are declared after the accessors below.
     */
    private Pair<Integer,Integer> firstServeHost;
    private Pair<Integer,Integer> firstServeOpponent;
    public Pair<Integer, Integer> getFirstServeHost() {
        return firstServeHost;
    }

    public void setFirstServeHost(Pair<Integer, Integer> firstServeHost) {
        this.firstServeHost = firstServeHost;
    }

    /**
     * The first-serve and second-serve accessors are interleaved out of name order, but each pair
     * of methods reads and writes only its own field.
     */
    public Pair<Integer, Integer> getSecondServeOpponent() {
        return secondServeOpponent;
    }

    public void setSecondServeOpponent(Pair<Integer, Integer> secondServeOpponent) {
        this.secondServeOpponent = secondServeOpponent;
    }

    public Pair<Integer, Integer> getFirstServeOpponent() {
        return firstServeOpponent;
    }

    public void setFirstServeOpponent(Pair<Integer, Integer> firstServeOpponent) {
        this.firstServeOpponent = firstServeOpponent;
    }

    public Pair<Integer, Integer> getSecondServeHost() {
        return secondServeHost;
    }

    public void setSecondServeHost(Pair<Integer, Integer> secondServeHost) {
        this.secondServeHost = secondServeHost;
    }

    /**
     * Second block of fields, declared after the accessors that use them; this is legal because
     * field order does not matter in Java.
     */
    private Pair<Integer,Integer> secondServeHost;
    private Pair<Integer,Integer> secondServeOpponent;

    /**
     * Returns the stored reference directly and makes no copy, matching every other getter in the
     * class.
     */
    public Pair<Integer, Integer> getAceHost() {
        return aceHost;
    }

    public void setAceHost(Pair<Integer, Integer> aceHost) {
        this.aceHost = aceHost;
    }

    public Pair<Integer, Integer> getAceOpponent() {
        return aceOpponent;
    }

    public void setAceOpponent(Pair<Integer, Integer> aceOpponent) {
        this.aceOpponent = aceOpponent;
    }

    /**
     * Like every field here, this stays null after construction, so the value a reader gets
     * depends only on whether this setter ran.
     */
    public Pair<Integer, Integer> getDoubleFaultHost() {
        return doubleFaultHost;
    }

    public void setDoubleFaultHost(Pair<Integer, Integer> doubleFaultHost) {
        this.doubleFaultHost = doubleFaultHost;
    }

    public Pair<Integer, Integer> getDoubleFaultOpponent() {
        return doubleFaultOpponent;
    }

    public void setDoubleFaultOpponent(Pair<Integer, Integer> doubleFaultOpponent) {
        this.doubleFaultOpponent = doubleFaultOpponent;
    }

    /**
     * The host and opponent variants are set separately, so a caller that fills only one side
     * leaves the other null.
     */
    public Pair<Integer, Integer> getFirstServePointWinHost() {
        return firstServePointWinHost;
    }

    public void setFirstServePointWinHost(Pair<Integer, Integer> firstServePointWinHost) {
        this.firstServePointWinHost = firstServePointWinHost;
    }

    public Pair<Integer, Integer> getFirstServePointWinOpponent() {
        return firstServePointWinOpponent;
    }

    public void setFirstServePointWinOpponent(Pair<Integer, Integer> firstServePointWinOpponent) {
        this.firstServePointWinOpponent = firstServePointWinOpponent;
    }

    public Pair<Integer, Integer> getSecondServePointWinHost() {
        return secondServePointWinHost;
    }

    public void setSecondServePointWinHost(Pair<Integer, Integer> secondServePointWinHost) {
        this.secondServePointWinHost = secondServePointWinHost;
    }

    public Pair<Integer, Integer> getSecondServePointWinOpponent() {
        return secondServePointWinOpponent;
    }

    public void setSecondServePointWinOpponent(Pair<Integer, Integer> secondServePointWinOpponent) {
        this.secondServePointWinOpponent = secondServePointWinOpponent;
    }

    /**
     * This is distinct from the firstServeHost field above; the two are stored separately and
     * never derived from each other.
     */
    public Pair<Integer, Integer> getAvgFirstServeHost() {
        return avgFirstServeHost;
    }

    public void setAvgFirstServeHost(Pair<Integer, Integer> avgFirstServeHost) {
        this.avgFirstServeHost = avgFirstServeHost;
    }

    public Pair<Integer, Integer> getAvgFirstServeOpponent() {
        return avgFirstServeOpponent;
    }

    public void setAvgFirstServeOpponent(Pair<Integer, Integer> avgFirstServeOpponent) {
        this.avgFirstServeOpponent = avgFirstServeOpponent;
    }

    /**
     * Holds whatever Pair the last setter call stored; a later call replaces it entirely rather
     * than merging the values.
     */
    public Pair<Integer, Integer> getBreakPointWinHost() {
        return breakPointWinHost;
    }

    public void setBreakPointWinHost(Pair<Integer, Integer> breakPointWinHost) {
        this.breakPointWinHost = breakPointWinHost;
    }

    public Pair<Integer, Integer> getBreakPointWinOpponent() {
        return breakPointWinOpponent;
    }

    public void setBreakPointWinOpponent(Pair<Integer, Integer> breakPointWinOpponent) {
        this.breakPointWinOpponent = breakPointWinOpponent;
    }

    /**
     * Like every other getter here, it performs no null check and simply returns the current field
     * value.
     */
    public Pair<Integer, Integer> getReturnPointWinHost() {
        return returnPointWinHost;
    }

    public void setReturnPointWinHost(Pair<Integer, Integer> returnPointWinHost) {
        this.returnPointWinHost = returnPointWinHost;
    }

    public Pair<Integer, Integer> getReturnPointWinOpponent() {
        return returnPointWinOpponent;
    }

    public void setReturnPointWinOpponent(Pair<Integer, Integer> returnPointWinOpponent) {
        this.returnPointWinOpponent = returnPointWinOpponent;
    }

    /**
     * Holds whatever Pair was last set; nothing in the class combines it with the opponent value.
     */
    public Pair<Integer, Integer> getWinnerHost() {
        return winnerHost;
    }

    public void setWinnerHost(Pair<Integer, Integer> winnerHost) {
        this.winnerHost = winnerHost;
    }

    public Pair<Integer, Integer> getWinnerOpponent() {
        return winnerOpponent;
    }

    public void setWinnerOpponent(Pair<Integer, Integer> winnerOpponent) {
        this.winnerOpponent = winnerOpponent;
    }

    /**
     * Kept separate from the unforced-error fields below; nothing here links the two.
     */
    public Pair<Integer, Integer> getForcedErrorHost() {
        return forcedErrorHost;
    }

    public void setForcedErrorHost(Pair<Integer, Integer> forcedErrorHost) {
        this.forcedErrorHost = forcedErrorHost;
    }

    public Pair<Integer, Integer> getForcedErrorOpponent() {
        return forcedErrorOpponent;
    }

    public void setForcedErrorOpponent(Pair<Integer, Integer> forcedErrorOpponent) {
        this.forcedErrorOpponent = forcedErrorOpponent;
    }

    /**
     * Returns null until setUnforcedErrorHost has been called.
     */
    public Pair<Integer, Integer> getUnforcedErrorHost() {
        return unforcedErrorHost;
    }

    public void setUnforcedErrorHost(Pair<Integer, Integer> unforcedErrorHost) {
        this.unforcedErrorHost = unforcedErrorHost;
    }

    public Pair<Integer, Integer> getUnforcedErrorOpponent() {
        return unforcedErrorOpponent;
    }

    public void setUnforcedErrorOpponent(Pair<Integer, Integer> unforcedErrorOpponent) {
        this.unforcedErrorOpponent = unforcedErrorOpponent;
    }

    /**
     * Third and largest block of fields, each one in a host and opponent variant and each backed
     * by the accessors above.
     */
    private Pair<Integer,Integer> aceHost;
    private Pair<Integer,Integer> aceOpponent;
    private Pair<Integer,Integer> doubleFaultHost;
    private Pair<Integer,Integer> doubleFaultOpponent;
    private Pair<Integer,Integer> firstServePointWinHost;
    private Pair<Integer,Integer> firstServePointWinOpponent;
    private Pair<Integer,Integer> secondServePointWinHost;
    private Pair<Integer,Integer> secondServePointWinOpponent;
    private Pair<Integer,Integer> avgFirstServeHost;
    private Pair<Integer,Integer> avgFirstServeOpponent;
    private Pair<Integer,Integer> breakPointWinHost;
    private Pair<Integer,Integer> breakPointWinOpponent;
    private Pair<Integer,Integer> returnPointWinHost;
    private Pair<Integer,Integer> returnPointWinOpponent;
    private Pair<Integer,Integer> winnerHost;
    private Pair<Integer,Integer> winnerOpponent;
    private Pair<Integer,Integer> forcedErrorHost;
    private Pair<Integer,Integer> forcedErrorOpponent;
    private Pair<Integer,Integer> unforcedErrorHost;
    private Pair<Integer,Integer> unforcedErrorOpponent;
}
