/*
 * Forgotten-password screen placed inside the SlidingFrameLayout that the base fragment returns.
 * The access-code view gets a validity callback, which reports whether an e-mail is entered, and a
 * click listener, which sends the code request. The reset button checks that e-mail, code and new
 * password are all filled, shows the loading state and sends all three; on success it shows a
 * toast and pops the back stack. Both requests run on an IO thread and deliver their results on
 * the main thread, so the callbacks can show toasts and change fragments.
 */
package com.ixbetia.loginsystem.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.response.ForgetPasswordResponse;
import com.ixbetia.loginsystem.view.GetAccessCodeTextView;
import com.ixbetia.loginsystem.view.SlidingFrameLayout;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.AccountManager;
import unnamed.BaseLoginFragment;
import unnamed.KeyboardUtils;
import unnamed.ToastUtil;

/**
 * Forgotten password: the user enters the account e-mail and asks for an access code, which the
 * server mails; with the code and a new password the password is reset and the user goes back to
 * the sign-in page.
 */
public class PasswordResetFragment extends BaseLoginFragment {

    /**
     * Looked up in onCreateView and used by the click handlers; they are null until the view is
     * created.
     */
    private TitledEditTextView emailField;
    private TitledEditTextView codeField;
    private TitledEditTextView passwordField;
    private GetAccessCodeTextView getCodeView;
    private FontTextView resetButton;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view must be a SlidingFrameLayout, because this cast fails
        // otherwise; the inflated layout is added into it at the end.
        SlidingFrameLayout frameLayout = (SlidingFrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_password_reset, null, false);

        ((FontTextView) view.findViewById(R.id.tv_top_bar_title)).setText(R.string.s_forgot_password);
        ImageView backButton = (ImageView) view.findViewById(R.id.iv_top_bar_left);
        backButton.setImageResource(R.drawable.topnav_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before leaving so it does not stay open over the previous
                // page.
                KeyboardUtils.hideKeyboard(getLoginActivity());
                getFragmentManager().popBackStack();
            }
        });

        emailField = (TitledEditTextView) view.findViewById(R.id.wlet_account);
        codeField = (TitledEditTextView) view.findViewById(R.id.wlet_code);
        passwordField = (TitledEditTextView) view.findViewById(R.id.wlet_password);
        // Masks the new password as it is typed; the other fields keep the input types from their
        // layout.
        passwordField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getCodeView = (GetAccessCodeTextView) view.findViewById(R.id.tv_get_access_code);
        resetButton = (FontTextView) view.findViewById(R.id.btn_reset_password);

        // The code can be asked for only with an e-mail entered.
        getCodeView.setValidCallBack(new GetAccessCodeTextView.CodeValidityCallBack() {
            @Override
            public boolean isValid() {
                return !TextUtils.isEmpty(getEmail());
            }
        });
        getCodeView.setClickListener(new GetAccessCodeTextView.OnCodeClickListener() {
            @Override
            public void onCodeClicked(GetAccessCodeTextView thisTextView) {
                requestCode();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getLoginActivity());
                resetPassword();
            }
        });

        // Added once all listeners are wired. The wrapper, not the inflated layout, is returned as
        // the fragment's view.
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling is applied to the whole returned wrapper, including the added layout.
        styleView(view);
    }

    private String getEmail() {
        // Trimmed, so an e-mail made only of spaces counts as empty in the checks.
        return emailField.getEditText().getText().toString().trim();
    }

    private void requestCode() {
        // Only onSuccess is overridden here, so success is the only outcome this method handles
        // itself.
        AccountManager.getInstance().requestPasswordReset(getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ForgetPasswordResponse>() {
                    @Override
                    protected void onSuccess(ForgetPasswordResponse response) {
                        ToastUtil.show(getActivity(), getString(R.string.s_access_code_sent), null);
                    }
                });
    }

    private void resetPassword() {
        // Code and password are trimmed like the e-mail, so surrounding spaces are not sent.
        String code = codeField.getEditText().getText().toString().trim();
        String password = passwordField.getEditText().getText().toString().trim();
        // Any blank field stops here with a toast and no request: for example, e-mail and code
        // filled but password empty.
        if (TextUtils.isEmpty(getEmail()) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.show(getActivity(), getString(R.string.s_fill_all_fields), null);
            return;
        }
        // Loading is shown only after validation passes.
        showLoading();
        AccountManager.getInstance().resetPassword(getEmail(), code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ForgetPasswordResponse>() {
                    @Override
                    protected void onSuccess(ForgetPasswordResponse response) {
                        ToastUtil.show(getActivity(), getString(R.string.s_password_reset_done), null);
                        // The screen is left only on success; otherwise the user stays with the
                        // entered values.
                        getFragmentManager().popBackStack();
                    }
                });
    }
}
