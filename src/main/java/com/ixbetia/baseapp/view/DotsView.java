/*
 * Page indicator that lays out one ImageView dot per page in a row and marks the current page with
 * the selected image. Call setDotImages before setNumberOfPage, because setNumberOfPage builds the
 * dots with the unselected image and then selects page 0.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class DotsView extends LinearLayout {

    private List<ImageView> dots;
    private int pageCount;
    private int selectedResId;
    private int unselectedResId;

    /**
     * Sizes are in dp and are converted to pixels each time layout params are built.
     */
    private int dotWidth = 6; /*unit: dp*/
    private int dotHeight = 6;
    private int dotMargin = 9;
    
    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new ArrayList<>();
    }

    public void setDotImages(int selectedId,int unSelectedId){
    	selectedResId = selectedId;
        unselectedResId = unSelectedId;
    }
    
    public void setNumberOfPage(int number){
        this.pageCount = number;
        dots.clear();
        removeAllViews();
        for (int i = 0; i < number; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params=new LayoutParams(DensityUtil.dpToPx(getContext(), dotWidth),DensityUtil.dpToPx(getContext(), dotHeight));
            dot.setImageResource(unselectedResId);
            addView(dot,params);
            dots.add(dot);
        }
        invalidate();
        selectPage(0);
    }

    /**
     * Rebuilds the layout params of every dot, giving each dot except the first a left margin. A
     * pageNum outside 0..pageCount-1 leaves every dot unselected.
     */
    public void selectPage(int pageNum){
        for (int i = 0; i < pageCount; i++){
            int resId = (i == pageNum) ? selectedResId : unselectedResId;
            ImageView dot = dots.get(i);
            dot.setImageResource(resId);
            
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), dotWidth),DensityUtil.dpToPx(getContext(), dotHeight));
            if(i!=0) {
            	params.leftMargin=DensityUtil.dpToPx(getContext(), dotMargin);
            }
            dot.setLayoutParams(params);
        }
    }
    
    /**
     * Takes effect on the next selectPage call, since existing dots keep their current params
     * until then.
     */
    public void setDotMargin(int margin){
    	dotMargin = margin;
    }
}
