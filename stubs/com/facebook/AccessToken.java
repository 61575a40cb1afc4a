// Stand-in for the Facebook SDK's AccessToken: the token of the signed-in identity. The stand-in's
// token string is "facebook:" followed by the identity, which the local backend server accepts.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
