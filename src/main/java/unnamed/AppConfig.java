/*
 * Holds process-wide login and styling settings in one lazily created singleton. init checks the
 * sport type, records the context and host, and sets up WeChat and Facebook only when their app
 * ids are non-empty. After sign-in, other code stores the response, login type, session key and
 * account id here. The login screens read colors from it and build button backgrounds with
 * createTintSelector. The header map is shared by reference, so setCookie writes into whatever map
 * getHeaders has already handed out.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.ble.R;
import com.ixbetia.loginsystem.SportType;
import com.ixbetia.loginsystem.response.SignInRespWrapper;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    private static final String TAG = AppConfig.class.getSimpleName();

    /**
     * volatile so the unlocked read in getInstance never sees a partly constructed instance.
     */
    private static volatile AppConfig instance;

    private int sportType;
    private int loginType;
    private int textColor;
    private int accentColor;

    private String accountId;
    private String hostUrl;
    private String sessionKey;

    private Context appContext;
    private SignInRespWrapper signInResp;
    private Map<String, String> headers;
    private Callback callback;
    private Pair<String, String> pendingPair;

    /**
     * Starts with an empty mutable map so setCookie works before any setHeaders call.
     */
    private AppConfig() {
        headers = new HashMap<>();
    }

    /**
     * Double-checked locking: the outer null test keeps later calls lock-free, and the inner test
     * stops two threads that both saw null from each creating an instance.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * An unknown sport type throws before any field is written, so a failed call leaves earlier
     * settings untouched. getHostUrl and getSportType return null and 0 until this has run.
     */
    public void init(Context context, String host, int sport, String wxAppId, String fbAppId) {
        if (!SportType.contains(sport)) {
            throw new RuntimeException("illegal sport type");
        }
        appContext = context;
        hostUrl = host;
        sportType = sport;
        if (!TextUtils.isEmpty(wxAppId)) {
            WeChatConfig.init(context, wxAppId);
        }
        if (!TextUtils.isEmpty(fbAppId)) {
            FacebookShare.init(context, fbAppId);
        }
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHeaders(Map<String, String> headers) {
        // A previous map other than the one passed is emptied in place, so any caller still holding
        // it from getHeaders sees no headers. Passing null leaves headers null, after which setCookie does nothing.
        if (this.headers != null && this.headers != headers) {
            this.headers.clear();
        }
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setCookie(String cookie) {
        if (headers != null) {
            headers.put("Cookie", cookie);
        }
    }

    public WeChatApi getStore() {
        return WeChatConfig.getApi();
    }

    public int getSportType() {
        return sportType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public SignInRespWrapper getSignInResp() {
        return signInResp;
    }

    public void setSignInResp(SignInRespWrapper signInResp) {
        this.signInResp = signInResp;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Zero doubles as unset: the first read replaces it with a default color resource id, so
     * setTextColor(0) brings the default back on the next read. The value is a resource id, not a
     * packed color.
     */
    public int getTextColor() {
        if (textColor == 0) {
            textColor = R.color.grey_black;
        }
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Uses the same lazy default as getTextColor; LoginFragment passes this resource id to
     * createTintSelector as the normal color.
     */
    public int getAccentColor() {
        if (accentColor == 0) {
            accentColor = com.ixbetia.tennis.R.color.green_blue_zepp;
        }
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * All three color arguments are resource ids. A pressed or disabled id of 0 means that color
     * is derived from the normal one through ColorUtil. LoginFragment passes its accent id, 0 and
     * a transparent id, so only the pressed color is derived.
     */
    public StateListDrawable createTintSelector(Context context, int nColor, int pColor, int dColor) {
        StateListDrawable selector = new StateListDrawable();
        int inactiveColor = context.getResources().getColor(nColor);
        int pressColor = pColor == 0 ? ColorUtil.getPressedColor(inactiveColor) : context.getResources().getColor(pColor);
        int disableColor = dColor == 0 ? ColorUtil.getDisabledColor(inactiveColor) : context.getResources().getColor(dColor);
        //set drawable state
        selector.addState(new int[]{android.R.attr.state_pressed}, TextBitmapDrawer.createDrawable(pressColor, DensityUtil.dpToPx(context, 0.0F)));
        // StateListDrawable uses the first state set that matches, so pressed must come before
        // enabled, or a pressed enabled button would show the normal color. The empty set, added
        // last, matches every remaining state, which here is the disabled button.
        selector.addState(new int[]{android.R.attr.state_enabled}, TextBitmapDrawer.createDrawable(inactiveColor, DensityUtil.dpToPx(context, 0.0F)));
        selector.addState(new int[]{}, TextBitmapDrawer.createDrawable(disableColor, DensityUtil.dpToPx(context, 0.0F)));
        return selector;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Pair<String, String> getPendingPair() {
        return pendingPair;
    }

    public void setPendingPair(Pair<String, String> pendingPair) {
        this.pendingPair = pendingPair;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public interface Callback {
        void onLogout();
        void onAccountChanged(long currentAccountId);
    }
}
