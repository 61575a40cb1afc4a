/*
 * Event button for manual scoring, with the mode chosen in bind. In single-step mode a click only
 * reports onEventClicked. In multi-step mode the first click reports onEventClicked and starts a
 * progress ring. A second click before the ring fills reports onSaveFinished and shows a done
 * icon. reset returns to idle when the ring fills, or one second after saving. bind must run
 * before any click or reset, since both read eventType.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.ScoreEventType;

public class ManualScoreButton extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.rl_bg) RelativeLayout mRlBg;
    @BindView(R.id.tv_title) FontTextView mTvTitle;
    @BindView(R.id.pb) CircleProgressView mPb;
    @BindView(R.id.iv_done) ImageView mIvDone;

    private ScoreEventType eventType;
    private ManualScoreListener listener;
    private boolean multiStep;
    /**
     * 1 is idle, 2 waits for the confirming click while the ring runs, and 3 is saved and waiting
     * for the delayed reset.
     */
    private int state = 1;

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    private int pressProgress = 0;
    private int progressMax = 50;
    /**
     * Each tick adds one to the ring. With progressMax 50 and a 50 ms delay, the confirm window
     * lasts about 2.5 seconds. At the max it stops rescheduling and calls reset; if the button is
     * disabled then, state stays 2.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            pressProgress++;
            mPb.setProgress(pressProgress);

            if (pressProgress < progressMax) {
                startProgress();
            } else if (pressProgress == progressMax) {
                reset();
            }
        }
    };


    public ManualScoreButton(Context context) {
        this(context, null);
    }

    public ManualScoreButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManualScoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.include_manual_score_button, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void bind(ScoreEventType eventType, ManualScoreListener listener, boolean multiStep) {
        this.eventType = eventType;
        mTvTitle.setText(this.eventType.getName());
        this.listener = listener;
        this.multiStep = multiStep;
        if (!this.multiStep) {
            // Single-step buttons get the selector background here; multi-step buttons keep their
            // current background until a click changes it.
            this.mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.drawable.button_manual_score_selector));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean wasEnabled = isEnabled();
        super.setEnabled(enabled);
        // A reset skipped while disabled is carried out once the button is enabled again.
        if (enabled && !wasEnabled && state != 1) {
            reset();
        }

        if (enabled) {
            this.setAlpha(1.0f);
        } else {
            this.setAlpha(0.2f);
        }
    }

    private void startProgress() {
        postDelayed(progressRunnable, 50);
    }

    public void reset() {
        // While disabled the whole reset is skipped, including the removal of pending runnables.
        if (isEnabled()) {
            pressProgress = 0;
            state = 1;
            mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.home_bg));
            mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.head_black_bg));
            mTvTitle.setText(eventType.getName());
            mPb.setVisibility(GONE);
            mIvDone.setVisibility(GONE);
            // Removing both runnables stops a running ring and drops a pending one-second reset,
            // so no late tick or reset follows.
            removeCallbacks(resetRunnable);
            removeCallbacks(progressRunnable);

            if (!multiStep) {
                this.mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.drawable.button_manual_score_selector));
            }
        }
    }

    @Override public void onClick(View v) {
        if (this.isEnabled()) {
            if (multiStep) {
                if (state == 1) {
                    state = 2;
                    mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.zepp_black));
                    mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.white));
                    mTvTitle.setText(R.string.ht_save_manual_video);
                    mPb.setVisibility(VISIBLE);
                    mPb.setMax(progressMax);
                    // After a reset pressProgress is 0, so the ring starts empty; max is set first
                    // so setProgress clamps against 50.
                    mPb.setProgress(pressProgress);
                    if (listener != null) {
                        listener.onEventClicked(this, eventType);
                    }
                    postDelayed(progressRunnable, 50);
                } else if (state == 2) {
                    state = 3;
                    mRlBg.setBackground(ZPApplication.getAppContext().getDrawable(R.color.zepp_black));
                    mTvTitle.setTextColor(ZPApplication.getAppContext().getResources().getColor(R.color.white));
                    mTvTitle.setText(R.string.ht_save_video_sucessfully);
                    mPb.setVisibility(GONE);
                    mIvDone.setVisibility(VISIBLE);

                    if (listener != null) {
                        listener.onSaveFinished(eventType);
                    }

                    // Cancelling the tick keeps the ring from calling reset before the one-second
                    // delay. Removing any earlier reset leaves exactly one pending.
                    removeCallbacks(resetRunnable);
                    removeCallbacks(progressRunnable);
                    postDelayed(resetRunnable, 1000);
                }
            } else {
                if (listener != null) {
                    listener.onEventClicked(this, eventType);
                }
            }
        }
    }

    public interface ManualScoreListener {
        void onSaveFinished(ScoreEventType eventType);

        void onEventClicked(ManualScoreButton btn, ScoreEventType eventType);
    }
}
