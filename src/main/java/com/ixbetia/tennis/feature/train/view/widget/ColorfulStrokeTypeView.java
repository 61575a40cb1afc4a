/*
 * A single label that shows a stroke type's name followed by a count, next to a rectangle filled
 * with that type's color. The layout is inflated and bound in the constructor, so setTypeAndCount
 * can be called right away. setValue later changes only the count and reuses the type saved by
 * setTypeAndCount.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ColorfulStrokeTypeView extends RelativeLayout {
    @BindView(R.id.tv_type)
    FontTextView mTvType;
    @BindView(R.id.iv_color_rect)
    ImageView mIvColorRect;

    /**
     * Remembered so that setValue can rebuild the text; it stays 0 until setTypeAndCount runs.
     */
    private int type;

    public ColorfulStrokeTypeView(Context context) {
        this(context, null);
    }

    public ColorfulStrokeTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulStrokeTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_color_stroke_type_tv, this);
        ButterKnife.bind(this);
    }

    public void setTypeAndCount(int type, int count) {
        this.type = type;
        // The text is the type name, a space, then the count; type 2 with count 7 gives the name
        // for type 2 followed by " 7".
        mTvType.setText(StrokeTypeUtils.getStrokeTypeName(type) + " " + count);
        mIvColorRect.setBackgroundColor(ColorfulStrokeTypeGroup.getStrokeColor(getContext(), type));
    }

    public void setValue(int count) {
        mTvType.setText(StrokeTypeUtils.getStrokeTypeName(type) + " " + count);
    }
}
