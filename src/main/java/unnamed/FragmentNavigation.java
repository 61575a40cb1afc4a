/*
 * Declares the two navigateTo forms that BaseLoginFragment uses to open another login fragment.
 */
package unnamed;

import android.os.Bundle;

public interface FragmentNavigation {
    void navigateTo(Class<? extends BaseLoginFragment> cls);
    void navigateTo(Class<? extends BaseLoginFragment> cls, Bundle args);
}
