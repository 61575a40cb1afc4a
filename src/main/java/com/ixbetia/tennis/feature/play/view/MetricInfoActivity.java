/*
 * Shows the title and description of one metric whose id arrives as the "param_focus" int extra. A
 * missing extra reads as 0, which matches no metric, so the texts keep whatever the layout sets.
 * Any other id goes through ArrangeHelper for an upper-case label and a description. An id outside
 * 1 to 7 sets both texts to empty.
 */
package com.ixbetia.tennis.feature.play.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;

public class MetricInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    FontTextView mTvTitle;

    @BindView(R.id.tv_desc)
    FontTextView mTvDesc;

    @BindView(R.id.rl_metric)
    RelativeLayout mRlMetric;

    private int focus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metric_info);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        focus = intent.getIntExtra("param_focus", 0);
        if (focus != 0) {
            String metric = ArrangeHelper.getArrangeLabel(focus);
            mTvTitle.setText(metric);

            String desc = ArrangeHelper.getArrangeInfo(focus);
            mTvDesc.setText(desc);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
