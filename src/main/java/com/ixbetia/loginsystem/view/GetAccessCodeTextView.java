/*
 * A styled text button that gates access-code requests behind a validity callback and a 60-second
 * countdown. When it is clicked and the callback approves, it notifies its listener and then
 * counts down on the main thread. startCountdown dims and disables the view and subscribes to a
 * one-second interval. Each tick decrements remainingSeconds and updates the text; at zero,
 * stopCountdown ends the subscription, resets the count and re-enables the view. If the view is
 * detached from the window mid-count, the countdown stops early and the text resets.
 */
package com.ixbetia.loginsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.DensityUtil;
import unnamed.FontManager;

public class GetAccessCodeTextView extends FontTextView {
    private OnCodeClickListener clickListener;

    public void setClickListener(OnCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private CodeValidityCallBack validCallBack;

    public GetAccessCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public GetAccessCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public void setValidCallBack(CodeValidityCallBack validCallBack) {
        this.validCallBack = validCallBack;
    }

    private void setupView() {
        setGravity(Gravity.CENTER);
        setText(R.string.s_get_access_code);
        setTextAppearance(getContext(), R.style.common_white_10_text);
        setTypeface(FontManager.getInstance().getTypeface(getContext(), 8));
        setBackgroundResource(R.drawable.layer_white_circle);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 20dp horizontally and 9dp vertically, converted to pixels for the current
        // screen density.
        setPadding(DensityUtil.dpToPx(getContext(), 20.0f), DensityUtil.dpToPx(getContext(), 9.0f), DensityUtil.dpToPx(getContext(), 20.0f), DensityUtil.dpToPx(getContext(), 9.0f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no validity callback is set, clicks do nothing at all, including notifying
                // the listener.
                if (validCallBack != null && validCallBack.isValid()) {
                    if (clickListener != null) {
                        clickListener.onCodeClicked(getThisTextView());
                    }
                    startCountdown();
                }
            }
        });
    }

    private Subscription countdownSubscription;
    private GetAccessCodeTextView getThisTextView() {
        return GetAccessCodeTextView.this;
    }

    private final int totalSeconds = 60;
    /**
     * remainingSeconds starts at totalSeconds and is reset only by stopCountdown, so each new
     * countdown again starts from 60.
     */
    private int remainingSeconds = totalSeconds;

    private void startCountdown() {
        getThisTextView().setAlpha(0.4f);
        // Disabling the view blocks further clicks for the whole countdown, so a second interval
        // cannot be started on top of the first.
        getThisTextView().setEnabled(false);
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The first tick arrives one second after subscribing, so the text shows
                        // 59, 58, down to 1. On the 60th tick the count reaches 0 and the resend
                        // text appears.
                        remainingSeconds--;

                        String displayValue;
                        if (remainingSeconds > 0) {
                            displayValue = getContext().getString(R.string.s_resend_var, String.valueOf(remainingSeconds));
                        } else {
                            stopCountdown();
                            displayValue = getContext().getString(R.string.onboarding_resend_code);
                            getThisTextView().setAlpha(1.0f);
                        }

                        getThisTextView().setText(displayValue);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void stopCountdown() {
        // Acts only while a subscription is live, so a second call has no effect. Alpha is
        // restored by the callers, not here.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
            remainingSeconds = totalSeconds;
            getThisTextView().setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing here stops the interval from updating a detached view. It also leaves the
        // view at full opacity showing the resend text.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            stopCountdown();
            setAlpha(1.0f);
            setText(R.string.onboarding_resend_code);
        }
        super.onDetachedFromWindow();
    }

    public interface OnCodeClickListener {
        void onCodeClicked(GetAccessCodeTextView thisTextView);
    }

    public interface CodeValidityCallBack {
        boolean isValid();
    }
}
