// Stand-in for the Facebook SDK's FacebookException: a failure reported by a login or share dialog.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
