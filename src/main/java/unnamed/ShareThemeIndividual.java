/*
 * Share card theme with a racket heat map and three stats items, filled only when exactly four
 * metrics are selected. bindData styles the items, sets up the heat map with the model's single
 * spot, loads the user's racket image, then binds the second to fourth metrics.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.List;

public class ShareThemeIndividual extends ShareThemeBase {

    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_share_theme_individual;
    }

    @Override
    public void bindData(View root, List<Integer> selectedMetrics, ShareViewModel vm) {
        // Kept so that loadRacketImage can find the heat map's racket view; bindData has to set it
        // before calling that method.
        this.rootView = root;
        HeatMapView heatMapView = (HeatMapView) root.findViewById(R.id.share_heat_map);
        StatsItemView item1 = (StatsItemView) root.findViewById(R.id.stats_item_1);
        StatsItemView item2 = (StatsItemView) root.findViewById(R.id.stats_item_2);
        StatsItemView item3 = (StatsItemView) root.findViewById(R.id.stats_item_3);
        StatsItemStyler.applyStyle(2, item1);
        StatsItemStyler.applyStyle(2, item2);
        StatsItemStyler.applyStyle(2, item3);
        // Any other selection size leaves the heat map unconfigured and the items only styled.
        if (selectedMetrics != null && selectedMetrics.size() == 4) {
            // bind all

            heatMapView.initLayout(R.layout.layout_share_heatmap, R.id.iv_share_racket, R.id.iv_share_heatmap,
                    0.8125F, 0.46F);
            heatMapView.setMapMarginInDp(4);
            heatMapView.setRadiusFactor(0.12f);
            // The bottom crop is 30 here, against 20 in the one-metric theme.
            heatMapView.setBottomCropSize(30);
            heatMapView.setSpots(ShareDataHelper.buildHeatSpots(vm));
            loadRacketImage();

            // The first selected metric is not bound to any stats item in this theme.
            ShareStatsHelper.bindStatsItem(item1, selectedMetrics.get(1), vm);
            ShareStatsHelper.bindStatsItem(item2, selectedMetrics.get(2), vm);
            ShareStatsHelper.bindStatsItem(item3, selectedMetrics.get(3), vm);
        }


    }

    private void loadRacketImage() {
        User user = UserSession.getInstance().getCurrentUser();
        // Without a current user or a racket image id, the layout's own image stays.
        if (user == null || TextUtils.isEmpty(user.getCurrent_racket_image_id())) {
            return;
        }
        ImageView racket = (ImageView) rootView.findViewById(R.id.share_heat_map).findViewById(R.id.iv_share_racket);
        // The URL is the fixed base path plus the id and .png, so id r12 gives <base>r12.png;
        // racket_0_1 is the drawable passed to the loader.
        String url = String.format("%s%s.png", "https://assets.example/app/rackets/", user.getCurrent_racket_image_id());
        ImageLoader.loadImageSized(rootView.getContext(), racket, url, R.drawable.racket_0_1, false);
    }
}
