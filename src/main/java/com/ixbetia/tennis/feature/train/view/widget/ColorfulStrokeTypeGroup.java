/*
 * Shows up to six colored stroke-type labels, each a ColorfulStrokeTypeView, and provides the
 * color lookup those labels use. setData inflates and binds the child layout on first use and
 * collects the six children in a fixed order. It then hides all of them, shows as many as the type
 * list has entries, and fills them from the map. The size of the type list decides how many views
 * are visible, while the map's entries decide what each view shows. The static color helpers map
 * type ids 1 to 5 to fixed color resources and every other id to a shared fallback.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColorfulStrokeTypeGroup extends RelativeLayout {
    @BindView(R.id.tv_type_1)
    ColorfulStrokeTypeView mTvType1;
    @BindView(R.id.tv_type_2)
    ColorfulStrokeTypeView mTvType2;
    @BindView(R.id.tv_type_3)
    ColorfulStrokeTypeView mTvType3;
    @BindView(R.id.tv_type_4)
    ColorfulStrokeTypeView mTvType4;
    @BindView(R.id.tv_type_5)
    ColorfulStrokeTypeView mTvType5;
    @BindView(R.id.tv_type_6)
    ColorfulStrokeTypeView mTvType6;

    private Map<Integer, Integer> dataMap;  // 要显示的数据，key：类型id，value：值
    /**
     * Rebuilt on each setData call in the order tv_type_1 to tv_type_6, so index i in
     * bindStrokeTypes always addresses the same child.
     */
    private ArrayList<ColorfulStrokeTypeView> typeViews;

    public ColorfulStrokeTypeGroup(Context context) {
        this(context, null);
    }

    public ColorfulStrokeTypeGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulStrokeTypeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(Map<Integer, Integer> data, List<Integer> strokeTypeList) {
        // Checking the first bound child means inflation and binding happen only once; later calls
        // reuse the same children instead of inflating a second copy into this layout.
        if (mTvType1 == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_color_stroke_type, this);
            ButterKnife.bind(this);
        }
        dataMap = data;

        typeViews = new ArrayList<>();
        typeViews.add(mTvType1);
        typeViews.add(mTvType2);
        typeViews.add(mTvType3);
        typeViews.add(mTvType4);
        typeViews.add(mTvType5);
        typeViews.add(mTvType6);
        bindStrokeTypes(strokeTypeList);
    }

    private void bindStrokeTypes(List<Integer> typeList) {
        // An empty type list leaves the views as they were, with nothing hidden or refilled.
        if (typeList.size() > 0) {
            int idx = 0;
            // Entries go to views in whatever order the map's iterator yields, which depends on
            // the Map implementation passed in; for example, entries {1→12, 3→4} fill views 0 and
            // 1.
            Iterator<Map.Entry<Integer, Integer>> iters = dataMap.entrySet().iterator();
            Map.Entry<Integer, Integer> entry;

            // Only the list's size is read, not its contents. For example, a list of 3 hides all
            // six views and then shows views 0 to 2.
            showTypeCount(typeList.size());
            while (iters.hasNext()) {
                entry = iters.next();
                typeViews.get(idx).setTypeAndCount(entry.getKey(), entry.getValue());
                idx++;
            }
        }
    }

    /**
     * 显示指定数量类型
     *
     * @param num
     */
    private void showTypeCount(int num) {
        for (View view : typeViews) {
            view.setVisibility(View.GONE);
        }
        for (int idx = 0; idx < num; idx++) {
            typeViews.get(idx).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps type ids 1 to 5 to the stroke_type_* colors in the case order below. Any other id,
     * including 0 or a negative value, falls back to stroke_type_wrong.
     */
    public static int getStrokeColor(Context context, int stroke_type) {
        switch (stroke_type) {
            case 1:
                return context.getResources().getColor(R.color.stroke_type_forehand);
            case 2:
                return context.getResources().getColor(R.color.stroke_type_backhand);
            case 3:
                return context.getResources().getColor(R.color.stroke_type_smash);
            case 4:
                return context.getResources().getColor(R.color.stroke_type_serve);
            case 5:
                return context.getResources().getColor(R.color.stroke_type_volley);
            default:
                return context.getResources().getColor(R.color.stroke_type_wrong);
        }
    }

    /**
     * Uses the same id mapping as getStrokeColor but with the _light variants. The fallback is the
     * same stroke_type_wrong color, not a light one.
     */
    public static int getStrokeLightColor(Context context, int stroke_type) {
        switch (stroke_type) {
            case 1:
                return context.getResources().getColor(R.color.stroke_type_forehand_light);
            case 2:
                return context.getResources().getColor(R.color.stroke_type_backhand_light);
            case 3:
                return context.getResources().getColor(R.color.stroke_type_smash_light);
            case 4:
                return context.getResources().getColor(R.color.stroke_type_serve_light);
            case 5:
                return context.getResources().getColor(R.color.stroke_type_volley_light);
            default:
                return context.getResources().getColor(R.color.stroke_type_wrong);
        }
    }
}
