/*
 * Template for share card themes: createView inflates the subclass's layout, hands the root
 * straight to bindData and returns the bound view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.List;

public abstract class ShareThemeBase {

    public View createView(Context context, List<Integer> selectedMetrics, ShareViewModel vm) {
        // With a null parent, the inflated root's own layout parameters are not applied.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindData(root, selectedMetrics, vm);
        return root;
    }

    public abstract int getLayoutId();

    public abstract void bindData(View root, List<Integer> selectedMetrics, ShareViewModel vm);
}
