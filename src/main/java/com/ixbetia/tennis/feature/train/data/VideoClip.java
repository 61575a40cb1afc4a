/*
 * Describes one segment of a video timeline. It holds a start time, a local video path, a
 * thumbnail path, and whether the segment contains strokes along with their types and times; a
 * clip can instead be a placeholder that carries no data. It moves between components as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.ixbetia.tennis.feature.train.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@ViewModel public class VideoClip implements Parcelable {
  private long startTime;
  private boolean containsStroke;
  private List<Integer> strokeTypeList;
  private boolean isPlaceHolder;//占位placeHolder

  private String videoUrl;//本地视频视频地址
  private List<Long> strokeTimeList;//在视频中的时间位置
  private String thumbnailPath;//缩略图地址

  /**
   * A placeholder leaves every other field at its default, so both lists stay null.
   */
  public VideoClip(boolean placeHolder) {
    isPlaceHolder = placeHolder;
  }

  /**
   * Both stroke lists stay null until their setters run.
   */
  public VideoClip(long startTime, boolean containsStroke, String videoUrl) {
    this.startTime = startTime;
    this.containsStroke = containsStroke;
    this.videoUrl = videoUrl;
  }


  public boolean isContainStroke() {
    return containsStroke;
  }

  public void setContainStroke(boolean containStroke) {
    this.containsStroke = containStroke;
  }

  /**
   * Returns the final element of strokeTypeList. An empty list throws IndexOutOfBoundsException,
   * and a null one, as on a placeholder, throws NullPointerException.
   */
  public int getLastStrokeType() {
    return getStrokeTypeList().get(getStrokeTypeList().size() - 1);
  }

  public boolean isPlaceHolderFlag() {
    return isPlaceHolder;
  }

  public List<Long> getStrokeTimeList() {
    return strokeTimeList;
  }

  public void setStrokeTimeList(List<Long> strokeTimeList) {
    this.strokeTimeList = strokeTimeList;
  }

  public String getThumbnailPath() {
    return thumbnailPath;
  }

  public void setThumbnailPath(String thumbnailPath) {
    this.thumbnailPath = thumbnailPath;
  }

  public List<Integer> getStrokeTypeList() {
    return strokeTypeList;
  }

  public void setStrokeTypeList(List<Integer> strokeTypeList) {
    this.strokeTypeList = strokeTypeList;
  }

  @Override
  public String toString() {
    return "VideoClip{" +
        "startTime=" + startTime +
        ", isContainStroke=" + containsStroke +
        ", strokeTypeList=" + strokeTypeList +
        ", isPlaceHolder=" + isPlaceHolder +
        ", videoUrl='" + videoUrl + '\'' +
        ", strokeTimeList=" + strokeTimeList +
        ", thumbnailPath='" + thumbnailPath + '\'' +
        '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.startTime);
    // Each boolean goes as one byte, 1 or 0.
    dest.writeByte(this.containsStroke ? (byte) 1 : (byte) 0);
    // writeList tags each element with its type, so readList can rebuild the Integer and Long
    // values.
    dest.writeList(this.strokeTypeList);
    dest.writeByte(this.isPlaceHolder ? (byte) 1 : (byte) 0);
    dest.writeString(this.videoUrl);
    dest.writeList(this.strokeTimeList);
    dest.writeString(this.thumbnailPath);
  }

  protected VideoClip(Parcel in) {
    this.startTime = in.readLong();
    // Any nonzero byte reads as true.
    this.containsStroke = in.readByte() != 0;
    // Each list is created before readList fills it, so after unparceling both lists are non-null
    // ArrayLists.
    this.strokeTypeList = new ArrayList<Integer>();
    in.readList(this.strokeTypeList, Integer.class.getClassLoader());
    this.isPlaceHolder = in.readByte() != 0;
    this.videoUrl = in.readString();
    this.strokeTimeList = new ArrayList<Long>();
    in.readList(this.strokeTimeList, Long.class.getClassLoader());
    this.thumbnailPath = in.readString();
  }

  public static final Parcelable.Creator<VideoClip> CREATOR =
      new Parcelable.Creator<VideoClip>() {
        @Override public VideoClip createFromParcel(Parcel source) {
          return new VideoClip(source);
        }

        @Override public VideoClip[] newArray(int size) {
          return new VideoClip[size];
        }
      };
}
