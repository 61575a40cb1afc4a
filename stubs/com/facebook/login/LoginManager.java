// Stand-in for the Facebook SDK's LoginManager (Facebook sign-in, not reachable here). A login
// signs in the identity the run sets in the system property "facebook.identity": its result comes
// back through the registered CallbackManager as the login dialog's would, with a token for that
// identity, or as cancelled when no identity is set.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    static final int LOGIN_REQUEST_CODE = 64206;
    public static final String IDENTITY_PROPERTY = "facebook.identity";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_USER = "user";

    private static LoginManager instance;

    private CallbackManager callbackManager;
    private final Set<String> permissions = new HashSet<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token, new HashSet<>(permissions)));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
        String identity = System.getProperty(IDENTITY_PROPERTY);
        final int resultCode;
        final Intent data;
        if (TextUtils.isEmpty(identity)) {
            resultCode = Activity.RESULT_CANCELED;
            data = null;
        } else {
            resultCode = Activity.RESULT_OK;
            data = new Intent().putExtra(EXTRA_TOKEN, "facebook:" + identity).putExtra(EXTRA_USER, identity);
        }
        // The answer arrives later on the main thread, as the login dialog's result would.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbackManager != null) {
                    callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, data);
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
