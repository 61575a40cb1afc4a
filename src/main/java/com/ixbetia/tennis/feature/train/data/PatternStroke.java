/*
 * Serializable record of one stroke in a pattern: the wanted quantity, stroke type, execution
 * strings, a completed count and an id.
 */
package com.ixbetia.tennis.feature.train.data;

import java.io.Serializable;
import java.util.List;

public class PatternStroke implements Serializable {
  private static final long serialVersionUID = -5766883402803635369L;
  /**
   * The constructor does not set it, so it stays 0 until set_id is called; completeCnt likewise
   * starts at 0.
   */
  private long _id;
  private int quantity;
  private int strokeType;
  private List<String> execution;
  private int completeCnt;

  /**
   * execution is stored by reference, not copied.
   */
  public PatternStroke(int quantity, int strokeType, List<String> execution) {
    this.quantity = quantity;
    this.strokeType = strokeType;
    this.execution = execution;
  }

  public int getCompleteCnt() {
    return completeCnt;
  }

  public void setCompleteCnt(int completeCnt) {
    this.completeCnt = completeCnt;
  }

  public long get_id() {
    return _id;
  }

  public void set_id(long _id) {
    this._id = _id;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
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
}
