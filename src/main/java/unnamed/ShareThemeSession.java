/*
 * Share card theme for a whole session: one top stats item and three bottom ones, filled in list
 * order from exactly four selected metrics.
 */
package unnamed;

import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.List;

public class ShareThemeSession extends ShareThemeBase {
    @Override
    public int getLayoutId() {
        return R.layout.layout_share_theme_session;
    }

    @Override
    public void bindData(View root, List<Integer> selectedMetrics, ShareViewModel vm) {
        StatsItemView topItem = (StatsItemView) root.findViewById(R.id.stats_item_top);
        StatsItemView bottomItem1 = (StatsItemView) root.findViewById(R.id.stats_item_1);
        StatsItemView bottomItem2 = (StatsItemView) root.findViewById(R.id.stats_item_2);
        StatsItemView bottomItem3 = (StatsItemView) root.findViewById(R.id.stats_item_3);
        // Style 1 matches the one-metric theme's item, and style 2 matches the individual theme's
        // three items.
        StatsItemStyler.applyStyle(1, topItem);
        StatsItemStyler.applyStyle(2, bottomItem1);
        StatsItemStyler.applyStyle(2, bottomItem2);
        StatsItemStyler.applyStyle(2, bottomItem3);
        // Metric 0 goes to the top item and metrics 1 to 3 to the bottom row; any other selection
        // size leaves the items styled but unbound.
        if (selectedMetrics != null && selectedMetrics.size() == 4) {
            // bind all
            ShareStatsHelper.bindStatsItem(topItem, selectedMetrics.get(0), vm);
            ShareStatsHelper.bindStatsItem(bottomItem1, selectedMetrics.get(1), vm);
            ShareStatsHelper.bindStatsItem(bottomItem2, selectedMetrics.get(2), vm);
            ShareStatsHelper.bindStatsItem(bottomItem3, selectedMetrics.get(3), vm);
        }
    }
}
