/*
 * Holds the header map that HeaderInterceptor copies onto each service request. init fills the
 * fixed values from its arguments and the default locale. getHeaders adds or drops the Cookie
 * entry from stored preferences on every call, then returns the same live map.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestHeaders {

    private static RequestHeaders instance;
    public static String CONTENT_TYPE_KEY = "Content-Type";
    public static String userAgent = "User-Agent";
    public static String acceptLanguage = "Accept-Language";
    public static String timezone = "X-Timezone";
    public static String deviceIdentifier = "X-Device-Identifier";
    public static String cookie = "Cookie";
    public static String region = "X-Region";
    private Map<String, String> headers;

    /**
     * HeaderInterceptor reads only this shared instance, so init must be called on it and not on
     * one made with the public constructor.
     */
    public static RequestHeaders getInstance() {
        if (instance == null) {
            instance = new RequestHeaders();
        }
        return instance;
    }

    public RequestHeaders() {
        headers = new HashMap<>();
    }

    public void init(String userAgentValue, String deviceId) {
        headers.put(CONTENT_TYPE_KEY, "application/json; charset=utf-8");
        headers.put(userAgent, userAgentValue);
        String country = Locale.getDefault().getCountry();
        // For locale zh_CN this gives "zh-CN" and region cn; for en_US it gives "en-US" and region
        // us. Every country other than CN is sent as us, and these values stay fixed until init
        // runs again.
        headers.put(acceptLanguage, Locale.getDefault().getLanguage() + "-" + country);
        headers.put(timezone, String.valueOf(DateUtil.getTimezone()));
        headers.put(deviceIdentifier, DeviceIdentifier.getDeviceId(ZPApplication.getContext(), deviceId));
        if ("cn".equalsIgnoreCase(country)) {
            headers.put(region, "cn");
        } else {
            headers.put(region, "us");
        }
    }

    public Map<String, String> getHeaders() {
        // Read on each request, so a cookie stored after login, or cleared at logout, applies to
        // the very next call.
        String zeppCookie = PreferenceStore.getInstance().getString(R.string.pref_zepp_cookie);
        if (!TextUtils.isEmpty(zeppCookie)) {
            headers.put(cookie, zeppCookie);
        } else {
            headers.remove(cookie);
        }
        return headers;
    }
}
