/*
 * Single-line, all-caps marquee label for the sensor prompt. State 1 shows the connect-sensor text
 * and state 2 the connecting text, both in mTextColor. Any other state shows the prepared content
 * in the prepared colour, which defaults to the upper-cased swing-now string in the theme colour.
 * The ConnState overload maps CONNECTED to 3, CONNECTING to 2 and everything else to 1, so a
 * DISCONNECTED or ERROR state shows the connect prompt.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.FontManager;

public class ConnectSensorTv extends FontTextView {

    /**
     * Shared by states 1 and 2; setColor replaces it.
     */
    private int mTextColor;
    private String mPreparedContent;
    private int mPreparedColor;

    public ConnectSensorTv(Context context) {
        this(context, null);
    }

    public ConnectSensorTv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectSensorTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Its pages (serve, train) are light: the connect and connecting texts are dark.
        mTextColor = getResources().getColor(R.color.head_black_bg);
        mPreparedContent = getResources().getString(R.string.s_swing_now).toUpperCase();
        mPreparedColor = getResources().getColor(R.color.head_theme);
        applyTextStyle();
    }

    /**
     * 设置文本属性
     */
    private void applyTextStyle() {
        this.setTextAppearance(getContext(), R.style.number_metric_large_white_align_center);
        this.setTypeface(FontManager.getInstance().getTypeface(getContext(), 23));
        this.setAllCaps(true);
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setFocusable(true);// 设置跑马灯效果动态获取焦点
        this.setFocusableInTouchMode(true);
    }

    /**
     * Stored as given, without upper-casing, and shown only at the next setState that picks the
     * prepared branch.
     */
    public void setPreparedContent(String content) {
        mPreparedContent = content;
    }

    public void setPreparedColor(@ColorInt int color) {
        mPreparedColor = color;
    }

    // 1: 连接传感器, 2: 连接中, 其他: 准备好的内容
    public void setState(int state) {
        if (state == 1) {
            this.setText(getResources().getString(R.string.s_connect_sensor).toUpperCase());
            this.setTextColor(mTextColor);
        } else if (state == 2) {
            this.setText(getResources().getString(R.string.str_connecting_sensors).toUpperCase());
            this.setTextColor(mTextColor);
        } else {
            this.setText(mPreparedContent);
            this.setTextColor(mPreparedColor);
        }
    }

    /**
     * Example: CONNECTING maps to 2, which shows the connecting text in mTextColor.
     */
    public void setState(ConnState connState) {
        int state;
        if (connState == ConnState.CONNECTED) {
            state = 3;
        } else if (connState == ConnState.CONNECTING) {
            state = 2;
        } else {
            state = 1;
        }

        setState(state);
    }

    /**
     * Takes a colour resource id, not a colour value. It recolours the current text immediately,
     * even while the prepared content is shown, until the next setState.
     */
    public void setColor(int color) {
        mTextColor = getResources().getColor(color);
        this.setTextColor(mTextColor);
    }
}
