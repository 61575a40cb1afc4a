/*
 * Shows and edits the signed-in user's profile. The presenter loads a User, and showUserInfo
 * copies it into an AccountModel and fills the row widgets. The gender, handed, height and weight
 * rows open picker dialogs that write straight into that model, and each edit sets a bit in
 * changeFlags. Name edits are found only on submission, by comparing row text with the model.
 * Pressing Done either uploads a newly picked avatar first, with the presenter calling showAvatar
 * to resubmit, or sends the model and flags to updateUserInfo; a successful update finishes the
 * activity. The pickers, submission and avatar preview read accountModel, which is set only in
 * showUserInfo, so that callback must have run before them.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.setting.AccountModel;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;

import unnamed.AvatarLoader;
import unnamed.DeviceIdentifier;
import unnamed.GenderDataSource;
import unnamed.HandGenderDialog;
import unnamed.HandedDataSource;
import unnamed.HeightDataSource;
import unnamed.ImagePicker;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.PathUtils;
import unnamed.ProfileEditPresenterImpl;
import unnamed.ShareAndProfileContracts;
import unnamed.ToastUtil;
import unnamed.WeightDataSource;
import unnamed.WheelPickerDialog;

public class MyAccountActivity extends BaseActivity implements ShareAndProfileContracts.ProfileEditView {

    // Bits of changeFlags, one per edited field
    private static final int FIRST_NAME_CHANGED = 2;
    /**
     * Each value is a distinct power of two, so flags combine with OR without overlapping; the
     * value 1 is not used by any flag.
     */
    private static final int LAST_NAME_CHANGED = 4;
    private static final int GENDER_CHANGED = 8;
    private static final int HANDED_CHANGED = 16;
    private static final int HEIGHT_CHANGED = 32;
    private static final int WEIGHT_CHANGED = 64;

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.tv_player_info)
    FontTextView mTvPlayerInfo;
    @BindView(R.id.sv_my_account)
    ScrollView mScrollView;
    @BindView(R.id.ll_my_account)
    LinearLayout mLlMyAccount;
    @BindView(R.id.item_first_name)
    NameAndArrowWithMsgItem mItemFirstName;
    @BindView(R.id.item_last_name)
    NameAndArrowWithMsgItem mItemLastName;
    @BindView(R.id.item_username)
    NameAndArrowWithMsgItem mItemUsername;
    @BindView(R.id.item_gender)
    NameAndArrowWithMsgItem mItemGender;
    @BindView(R.id.item_handed)
    NameAndArrowWithMsgItem mItemHanded;
    @BindView(R.id.item_height)
    NameAndArrowWithMsgItem mItemHeight;
    @BindView(R.id.item_weight)
    NameAndArrowWithMsgItem mItemWeight;
    @BindView(R.id.fl_container)
    FrameLayout mContainer;

    /**
     * Holds the most recently opened picker. Each row click replaces it with a new dialog, and
     * that dialog's listener dismisses it through this field.
     */
    private Dialog pickerDialog;
    /**
     * Accumulates *_CHANGED bits for the activity's lifetime. Nothing in the class clears them,
     * and zero means nothing was edited.
     */
    private int changeFlags;
    private ShareAndProfileContracts.ProfileEditPresenter presenter;

    /**
     * Created on the first avatar tap and reused on later taps.
     */
    private CommonMoreDialog moreDialog;
    /**
     * Local path of a picked image that has not been uploaded yet. Null or empty makes submission
     * skip the upload step.
     */
    private String avatarPath;
    private HandedDataSource handedFormatter;
    private GenderDataSource genderFormatter;
    private HeightDataSource heightFormatter;
    private WeightDataSource weightFormatter;
    /**
     * Working copy of the user that the pickers edit and that is sent to the presenter. It is null
     * until showUserInfo runs.
     */
    private AccountModel accountModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);

        // The presenter is built here rather than received through setPresenter. start is paired
        // with stop in onDestroy, and the result of loadUserInfo arrives through showUserInfo.
        presenter = new ProfileEditPresenterImpl(this);
        presenter.start();
        presenter.loadUserInfo();

        setupTopBar();
        initViews();
    }

    /**
     * Copies the loaded user's fields and auth token into a fresh AccountModel, which replaces any
     * earlier model and its edits. The username slot takes getFirstLastNameInstead.
     */
    private void populateAccountModel(User user) {
        accountModel = new AccountModel();
        accountModel.setSId(user.getSId());
        accountModel.setUserName(user.getFirstLastNameInstead());
        accountModel.setFirstName(user.getFirstName());
        accountModel.setLastName(user.getLastName());
        accountModel.setGender(user.getGender());
        accountModel.setHanded(user.getHanded());
        accountModel.setHeight(user.getHeight());
        accountModel.setWeight(user.getWeight());
        accountModel.setAvatar(user.getAvatar());
        accountModel.setToken(user.getAuthToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.start in onCreate.
        presenter.stop();
    }

    private void initViews() {
        // These two passes split the NameAndArrowWithMsgItem rows of mLlMyAccount at the seventh
        // row: the first seven become editable text with no arrow, and the rest become read-only.
        // The four picker rows are then switched back to non-editable, so tapping them opens a
        // dialog instead of the keyboard.
        setItemsEditable();
        setRemainingItemsReadOnly();

        mItemGender.setIsEdit(false);
        mItemHanded.setIsEdit(false);
        mItemHeight.setIsEdit(false);
        mItemWeight.setIsEdit(false);

        mItemHanded.setTitle(PathUtils.formatText(getString(R.string.str_common_handed)));
        mItemHanded.setHint(PathUtils.formatText(getString(R.string.str_common_handed)));

        mItemGender.setTitle(PathUtils.formatText(getString(R.string.str_common_gender)));
        mItemGender.setHint(PathUtils.formatText(getString(R.string.str_common_gender)));

        // These six rows get the same pair of colours. The username row keeps the colours it
        // already has.
        NameAndArrowWithMsgItem[] items = new NameAndArrowWithMsgItem[]{
                mItemFirstName, mItemLastName, mItemGender,
                mItemHanded, mItemHeight, mItemWeight
        };
        for (NameAndArrowWithMsgItem item : items) {
            item.setColors(getResources().getColor(R.color.grey_black_6_alpha_40),
                    getResources().getColor(R.color.head_theme));
        }

        final EditText firstNameEditText = mItemFirstName.getEditText();
        final EditText lastNameEditText = mItemLastName.getEditText();
        final EditText usernameEditText = mItemUsername.getEditText();

        // Chains the keyboard action key from first name to last name, then to username, where
        // Done hides the keyboard. Each listener reports the action as handled only for its
        // expected action id, so any other action keeps its default behaviour.
        firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        firstNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    lastNameEditText.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lastNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    usernameEditText.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        usernameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        usernameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(MyAccountActivity.this);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * ORs the bit in and logs the whole set in binary. For example, after GENDER_CHANGED then
     * HEIGHT_CHANGED, changeFlags is 8 | 32 = 40 and is logged as 101000. Adding a flag that is
     * already set changes nothing.
     */
    private void addChangeFlag(int flag) {
        changeFlags |= flag;
        Logger.v(TAG, "mChangeFlag turns to be " + Integer.toBinaryString(changeFlags));
    }

    private boolean hasChangeFlag(int flag) {
        // A single flag bit ANDed in is positive exactly when that bit is set, because every flag
        // sits below the sign bit.
        return (changeFlags & flag) > 0;
    }

    private boolean hasNoChanges() {
        return changeFlags == 0;
    }

    private void setItemsEditable() {
        // Set first 7 items editable
        int count = 7;
        int childCount = mLlMyAccount.getChildCount();
        // Only NameAndArrowWithMsgItem children are counted; other views are skipped. itemCnt++
        // compares the old count, so counted rows 0 to 6 are made editable and the loop stops on
        // reaching the eighth row.
        for (int index = 0, itemCnt = 0; index < childCount; index++) {
            View child = mLlMyAccount.getChildAt(index);
            if (child instanceof NameAndArrowWithMsgItem) {
                if (itemCnt++ == count) {
                    break;
                }
                NameAndArrowWithMsgItem namertItem = (NameAndArrowWithMsgItem) child;
                namertItem.setIsEdit(true);
                namertItem.setArrowVisibility(View.GONE);
            }
        }
    }

    private void setRemainingItemsReadOnly() {
        // Set the items after the first 7 read-only
        int count = 7;
        int childCount = mLlMyAccount.getChildCount();
        for (int index = 0, itemCnt = 0; index < childCount; index++) {
            View child = mLlMyAccount.getChildAt(index);
            if (child instanceof NameAndArrowWithMsgItem) {
                // Incrementing before the test makes this pass begin at the eighth counted row,
                // exactly where setItemsEditable stopped. Every counted row therefore falls in
                // exactly one of the two passes.
                itemCnt++;
                if (itemCnt > count) {
                    NameAndArrowWithMsgItem namertItem = (NameAndArrowWithMsgItem) child;
                    namertItem.setIsEdit(false);
                    namertItem.setArrowVisibility(View.GONE);
                    namertItem.setColors(getResources().getColor(R.color.grey_black_6_alpha_40),
                            getResources().getColor(R.color.zepp_green_light));
                }
            }
        }
    }

    /**
     * Fills the rows from the loaded user and loads its avatar, rebuilding the formatters on each
     * call. An unset value (gender -1, handed 0, height or weight 0) leaves that row's hint in
     * place. Gender and handed text come from accountModel through getGenderValue and
     * getHandedValue, so populateAccountModel must run first, as it does in showUserInfo.
     */
    private void showUserInfo2(User user) {
        createFormatters();

        AvatarLoader.loadLargeAvatar(this, mIvAvatar, user.getAvatar(), AvatarLoader.getUserDisplayName(user));

        mItemFirstName.setMsgText(user.getFirstName());
        mItemLastName.setMsgText(user.getLastName());
        mItemUsername.setMsgText(user.getFirstLastNameInstead());

        if (user.getGender() != -1) {
            // Once a value is shown, the hint is cleared and the text is right-aligned.
            mItemGender.setHint("");
            mItemGender.getEditText().setGravity(Gravity.END);
            mItemGender.setMsgText(genderFormatter.format(getGenderValue()));
        }

        if (user.getHanded() != 0) {
            mItemHanded.setHint("");
            mItemHanded.getEditText().setGravity(Gravity.END);
            mItemHanded.setMsgText(handedFormatter.format(getHandedValue()));
        }

        if (!isHeightUnset()) {
            // Height and weight are truncated to int before formatting.
            int heightVal = (int) user.getHeight();
            mItemHeight.setMsgText(heightFormatter.format(heightVal));
        }

        if (!isWeightUnset()) {
            mItemWeight.setMsgText(weightFormatter.format((int) user.getWeight()));
        }
    }

    private void setupTopBar() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.str_common_myaccount);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mTvTopBarRight.setVisibility(View.VISIBLE);
        mTvTopBarRight.setText(getResources().getString(R.string.s_done).toUpperCase());
    }

    private void showTitle(String title) {
        mTvTopBarTitle.setText(title);
    }

    private void createFormatters() {
        handedFormatter = new HandedDataSource(this);
        genderFormatter = new GenderDataSource(this);
        heightFormatter = new HeightDataSource(this);
        weightFormatter = new WeightDataSource(this);
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick(View view) {
        showAvatarDialog();
    }

    private void showAvatarDialog() {
        if (null == moreDialog) {
            moreDialog = new CommonMoreDialog(this, 2, CommonMoreDialog.ButtonTextColorMode.SAME_TEXT_COLOR);

            moreDialog.setButtonText(0, getResources().getText(R.string.str_my_account_photos).toString());
            moreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons clear avatarPath, which drops any image picked earlier but not
                    // uploaded. A new path is set only if onPicked fires.
                    ImagePicker.getInstance().openGallery(MyAccountActivity.this, true);
                    dismissAvatarDialog();
                    avatarPath = null;
                }
            });

            moreDialog.setButtonText(1, getResources().getText(R.string.str_my_account_camera).toString());
            moreDialog.setButtonOnClickListener(1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePicker.getInstance().openCamera(MyAccountActivity.this, true);
                    dismissAvatarDialog();
                    avatarPath = null;
                }
            });
        }
        moreDialog.show();
    }

    private void dismissAvatarDialog() {
        if (null != moreDialog && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.getInstance()
                .onActivityResult(this, requestCode, resultCode, data, new ImagePicker.PickCallback() {
                    @Override
                    public void onPicked(int reqCode, Uri imgUri, String imgPath, boolean isGalleryImg) {
                        Logger.i(TAG, "ImagePicker onSuccess, reqCode=%d", reqCode);
                        avatarPath = imgPath;
                        AvatarLoader.loadLargeAvatar(MyAccountActivity.this, mIvAvatar,
                                avatarPath, AvatarLoader.getDisplayName(accountModel.getFirstName(), accountModel.getLastName()));
                    }

                    @Override
                    public void onCancelled(int reqCode) {
                        Logger.e(TAG, "ImagePicker onFail, reqCode=%d", reqCode);
                    }
                }
        );
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_top_bar_right)
    public void onClickTopBarRight(View view) {
        submitChanges();
    }

    private void submitChanges() {
        // While a fragment is on the back stack in mContainer, Done only slides it out and
        // restores the title; nothing is saved.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            mContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            getFragmentManager().popBackStack();
            showTitle(getString(R.string.str_common_myaccount));
        } else {
            // With no pending image, name edits are detected now. If no flags are set, the
            // activity finishes without a request; otherwise the row text is folded into the model
            // and sent along with the flags.
            if (TextUtils.isEmpty(avatarPath)) {
                Logger.d(TAG, "uploadAvatar fail, avatar path empty");
                markNameChanges();
                if (hasNoChanges()) {
                    finish();
                } else {
                    applyChangesToModel();
                    presenter.updateUserInfo(accountModel, changeFlags);
                }
            } else {
                // A pending image is uploaded first. showAvatar then stores the returned URL,
                // clears avatarPath and calls this method again, which takes the other branch to
                // send the fields.
                presenter.uploadAvatar(
                        accountModel.getSId(), accountModel.getToken(), avatarPath,
                        DeviceIdentifier.getDeviceId(this, "HeadTennis"));
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal but treats null and "" as different. Because
     * flags are never cleared, a name that was flagged stays flagged even if it is later restored.
     */
    private void markNameChanges() {
        if (!TextUtils.equals(mItemFirstName.getMsg(), accountModel.getFirstName())) {
            addChangeFlag(FIRST_NAME_CHANGED);
        }

        if (!TextUtils.equals(mItemLastName.getMsg(), accountModel.getLastName())) {
            addChangeFlag(LAST_NAME_CHANGED);
        }
    }

    @OnClick(R.id.item_gender)
    public void onGenderClick(View view) {
        // Null or -1, meaning unset, opens the dialog at 0.
        Integer genderVal = getGenderValue();

        final HandGenderDialog genderDialog = new HandGenderDialog(this);
        pickerDialog = genderDialog;
        // Dialog type 2 is used here for gender, and the listener accepts only type 2. The handed
        // row uses type 1.
        genderDialog.setGenderAndValue(2, genderVal);
        genderDialog.showAtBottom();
        genderDialog.setListener(new HandGenderDialog.HandGenderListener() {
            @Override
            public void onSelect(int type, int value) {
                if (type == 2) {
                    accountModel.setGender(value);
                    pickerDialog.dismiss();

                    // Selecting -1 still stores it in the model and sets the flag, but the row
                    // text is left as it was.
                    if (value != -1) {
                        mItemGender.setMsgText(genderFormatter.format(value));
                    }

                    addChangeFlag(GENDER_CHANGED);
                }
            }
        });
    }

    @NonNull
    private Integer getGenderValue() {
        Integer genderVal = accountModel.getGender();

        if (genderVal == null || genderVal == -1) {
            genderVal = 0;
        }
        return genderVal;
    }

    @OnClick(R.id.item_handed)
    public void onHandedClick(View view) {
        Integer handedVal = getHandedValue();

        final HandGenderDialog handDialog = new HandGenderDialog(this);
        pickerDialog = handDialog;
        handDialog.setGenderAndValue(1, handedVal);
        handDialog.showAtBottom();
        handDialog.setListener(new HandGenderDialog.HandGenderListener() {
            @Override
            public void onSelect(int type, int value) {
                if (type == 1) {
                    accountModel.setHanded(value);
                    pickerDialog.dismiss();

                    if (value != 0) {
                        mItemHanded.setMsgText(handedFormatter.format(value));
                    }
                    addChangeFlag(HANDED_CHANGED);
                }
            }
        });
    }

    @NonNull
    private Integer getHandedValue() {
        Integer handedVal = accountModel.getHanded();
        // Null or 0, meaning unset, opens the dialog at 2.
        if (handedVal == null || handedVal == 0) {
            handedVal = 2;
        }
        return handedVal;
    }

    @OnClick(R.id.item_height)
    public void onHeightClick(View view) {
        final WheelPickerDialog heightDialog = new WheelPickerDialog(this);

        pickerDialog = heightDialog;
        heightDialog.setCancelVisible(false);

        // Passes an empty string when height is unset, otherwise the formatted current value, as
        // the preselection. The category is 2 for height and 3 for weight.
        String height = isHeightUnset() ? "" : heightFormatter.format((int) accountModel.getHeight());

        heightDialog.setupHeightOrWeight(2, height);
        heightDialog.showAtBottom();
        heightDialog.setValueListener(new WheelPickerDialog.WheelValueListener() {
            @Override
            public void onValueSelected(Object value, int category) {
                if (value != null) {
                    String val = value.toString();
                    // The wheel returns display text, and heightIndexOf turns it back into the
                    // integer stored in the model. A result of 0 leaves the row text unchanged,
                    // but the flag is still set.
                    int heightValue = heightDialog.heightIndexOf(val);
                    Logger.i(TAG, "on click height=%d", heightValue);
                    accountModel.setHeight(heightValue);
                    pickerDialog.dismiss();

                    if (heightValue != 0) {
                        mItemHeight.setMsgText(val);
                    }
                    addChangeFlag(HEIGHT_CHANGED);
                }
            }
        });
    }

    private boolean isHeightUnset() {
        // The int cast truncates, so a stored height below 1 counts as unset; isWeightUnset works
        // the same way.
        Integer heightVal = (int) accountModel.getHeight();
        return (heightVal == null || heightVal == 0);
    }

    @OnClick(R.id.item_weight)
    public void onWeightClick(View view) {
        final WheelPickerDialog weightDialog = new WheelPickerDialog(this);

        pickerDialog = weightDialog;
        weightDialog.setCancelVisible(false);

        String weight = isWeightUnset() ? "" : weightFormatter.format((int) accountModel.getWeight());

        weightDialog.setupHeightOrWeight(3, weight);
        weightDialog.showAtBottom();
        weightDialog.setValueListener(new WheelPickerDialog.WheelValueListener() {
            @Override
            public void onValueSelected(Object value, int category) {
                if (value != null) {
                    String val = (String) value;
                    Logger.i(TAG, "on click val=%s", value);
                    int weightValue = weightDialog.weightIndexOf(val);
                    Logger.i(TAG, "on click weightValue=%d", weightValue);
                    accountModel.setWeight(weightValue);
                    pickerDialog.dismiss();

                    if (weightValue != 0) {
                        mItemWeight.setMsgText(val);
                    }
                    addChangeFlag(WEIGHT_CHANGED);
                }
            }
        });
    }

    private boolean isWeightUnset() {
        Integer weightVal = (int) accountModel.getWeight();
        return (weightVal == null || weightVal == 0);
    }

    /**
     * Runs only on submission, once flags are final. Names come from the edited text, and gender
     * and handed are parsed back from the row text. Height and weight are overwritten from the
     * parsed text only when that value is positive; otherwise the value the picker stored stays.
     */
    private void applyChangesToModel() {
        if (hasChangeFlag(FIRST_NAME_CHANGED)) {
            accountModel.setFirstName(mItemFirstName.getMsg());
        }
        if (hasChangeFlag(LAST_NAME_CHANGED)) {
            accountModel.setLastName(mItemLastName.getMsg());
        }
        if (hasChangeFlag(GENDER_CHANGED)) {
            accountModel.setGender(genderFormatter.parse(mItemGender.getMsg()));
        }
        if (hasChangeFlag(HANDED_CHANGED)) {
            accountModel.setHanded(handedFormatter.parse(mItemHanded.getMsg()));
        }
        if (hasChangeFlag(HEIGHT_CHANGED)) {
            if (heightFormatter.parse(mItemHeight.getMsg()) > 0) {
                accountModel.setHeight(heightFormatter.parse(mItemHeight.getMsg()));
            }
        }
        if (hasChangeFlag(WEIGHT_CHANGED)) {
            if (weightFormatter.parse(mItemWeight.getMsg()) > 0) {
                accountModel.setWeight(weightFormatter.parse(mItemWeight.getMsg()));
            }
        }
    }

    @Override
    public void setPresenter(ShareAndProfileContracts.ProfileEditPresenter presenter) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Called after a successful upload. Clearing the path before resubmitting makes
        // submitChanges take the field-update branch instead of uploading again.
        avatarPath = null;
        accountModel.setAvatar(avatarUrl);
        submitChanges();
    }

    @Override
    public void onUpdateSucceeded() {
        // Ends the screen once the presenter reports that the update went through.
        finish();
    }

    @Override
    public void showMessage(String text) {
        ToastUtil.show(this, text, null);
    }

    @Override
    public void showUserInfo(User user) {
        populateAccountModel(user);
        showUserInfo2(user);
    }
}
