/*
 * Lists all courses. It shows the back arrow and the title in the shared header layout, then puts
 * ExerciseListFragment.newInstance(1) into the fragment container.
 */
package com.ixbetia.tennis.feature.train.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;

import unnamed.ExerciseListFragment;

/**
 * The course list (ExerciseListFragment) below a back-button header.
 */
public class AllCoursesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frg_container_with_header);
        ImageView back = (ImageView) findViewById(R.id.iv_top_bar_left);
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.topnav_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen, which returns to whatever opened it.
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_top_bar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.ht_all_courses);
        // The fragment is added only on first creation. After a restore, the fragment manager
        // brings back the existing list, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_frag_container, ExerciseListFragment.newInstance(1));
        }
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }
}
