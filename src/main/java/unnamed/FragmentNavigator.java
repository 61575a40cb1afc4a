/*
 * Adds login fragments to one container through the given FragmentManager. Each goes on the back
 * stack under its class's simple name, with slide animations chosen by the target's navigation
 * type. A back stack listener shows the top fragment again if it is hidden. Fragments are found
 * later by using a back stack entry's name as a fragment tag.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixbetia.tennis.R;

public class FragmentNavigator {

    private int containerId = R.id.container_login;

    private boolean animate = true;
    private int enterAnimRight = com.ixbetia.im_lib.R.animator.slide_in_right;
    private int exitAnimLeft = com.ixbetia.im_lib.R.animator.slide_out_left;
    private int enterAnimLeft = com.ixbetia.im_lib.R.animator.slide_in_left;
    private int exitAnimRight = com.ixbetia.im_lib.R.animator.slide_out_right;

    private FragmentManager.OnBackStackChangedListener listener;

    private FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Each new navigator registers its own listener on the manager.
        this.fragmentManager.addOnBackStackChangedListener(getBackStackListener());
    }

    @NonNull
    private FragmentManager.OnBackStackChangedListener getBackStackListener() {
        if (listener == null) {
            listener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // After the back stack changes, the fragment now on top may be hidden, so it
                    // is shown again; visible or missing fragments are left alone.
                    BaseLoginFragment fragment = getTopFragment();
                    if (fragment != null && fragment.isHidden()) {
                        show(fragment);
                    }
                }
            };
        }
        return listener;
    }

    public void navigateTo(Class<? extends BaseLoginFragment> cls) {
        navigateTo(cls, null);
    }

    public void navigateTo(Class<? extends BaseLoginFragment> cls, Bundle args) {
        // A destroyed manager cannot start transactions, so the call does nothing.
        if (fragmentManager.isDestroyed()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            // Reflection needs a public no-argument constructor. Any failure here or in the
            // transaction is caught and printed, so no navigation happens and the caller is not
            // told.
            BaseLoginFragment target = cls.newInstance();
            if (args != null) {
                target.setArguments(args);
            }
            if (animate) {
                // getNavType is read from the new instance before it is attached. 2 selects
                // horizontal slides and any other value vertical ones. The four fields are
                // overwritten on every call.
                if (target.getNavType() == 2) {
                    enterAnimRight = com.ixbetia.im_lib.R.animator.slide_in_right;
                    exitAnimLeft = com.ixbetia.im_lib.R.animator.slide_out_left;
                    enterAnimLeft = com.ixbetia.im_lib.R.animator.slide_in_left;
                    exitAnimRight = com.ixbetia.im_lib.R.animator.slide_out_right;
                } else {
                    enterAnimRight = R.animator.slide_in_bottom;
                    exitAnimLeft = R.animator.slide_out_top;
                    enterAnimLeft = R.animator.slide_in_top;
                    exitAnimRight = R.animator.slide_out_bottom;
                }
                ft.setCustomAnimations(enterAnimRight, exitAnimLeft, enterAnimLeft, exitAnimRight);
            }
            // add rather than replace keeps earlier fragments in the container beneath the new
            // one. Using the class name as both tag and back stack name lets getFragmentAt map an
            // entry back to its fragment.
            ft.add(containerId, target, cls.getSimpleName());
            ft.addToBackStack(cls.getSimpleName());
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.show(fragment);
            ft.commit();
        }
    }

    @Nullable
    public BaseLoginFragment getTopFragment() {
        // With an empty back stack the index is -1 and null is returned.
        return getFragmentAt(fragmentManager.getBackStackEntryCount() - 1);
    }

    @Nullable
    public BaseLoginFragment getFragmentAt(int index) {
        BaseLoginFragment top = null;
        if (index >= 0) {
            String topTag = fragmentManager.getBackStackEntryAt(index).getName();
            top = (BaseLoginFragment)fragmentManager.findFragmentByTag(topTag);
        }
        return top;
    }
}
