/*
 * A two-state toggle showing a ScoreEventType's name. state 1 is normal and 2 is highlighted. A
 * tap flips the state, changes the background and text colours, and tells the listener whether the
 * tap turned the tag off. setHighlighted and setNormal set the state from code without notifying
 * anyone. bind should run before setNormal or a second tap, since both read the type's name.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.ScoreEventType;

/**
 * 得到某个event后，所要点击的
 */
public class TagButton extends RelativeLayout implements View.OnClickListener {

  @BindView(R.id.rl_bg) RelativeLayout mRlBg;
  @BindView(R.id.tv_title) FontTextView mTvTitle;
  private ScoreEventType eventType;
  private OnTagClickListener listener;
  /**
   * 1 means normal and 2 means highlighted; a new button starts normal.
   */
  private int state = 1;

  public TagButton(Context context) {
    this(context, null);
  }

  public TagButton(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagButton(final Context ctx, final AttributeSet attrs, final int defStyle) {
    super(ctx, attrs, defStyle);
    inflate(ctx, R.layout.include_tag_button, this);
    ButterKnife.bind(this);
    // The view registers itself, so its own onClick handles taps on it.
    setOnClickListener(this);
  }

  /**
   * With a null listener, the tag still toggles its look but sends no callbacks.
   */
  public void bind(ScoreEventType type, OnTagClickListener listener) {
    eventType = type;
    mTvTitle.setText(eventType.getName());
    this.listener = listener;
  }

  public void setHighlighted() {
    state = 2;
    // A colour resource loaded as a drawable gives a flat colour background.
    mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.head_black_bg));
    mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.white));
  }

  public void setNormal() {
    state = 1;
    mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.home_bg));
    mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.head_black_bg));
    // Unlike setHighlighted, this also rewrites the title from eventType.
    mTvTitle.setText(eventType.getName());
  }

  public ScoreEventType getType() {
    return eventType;
  }

  @Override
  public void onClick(View v) {
    // Normal to highlighted repeats setHighlighted's styling inline and reports isCancel false.
    // Highlighted back to normal reports isCancel true.
    if (state == 1) {
      state = 2;
      mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.head_black_bg));
      mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.white));
      if (listener != null) {
        listener.onTagClick(this, eventType, false);
      }
    } else {
      setNormal();
      if (listener != null) {
        listener.onTagClick(this, eventType, true);
      }
    }
  }

  public interface OnTagClickListener {
    void onTagClick(TagButton btn, ScoreEventType type, boolean isCancel);
  }
}
