/*
 * A two-option picker row with a title. bind fills the title, images and labels and wires both
 * halves, and updateSelection redraws which half is checked. Type 1 shows hand images, with the
 * value 1 for the left half and 2 for the right. Type 2 shows gender images, with 0 for the left
 * half and 1 for the right. getValue returns the last value passed to updateSelection.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.tennis.R;

public class HandGenderView extends LinearLayout {

    /**
     * Child views looked up in bind. They stay null until bind runs.
     */
    TextView title;
    LinearLayout leftContainer;
    LinearLayout rightContainer;
    ImageView leftHandImage;
    TextView leftLabel;
    ImageView leftCheckedImage;
    ImageView rightHandImage;
    TextView rightLabel;
    ImageView rightCheckedImage;

    /**
     * 0 until the first bind.
     */
    private int value;

    /**
     * Only the two-argument constructor used for XML inflation is declared. Children are not
     * looked up here, so bind must run after the layout is inflated.
     */
    public HandGenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every lookup here goes through findViewById, so the children must already exist. For types 1
     * and 2, updateSelection replaces leftImageID and rightImageID with its own images. Calling
     * bind again repeats the lookups and replaces both click listeners.
     */
    public void bind(String title, int leftImageID, String leftText, int rightImageID, String
            rightText, final int type, int defaultValue) {
        this.title = (TextView) findViewById(R.id.title);
        leftContainer = (LinearLayout) findViewById(R.id.ll_left_view);
        rightContainer = (LinearLayout) findViewById(R.id.ll_right_view);
        // Both halves use the same child ids, so each lookup is scoped to its own container.
        leftHandImage = (ImageView) leftContainer.findViewById(R.id.iv_hand);
        leftLabel = (TextView) leftContainer.findViewById(R.id.ftv_hand);
        leftCheckedImage = (ImageView) leftContainer.findViewById(R.id.iv_checked);
        rightHandImage = (ImageView) rightContainer.findViewById(R.id.iv_hand);
        rightLabel = (TextView) rightContainer.findViewById(R.id.ftv_hand);
        rightCheckedImage = (ImageView) rightContainer.findViewById(R.id.iv_checked);

        this.title.setText(title);
        leftHandImage.setImageResource(leftImageID);
        leftLabel.setText(leftText);
        rightHandImage.setImageResource(rightImageID);
        rightLabel.setText(rightText);

        // A type other than 1 or 2 stores defaultValue but leaves every image and background as
        // the layout set them, and the click listeners then do nothing.
        updateSelection(type, defaultValue);

        // The left half selects 1 for type 1 and 0 for type 2. The right half below selects 2 and
        // 1.
        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    updateSelection(type, 1);
                } else if (type == 2) {
                    updateSelection(type, 0);
                }
            }
        });

        rightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    updateSelection(type, 2);
                } else if (type == 2) {
                    updateSelection(type, 1);
                }
            }
        });
    }


    private void updateSelection(int type, int selectValue) {
        // value takes the argument before the range check. For example, binding type 1 with a
        // default of 0 draws the left half checked while getValue still returns 0 until a click.
        value = selectValue;
        if (type == 1) {
            // For type 1, any value other than 1 or 2 falls back to 1. For example, 5 draws the
            // left half checked.
            selectValue = (selectValue == 1 || selectValue == 2) ? selectValue : 1;
            if (selectValue == 1) {
                // The checked half gets the solid edge background and the selected radio icon. The
                // other half gets the alpha edge and the empty radio icon.
                leftContainer.setBackgroundResource(R.drawable.sp_black_edge_white_bg);
                rightContainer.setBackgroundResource(R.drawable.sp_black_alpha_edge_white_bg);
                leftHandImage.setImageResource(R.drawable.handed_left);
                rightHandImage.setImageResource(R.drawable.handed_right);
                leftCheckedImage.setImageResource(R.drawable.listitem_radioselected);
                rightCheckedImage.setImageResource(R.drawable.listitem_radioempty);
            } else {
                leftContainer.setBackgroundResource(R.drawable.sp_black_alpha_edge_white_bg);
                rightContainer.setBackgroundResource(R.drawable.sp_black_edge_white_bg);
                leftHandImage.setImageResource(R.drawable.handed_left);
                rightHandImage.setImageResource(R.drawable.handed_right);
                leftCheckedImage.setImageResource(R.drawable.listitem_radioempty);
                rightCheckedImage.setImageResource(R.drawable.listitem_radioselected);
            }
        } else if (type == 2) {
            // For type 2, any value other than 0 or 1 falls back to 0, which is again the left
            // half.
            selectValue = (selectValue == 0 || selectValue == 1) ? selectValue : 0;
            if (selectValue == 0) {
                leftContainer.setBackgroundResource(R.drawable.sp_black_edge_white_bg);
                rightContainer.setBackgroundResource(R.drawable.sp_black_alpha_edge_white_bg);
                leftHandImage.setImageResource(R.drawable.gender_male);
                rightHandImage.setImageResource(R.drawable.gender_female);
                leftCheckedImage.setImageResource(R.drawable.listitem_radioselected);
                rightCheckedImage.setImageResource(R.drawable.listitem_radioempty);
            } else {
                leftContainer.setBackgroundResource(R.drawable.sp_black_alpha_edge_white_bg);
                rightContainer.setBackgroundResource(R.drawable.sp_black_edge_white_bg);
                rightHandImage.setImageResource(R.drawable.gender_female);
                leftHandImage.setImageResource(R.drawable.gender_male);
                leftCheckedImage.setImageResource(R.drawable.listitem_radioempty);
                rightCheckedImage.setImageResource(R.drawable.listitem_radioselected);
            }
        }
    }

    /**
     * Returns the stored number without the range check.
     */
    public int getValue() {
        return value;
    }
}
