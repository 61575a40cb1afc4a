/*
 * Lets the user choose imperial or metric units from a two-option radio group and hands the choice
 * to the presenter when leaving. onCreate binds the views, creates the presenter, sets up the top
 * bar and the group, then preselects the option that UnitUtil.getUnit() reports. The group
 * listener then keeps the unit field in step with each change. Both the system back press and the
 * top-bar back icon call saveUnit, and this class calls finish only in showUnitSaved, once the
 * presenter answers. The presenter is started in onResume and stopped in onPause.
 */
package com.ixbetia.tennis.feature.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.view.TextRadioGroup;
import com.ixbetia.baseapp.view.TitleDescRadioButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.toolbox.util.UnitUtil;

import unnamed.UnitSettingContract;
import unnamed.UnitSettingPresenter;

public class UnitsActivity extends BaseActivity implements UnitSettingContract.UnitSettingView {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;
    @BindView(R.id.trb_imperial)
    TitleDescRadioButton mTrbImperial;
    @BindView(R.id.trb_metric)
    TitleDescRadioButton mTrbMetric;
    @BindView(R.id.rg_units)
    TextRadioGroup mRgUnits;

    /**
     * Created in onCreate with this activity as its view; it receives the chosen unit and answers
     * through showLoading, hideLoading and showUnitSaved.
     */
    UnitSettingContract.UnitSettingActions presenter;

    /**
     * The value saveUnit sends: seeded from UnitUtil in selectCurrentUnit, then overwritten by the
     * group listener on every change.
     */
    private UnitUtil.UNIT unit;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);
        // unbinder is inherited from BaseActivity; bind must run before any annotated view is
        // touched below.
        unbinder = ButterKnife.bind(this);

        presenter = new UnitSettingPresenter(this);

        setupTopBar();
        setupRadioGroup();
        selectCurrentUnit();
    }

    @Override protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override protected void onPause() {
        super.onPause();
        presenter.onStop();
    }

    private void selectCurrentUnit() {
        unit = UnitUtil.getUnit();

        // Position 0 is imperial; every other unit value falls through to position 1, metric.
        if (unit == UnitUtil.UNIT.IMPERIAL) {
            mRgUnits.setCheckedPosition(0);
        } else {
            mRgUnits.setCheckedPosition(1);
        }
    }

    private void setupRadioGroup() {
        mTrbImperial.centerTitle();
        mTrbMetric.centerTitle();

        mRgUnits.setOnGroupCheckedChangeListener(new TextRadioGroup.OnGroupCheckedChangeListener() {
            @Override
            public void onGroupChecked(TextRadioGroup group, int checkedPosition) {
                // The reverse of selectCurrentUnit's mapping: 0 gives IMPERIAL and any other
                // position METRIC.
                unit = checkedPosition == 0 ? UnitUtil.UNIT.IMPERIAL : UnitUtil.UNIT.METRIC;
            }
        });
    }

    private void setupTopBar() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.str_common_units);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mTvTopBarRight.setVisibility(View.GONE);
    }

    /**
     * super is not called, so the activity stays open until the presenter answers with
     * showUnitSaved.
     */
    @Override public void onBackPressed() {
        saveUnit();
    }

    @OnClick(R.id.iv_top_bar_left) public void onBackClick(View v) {
        saveUnit();
    }

    private void saveUnit() {
        presenter.setUnit(unit);
    }

    @Override public void setPresenter(UnitSettingContract.UnitSettingActions unitSettingActions) {

    }

    @Override public void showLoading() {
        showLoadingDialog();
    }

    @Override public void hideLoading() {
        hideLoadingDialog();
    }

    @Override public void showUnitSaved() {
        finish();
    }
}
