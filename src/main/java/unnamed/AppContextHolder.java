package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.base.ZPApplication;

/**
 * Hands the application context to code that has no context of its own.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return ZPApplication.getAppContext();
    }
}
