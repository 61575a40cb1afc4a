/*
 * Holds two independent maps from a string key to an integer score, one for a left side and one
 * for a right side, and carries them across Android Parcels. writeToParcel and the Parcel
 * constructor must stay in step. Each map goes as its size followed by key/value pairs, left map
 * first.
 */
package com.ixbetia.tennis.feature.train.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@ViewModel
public class CompareInfo implements Parcelable {

  /**
   * Filled only by putLeftScore or from a parcel; never null.
   */
  private Map<String, Integer> leftScores;

  private Map<String, Integer> rightScores;

  public CompareInfo() {
    leftScores = new HashMap<>();
    rightScores = new HashMap<>();
  }

  /**
   * Putting an existing key replaces its score.
   */
  public void putLeftScore(String key, int score) {
    leftScores.put(key, score);
  }

  public void putRightScore(String key, int score) {
    rightScores.put(key, score);
  }

  /**
   * Unboxes the stored Integer, so a key that was never put makes this throw NullPointerException.
   */
  public int getLeftScore(String key) {
    return leftScores.get(key);
  }

  public int getRightScore(String key) {
    return rightScores.get(key);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.leftScores.size());
    for (Map.Entry<String, Integer> entry : this.leftScores.entrySet()) {
      dest.writeString(entry.getKey());
      // writeValue tags the value with its type, which readValue relies on when reading it back.
      dest.writeValue(entry.getValue());
    }
    dest.writeInt(this.rightScores.size());
    for (Map.Entry<String, Integer> entry : this.rightScores.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeValue(entry.getValue());
    }
  }

  protected CompareInfo(Parcel in) {
    int leftScoresSize = in.readInt();
    // Sized from the count just read; a count of zero yields an empty map.
    this.leftScores = new HashMap<>(leftScoresSize);
    for (int i = 0; i < leftScoresSize; i++) {
      String key = in.readString();
      Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
      this.leftScores.put(key, value);
    }
    int rightScoresSize = in.readInt();
    this.rightScores = new HashMap<>(rightScoresSize);
    for (int i = 0; i < rightScoresSize; i++) {
      String key = in.readString();
      Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
      this.rightScores.put(key, value);
    }
  }

  public static final Parcelable.Creator<CompareInfo> CREATOR =
      new Parcelable.Creator<CompareInfo>() {
        @Override public CompareInfo createFromParcel(Parcel source) {
          return new CompareInfo(source);
        }

        @Override public CompareInfo[] newArray(int size) {
          return new CompareInfo[size];
        }
      };
}
