/*
 * Names three training focus kinds and converts between their ordinals, names, display strings and
 * unit strings. Callers pass ordinals around as plain ints.
 */
package com.ixbetia.tennis.feature.train.data;

import android.content.Context;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.R;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.Locale;

public enum TrainFocusType {
  SPEED,
  SPIN,
  SWEET_SPOT;

  /**
   * An out-of-range ordinal returns an empty string; for example, 3 gives "".
   */
  public static String fromInt(int ordinal) {
    for (TrainFocusType type : TrainFocusType.values()) {
      if (ordinal == type.ordinal()) {
        return type.name();
      }
    }
    return "";
  }

  /**
   * Case-insensitive, so "spin" gives 1. Unknown text throws IllegalArgumentException, and null
   * throws NullPointerException.
   */
  public static int fromName(String targetScoreType) {
    return Enum.valueOf(TrainFocusType.class, targetScoreType.toUpperCase(Locale.ROOT)).ordinal();
  }

  public static String getDisplayName(Context context, int targetFocus) {

    return targetFocus == SPEED.ordinal() ? context.getResources().getString(
        R.string.ht_ball_speed) : targetFocus == SPIN.ordinal() ? context.getResources()
        .getString(R.string.ht_ball_spin)
        : targetFocus == SWEET_SPOT.ordinal() ? context.getResources()
            .getString(R.string.s_sweet_spot) : "";
  }

  /**
   * Unlike fromName, this never throws: anything that matches neither speed nor spin, null
   * included, maps to SWEET_SPOT's ordinal 2.
   */
  public static int parseFocus(String targetscoreType) {
    return SPEED.name().equalsIgnoreCase(targetscoreType) ? SPEED.ordinal()
        : SPIN.name().equalsIgnoreCase(targetscoreType) ? SPIN.ordinal() : SWEET_SPOT.ordinal();
  }

  /**
   * SWEET_SPOT and any unknown int fall through to "%".
   */
  public static String getUnitStr(int intensityType) {
    Context context = ZPApplication.getAppContext();
    return intensityType == SPEED.ordinal() ? UnitUtil.getSpeedUnitString(context)
        : intensityType == SPIN.ordinal() ? context.getResources()
            .getString(R.string.str_goal_spin_unit) : "%";
  }
}
