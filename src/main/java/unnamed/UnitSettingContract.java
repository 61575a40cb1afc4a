/*
 * Declares a view that shows and hides loading and confirms a saved unit, paired with actions that
 * set a UnitUtil.UNIT.
 */
package unnamed;

import com.ixbetia.toolbox.util.UnitUtil;

public interface UnitSettingContract {

    interface UnitSettingView extends BaseView<UnitSettingActions> {

        void showLoading();

        void hideLoading();

        void showUnitSaved();

    }

    interface UnitSettingActions extends BasePresenter {
        void setUnit(UnitUtil.UNIT unit);
    }
}
