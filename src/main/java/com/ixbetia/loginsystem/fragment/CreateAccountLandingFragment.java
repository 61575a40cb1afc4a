/*
 * First step of account creation. The user types an email, and the create button stays disabled
 * until PathUtils.isEmail accepts the trimmed text. The button or the keyboard's Done key calls
 * checkAccountRegistered, which asks AccountManager on an IO thread whether the email is already
 * registered and handles the answer on the main thread. An unregistered email moves on to
 * CreateAccountSignupFragment with the email under "arg_email"; a registered one shows a dialog
 * that can send the user to LoginFragment. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView, so the view fields can only be used between those two calls.
 */
package com.ixbetia.loginsystem.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.response.CheckHeadUserRegisteredResponse;
import com.ixbetia.loginsystem.view.SlidingFrameLayout;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.KeyboardUtils;
import unnamed.LoginFragment;
import unnamed.PathUtils;

/**
 * Lives inside the SlidingFrameLayout returned by the base onCreateView, and moves between screens
 * through the base class's navigateTo.
 */
public class CreateAccountLandingFragment extends BaseLoginFragment {

    private static final String TAG = CreateAccountLandingFragment.class.getSimpleName();

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    /**
     * Wraps the email input; initViews caches its inner edit text in emailEditText.
     */
    @BindView(R.id.wlet_email)
    TitledEditTextView mWletEmail;

    @BindView(R.id.rl_et)
    RelativeLayout mRlEt;

    /**
     * Bound to the btn_login_by_account id but used as the create button; the email watcher drives
     * its enabled state.
     */
    @BindView(R.id.btn_login_by_account)
    FontTextView mBtnCreate;

    @BindView(R.id.tv_login_tip)
    FontTextView mTvLoginTip;

    @BindView(R.id.tv_login_tip_link)
    FontTextView mTvLoginTipLink;

    @BindView(R.id.iv_head_logo)
    ImageView mIvHeadLogo;

    @BindView(R.id.iv_head_logo_text)
    ImageView mIvHeadLogoText;

    /**
     * Released in onDestroyView; the generated binding nulls every bound field and throws if
     * unbind is called a second time.
     */
    Unbinder unbinder;
    private FontEditText emailEditText;
    /**
     * Created lazily by getEmailWatcher, so one instance is reused.
     */
    private TextWatcher emailWatcher;

    public CreateAccountLandingFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the sliding container. The layout is inflated without a parent
        // and added to it, and ButterKnife binds against the container so that it finds views
        // inside the added content.
        final SlidingFrameLayout slidingFrameLayout = (SlidingFrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_create_account_land, null, false);
        slidingFrameLayout.addView(contentView);
        unbinder = ButterKnife.bind(this, slidingFrameLayout);

        setupTopBar();

        // initViews must run before setupEmailField, because it assigns emailEditText, which
        // setupEmailField dereferences.
        initViews(slidingFrameLayout);
        setupEmailField();

        return slidingFrameLayout;
    }

    private void setupEmailField() {
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false for other actions, or for an invalid email, leaves the key to
                // the system's default handling.
                boolean handled = false;
                // The Done key runs the check only for a valid email, as the create button does.
                if (actionId == EditorInfo.IME_ACTION_DONE && isEmailValid()) {
                    checkAccountRegistered();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initViews(SlidingFrameLayout slidingFrameLayout) {
        // Starts disabled because the field is empty at creation; the watcher enables it once the
        // text forms a valid email.
        updateCreateButton(false);
        emailEditText = mWletEmail.getEditText();
        emailEditText.addTextChangedListener(getEmailWatcher());

        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only arrive while the button is enabled, that is, after the watcher last
                // saw a valid email.
                checkAccountRegistered();
            }
        });

        mTvLoginTipLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(LoginFragment.class);
            }
        });

        mTvLoginTip.setText(ZPApplication.getAppContext().getString(R.string.ht_already_have_head_account));
    }

    /**
     * Hides the keyboard, then runs the registration check. The request itself runs on the IO
     * scheduler named by the first subscribeOn. doOnSubscribe sits above the second subscribeOn,
     * so showLoading runs on the main thread, and observeOn delivers the result on the main
     * thread, where onSuccess can touch views.
     */
    private void checkAccountRegistered() {
        AppConfig.getInstance().setLoginType(1);
        KeyboardUtils.hideKeyboard(getLoginActivity());

        // Captured once, so the request uses the text from the moment of the click; the success
        // handler reads the field again when it builds the bundle.
        final String email = getEmail();
        AccountManager.getInstance().checkHeadUserRegistered(email)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseLoginFragment.ResponseSubscriber<CheckHeadUserRegisteredResponse>() {
                    @Override
                    protected void onSuccess(CheckHeadUserRegisteredResponse response) {
                        // A null response leads to neither navigation nor the dialog.
                        if (response != null) {
                            if (!response.isRegistered()) {
                                Bundle bundle = new Bundle();
                                // The key must match the one
                                // CreateAccountSignupFragment.loadEmailArgument reads.
                                bundle.putString("arg_email", getEmail());
                                navigateTo(CreateAccountSignupFragment.class, bundle);
                            } else {
                                showAccountExistsDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Confirming goes to LoginFragment with the current email under "param_email". Cancel only
     * dismisses the dialog, and the secondary callback does nothing.
     */
    final void showAccountExistsDialog() {
        String title = getString(R.string.str_common_account_exist_title);
        String content = ZPApplication.getAppContext().getString(R.string.ht_account_existed_content);
        String yes = getString(R.string.str_common_log_in);

        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.showConfirm(title, content, yes, null, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("param_email", getEmail());
                navigateTo(LoginFragment.class, bundle);
            }

            @Override
            public void onSecondary() {

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }, new ConfirmDialog.OnButtonsReadyListener() {
            @Override
            public void onButtonsReady(FontButton yesBtn, FontButton no, FontButton cancel) {
                // Tints the positive button with the head theme color once ConfirmDialog reports
                // that its buttons exist.
                yesBtn.setBackgroundColor(getResources().getColor(com.ixbetia.im_lib.R.color.head_theme));
            }
        });

        dialog.show();
    }

    /**
     * The back arrow hides the keyboard before it pops this fragment off the back stack.
     */
    private void setupTopBar() {
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getLoginActivity());
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        styleView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen focuses the email field and opens the
        // keyboard again.
        emailEditText.requestFocus();
        KeyboardUtils.showKeyboard(emailEditText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Enabled gives an accent-tinted selector background and white text; disabled gives the
     * shape_button_disable_rect_edge background and white_alpha_20 text.
     */
    private void updateCreateButton(boolean createEnabled) {
        mBtnCreate.setEnabled(createEnabled);
        if (createEnabled) {
            mBtnCreate.setBackground(AppConfig.getInstance()
                    .createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(), 0, R.color.transprent));
            mBtnCreate.setTextColor(getResources().getColor(com.ixbetia.ble.R.color.white));
        } else {
            mBtnCreate.setBackgroundResource(R.drawable.shape_button_disable_rect_edge);
            mBtnCreate.setTextColor(getResources().getColor(R.color.white_alpha_20));
        }
    }

    private boolean isEmailValid() {
        return PathUtils.isEmail(getEmail());
    }

    @NonNull
    public String getEmail() {
        return emailEditText.getText().toString().trim();
    }

    private TextWatcher getEmailWatcher() {
        if (emailWatcher == null) {
            emailWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every edit and recomputes the button state from the whole current
                    // text.
                    updateCreateButton(isEmailValid());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        return emailWatcher;
    }
}
