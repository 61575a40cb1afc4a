/*
 * Wraps one lazily created FragmentNavigator for the login fragments and exposes the fragment on
 * top of its back stack. The first getInstance call fixes the FragmentManager, and later calls
 * return that instance whatever manager they pass.
 */
package unnamed;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class CachedFragmentNavigation implements FragmentNavigation {

    private static final String TAG = CachedFragmentNavigation.class.getSimpleName();
    private static CachedFragmentNavigation instance;
    private final FragmentNavigator navigator;

    public static CachedFragmentNavigation getInstance(FragmentManager fragmentManager) {
        if (instance == null) {
            instance = new CachedFragmentNavigation(fragmentManager);
        }
        return instance;
    }

    /**
     * Clearing the instance lets the next getInstance build a navigator for the manager it is
     * given.
     */
    public static void reset() {
        instance = null;
    }

    public CachedFragmentNavigation(FragmentManager fragmentManager) {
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

    @Nullable
    public BaseLoginFragment getCurrentFragment() {
        return navigator.getTopFragment();
    }
}
