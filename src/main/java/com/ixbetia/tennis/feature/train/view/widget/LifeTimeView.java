/*
 * A label block that shows a value, its unit and a dashed line, with setters that change each part
 * after construction. The layout is inflated and bound in the constructor. setLifeTimeAvgHeight
 * raises the block by setting a bottom margin, which needs the view to already have RelativeLayout
 * layout params.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.DensityUtil;

public class LifeTimeView extends RelativeLayout {
    @BindView(R.id.tv_life_time)
    FontTextView mTvLifeTime;
    @BindView(R.id.tv_life_time_unit)
    FontTextView mTvLifeTimeUnit;
    @BindView(R.id.tv_life_time_val)
    FontTextView mTvLifeTimeVal;
    @BindView(R.id.view_dash_line)
    View mViewDashLine;

    public LifeTimeView(Context context) {
        this(context, null);
    }

    public LifeTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_life_time, this);
        ButterKnife.bind(this);
    }

    public void setLifeTimeAvgHeight(int avgHeight) {
        // 底部留出20dp
        int bottomMargin = avgHeight - DensityUtil.dpToPx(getContext(), 20.0F);
        if (bottomMargin > 0) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, bottomMargin);
        }
    }

    public void setValue(String value) {
        mTvLifeTimeVal.setText(value);
    }

    public void setUnit(String unit) {
        mTvLifeTimeUnit.setText(unit);
    }

    public void setUnitVertical(boolean vertical) {
        mTvLifeTimeUnit.setVertical(vertical);
    }

    public void setLifeTimeLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden line takes no space.
        mViewDashLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
