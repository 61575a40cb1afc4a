// Stand-in for the Facebook SDK's CallbackManager: routes a dialog's activity result, by request
// code, to the handler that the login manager or a share dialog registered on it.
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public class CallbackManager {

    /** Handles the result of one kind of Facebook dialog. */
    public interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final SparseArray<ResultHandler> handlers = new SparseArray<>();

    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        return handler != null && handler.onActivityResult(resultCode, data);
    }
}
