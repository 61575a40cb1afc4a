/*
 * Share card theme for a single selected metric. Impact location (code 3) is drawn as a racket
 * heat map with the model's spot, and any other metric fills one stats item. The unused view is
 * set to GONE, and for any selection size other than 1 only the item's style is applied.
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

public class ShareThemeOneMetric extends ShareThemeBase {

    private static final String TAG = ShareThemeOneMetric.class.getSimpleName();
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_share_theme_one_metric;
    }

    @Override
    public void bindData(View root, List<Integer> selectedMetrics, ShareViewModel vm) {
        // Stored for loadRacketImage, which runs later in this method.
        this.rootView = root;
        StatsItemView statsItemView = (StatsItemView) rootView.findViewById(R.id.stats_item);
        HeatMapView heatMapView = (HeatMapView) rootView.findViewById(R.id.share_heat_map);
        StatsItemStyler.applyStyle(1, statsItemView);
        if (selectedMetrics != null && selectedMetrics.size() == 1) {
            Integer type = selectedMetrics.get(0);
            // impact location is shown as a heat map
            if (type == 3) {
                heatMapView.initLayout(R.layout.layout_share_heatmap, R.id.iv_share_racket, R.id.iv_share_heatmap,
                        0.8125F, 0.46F);
                heatMapView.setMapMarginInDp(4);
                heatMapView.setRadiusFactor(0.12f);
                // Bottom crop 20, against 30 in the four-metric individual theme; the other heat
                // map settings match it.
                heatMapView.setBottomCropSize(20);
                heatMapView.setSpots(ShareDataHelper.buildHeatSpots(vm));
                heatMapView.setVisibility(View.VISIBLE);
                statsItemView.setVisibility(View.GONE);
                loadRacketImage();
            } else {
                // bindStatsItem also sets the value, icon and unit for this type.
                ShareStatsHelper.bindStatsItem(statsItemView, type, vm);
                heatMapView.setVisibility(View.GONE);
                statsItemView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void loadRacketImage() {
        User user = UserSession.getInstance().getCurrentUser();
        // Returns before touching the view when there is no user or racket image id, leaving the
        // layout's image.
        if (user == null || TextUtils.isEmpty(user.getCurrent_racket_image_id())) {
            return;
        }
        ImageView racket = (ImageView) rootView.findViewById(R.id.share_heat_map).findViewById(R.id.iv_share_racket);
        // Builds the base path plus the id plus .png, e.g. id r12 gives <base>r12.png.
        String url = String.format("%s%s.png", "https://assets.example/app/rackets/", user.getCurrent_racket_image_id());
        ImageLoader.loadImageSized(rootView.getContext(), racket, url, R.drawable.racket_0_1, false);
    }
}
