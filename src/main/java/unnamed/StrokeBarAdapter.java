/*
 * Draws one vertical bar per stroke; the metric chosen by setDataType sets its height, and its
 * highlight and crown tags set its color. Null items get view type 0 and are left unbound; other
 * items get type 1. The height comes from BarLengthCalculator in the current unit mode. The crown
 * icon shows only when the crown tag for the displayed metric is present.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.ble.R;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.List;
import java.util.Map;

public class StrokeBarAdapter extends BaseListAdapter<StrokeDetailViewModel> {
  public static final String TAG = SwingBarAdapter.class.getSimpleName();

  private int dataType;
  private int unitMode;

  public StrokeBarAdapter(Context context, List<StrokeDetailViewModel> data, Map<Integer, Integer> typesMap, Map<Integer, View> layoutsMap) {
    super(context, data, typesMap, layoutsMap);
  }


  public void setUnitMode(int unitMode) {
    this.unitMode = unitMode;
    notifyDataSetChanged();
  }

  /**
   * Does not refresh the list, unlike setUnitMode, so new heights appear only on the next redraw.
   */
  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  @Override protected int getItemViewType(StrokeDetailViewModel model, int position) {
    return model == null ? 0 : 1;
  }

  @Override protected void bindViewHolder(int viewType, ViewHolder holder, StrokeDetailViewModel model) {
    if (viewType == 1) {
      int whiteColor = context.getResources().getColor(R.color.white);
      int themeColor = context.getResources().getColor(com.ixbetia.im_lib.R.color.head_theme);
      // Bars without the highlight tag use these 30% opacity colors; a crown picks the theme color
      // over white. For example, highlighted with a crown is opaque theme color, and neither tag
      // gives 30% white.
      int transparentWhiteColor = ColorUtil.withAlpha(whiteColor, 0.3f);
      int transparentThemeColor = ColorUtil.withAlpha(themeColor, 0.3f);

      int barLength = computeBarHeight(dataType, model);
      setBarHeight(holder, barLength);

      View barView = holder.getView(com.ixbetia.tennis.R.id.view_bar);
      View crownView = holder.getView(com.ixbetia.tennis.R.id.iv_crown);
      if (hasHighlightTag(model)) {
        barView.setBackgroundColor(hasCrownTag(model) ? themeColor : whiteColor);
      } else {
        barView.setBackgroundColor(hasCrownTag(model) ? transparentThemeColor : transparentWhiteColor);
      }

      if (hasCrownTag(model)) {
        crownView.setVisibility(View.VISIBLE);
      } else {
        crownView.setVisibility(View.GONE);
      }
    }
  }

  // dataType 2: speed, 3: spin, 4: heaviness
  private int computeBarHeight(int dataType, StrokeDetailViewModel model) {
    if (dataType == 2) {
      return BarLengthCalculator.getSpeedLength(model.getBallSpeed(), UnitUtil.getUnit(), unitMode);
    } else if (dataType == 3) {
      return BarLengthCalculator.getSpinLength(model.getSpin(), unitMode);
    } else if (dataType == 4) {
      return BarLengthCalculator.getAngleLength(model.getHeaviness(), unitMode);
    }

    // Any other data type, including the default 0, gives a zero-height bar.
    return 0;
  }

  /**
   * A crown counts only when its tag matches the metric on screen, so a stroke crowned for speed
   * shows no crown while spin (3) is displayed.
   */
  private boolean hasCrownTag(StrokeDetailViewModel model) {
    return model.getTag("tag_crown_speed") != null && dataType == 2 ||
        model.getTag("tag_crown_spin") != null && dataType == 3 ||
        model.getTag("tag_crown_heaviness") != null && dataType == 4;
  }

  private boolean hasHighlightTag(StrokeDetailViewModel model) {
    return model.getTag("tag_highlight") != null;
  }

  /**
   * The cast means the bar's parent must be a RelativeLayout. If the bar has no layout params yet,
   * new ones 14 dp wide are made before the height is set.
   */
  private void setBarHeight(ViewHolder holder, int barLength) {
    View barView = holder.getConvertView().findViewById(com.ixbetia.tennis.R.id.view_bar);

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barView.getLayoutParams();
    if (params == null) {
      params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 14.0F), barLength);
    }
    params.height = barLength;
    barView.setLayoutParams(params);
  }
}
