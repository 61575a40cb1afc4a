package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Tick marks of the jog wheel: a practically endless row of thin lines, so the wheel can start in
 * the middle (JogWheel selects 2^30) and be turned either way. Each tick is one step.
 */
public class JogWheelAdapter extends BaseAdapter {
    private final int tickWidth;
    private final int spacing;
    private final Context context;

    public JogWheelAdapter(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        tickWidth = Math.max(1, Math.round(density));
        spacing = Math.round(8 * density);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tick = convertView;
        if (tick == null) {
            // A step-wide cell with a thin line in its middle, as tall as the wheel.
            tick = new View(context);
            int inset = (spacing - tickWidth) / 2;
            tick.setBackground(new InsetDrawable(new ColorDrawable(Color.GRAY), inset, 0, inset, 0));
            tick.setLayoutParams(new ViewGroup.LayoutParams(spacing, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return tick;
    }
}
