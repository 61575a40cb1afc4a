/*
 * Plain serializable record of one video used for comparison. It holds the file path, frame rate,
 * impact frame, forward and backward offsets, camera angle, stroke type and a list of execution
 * strings, each exposed by a getter and setter.
 */
package com.ixbetia.tennis.feature.train.data;

import java.io.Serializable;
import java.util.List;

public class CompareVideo implements Serializable {
  /**
   * Fixed so that objects serialized before a compatible field change still deserialize.
   */
  private static final long serialVersionUID = 4867331024273259900L;
  private int impactFrame;
  private int foreOffset;
  private int backOffset;
  private String cameraAngle;
  private int strokeType;
  /**
   * 120 unless setFrameRate is called.
   */
  private int frameRate = 120;
  private String path;
  /**
   * The setter stores the caller's list itself, so later changes the caller makes to it show up
   * here.
   */
  private List<String> execution;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public int getImpactFrame() {
    return impactFrame;
  }

  public void setImpactFrame(int impactFrame) {
    this.impactFrame = impactFrame;
  }

  public int getForeOffset() {
    return foreOffset;
  }

  public void setForeOffset(int foreOffset) {
    this.foreOffset = foreOffset;
  }

  public int getBackOffset() {
    return backOffset;
  }

  public void setBackOffset(int backOffset) {
    this.backOffset = backOffset;
  }

  public int getStrokeType() {
    return strokeType;
  }

  public void setStrokeType(int strokeType) {
    this.strokeType = strokeType;
  }

  public List<String> getExecution() {
    return execution;
  }

  public void setExecution(List<String> execution) {
    this.execution = execution;
  }

  public String getCameraAngle() {
    return cameraAngle;
  }

  public void setCameraAngle(String cameraAngle) {
    this.cameraAngle = cameraAngle;
  }

  /**
   * Shows only the three frame fields; path, rate, angle, stroke type and execution are left out.
   */
  @Override public String toString() {
    return "CompareVideo{"
        + "impactFrame="
        + impactFrame
        + ", foreOffset="
        + foreOffset
        + ", backOffset="
        + backOffset
        + '}';
  }
}
