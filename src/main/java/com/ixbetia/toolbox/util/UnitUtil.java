/*
 * Keeps one app-wide unit choice in static state and converts speeds given in km/h into that unit,
 * with a matching label resource. IMPERIAL gives mph. Any other unit gives m/s when both
 * LocaleUtil.isMetric() and isMetricLocale() are true, and km/h otherwise. getSpeedUnitResId
 * applies the same test, so the label and the number agree.
 */
package com.ixbetia.toolbox.util;

import android.content.Context;

import com.ixbetia.toolbox.R;

import unnamed.AppContextHolder;
import unnamed.AppInfoHelper;
import unnamed.LocaleUtil;
import unnamed.NumberUtil;

public class UnitUtil {

    private static UNIT unit = UNIT.IMPERIAL;

    /**
     * Null means not computed yet; it is public, so setting it back to null makes isMetricLocale
     * evaluate again.
     */
    public static Boolean metricLocaleCache = null;

    public static UNIT getUnit() {
        return unit;
    }

    public static void setUnit(UNIT unit) {
        UnitUtil.unit = unit;
    }

    /**
     * Only IMPERIAL's ordinal (1) selects IMPERIAL; 0 (DEFAULT), 2 or any out-of-range number all
     * become METRIC.
     */
    public static void setUnitByOrdinal(int ordinal) {
        if (ordinal == UNIT.IMPERIAL.ordinal()) {
            setUnit(UNIT.IMPERIAL);
        } else {
            setUnit(UNIT.METRIC);
        }
    }

    public static boolean isMetricLocale() {
        if (metricLocaleCache == null) {
            metricLocaleCache = !AppInfoHelper.isPartnerEdition(AppContextHolder.getInstance().getAppContext());
        }

        return metricLocaleCache;
    }

    public static int getSpeedUnitResId(){
        // DEFAULT is not IMPERIAL, so it takes the metric branch here and in convertSpeed.
        if (unit == UNIT.IMPERIAL) {
            return R.string.s_unit_mph;
        } else {
            if (LocaleUtil.isMetric() && isMetricLocale()) {
                return R.string.s_unit_mps;
            } else {
                return R.string.s_unit_kph;
            }
        }
    }

    public static String getSpeedUnitString(Context context){
        return context.getString(getSpeedUnitResId());
    }

    public static float convertSpeed(float kph) {
        if (unit == UNIT.IMPERIAL) {
            return kphToMph(kph);
        } else {
            if (LocaleUtil.isMetric() && isMetricLocale()) {
                return kphToMps(kph);
            } else {
                return NumberUtil.round(kph);
            }
        }
    }

    public static String formatSpeed(float kph) {
        // The converted value is rounded again to a whole number, so 62.13712 mph prints as "62".
        return String.valueOf(Math.round(convertSpeed(kph)));
    }

    public static float kphToMps(float value){
        // Example: 36 km/h * 1000 / 3600 = 10 m/s before NumberUtil.round.
        return NumberUtil.round((value * 1000) / 3600);
    }

    public static float kphToMph(float value){
        // Example: 100 km/h * 0.6213712 = 62.13712 mph before NumberUtil.round.
        return NumberUtil.round(value * (float) 0.6213712);
    }

    public enum UNIT {
        DEFAULT, IMPERIAL, METRIC;
    }
}
