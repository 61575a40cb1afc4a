/*
 * Builds a vertical panel in code: a title, a progress bar out of 100, a text naming failed
 * players, and a row holding retry and discard buttons. setViewType switches which of these are
 * visible and what the title says; the constructor starts in the syncing state. The progress
 * value, the failed names and the click listeners are passed straight through to the child views.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.view.BaseRoundCornerProgressBar;
import com.ixbetia.baseapp.view.RoundCornerProgressBar;
import com.ixbetia.tennis.R;

import java.util.List;

/**
 * The sensor data sync panel of the finish-match screen. Type 1: syncing, with the progress bar
 * and a discard button; type 2: synced; type 3: some sensors failed, naming them, with retry and
 * discard buttons.
 */
public class FinishMatchSyncView extends LinearLayout {

    /**
     * Created once in the constructor; setViewType only toggles their visibility and the title
     * text.
     */
    private final TextView title;
    private final RoundCornerProgressBar progressBar;
    private final TextView failedUsers;
    private final Button retry;
    private final Button discard;

    public FinishMatchSyncView(Context context) {
        this(context, null);
    }

    public FinishMatchSyncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new RoundCornerProgressBar(context, null);
        // A max of 100 lets setProgress take a percentage.
        progressBar.setMax(100);
        // Full width and 8dp high, converted to pixels for the screen density.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())));
        failedUsers = new TextView(context);
        addView(failedUsers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A LinearLayout is horizontal by default, so the two buttons sit side by side.
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retry = new Button(context);
        retry.setText(R.string.str_common_retry);
        buttons.addView(retry);
        discard = new Button(context);
        discard.setText(R.string.str_common_discard);
        buttons.addView(discard);
        // Starts in the syncing state: title, bar and discard button.
        setViewType(1);
    }

    /**
     * Type 1 shows the bar and discard; type 2 shows only the title; type 3 shows the names, retry
     * and discard. Any type other than 1 or 2 gets the failed title, but the names and retry
     * appear only for exactly 3.
     */
    public void setViewType(int type) {
        title.setText(type == 1 ? R.string.finish_match_syncing : type == 2 ? R.string.finish_match_synced
                : R.string.finish_match_sync_failed);
        progressBar.setVisibility(type == 1 ? VISIBLE : GONE);
        failedUsers.setVisibility(type == 3 ? VISIBLE : GONE);
        retry.setVisibility(type == 3 ? VISIBLE : GONE);
        discard.setVisibility(type == 2 ? GONE : VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Names of the players whose sensors could not be synced.
     */
    public void setFailedUsers(List<String> names) {
        // Null clears the text; ["A", "B"] shows as "A, B".
        failedUsers.setText(names == null ? "" : TextUtils.join(", ", names));
    }

    public void setOnDiscardListener(OnClickListener listener) {
        discard.setOnClickListener(listener);
    }

    public void setOnRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void setOnProgressChangedListener(BaseRoundCornerProgressBar.OnProgressChangedListener listener) {
        progressBar.setOnProgressChangedListener(listener);
    }
}
