/*
 * Hosts a list of videos for one exercise report. It reads the report id and the exercise id from
 * the intent, sets up a header with a back icon, and adds the video list fragment into the
 * container the first time the activity is created.
 */
package com.ixbetia.tennis.feature.train.view;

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
import com.ixbetia.tennis.feature.train.data.Exercise;

import unnamed.ExerciseManager;
import unnamed.ExerciseVideoFragment;

public class TrainVideoListActivity extends BaseActivity {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.fl_frag_container)
    FrameLayout mFlFragContainer;

    private Exercise exercise;
    private long exerciseReportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        exerciseReportId = intent.getLongExtra("param_exercise_report_id", 0);
        // The lookup result must be non-null, because showVideoListFragment calls getId on it.
        exercise = ExerciseManager.getInstance().getExercise(intent.getIntExtra("param_exercise_id", 0));
        setContentView(R.layout.activity_frg_container_with_header);
        ButterKnife.bind(this);
        showTopBar();
        // A recreated activity gets its fragments back from the saved state, so the fragment is
        // added only when there is none.
        if (savedInstanceState == null) {
            showVideoListFragment();
        }
    }

    /**
     * 显示视频列表界面
     */
    private void showVideoListFragment() {
        // Added untagged on first creation only; a recreated activity keeps the restored one.
        ExerciseVideoFragment videoFragment = ExerciseVideoFragment.newInstance(exerciseReportId, exercise.getId());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_frag_container, videoFragment);
        transaction.commit();
    }

    private void showTopBar() {
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(getResources().getString(R.string.zt_videos));
    }

    /**
     * The back icon in the header closes the activity.
     */
    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        finish();
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }
}
