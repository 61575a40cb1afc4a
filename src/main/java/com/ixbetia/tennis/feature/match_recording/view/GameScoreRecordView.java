/*
 * Score stepper from 0 to 99 with plus and minus images, driven by raw touch events instead of
 * click listeners. A press on either image posts repeatRunnable. It steps the score, updates the
 * text, notifies the listener and reschedules itself every 150 ms. It stops when the finger lifts,
 * the gesture is cancelled, or the finger leaves both images. setScore sets the value without
 * notifying the listener.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.tennis.R;

public class GameScoreRecordView extends LinearLayout {

  TextView scoreText;
  ImageView minusButton;
  ImageView plusButton;

  private int score;
  private OnManualScoreChangeListener listener;

  public GameScoreRecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = LayoutInflater.from(context).inflate(R.layout.game_score_record_small_view_horizontal, null);
    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    addView(view);

    minusButton = (ImageView) view.findViewById(R.id.game_score_minus);
    scoreText = (TextView) view.findViewById(R.id.game_score_value);
    plusButton = (ImageView) view.findViewById(R.id.game_score_plus);
  }

  public int getScore() {
    return score;
  }

  /**
   * The value is clamped although the annotation states the range, so -3 shows as 0 and 120 as 99.
   * The listener is replaced here too, even by null.
   */
  public void setScore(@IntRange(from = 0, to = 99) int score, OnManualScoreChangeListener listener) {
    this.score = Math.min(99, Math.max(0, score));
    this.listener = listener;

    updateScoreText();
  }

  public void setOnManualScoreChangeListener(OnManualScoreChangeListener listener) {
    this.listener = listener;
  }

  enum ClickType {PLUS, MINUS, INVALID}

  private ClickType clickType = ClickType.INVALID;
  /**
   * Each run moves the score by at most one within 0..99. It still refreshes the text and calls
   * the listener when the score sits at a bound and did not change.
   */
  Runnable repeatRunnable = new Runnable() {
    @Override
    public void run() {
      if (clickType == ClickType.PLUS) {
        if (score < 99) {
          score++;
        }
      } else if (clickType == ClickType.MINUS) {
        if (score > 0) {
          score--;
        }
      }
      updateScoreText();
      if (listener != null) {
        listener.onScoreChanged();
      }
      // This self-rescheduling is what makes a held button repeat; only removeCallbacks in
      // onTouchEvent ends the loop.
      startRepeat();
    }
  };

  private void startRepeat() {
    postDelayed(repeatRunnable, 150);
  }

  private RectF plusRect;
  private RectF minusRect;

  /**
   * Screen coordinates are used so the rectangles can be compared with getRawX and getRawY, which
   * are screen-relative too.
   */
  private RectF getViewRect(View v) {
    int[] loc = new int[2];
    v.getLocationOnScreen(loc);
    return new RectF(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    float x = event.getRawX();
    float y = event.getRawY();

    // The button bounds are measured again at the start of every gesture.
    if (plusRect == null || event.getAction() == MotionEvent.ACTION_DOWN) {
      plusRect = getViewRect(plusButton);
    }

    if (minusRect == null || event.getAction() == MotionEvent.ACTION_DOWN) {
      minusRect = getViewRect(minusButton);
    }

    boolean tapPlus = plusRect.contains(x, y);
    boolean tapMinus = minusRect.contains(x, y);

    // If both rectangles contain the point, minus wins because it is assigned last. During a move,
    // sliding from plus onto minus switches the direction of a repeat that is already running.
    if (tapPlus) {
      clickType = ClickType.PLUS;
    }

    if (tapMinus) {
      clickType = ClickType.MINUS;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (tapPlus || tapMinus) {
          // post runs the first step at once. Pressing outside both images and then sliding onto
          // one sets clickType but starts no repeat.
          post(repeatRunnable);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        removeCallbacks(repeatRunnable);
        clickType = ClickType.INVALID;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!tapPlus && !tapMinus) {
          removeCallbacks(repeatRunnable);
          clickType = ClickType.INVALID;
        }
        break;
    }

    // Consuming every event keeps the rest of the gesture's move and up events coming to this
    // view.
    return true;
  }

  private void updateScoreText() {
    scoreText.setText(String.valueOf(score));
  }

  public void highlightScore() {
    if (scoreText != null) {
      scoreText.setTextColor(getContext().getResources().getColor(R.color.red));
    }
  }

  public void resetScoreColor() {
    if (scoreText != null) {
      scoreText.setTextColor(getContext().getResources().getColor(R.color.black));
    }
  }

  public interface OnManualScoreChangeListener {
    void onScoreChanged();
  }
}
