/*
 * Builds its whole tree in code: a header of two equal-width name columns, then a container that
 * setCompareData empties and refills on each call. setPlayerDatas and setCompareData are
 * independent, and either may be called again to replace what it shows. Each compare item becomes
 * three stacked rows (title, the two values as text, and a pair of bars), and every left/right
 * pair splits the width evenly through weight 1.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.data.MatchPosition;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.view.model.CompareItem;

import java.util.List;

/**
 * Two sides of a match compared row by row: the host team's names on the left and the
 * opponents' on the right, then for each item its label, both values and a bar per side whose
 * length is that side's ratio (capped at 1).
 */
public class CompareReportView extends LinearLayout {

    private final TextView hostNames;
    private final TextView rivalNames;
    private final LinearLayout rows;

    public CompareReportView(Context context) {
        this(context, null);
    }

    public CompareReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        hostNames = text(Gravity.START, 15);
        rivalNames = text(Gravity.END, 15);
        header.addView(hostNames, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(rivalNames, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
    }

    /**
     * Builds every text of this view: white, the given size in sp and the given gravity.
     */
    private TextView text(int gravity, int sp) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * Players with their match position (1, 2 hosts; 3, 4 opponents).
     */
    public void setPlayerDatas(List<Pair<Integer, User>> players) {
        StringBuilder hosts = new StringBuilder();
        StringBuilder rivals = new StringBuilder();
        for (Pair<Integer, User> player : players) {
            if (player.second == null) {
                continue;
            }
            // Any position up to HOST2 goes to the left column; a larger or null position goes to
            // the right one.
            boolean host = player.first != null && player.first <= MatchPosition.HOST2;
            StringBuilder names = host ? hosts : rivals;
            // Names are separated by newlines, with no leading break before the first one.
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(player.second.getFirstLastNameInstead());
        }
        hostNames.setText(hosts);
        rivalNames.setText(rivals);
    }

    public void setCompareData(List<CompareItem> items) {
        rows.removeAllViews();
        // Padding above each title is 8dp and each bar is half that; at density 2 this gives 16px
        // and 8px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        int barHeight = pad / 2;
        for (CompareItem item : items) {
            TextView title = text(Gravity.CENTER, 13);
            title.setText(item.getTitle());
            title.setPadding(0, pad, 0, 0);
            rows.addView(title);
            LinearLayout values = new LinearLayout(getContext());
            TextView mine = text(Gravity.START, 17);
            mine.setText(String.valueOf(item.getMyValue()));
            TextView rival = text(Gravity.END, 17);
            rival.setText(String.valueOf(item.getRivalValue()));
            values.addView(mine, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            values.addView(rival, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            rows.addView(values);
            LinearLayout bars = new LinearLayout(getContext());
            // The bars row keeps LinearLayout's default horizontal orientation, so the two halves
            // sit side by side.
            bars.addView(bar(item.getMyRatio(), true), new LayoutParams(0, barHeight, 1));
            bars.addView(bar(item.getRivalRatio(), false), new LayoutParams(0, barHeight, 1));
            rows.addView(bars);
        }
    }

    /**
     * Half of the width: the filled part grows from the middle outwards.
     */
    private View bar(float ratio, boolean mine) {
        // Ratios are clamped to 0..1 so both weights stay non-negative; 1.4 draws a full half and
        // -0.2 an empty one.
        float filled = Math.max(0f, Math.min(1f, ratio));
        LinearLayout half = new LinearLayout(getContext());
        View fill = new View(getContext());
        fill.setBackgroundColor(mine ? ContextCompat.getColor(getContext(), R.color.head_theme) : Color.WHITE);
        View rest = new View(getContext());
        // The weights split the half: a ratio of 0.3 gives the fill 30% of it and the empty part
        // 70%.
        LayoutParams fillParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, filled);
        LayoutParams restParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f - filled);
        // The order puts the fill against the centre: on the left half it comes after the empty
        // part, on the right half before it.
        if (mine) {
            half.addView(rest, restParams);
            half.addView(fill, fillParams);
        } else {
            half.addView(fill, fillParams);
            half.addView(rest, restParams);
        }
        return half;
    }
}
