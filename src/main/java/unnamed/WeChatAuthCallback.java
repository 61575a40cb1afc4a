package unnamed;

/**
 * Answer to a WeChat sign-in request: errCode 0 with the auth code to sign in with, any other code
 * (cancelled, denied) with no usable code.
 */
public interface WeChatAuthCallback {
    void onAuthResult(int errCode, String authCode);
}
