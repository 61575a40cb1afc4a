/*
 * Wraps one FragmentNavigator behind the same lazy, resettable singleton as
 * CachedFragmentNavigation, without access to the top fragment; BaseLoginFragment uses it by
 * default.
 */
package unnamed;

import android.app.FragmentManager;
import android.os.Bundle;

public class FragmentNavigationImpl implements FragmentNavigation {
    private static final String TAG = FragmentNavigationImpl.class.getSimpleName();
    private static FragmentNavigationImpl instance;
    private final FragmentNavigator navigator;

    /**
     * The manager is used only when no instance exists yet; after reset the next call builds a new
     * one.
     */
    public static FragmentNavigationImpl getInstance(FragmentManager fragmentManager) {
        if (instance == null) {
            instance = new FragmentNavigationImpl(fragmentManager);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public FragmentNavigationImpl(FragmentManager fragmentManager) {
        navigator = new FragmentNavigator(fragmentManager);
    }

    @Override
    public void navigateTo(Class<? extends BaseLoginFragment> cls) {
        navigator.navigateTo(cls);
    }

    @Override
    public void navigateTo(Class<? extends BaseLoginFragment> cls, Bundle args) {
        navigator.navigateTo(cls, args);
    }
}
