/*
 * Handles the reply to LoginFragment's sign-in request. On status 200 it stores the sign-in state
 * in AppConfig and asks the login activity to save credentials and finish. On any other status it
 * shows a fixed account or password error.
 */
package unnamed;

import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.tennis.R;

class SignInSubscriber extends BaseLoginFragment.ResponseSubscriber<SignInRespWrapper> {

    final LoginFragment loginFragment;
    final String account;

    SignInSubscriber(LoginFragment loginFragment, String account) {
        // ResponseSubscriber is an inner class of BaseLoginFragment, so the fragment must be given
        // as its enclosing instance; the initializer then captures that fragment's activity.
        loginFragment.super();
        this.loginFragment = loginFragment;
        this.account = account;
    }

    @Override
    protected void onSuccess(final SignInRespWrapper signInRespWrapper) {
        AppConfig.getInstance().setSignInResp(signInRespWrapper);
        AppConfig.getInstance().setLoginType(1);
        AppConfig.getInstance().setSessionKey(account);
        loginFragment.getLoginActivity().showLoginOptions(false);
        loginFragment.getLoginActivity().saveCredentials(loginFragment.accountEdit.getText().toString().trim(), loginFragment.passwordEdit.getText().toString().trim());
        loginFragment.getLoginActivity().finishWithResult(false);
    }

    @Override
    protected void onHttpFail(SignInRespWrapper signInRespWrapper, int status) {
        String msg = loginFragment.getString(R.string.s_account_password_error);
        ToastUtil.show(loginFragment.getActivity(), msg, null);
    }
}
