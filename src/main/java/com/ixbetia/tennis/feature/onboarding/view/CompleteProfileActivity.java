/*
 * Completes a player's profile by collecting handedness, height and weight. The player id and jump
 * type come from the launching intent. UserInfoPresenter loads the player and returns it through
 * showPlayer, which stores it as user and fills each field whose value is non-zero. The fields
 * cannot be typed into: tapping one opens a bottom dialog, and the selection is written into user
 * and shown as the field's text, after which checkInputs decides whether Done is enabled. Done
 * passes user to the presenter, and the hideLoading callback may call Navigator.openMain before
 * finishing the activity.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

import unnamed.AppConfig;
import unnamed.Navigator;
import unnamed.PlayerSelectContract;
import unnamed.UserInfoPresenter;
import unnamed.HandGenderDialog;
import unnamed.WheelPickerDialog;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.HeightDataSource;
import unnamed.WeightDataSource;
import unnamed.HandedDataSource;
import unnamed.UserSession;

public class CompleteProfileActivity extends BaseActivity implements PlayerSelectContract
        .PlayerSelectView {

    /**
     * Type codes shared by showPicker and setFieldText. Because they are final fields with
     * constant initializers, they are constant expressions and can serve as case labels.
     */
    private final int handedType = 1;
    private final int heightType = 2;
    private final int weightType = 3;

    /**
     * CompleteProfileActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.btn_done)
    FontTextView mBtnDone;
    @BindView(R.id.et_height)
    TitledEditTextView mEtHeight;
    @BindView(R.id.et_weight)
    TitledEditTextView mEtWeight;
    @BindView(R.id.et_handed)
    TitledEditTextView mEtHanded;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    private Dialog dialog;

    private User user;
    private HandedDataSource handedFormatter;
    private HeightDataSource heightFormatter;
    private WeightDataSource weightFormatter;

    /**
     * Defaults to 1 when the intent has no jump_type. Only the value 2 changes behaviour, in
     * onDoneClick and in hideLoading.
     */
    private int jumpType;

    private PlayerSelectContract.PlayerSelectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_head_style);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing user_id extra yields 0, which is passed to the presenter unchanged.
        long playerId = intent.getLongExtra("user_id", 0);
        jumpType = intent.getIntExtra("jump_type", 1);

        // The presenter is created here with this view and the player id. setPresenter can replace
        // it later.
        presenter = new UserInfoPresenter(this, playerId);
        presenter.subscribe();

        // user is assigned only in showPlayer. The picker clicks do nothing until the player has
        // arrived, and Done dereferences it.
        presenter.loadPlayers();

        initFormatters();

        setupTopBarTitle();

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each formatter turns a stored number into the text shown in its field. They are used in
     * showPlayer and when opening the pickers.
     */
    private void initFormatters() {
        handedFormatter = new HandedDataSource(getApplicationContext());
        heightFormatter = new HeightDataSource(getApplicationContext());
        weightFormatter = new WeightDataSource(getApplicationContext());
    }

    private void setupViews() {
        // Done starts disabled. checkInputs enables it once all three fields hold text.
        setDoneEnabled(false);
        mEtHanded.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_select_hand));
        mEtHeight.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_set_height));
        mEtWeight.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_set_weight));

        // These route taps on each field's edit text to the same handlers that the binding wires
        // to the field views.
        mEtHanded.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHandedEtClick(v);
            }
        });
        mEtHeight.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeightEtClick(v);
            }
        });
        mEtWeight.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWeightEtClick(v);
            }
        });
        // With editing off, field text in this class changes only through setFieldText, called
        // from showPlayer or from a picker selection.
        mEtHanded.setEditable(false);
        mEtHeight.setEditable(false);
        mEtWeight.setEditable(false);
    }

    private void setDoneEnabled(boolean enabled) {
        mBtnDone.setEnabled(enabled);
        if (enabled) {
            // When enabled, Done gets a selector tinted with the app's accent color and white
            // text. When disabled, it gets the disabled shape and the white_alpha_20 text color.
            mBtnDone.setBackground(AppConfig.getInstance().createTintSelector(this, AppConfig
                            .getInstance().getAccentColor(), 0,
                    R.color.transprent));
            mBtnDone.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtnDone.setBackgroundResource(R.drawable.shape_button_disable_rect_edge);
            mBtnDone.setTextColor(getResources().getColor(R.color.white_alpha_20));
        }
    }

    private void setupTopBarTitle() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.s_complete_profile);
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick(View v) {
        Pair pair = AppConfig.getInstance().getPendingPair();
        if (jumpType == 2 && pair != null) {
            user.setFirstName((String) pair.first);
            user.setLastName((String) pair.second);
        }
        presenter.selectPlayer(user);
    }

    @OnClick(R.id.et_weight)
    public void onWeightEtClick(View v) {
        if (user == null) {
            return;
        }
        // Height and weight are narrowed to int before they reach the picker.
        showPicker(weightType, (int) user.getWeight());
    }

    @OnClick(R.id.et_height)
    public void onHeightEtClick(View v) {
        if (user == null) {
            return;
        }
        showPicker(heightType, (int) user.getHeight());
    }

    @OnClick(R.id.et_handed)
    public void onHandedEtClick(View v) {
        if (user == null) {
            return;
        }
        // Handedness is passed as stored. showPicker replaces an unset 0 before the dialog sees
        // it.
        showPicker(handedType, user.getHanded());
    }

    @Override
    public void setPresenter(PlayerSelectContract.PlayerSelectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each case builds a new dialog and keeps it in dialog so its listener can dismiss it after a
     * selection. An unknown type does nothing.
     */
    public void showPicker(Integer type, Integer value) {
        switch (type) {
            case handedType:
                HandGenderDialog genderDialog = new HandGenderDialog(CompleteProfileActivity.this);
                dialog = genderDialog;
                // An unset handedness of 0 opens the dialog with 2 preselected instead. The
                // listener below ignores any selection whose reported type is not 1.
                if (isHandedUnset()) {
                    value = 2;
                }
                genderDialog.setGenderAndValue(1, value);
                genderDialog.showAtBottom();
                genderDialog.setListener(new HandGenderDialog.HandGenderListener() {
                    @Override
                    public void onSelect(int type, int selectValue) {
                        if (type == 1) {
                            // The raw selection goes into user, and the formatter's text for it
                            // goes into the field.
                            CompleteProfileActivity.this.user.setHanded(selectValue);
                            CompleteProfileActivity.this.dialog.dismiss();
                            setFieldText(handedType, handedFormatter.format(selectValue));
                        }
                    }
                });
                break;
            case heightType:
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog
                        (CompleteProfileActivity.this);
                wheelPickerDialog.setCancelVisible(false);
                dialog = wheelPickerDialog;
                // An unset height opens the wheel with an empty string rather than a formatted
                // zero.
                wheelPickerDialog.setupHeightOrWeight(heightType, isHeightUnset() ? "" :
                        heightFormatter.format(value));
                wheelPickerDialog.showAtBottom();
                wheelPickerDialog.setValueListener(new WheelPickerDialog.WheelValueListener() {
                    @Override
                    public void onValueSelected(Object o1, int type1) {
                        if (o1 != null) {
                            String format = o1.toString();
                            // heightIndexOf turns the chosen text back into the number stored in
                            // user. showPlayer and the next opening of this picker feed that
                            // number to heightFormatter.format, so both must use the same form.
                            int value = wheelPickerDialog
                                    .heightIndexOf(format);
                            Logger.debug(TAG, "height_value= " + value);

                            // A result of 0 is still stored, which marks height as unset, while
                            // the field text and the Done state are left unchanged.
                            CompleteProfileActivity.this.user.setHeight(value);
                            CompleteProfileActivity.this.dialog.dismiss();
                            if (value != 0) {
                                setFieldText(heightType, format);
                            }
                        }
                    }
                });
                break;
            case weightType:
                WheelPickerDialog w = new WheelPickerDialog(CompleteProfileActivity.this);
                w.setCancelVisible(false);
                dialog = w;
                // The weight picker follows the same flow as height, using weightFormatter and
                // weightIndexOf. An unset weight opens the wheel with an empty string.
                w.setupHeightOrWeight(weightType, isWeightUnset() ? "" : weightFormatter.format
                        (value));
                w.showAtBottom();
                w.setValueListener(new WheelPickerDialog.WheelValueListener() {
                    @Override
                    public void onValueSelected(Object o1, int type1) {
                        if (o1 != null) {
                            String format = o1.toString();
                            int weightValue = w.weightIndexOf
                                    (format);
                            Logger.debug(TAG, "weight_value= " + weightValue);

                            CompleteProfileActivity.this.user.setWeight(weightValue);
                            CompleteProfileActivity.this.dialog.dismiss();
                            // As with height, a weight of 0 is stored but leaves the field text
                            // untouched.
                            if (weightValue != 0) {
                                setFieldText(weightType, format);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * All three checks treat zero as unset. Each one reads user, so it must only be called after
     * showPlayer.
     */
    private boolean isHandedUnset() {
        return user.getHanded() == 0;
    }

    private boolean isHeightUnset() {
        return user.getHeight() == 0;
    }

    private boolean isWeightUnset() {
        return user.getWeight() == 0;
    }

    /**
     * Writes the text, then rechecks the Done state after every call, even for an unknown type
     * that writes nothing.
     */
    public void setFieldText(Integer type, String text) {
        switch (type) {
            case handedType:
                mEtHanded.getEditText().setText(text);
                break;
            case heightType:
                mEtHeight.getEditText().setText(text);
                break;
            case weightType:
                mEtWeight.getEditText().setText(text);
                break;
            default:
                break;
        }
        checkInputs();
    }

    @Override
    public void hideLoading() {
        // For jump type 2, this calls Navigator.openMain with 2 and clears the pending pair that
        // onDoneClick read. Every jump type then finishes the activity.
        switch (jumpType) {
            case 2:
                Navigator.openMain((Context) this, 2);
                AppConfig.getInstance().setPendingPair((Pair) null);
                break;
            default:
                break;
        }
        finish();
    }

    public void checkInputs() {
        String hand = mEtHanded.getEditText().getText().toString();
        String height = mEtHeight.getEditText().getText().toString();
        String weight = mEtWeight.getEditText().getText().toString();

        // TextUtils.isEmpty treats null and "" alike, so a field counts as filled as soon as it
        // holds any character.
        setDoneEnabled(!TextUtils.isEmpty(hand) && !TextUtils.isEmpty(height) && !TextUtils.isEmpty
                (weight));
    }

    @Override
    public void showEmpty() {
        // The error appears only as a toast. The screen stays open with the fields as they were.
        String message = getResources().getString(R.string.s_network_error);
        ToastUtil.show(this, message, null);
    }

    /**
     * Fields whose value is 0 stay empty, show their hint and keep Done disabled. When the loaded
     * player is not the session's current user, the title switches to the other-user text built
     * from getFirstLastNameInstead.
     */
    @Override
    public void showPlayer(User player) {
        this.user = player;
        if (!isHandedUnset()) {
            setFieldText(handedType, handedFormatter.format(this.user.getHanded
                    ()));
        }
        if (!isHeightUnset()) {
            setFieldText(heightType, heightFormatter.format((int)this.user
                    .getHeight()));
        }
        if (!isWeightUnset()) {
            setFieldText(weightType, weightFormatter.format((int)this.user
                    .getWeight()));
        }
        if (this.user.getSId() != UserSession.getInstance().getCurrentUser().getSId()) {
            mTvTopBarTitle.setText(String.format(getString(R.string
                    .zt_complete_users_profile), this.user
                    .getFirstLastNameInstead()));
        }
    }

    /**
     * Not calling super keeps the activity open. In this class it closes only through finish in
     * hideLoading.
     */
    @Override
    public void onBackPressed() {
        // The back key is ignored on this screen
    }
}
