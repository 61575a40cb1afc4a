/*
 * Restyles a StatsItemView into one of two value-only forms. Both hide the name, show the icon,
 * drop the enter arrow and set view style 2; they differ only in value colour and text size.
 */
package unnamed;

import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;

public class StatsItemStyler {

    /**
     * 对sitv应用样式
     *
     * @param style 样式，1 或 2，其他值不做处理
     * @param sitv  目标视图
     */
    public static void applyStyle(int style, StatsItemView sitv) {
        switch (style) {
            case 1:
                // Clearing the first child's minimum width lets it size to its content; the view
                // must have at least one child here.
                sitv.getChildAt(0).setMinimumWidth(0);
                sitv.setEnterArrowShow(false);
                sitv.setViewStyle(2);
                // Style 1 differs from style 2 only in this app orange colour and the value size
                // 58.
                sitv.setValueColor(sitv.getContext().getResources().getColor(R.color.head_orange));
                sitv.setValueSize(58);
                sitv.findViewById(R.id.tv_name).setVisibility(View.GONE);
                // The icon id and, for style 2, the colour come from the ble module's resource
                // class, while the name id comes from the app's.
                sitv.findViewById(com.ixbetia.ble.R.id.iv_icon).setVisibility(View.VISIBLE);
                break;

            case 2:
                sitv.getChildAt(0).setMinimumWidth(0);
                sitv.setEnterArrowShow(false);
                sitv.setViewStyle(2);
                // White from the ble module's resources, with size 31, is all that separates this
                // style from style 1.
                sitv.setValueColor(sitv.getContext().getResources().getColor(com.ixbetia.ble.R.color.white));
                sitv.setValueSize(31);
                sitv.findViewById(R.id.tv_name).setVisibility(View.GONE);
                sitv.findViewById(com.ixbetia.ble.R.id.iv_icon).setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
