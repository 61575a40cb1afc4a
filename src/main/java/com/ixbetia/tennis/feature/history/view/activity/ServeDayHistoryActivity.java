/*
 * Shows one day's serve history: it reads an integer date from the launch intent, puts that date
 * in the top bar as month and day, and hosts a PlayHistoryFragment for the signed-in user and that
 * date. The back icon finishes the activity.
 */
package com.ixbetia.tennis.feature.history.view.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.DateUtil;
import unnamed.PlayHistoryFragment;
import unnamed.UserSession;

public class ServeDayHistoryActivity extends BaseActivity {

    /**
     * Day read from "param_date"; 0 when the extra is absent, and then no list fragment is added.
     */
    private int date;

    @BindView(R.id.iv_top_bar_left) ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title) FontTextView mTvTopBarTitle;
    @BindView(R.id.fl_frag_container) FrameLayout mFrgContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_serve_day_history);
        // Keeps the ButterKnife Unbinder in the inherited field so the base activity can release
        // the bindings.
        unbinder = ButterKnife.bind(this);

        Intent launchIntent = getIntent();
        date = launchIntent.getIntExtra("param_date", 0);

        setupTopBar();
        // The fragment is added only on a fresh start, because after recreation the
        // FragmentManager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            showDayFragment();
        }
    }

    /**
     * Set up top nav bar
     */
    private void setupTopBar(){
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);

        mTvTopBarTitle.setVisibility(View.VISIBLE);
        // The title is formatted even when date is 0; only the fragment is skipped in that case.
        String displayDate = DateUtil.formatDate(DateUtil.FORMAT_MONTH_DAY,
                DateUtil.dateToCalendar(date).getTimeInMillis());
        mTvTopBarTitle.setText(displayDate);
    }

    /**
     * Show current day of practice data fragment
     */
    private void showDayFragment(){
        // A date of 0 or below leaves the container empty.
        if (date > 0) {
            // Builds the list for the current user's id and this date; the leading 2 is passed as
            // given.
            Fragment fragment =
                    PlayHistoryFragment.newInstance(2,
                            UserSession.getInstance().getCurrentUser().getSId(),
                            date);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_frag_container, fragment);
            ft.commit();
        }
    }

    /**
     * Bound to the back icon by the generated binding class.
     */
    @OnClick(R.id.iv_top_bar_left) public void onBackClick(){
        finish();
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }
}
