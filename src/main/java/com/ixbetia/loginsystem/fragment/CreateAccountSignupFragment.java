/*
 * Second step of account creation. It collects a first and last name, a password, its confirmation
 * and agreement to the terms for the email passed in under "arg_email". The sign-up button is
 * enabled only when isFormValid finds every text field non-empty and the agreement box selected; a
 * shared TextWatcher and the agreement toggle recompute this. attemptSignUp checks that the
 * passwords match, then either signs in when pendingUserId is set or registers through
 * AccountManager. Both requests run on an IO thread and return on the main thread, where success
 * stores session data in AppConfig and finishes the login activity with a true result.
 */
package com.ixbetia.loginsystem.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.request.RegisterRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.loginsystem.view.SlidingFrameLayout;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.FontManager;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.SignInDeserializer;
import unnamed.SpannableUtils;
import unnamed.ToastUtil;
import unnamed.WebPageLauncher;

public class CreateAccountSignupFragment extends BaseLoginFragment {

    private static final String TAG = CreateAccountSignupFragment.class.getSimpleName();

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.wlet_first_name)
    TitledEditTextView mWletFirstName;
    @BindView(R.id.wlet_last_name)
    TitledEditTextView mWletLastName;
    @BindView(R.id.wlet_password)
    TitledEditTextView mWletPassword;
    @BindView(R.id.wlet_confirm)
    TitledEditTextView mWletConfirm;
    /**
     * Bound to rl_et as a LinearLayout, whereas the landing screen binds the same id as a
     * RelativeLayout.
     */
    @BindView(R.id.rl_et)
    LinearLayout mLlEt;
    /**
     * Its selected state is the agreement flag that isFormValid reads.
     */
    @BindView(R.id.iv_agree_privacy)
    ImageView mIvAgreePrivacy;
    @BindView(R.id.tv_privacy_tip)
    FontTextView mTvPrivacyTip;
    @BindView(R.id.btn_sign_up)
    FontTextView mBtnSignUp;
    @BindView(R.id.iv_head_logo)
    ImageView mIvHeadLogo;
    @BindView(R.id.iv_head_logo_text)
    ImageView mIvHeadLogoText;

    Unbinder unbinder;

    /**
     * Filled from the "arg_email" argument; used for registration, sign-in, saved credentials and
     * the session key.
     */
    String email;
    /**
     * Holds the username taken from the last successful sign-in or registration response.
     */
    String token;
    /**
     * When non-empty, attemptSignUp signs in instead of registering.
     */
    private String pendingUserId;
    /**
     * One instance, shared by all four text fields.
     */
    private TextWatcher fieldWatcher;

    public CreateAccountSignupFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final SlidingFrameLayout slidingFrameLayout = (SlidingFrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_create_account_signup, null, false);
        slidingFrameLayout.addView(contentView);
        unbinder = ButterKnife.bind(this, slidingFrameLayout);

        setupTopBar();

        initViews(slidingFrameLayout);
        setupFields();

        // Runs after view setup and expects an arguments bundle that carries "arg_email".
        loadEmailArgument();

        return slidingFrameLayout;
    }

    private void loadEmailArgument() {
        Bundle bundle = getArguments();
        String argEmail = bundle.getString("arg_email");
        // An empty or missing email leaves the field as it was, which is null on a new instance.
        if (!TextUtils.isEmpty(argEmail)) {
            email = argEmail;
        }
    }

    private void setupFields() {
        //Setup hints
        mWletFirstName.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_firstname_hint));
        mWletLastName.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_lastname_hint));
        mWletPassword.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_password_hint));
        mWletConfirm.getTitleTv().setText(ZPApplication.getAppContext().getString(R.string.s_repeat_password));
        mWletConfirm.getEditText().setHint(ZPApplication.getAppContext().getString(R.string.ht_confirm_password_hint));


        //Setup password fields
        mWletPassword.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mWletConfirm.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The typeface is set after the input type, because switching to a password variation
        // makes a TextView use a monospace typeface.
        mWletPassword.getEditText().setTypeface(FontManager.getInstance().getTypeface(getActivity(), 26));
        mWletConfirm.getEditText().setTypeface(FontManager.getInstance().getTypeface(getActivity(), 26));

        // Next on the last name jumps straight to the password field.
        mWletLastName.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mWletLastName.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mWletPassword.getEditText().requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        mWletConfirm.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mWletConfirm.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Done is consumed even when the form is incomplete; sign-up only starts once
                // isFormValid passes, which is the same rule that enables the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isFormValid()) {
                        attemptSignUp();
                    }
                    handled = true;
                }
                return handled;
            }
        });



    }

    private void initViews(SlidingFrameLayout slidingFrameLayout) {
        mTvTopBarTitle.setText(R.string.ht_create_new_account);
        // Starts disabled; the watcher and the agreement toggle enable it later.
        updateSignUpButton(false);

        // A change in any of the four fields re-evaluates the whole form.
        mWletFirstName.getEditText().addTextChangedListener(getFieldWatcher());
        mWletLastName.getEditText().addTextChangedListener(getFieldWatcher());
        mWletPassword.getEditText().addTextChangedListener(getFieldWatcher());
        mWletConfirm.getEditText().addTextChangedListener(getFieldWatcher());

        mBtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignUp();
            }
        });

        mTvPrivacyTip.setLinksClickable(true);
        // LinkMovementMethod routes taps on the ClickableSpans in the privacy text to their
        // onClick.
        mTvPrivacyTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacyTip.setText(buildPrivacyText());

        mIvAgreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAgreePrivacy();
            }
        });
    }

    /**
     * Flips the checkbox image and the selected state together, then re-evaluates the button,
     * because no text watcher sees this change. The checkbox image and a span in the privacy text
     * both call it.
     */
    private void toggleAgreePrivacy() {
        if (mIvAgreePrivacy.isSelected()) {
            mIvAgreePrivacy.setImageResource(R.drawable.checkbox_unchecked);
            mIvAgreePrivacy.setSelected(false);
        } else {
            mIvAgreePrivacy.setImageResource(R.drawable.checkbox_checked);
            mIvAgreePrivacy.setSelected(true);
        }
        updateSignUpButton(isFormValid());
    }

    @NonNull
    private SpannableString buildPrivacyText() {
        ClickableSpan privacyCheckBoxSpan = new ClickableSpan() {//去掉选中checkBux下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.white_alpha_60));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                toggleAgreePrivacy();
            }
        };
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.white_alpha_60));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                String url = getString(com.ixbetia.ble.R.string.head_terms_web_url);
                WebPageLauncher.open(getActivity(), url);
            }
        };
        return SpannableUtils.createSpannable(
                privacyCheckBoxSpan,
                termsSpan,
                ZPApplication.getAppContext().getString(R.string.ht_privacy_policy_checkbox_Android),
                ZPApplication.getAppContext().getString(R.string.ht_privacy_policy)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume focuses the first name field and opens the keyboard.
        mWletFirstName.getEditText().requestFocus();
        KeyboardUtils.showKeyboard(mWletFirstName.getEditText());
    }

    /**
     * Compares trimmed values, so "abc " and "abc" match; case counts, so "Abc" and "abc" do not.
     */
    private boolean passwordsMatch() {
        String password = mWletPassword.getEditText().getText().toString().trim();
        String cofirm = mWletConfirm.getEditText().getText().toString().trim();

        return password.equals(cofirm);
    }

    /**
     * A mismatch shows a toast and returns before any request is made.
     */
    private void attemptSignUp() {

        if (!passwordsMatch()) {
            ToastUtil.show(getActivity(), getString(R.string.str_common_passwords_not_match), null);
            return;
        }


        // With a pendingUserId set it calls signInWithEmail; otherwise it registers.
        if (!TextUtils.isEmpty(pendingUserId)) {
            signInWithEmail();
        } else {
            RegisterRequest.RegisterUser registerUser = buildRegisterUser();
            // Only the email and password go into the request; the first and last name are kept in
            // AppConfig's pending pair.
            registerAccount(new EmailPwdRequest(registerUser.getEmail(), registerUser.getPassword()));
            KeyboardUtils.hideKeyboard(getLoginActivity());
            // Runs right after the asynchronous request starts and before its result is delivered
            // on the main thread.
            AppConfig.getInstance().setPendingPair(Pair.create(registerUser.getFirst_name(), registerUser.getLast_name()));
        }


    }

    /**
     * Returns null when no email was loaded. Otherwise it takes every form value trimmed, with the
     * password and its confirmation passed as separate arguments.
     */
    private RegisterRequest.RegisterUser buildRegisterUser() {
        RegisterRequest.RegisterUser mRegisterUser = null;
        if (!TextUtils.isEmpty(email)) {
            mRegisterUser = new RegisterRequest.RegisterUser(
                    email,
                    mWletPassword.getEditText().getText().toString().trim(),
                    mWletConfirm.getEditText().getText().toString().trim(),
                    mWletFirstName.getEditText().getText().toString().trim(),
                    mWletLastName.getEditText().getText().toString().trim());

            // Only the email is logged; the user object carries the password
            Logger.d(TAG, "getRegisterUser=" + mRegisterUser.getEmail());
        }

        return mRegisterUser;
    }

    /**
     * Same threading as the landing check: the request runs on IO, while showLoading and onSuccess
     * run on the main thread.
     */
    private void registerAccount(EmailPwdRequest request) {
        AccountManager.getInstance().registerWithHead(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseLoginFragment.ResponseSubscriber<SignInRespWrapper>() {
                    @Override
                    protected void onSuccess(SignInRespWrapper signInResp) {
                        // The password is read from the field again when the response arrives.
                        getLoginActivity().saveCredentials(email, mWletPassword.getEditText().getText().toString().trim());
                        token = SignInDeserializer.getUsername(signInResp);
                        final String finalUserId = SignInDeserializer.getUserId(signInResp);
                        AppConfig.getInstance().setSignInResp(signInResp);
                        // getAccountId is read after setSignInResp has stored the new response.
                        AppConfig.getInstance().setCookie(AppConfig.getInstance().getAccountId());
                        AppConfig.getInstance().setSessionKey(email);

                        // The callback is optional. When present, it receives the new user id
                        // parsed as a long, so the id string must be numeric at that point.
                        if (AppConfig.getInstance().getCallback() != null) {
                            AppConfig.getInstance().getCallback().onAccountChanged(Long.valueOf(finalUserId).longValue());
                        }

                        onSignedIn();
                    }
                });
    }

    /**
     * Sends the password as typed, untrimmed, together with the sport type from AppConfig. On
     * success it stores the same session values as registration, but it saves no credentials and
     * fires no account callback.
     */
    private void signInWithEmail() {
        AccountManager.getInstance().signIn(email, mWletPassword.getEditText().getText().toString(), AppConfig.getInstance().getSportType())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseLoginFragment.ResponseSubscriber<SignInRespWrapper>() {

                    @Override
                    protected void onSuccess(SignInRespWrapper signInResp) {
                        token = SignInDeserializer.getUsername(signInResp);
                        AppConfig.getInstance().setSignInResp(signInResp);
                        AppConfig.getInstance().setCookie(AppConfig.getInstance().getAccountId());
                        AppConfig.getInstance().setSessionKey(email);
                        onSignedIn();
                    }
                });
    }


    /**
     * Shared by both success paths; it finishes the hosting login activity with a true result.
     */
    final void onSignedIn() {
        getLoginActivity().finishWithResult(true);
    }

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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Same styling rule as the landing screen's create button: accent selector and white text when
     * enabled, the disable shape and white_alpha_20 text when not.
     */
    private void updateSignUpButton(boolean createEnabled) {
        mBtnSignUp.setEnabled(createEnabled);
        if (createEnabled) {
            mBtnSignUp.setBackground(AppConfig.getInstance()
                    .createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(), 0, R.color.transprent));
            mBtnSignUp.setTextColor(getResources().getColor(com.ixbetia.ble.R.color.white));
        } else {
            mBtnSignUp.setBackgroundResource(R.drawable.shape_button_disable_rect_edge);
            mBtnSignUp.setTextColor(getResources().getColor(R.color.white_alpha_20));
        }
    }

    /**
     * Requires the agreement box and all four trimmed fields to be non-empty; whether the
     * passwords match is left to attemptSignUp. For example, first name "Ann", last name " " and
     * any password give false, because the last name trims to empty.
     */
    private boolean isFormValid() {
        boolean agreePrivacyOk = mIvAgreePrivacy.isSelected();
        boolean firstNameOk = !TextUtils.isEmpty(mWletFirstName.getEditText().getText().toString().trim());
        boolean passwordOk = !TextUtils.isEmpty(mWletPassword.getEditText().getText().toString().trim());
        boolean secRowOk = !TextUtils.isEmpty(mWletLastName.getEditText().getText().toString().trim()) &&
                !TextUtils.isEmpty(mWletConfirm.getEditText().getText().toString().trim());

        return agreePrivacyOk && firstNameOk && passwordOk && secRowOk;
    }

    private TextWatcher getFieldWatcher() {
        if (fieldWatcher == null) {
            fieldWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit in any field and re-evaluates the full form, including
                    // the agreement state.
                    updateSignUpButton(isFormValid());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        return fieldWatcher;
    }
}
