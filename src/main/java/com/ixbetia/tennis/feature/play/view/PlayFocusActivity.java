/*
 * Reads the metric code and session id from the intent and builds the top bar: close finishes, the
 * title comes from ArrangeHelper and info opens that metric's explanation. It then sets up a
 * dark-style stats tile and a swing switcher. A SwingPresenter made here loads the session and
 * answers through the view callbacks. showPlayInfo enables or dims the arrows, and showSwings
 * shows the chosen swing's name, time and metric. The arrows only ask the presenter to move by
 * one, and the new index comes back through showSwings.
 */
package com.ixbetia.tennis.feature.play.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;

import java.util.List;

import unnamed.Navigator;
import unnamed.PlaySwingListContract;
import unnamed.SwingPresenter;

/**
 * One metric (extra "param_focus": 1 impact location, 2 ball speed, 3 spin, 4 heaviness) across the
 * swings of a play session (extra "param_session_id"), one swing at a time, shown as the play tiles
 * show it; the play twin of ServeFocusActivity.
 */
public class PlayFocusActivity extends BaseActivity implements PlaySwingListContract.PlaySwingListView {

    private int focus;
    private long sessionId;
    private SwingPresenter presenter;
    private StatsItemView statsItem;
    private SwingSelectView selectView;
    private TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_focus);
        // A missing extra yields 0 for both values, and 0 is not one of the listed metric codes.
        focus = getIntent().getIntExtra("param_focus", 0);
        sessionId = getIntent().getLongExtra("param_session_id", 0);

        ImageView close = (ImageView) findViewById(R.id.iv_top_bar_left);
        close.setVisibility(View.VISIBLE);
        close.setImageResource(R.drawable.topnav_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_top_bar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(ArrangeHelper.getArrangeLabel(focus));
        ImageView info = (ImageView) findViewById(R.id.iv_top_bar_right);
        info.setImageResource(R.drawable.topnav_info_white);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMetricInfo(PlayFocusActivity.this, focus);
            }
        });
        // Reuses the serve focus layout and hides its bar_view.
        findViewById(R.id.bar_view).setVisibility(View.GONE);

        timeView = (TextView) findViewById(R.id.tv_time);
        statsItem = (StatsItemView) findViewById(R.id.stats_item);
        statsItem.setViewStyle(2);
        // Binds the tile for this metric before any swing is known; showSwings rebinds it with the
        // swing the presenter selects.
        PlaySwingStatsView.bindStat(statsItem, focus, null);
        selectView = (SwingSelectView) findViewById(R.id.swing_select_view);
        selectView.setName(getString(R.string.ht_no_stroke));
        selectView.setPrevClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is assigned below, before onCreate returns and so before any tap can
                // be delivered.
                presenter.moveBy(-1, true);
            }
        });
        selectView.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.moveBy(1, true);
            }
        });

        presenter = new SwingPresenter(this, focus);
        presenter.start();
        presenter.loadSession(sessionId);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(PlaySwingListContract.PlaySwingListPresenter presenter) {
    }

    /**
     * equalsHand / equalsSide tell whether the shown swing is the first / the last one.
     */
    @Override
    public void showPlayInfo(String desc, boolean equalsHand, boolean equalsSide, int sessionResult) {
        // Example: with the first of five swings shown, prev is dimmed and ignores taps while next
        // stays active. A single-swing session disables both. desc and sessionResult are not shown
        // on this screen.
        selectView.setArrowsEnabled(!equalsHand, !equalsSide);
    }

    @Override
    public void showSwings(List<PlaySwingViewModel> swings, int hand, boolean isEffective, boolean isRecorded) {
        // hand is the index of the selected swing. An index outside the list, such as 0 on an
        // empty list, leaves the screen as it was, so the "no stroke" name set in onCreate stays
        // until a swing arrives.
        if (hand < 0 || hand >= swings.size()) {
            return;
        }
        PlaySwingViewModel swing = swings.get(hand);
        selectView.setName(swing.getSwingType());
        timeView.setText(swing.getFormatTime());
        PlaySwingStatsView.bindStat(statsItem, focus, swing);
    }
}
