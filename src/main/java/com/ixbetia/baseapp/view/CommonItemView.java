/*
 * Holds the title and hint read from the layout attributes and creates the left and right slots on
 * first request, each a wrap-content RelativeLayout centred vertically against one parent edge.
 * The order of the first calls matters: the right slot is placed to the right of the left one,
 * with a gap and end gravity, only if getRlLeftPlaceholder was already called; otherwise it just
 * sits at the right edge.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import unnamed.DensityUtil;

/**
 * Base of the setting rows: a left and a right slot (vertically centred) that subclasses fill,
 * plus the row's title and hint, taken from android:text and android:hint in the layout.
 */
public abstract class CommonItemView extends RelativeLayout {

    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    protected Context context;
    protected String title;
    protected String hint;
    private RelativeLayout rlLeftPlaceholder;
    private RelativeLayout rlRightPlaceholder;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (attrs != null) {
            // Indexes 0 and 1 follow the order of ATTRS; a missing attribute leaves title or hint
            // null, and so does a null AttributeSet.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence text = a.getText(0);
            CharSequence hintText = a.getText(1);
            title = text == null ? null : text.toString();
            hint = hintText == null ? null : hintText.toString();
            a.recycle();
        }
    }

    public RelativeLayout getRlLeftPlaceholder() {
        if (rlLeftPlaceholder == null) {
            rlLeftPlaceholder = addPlaceholder(ALIGN_PARENT_LEFT);
        }
        return rlLeftPlaceholder;
    }

    public RelativeLayout getRlRightPlaceholder() {
        if (rlRightPlaceholder == null) {
            rlRightPlaceholder = addPlaceholder(ALIGN_PARENT_RIGHT);
        }
        return rlRightPlaceholder;
    }

    private RelativeLayout addPlaceholder(int side) {
        RelativeLayout slot = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(side);
        params.addRule(CENTER_VERTICAL);
        // Applies only when the left slot already exists; the id is generated at this point
        // because RIGHT_OF needs an id to refer to.
        if (side == ALIGN_PARENT_RIGHT && rlLeftPlaceholder != null) {
            // the right slot takes the room the title leaves, its content kept at the right end
            rlLeftPlaceholder.setId(generateViewId());
            params.addRule(RIGHT_OF, rlLeftPlaceholder.getId());
            // The 8dp margin keeps the right slot's content apart from the left slot.
            params.leftMargin = DensityUtil.dpToPx(context, 8.0F);
            slot.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        addView(slot, params);
        return slot;
    }
}
