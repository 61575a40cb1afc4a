// Stand-in for the WeChat SDK's API handle (WeChat sign-in, not reachable here). An auth request
// signs in the identity the run sets in the system property "wechat.identity": the callback gets
// error code 0 and an auth code for that identity ("wechat:" followed by it, which the local backend
// server accepts), or -2 (cancelled by the user) when no identity is set.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WeChatApi {
    public static final String IDENTITY_PROPERTY = "wechat.identity";
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private final String appId;

    public WeChatApi(String appId) {
        this.appId = appId;
    }

    public void sendAuth(final WeChatAuthCallback callback) {
        final String identity = System.getProperty(IDENTITY_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identity)) {
                    callback.onAuthResult(ERR_USER_CANCEL, null);
                } else {
                    callback.onAuthResult(ERR_OK, "wechat:" + identity);
                }
            }
        });
    }
}
