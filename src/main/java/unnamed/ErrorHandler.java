package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Tells the user about a failed request: a connection problem gets the network hint, any other
 * failure the "try again later" text.
 */
public class ErrorHandler {

    public static void handleError(Context context, Throwable error, int networkErrorRes, int otherErrorRes) {
        Logger.e("ErrorHandler", "request failed: %s", error);
        ToastUtil.show(context, context.getString(error instanceof IOException ? networkErrorRes : otherErrorRes));
    }
}
