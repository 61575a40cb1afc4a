/*
 * Builds the email and password sign-in screen on top of the base sliding background. The login
 * button stays disabled until both trimmed fields are non-empty and the privacy checkbox is
 * selected. The text watchers, the checkbox and the clickable privacy text all re-run that check
 * through setLoginEnabled. Tapping login, or pressing done on the keyboard while the button is
 * enabled, calls doLogin. doLogin runs the request on an io thread with the loading dialog shown
 * and hands the reply to SignInSubscriber. Other links open account creation or password reset.
 */
package unnamed;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.fragment.CreateAccountLandingFragment;
import com.ixbetia.loginsystem.fragment.PasswordResetFragment;
import com.ixbetia.loginsystem.view.SlidingFrameLayout;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseLoginFragment {

    public static final String TAG = LoginFragment.class.getSimpleName();

    private TitledEditTextView accountField;
    private TitledEditTextView passwordField;

    /**
     * Package-private so SignInSubscriber can read the field values after a successful sign-in.
     */
    FontEditText accountEdit;
    FontEditText passwordEdit;

    private FontTextView loginButton;
    private FontTextView forgotPwdView;
    private FontTextView signUpView;
    private FontTextView titleView;
    private FontTextView noAccountView;

    private FontTextView privacyTip;
    private ImageView agreeCheckBox;
    private ImageView backButton;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view already holds the background image as child 0; the inflated layout is
        // added over it at the end of this method.
        SlidingFrameLayout frameLayout = (SlidingFrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        View loginView = inflater.inflate(R.layout.fragment_login, null, false);

        titleView = (FontTextView) loginView.findViewById(R.id.tv_top_bar_title);
        backButton = (ImageView) loginView.findViewById(R.id.iv_top_bar_left);

        loginButton = (FontTextView) loginView.findViewById(R.id.btn_login);
        signUpView = (FontTextView) loginView.findViewById(R.id.tv_sign_up);
        forgotPwdView = (FontTextView) loginView.findViewById(R.id.tv_forgot_pwd);
        noAccountView = (FontTextView) loginView.findViewById(R.id.tv_don_not_have_account);

        accountField = (TitledEditTextView) loginView.findViewById(R.id.wlet_account);
        passwordField = (TitledEditTextView) loginView.findViewById(R.id.wlet_password);

        privacyTip = (FontTextView) loginView.findViewById(R.id.tv_privacy_tip);
        agreeCheckBox = (ImageView) loginView.findViewById(R.id.iv_agree_privacy);

        forgotPwdView.setText(ZPApplication.getAppContext().getString(R.string.s_forgot_password));

        privacyTip.setLinksClickable(true);
        // Without a LinkMovementMethod, the ClickableSpans in the tip would not receive taps.
        privacyTip.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTip.setText(createPrivacySpan());

        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAgree();
            }
        });

        noAccountView.setText(ZPApplication.getAppContext().getString(R.string.ht_not_a_member));

        // The inner edit texts are kept directly so the watchers, keyboard actions and
        // SignInSubscriber can reach them.
        accountEdit = accountField.getEditText();
        passwordEdit = passwordField.getEditText();
        passwordEdit.setHint(ZPApplication.getAppContext().getString(R.string.ht_enter_password));
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        accountEdit.setTypeface(FontManager.getInstance().getTypeface(getActivity(), 26));
        passwordEdit.setTypeface(FontManager.getInstance().getTypeface(getActivity(), 26));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
                KeyboardUtils.hideKeyboard(getLoginActivity());
            }
        });

        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(CreateAccountLandingFragment.class);
            }
        });

        accountEdit.addTextChangedListener(createWatcher());
        passwordEdit.addTextChangedListener(createWatcher());

        accountEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        accountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    passwordEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });

        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Mirrors the button gating: a disabled button gets no clicks, but a keyboard
                // action would still arrive, so it is checked here.
                if (actionId == EditorInfo.IME_ACTION_DONE && loginButton.isEnabled()) {
                    doLogin();
                    KeyboardUtils.hideKeyboard(getLoginActivity());
                    return true;
                }
                return false;
            }
        });

        forgotPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(PasswordResetFragment.class);
            }
        });

        // Starts disabled because both fields begin empty and the checkbox unselected.
        setLoginEnabled(false);
        setupTopBar();

        frameLayout.addView(loginView);
        return frameLayout;
    }

    /**
     * The image view's selected flag stores the agreement, which isInputValid reads; the image is
     * swapped to match.
     */
    private void toggleAgree() {
        if (agreeCheckBox.isSelected()) {
            agreeCheckBox.setImageResource(R.drawable.checkbox_unchecked);
            agreeCheckBox.setSelected(false);
        } else {
            agreeCheckBox.setImageResource(R.drawable.checkbox_checked);
            agreeCheckBox.setSelected(true);
        }
        setLoginEnabled(isInputValid());
    }

    @NonNull
    private SpannableString createPrivacySpan() {
        // The plain span toggles agreement just like the checkbox, and the underlined span opens
        // the terms web page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.white_alpha_60));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                toggleAgree();
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.white_alpha_60));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                String url = getString(com.ixbetia.ble.R.string.head_terms_web_url);
                WebPageLauncher.open(getActivity(), url);
            }
        };
        return SpannableUtils.createSpannable(clickableSpan, privacySpan, ZPApplication.getAppContext().getString(R.string.ht_login_privacy_policy_checkbox_Android), ZPApplication.getAppContext().getString(R.string.ht_privacy_policy));
    }

    @NonNull
    private TextWatcher createWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields share this logic, so editing either one re-evaluates the whole form.
                setLoginEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // styleView needs the view built by onCreateView, so it runs here rather than in onCreate.
        styleView(view);
        Bundle args = getArguments();
        if (args != null) {
            // A caller can prefill the account by passing an address under param_email. The
            // password is cleared, and both setText calls re-run the watchers, so the button stays
            // disabled until a password is typed.
            String email = args.getString("param_email");
            fillAccount(email);
        }
    }

    private void fillAccount(String email) {
        accountEdit.setText(email);
        passwordEdit.setText("");
    }

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        if (enabled) {
            // Enabled look: the accent color when idle, a pressed color derived from it (the 0),
            // and transparent for the disabled state.
            loginButton.setBackground(AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(), 0, R.color.transprent));
            loginButton.setTextColor(getResources().getColor(com.ixbetia.ble.R.color.white));
        } else {
            loginButton.setBackgroundResource(R.drawable.shape_button_disable_rect_edge);
            loginButton.setTextColor(getResources().getColor(R.color.white_alpha_20));
        }
    }

    private boolean isInputValid() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        return !(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) && agreeCheckBox.isSelected();
    }

    private void setupTopBar() {
        titleView.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.topnav_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(getLoginActivity());
                // The keyboard is hidden first so it does not stay over the previous screen, then
                // only this fragment's entry is popped.
                getFragmentManager().popBackStack();
            }
        });
    }

    public void doLogin() {

        // Trimmed the same way isInputValid checks them.
        final String account = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();

        // In RxJava 1 the first subscribeOn decides where the request runs (io). doOnSubscribe
        // runs on the scheduler of the subscribeOn below it, so showLoading happens on the main
        // thread. observeOn brings the subscriber's dialog and UI work back to the main thread.
        AccountManager.getInstance()
                .signInWithHead(account, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignInSubscriber(this, account));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard go to the account field every time the screen resumes.
        accountEdit.requestFocus();
        KeyboardUtils.showKeyboard(accountEdit);
    }
}
