/*
 * A settings row that inflates layout_controllayout as its single child and keeps references to
 * its icon, title, switch, arrow, divider, description and top area. Callers set the title and
 * description text, attach a switch-state listener, and turn the switch on or off or read its
 * state through this class.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.tennis.R;

/**
 * 开关布局类
 */

public class ControlLayout extends RelativeLayout {
    private ImageView icon;
    private TextView titleView;
    private ShSwitchView switchView;
    private ImageView arrowView;
    private View divider;
    private TextView descriptionView;
    private RelativeLayout topLayout;


    public ControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then added with addView, so its root layout
        // attributes are not applied against this RelativeLayout during inflation.
        View root = inflate(context, R.layout.layout_controllayout, null);
        icon = (ImageView) root.findViewById(R.id.iv_icon);
        titleView = (TextView) root.findViewById(R.id.tv_public_game);
        switchView = (ShSwitchView) root.findViewById(R.id.switch_tagging);
        arrowView = (ImageView) root.findViewById(R.id.iv_enterarraw);
        divider = root.findViewById(R.id.line1);
        descriptionView = (TextView) root.findViewById(R.id.tv_desc);
        topLayout = (RelativeLayout) root.findViewById(R.id.layout_top);
        addView(root);
    }

    /**
     * A null listener is ignored, so any listener already set stays in place.
     */
    public void setSwitchViewListener(ShSwitchView.OnSwitchStateChangeListener switchListener) {
        if (switchListener != null) {
            switchView.setOnSwitchStateChangeListener(switchListener);
        }
    }

    /**
     * A null click listener is ignored in the same way; the listener goes on the top area, not on
     * the whole row.
     */
    private void setLayoutClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            topLayout.setOnClickListener(clickListener);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void turnSwitchOn(){
        switchView.setOn(true,true);
    }

    public void turnSwitchOff(){
        switchView.setOn(false,true);
    }

    /**
     * Reads the state from the switch view itself, so it includes changes made by the user's
     * touches as well as by the two methods above.
     */
    public boolean isSwitchOn(){
        return switchView.isOn();
    }


    public void setDescription(String description) {
        descriptionView.setText(description);
    }
}
