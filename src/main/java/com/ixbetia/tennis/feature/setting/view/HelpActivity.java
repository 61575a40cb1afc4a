/*
 * Shows a help page with a top bar, two section headings and eight list items, each of which opens
 * a web page when tapped. onCreate binds the views, then sets up the top bar, fills in the item
 * titles and click actions, and finally switches every list item found directly under the settings
 * layout to non-editing. Headings and item titles come from StringResolver, with item titles first
 * passing their English text through PathUtils.normalize. All eight items open the same address,
 * read from a string resource.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;

import unnamed.PathUtils;
import unnamed.StringResolver;
import unnamed.WebPageLauncher;

/**
 * A help page
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;

    /**
     * Eight entries in display order; bindHelpItems gives each one a title and a link.
     */
    @BindView(R.id.item_1)
    NameAndArrowWithMsgItem mItem1;

    @BindView(R.id.item_2)
    NameAndArrowWithMsgItem mItem2;

    @BindView(R.id.item_3)
    NameAndArrowWithMsgItem mItem3;

    @BindView(R.id.item_4)
    NameAndArrowWithMsgItem mItem4;

    @BindView(R.id.item_5)
    NameAndArrowWithMsgItem mItem5;

    @BindView(R.id.item_6)
    NameAndArrowWithMsgItem mItem6;

    @BindView(R.id.item_7)
    NameAndArrowWithMsgItem mItem7;

    @BindView(R.id.item_8)
    NameAndArrowWithMsgItem mItem8;

    @BindView(R.id.ll_settings)
    LinearLayout mLlSettings;

    @BindView(R.id.sv_setting)
    ScrollView mSvSetting;

    @BindView(R.id.tv_sensor)
    FontTextView mTvSensor;

    @BindView(R.id.tv_trouble)
    FontTextView mTvTrouble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Fields are null until this call, so the three setup calls must follow it.
        ButterKnife.bind(this);

        setupTopBar();
        bindHelpItems();
        disableItemEditing();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindHelpItems() {
        mTvSensor.setText(StringResolver.resolve("SENSOR"));
        mTvTrouble.setText(StringResolver.resolve("TROUBLESHOOTING"));
        // Read once and shared, so every item below opens this same page.
        String url = getResources().getString(R.string.head_terms_web_url);

        // The title text goes through PathUtils.normalize first, and that result is the key passed
        // to StringResolver.resolve.
        bindItemLink(mItem1, StringResolver.resolve(PathUtils.normalize("Charge The Sensor")), url);

        bindItemLink(mItem2, StringResolver.resolve(PathUtils.normalize("How to connect your sensor")), url);

        bindItemLink(mItem3, StringResolver.resolve(PathUtils.normalize("How To Turn Your Sensor On And Off")), url);

        bindItemLink(mItem4, StringResolver.resolve(PathUtils.normalize("Updating Your Sensor's Firmware")), url);

        bindItemLink(mItem5, StringResolver.resolve(PathUtils.normalize("Cannot Connect Sensor")), url);

        bindItemLink(mItem6, StringResolver.resolve(PathUtils.normalize("Reset Password")), url);

        bindItemLink(mItem7, StringResolver.resolve(PathUtils.normalize("Sensor Does Not Capture Serve")), url);

        bindItemLink(mItem8, StringResolver.resolve(PathUtils.normalize("Sensor Does Not Capture Stroke")), url);
    }

    private void setupTopBar() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.str_common_help);

        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setVisibility(View.VISIBLE);

        mTvTopBarRight.setVisibility(View.GONE);
    }

    private void disableItemEditing() {
        // Only direct children are visited, so an item nested inside another layout keeps its
        // current editing state.
        final int count = mLlSettings.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = mLlSettings.getChildAt(i);
            // Children of any other type, such as the headings, are skipped.
            if (v instanceof NameAndArrowWithMsgItem) {
                ((NameAndArrowWithMsgItem) v).setIsEdit(false);
            }
        }
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * The url is captured by the listener, so a tap opens the value read at bind time; the
     * application context is passed rather than the activity. Calling this again on the same item
     * replaces both its title and its listener.
     */
    private void bindItemLink(NameAndArrowWithMsgItem item, String name,
                              final String url) {
        item.setTitle(name);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(getApplicationContext(), url);
            }
        });
    }
}
