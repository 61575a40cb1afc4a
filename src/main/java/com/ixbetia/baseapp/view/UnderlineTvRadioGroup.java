/*
 * Adds a sliding underline under the tabs of a HorizontalTvRadioGroup. It registers itself as the
 * selection listener in init and builds the underline in onPopulated from itemCount. On each
 * section selection, it moves the underline with a short decelerating animation so it sits centred
 * under the chosen tab.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.R;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.Logger;

public class UnderlineTvRadioGroup extends HorizontalTvRadioGroup implements HorizontalTvRadioGroup.OnSelectedListener {

    private View indicatorView;
    /**
     * Color, ratio and height are read only in onPopulated, so their setters affect only an
     * underline built after they are called.
     */
    private int indicatorColor = getResources().getColor(R.color.head_theme);
    /**
     * Share of each tab's width that the underline covers.
     */
    private float indicatorRatio = 0.6f;
    private float indicatorWidth;
    private float indicatorHeight = DensityUtil.dpToPx(getContext(), 4f);
    private float tabWidth;
    public int animDuration = 150;

    public UnderlineTvRadioGroup(Context context) {
        super(context);
    }

    public UnderlineTvRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineTvRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        setOnSelectedListener(this);
    }

    @Override
    protected void onPopulated() {
        dividerSize = 0;
        // Tabs are taken to split the full screen width evenly: with a 1080 px screen and 3 items,
        // each tab is 360 px and the underline 216 px.
        tabWidth = (float) DensityUtil.getScreenWidth() / itemCount;
        indicatorWidth = tabWidth * indicatorRatio;

        indicatorView = new View(getContext());
        indicatorView.setBackgroundColor(indicatorColor);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(Math.round(indicatorWidth), Math.round(indicatorHeight));
        // ALIGN_PARENT_BOTTOM only takes effect when the parent lays its children out as a
        // RelativeLayout.
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorView.setLayoutParams(llp);

        addView(indicatorView);

        float indicatorStartPosition = getIndicatorStartPositionByIndex();
        Logger.log(className, "initIndicatorStartPosition=%.2f", indicatorStartPosition);
        // Animates from translation 0 to the current item rather than jumping there.
        animateIndicator(indicatorStartPosition);
    }

    private float getIndicatorStartPositionByIndex() {
        // Left edge of the underline, centred under currentItem. For item 1 in the example above,
        // 1 * 360 + (360 - 216) / 2 = 432 px.
        return currentItem * tabWidth + (tabWidth - indicatorWidth) / 2f;
    }

    private void animateIndicator(float toX) {
        Logger.log(className, "animateTranslate, toX=%.2f", toX);
        // translationX is an offset from the view's laid-out left position, which here is the
        // group's left edge.
        indicatorView.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationX(toX)
                .setDuration(animDuration)
                .start();
    }


    @Override
    public void onSectionSelected(int index, List<View> dividers) {
        // Updates the inherited currentItem before computing the target, so the underline follows
        // the new tab.
        currentItem = index;
        float to = getIndicatorStartPositionByIndex();
        animateIndicator(to);
    }

    @Override
    public void onViewSelected(View view) {

    }

    @Override
    public void onViewDeselected(View view) {

    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setIndicatorRatio(float indicatorRatio) {
        this.indicatorRatio = indicatorRatio;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }
}
