package unnamed;

import android.content.Context;

/**
 * Holds the WeChat API handle for the app id given at start-up. Until init runs, getApi returns
 * null.
 */
public class WeChatConfig {
    private static WeChatApi api;

    public static synchronized void init(Context context, String appId) {
        api = new WeChatApi(appId);
    }

    public static synchronized WeChatApi getApi() {
        return api;
    }
}
