/*
 * Empty-state view for a history list. It inflates its own layout into itself, binds the child
 * views, and setType fills in the icon, title and description for a given type code.
 */
package com.ixbetia.tennis.feature.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class NoHistoryItemView extends RelativeLayout {

    private Unbinder unbinder;

    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.tv_title) FontTextView mTvTitle;
    @BindView(R.id.tv_desc) FontTextView mTvDesc;
    @BindView(R.id.ll_no_history_text) LinearLayout mLlNoHistoryText;
    @BindView(R.id.pb_progress) ProgressBar mPbProgress;

    /**
     * Chaining through the other constructors inflates and binds first, so the views exist before
     * setType runs.
     */
    public NoHistoryItemView(Context context, int type) {
        this(context, null);
        setType(type);
    }

    public NoHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children go straight into this RelativeLayout,
        // which is the root bound on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_no_history_item, this, true);
        unbinder = ButterKnife.bind(this);

    }

    /**
     * Codes 1 to 6 each choose a drawable and a pair of strings; any other code leaves whatever
     * the layout shows, and a later call overwrites an earlier one. Codes 5 and 6 share the same
     * icon but differ in text.
     */
    public void setType(int type) {
        switch (type) {
            case 4:
                mIvIcon.setImageResource(R.drawable.albumhistory_nohistory);
                mTvTitle.setText(R.string.ht_no_video_captured);
                mTvDesc.setText(R.string.ht_no_video_captured_content);
                break;
            case 6:
                mIvIcon.setImageResource(R.drawable.trainhistory_nohistory);
                mTvTitle.setText(R.string.ht_no_exercises);
                mTvDesc.setText(R.string.ht_tap_browse_courses);
                break;
            case 5:
                mIvIcon.setImageResource(R.drawable.trainhistory_nohistory);
                // Resolving the string first gives the same text as passing the resource id, as
                // cases 4 and 6 do.
                mTvTitle.setText(getResources().getString(R.string.ht_no_train_history));
                mTvDesc.setText(getResources().getString(R.string.ht_no_train_history_content));
                break;
            case 1:
                mIvIcon.setImageResource(R.drawable.competehistory_nohistory);
                mTvTitle.setText(getResources().getString(R.string.ht_no_match_recorded));
                mTvDesc.setText(getResources().getString(R.string.ht_no_match_recorded_content));
                break;

            case 3:
                mIvIcon.setImageResource(R.drawable.servehistory_nohistory);
                mTvTitle.setText(getResources().getString(R.string.ht_no_serve_history));
                mTvDesc.setText(getResources().getString(R.string.ht_no_serve_history_content));

                break;
            case 2:
                mIvIcon.setImageResource(R.drawable.playhistory_nohistory);
                mTvTitle.setText(getResources().getString(R.string.ht_no_play_history));
                mTvDesc.setText(getResources().getString(R.string.ht_no_play_history_content));

                break;
        }

    }

}
