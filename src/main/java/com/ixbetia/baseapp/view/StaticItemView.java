/*
 * A single tab or stat cell that inflates the item_statics layout into itself. Its two icons,
 * title, value-with-unit field, divider, arrow and top container sit in package-visible fields,
 * which StaticItemGroup restyles directly. XML attributes set the starting texts, colors, sizes,
 * icons and visibilities through applyAttributes, and the setters change single parts at run time.
 * The checked flag is plain state read by the group, and the value text is checked for placeholder
 * values unless needCheckValid is turned off.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.R;
import com.ixbetia.fonts.FontTextView;

public class StaticItemView extends RelativeLayout {
    ImageView icon1;
    ImageView icon2;
    FontTextView titleText;
    UnitTextView valueText;
    View dividerLine;
    ImageView arrowIcon;
    RelativeLayout topContainer;
    OnViewClickListener viewClickListener;
    /**
     * Only stored. The view does not redraw itself when it changes; the owning group reads it when
     * restyling.
     */
    private boolean checked = false;
    /**
     * While true, each value passed to setTv2Content is replaced by "-" if UnitTextView rejects
     * it.
     */
    private boolean needCheckValid = true;

    public StaticItemView(Context context) {
        super(context);
        init(context, null);
    }

    public StaticItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated with no root and then added, so the layout's root drops its own layout_ values
        // and gets this RelativeLayout's default wrap-content parameters.
        final View childView = View.inflate(context, R.layout.item_statics, null);
        icon1 = (ImageView) childView.findViewById(R.id.iv_1);
        icon2 = (ImageView) childView.findViewById(R.id.iv_2);
        titleText = (FontTextView) childView.findViewById(R.id.tv_1);
        valueText = (UnitTextView) childView.findViewById(R.id.tv_2);
        arrowIcon = (ImageView) childView.findViewById(R.id.iv_bottom_arrow);
        topContainer = (RelativeLayout) childView.findViewById(R.id.rl_top_container);

        // The unit starts hidden. Callers show it again with setTv2UnitVisibility or by setting a
        // non-empty unit.
        valueText.setUnitVisibility(View.GONE);
        dividerLine = childView.findViewById(R.id.split_line);

        this.addView(childView);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Views built from code skip all attribute handling and keep the layout's own defaults.
        if (attrs == null) return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StaticItemView);
        String text1 = array.getString(R.styleable.StaticItemView_tv1_content);
        if ((titleText != null) && (!TextUtils.isEmpty(text1))) {
            titleText.setText(text1);
        }
        // An absent color attribute yields 0 and an absent size yields 0, and both are applied as
        // they are. Texts and icons, by contrast, are set only when present.
        int textColor1 = array.getColor(R.styleable.StaticItemView_tv1_color, 0);
        if (titleText != null) {
            titleText.setTextColor(textColor1);
        }
        float textSize1 = array.getDimension(R.styleable.StaticItemView_tv1_size, 0f);
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        }
        String text2 = array.getString(R.styleable.StaticItemView_tv2_content);
        if ((valueText != null) && (!TextUtils.isEmpty(text2))) {
            valueText.setValue(text2);
        }
        int textColor2 = array.getColor(R.styleable.StaticItemView_tv2_color, 0);
        if (valueText != null) {
            valueText.setValueColor(textColor2);
        }
        float textSize2 = array.getDimension(R.styleable.StaticItemView_tv2_size, 0f);
        if (valueText != null) {
            valueText.setValueTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        }

        int iconRes1 = array.getResourceId(R.styleable.StaticItemView_iv1_src, 0);
        if ((icon1 != null) && (iconRes1 != 0)) {
            icon1.setImageResource(iconRes1);
        }
        // The enum values 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE. A missing attribute
        // counts as 0, and any other value leaves the icon as inflated.
        int v1 = array.getInt(R.styleable.StaticItemView_iv1_visibility, 0);
        if (icon1 != null) {
            switch (v1) {
                case 0:
                    icon1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    icon1.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    icon1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        int iconRes2 = array.getResourceId(R.styleable.StaticItemView_iv2_src, 0);
        if ((icon2 != null) && (iconRes2 != 0)) {
            icon2.setImageResource(iconRes2);
        }
        int v2 = array.getInt(R.styleable.StaticItemView_iv2_visibility, 0);
        if (icon2 != null) {
            switch (v2) {
                case 0:
                    icon2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    icon2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    icon2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        // Defaults to hidden. INVISIBLE is used rather than GONE, so the divider keeps its space
        // either way.
        boolean showBar = array.getBoolean(R.styleable.StaticItemView_bar_visibility, false);
        if (dividerLine != null) {
            if (showBar) {
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.INVISIBLE);
            }
        }
        array.recycle();
    }

    /**
     * Null or empty strings are ignored, so the title cannot be cleared through this setter.
     */
    public void setTv1Content(String str) {
        if (!TextUtils.isEmpty(str)) {
            titleText.setText(str);
        }
    }

    /**
     * Sets the value first. When checking is on, it then replaces "", "0", "-" or "00:00:00"
     * (after trimming) with "-".
     */
    public void setTv2Content(String val) {
        valueText.setValue(val);
        if (needCheckValid) {
            valueText.resetIfInvalid();
        }
    }

    public void setBarVisibility(boolean visibility) {
        if (visibility) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.INVISIBLE);
        }
    }

    public void setTv1Color(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Colors the value and the unit together. StaticItemGroup uses setTv2ValueColor instead, so
     * the unit keeps its own color.
     */
    public void setTv2Color(int color) {
        valueText.setValueColor(color);
        valueText.setUnitColor(color);
    }

    public void setTv2ValueColor(int color) {
        valueText.setValueColor(color);
    }

    public void setTv2UnitVisibility(int vh) {
        valueText.setUnitVisibility(vh);
    }

    public void setTv2UnitStr(String str) {
        valueText.setUnit(str);
    }

    public void setTv2UnitStr(int res) {
        valueText.setUnit(res);
    }

    public void setTv2UnitVertical(boolean isVertical) {
        valueText.setUnitVertical(isVertical);
    }

    public void setIv1Src(int res) {
        icon1.setImageResource(res);
    }

    public void setIv2Src(int res) {
        icon2.setImageResource(res);
    }

    /**
     * false gives GONE, which frees the icon's space, unlike the XML value 1, which gives
     * INVISIBLE.
     */
    public void setIv1Visibility(boolean visibility) {
        if (visibility) {
            icon1.setVisibility(View.VISIBLE);
        } else {
            icon1.setVisibility(View.GONE);
        }
    }

    public void setIv2Visibility(boolean visibility) {
        if (visibility) {
            icon2.setVisibility(View.VISIBLE);
        } else {
            icon2.setVisibility(View.GONE);
        }
    }


    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Declares no methods; the listener passed to setOnViewClickListener is only stored by this
     * class.
     */
    public interface OnViewClickListener {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return this.checked;
    }

    /**
     * Turning checking on re-checks the value already shown, at once. Turning it off does not
     * restore a value already replaced by "-".
     */
    public void setNeedCheckValid(boolean valid) {
        this.needCheckValid = valid;
        if (valid) {
            valueText.resetIfInvalid();
        }
    }
}
