/*
 * Extends the report stats view with a date bar placed above the inherited content. The bar is
 * built in both constructors: a previous arrow, a centred date text that takes the leftover width,
 * and a next arrow. Callers attach the arrow click listeners, enable or dim each arrow, and pass
 * the date as a plain number that setCurrentDate formats according to how many digits it has.
 */
package com.ixbetia.tennis.feature.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.tennis.R;

import java.util.Locale;

/**
 * The report stats with a date bar above them: previous and next arrows around the shown date.
 * The date is a number of the report's granularity: yyyyMMdd, yyyyMM or yyyy.
 */
public class DailyReportStaticsView extends ReportStaticsView {

    /**
     * Set by initDateBar in each constructor, so they are non-null once construction ends.
     */
    private TextView preDate;
    private TextView nextDate;
    private TextView dateText;

    public DailyReportStaticsView(Context context) {
        super(context);
        initDateBar(context);
    }

    public DailyReportStaticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDateBar(context);
    }

    private void initDateBar(Context context) {
        // Vertical, so the bar added at index 0 stacks above what the base view already holds.
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        preDate = arrow(context, R.string.ht_previous);
        bar.addView(preDate);
        dateText = new TextView(context);
        dateText.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the date text fill whatever the two arrows leave.
        bar.addView(dateText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nextDate = arrow(context, R.string.ht_next);
        bar.addView(nextDate);
        // Index 0 puts the bar before the children the base view created.
        addView(bar, 0);
    }

    private static TextView arrow(Context context, int word) {
        TextView arrow = new TextView(context);
        arrow.setText(word);
        // 12dp converted to pixels for the current density, used as padding on all sides to
        // enlarge the tap area.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        arrow.setPadding(pad, pad, pad, pad);
        return arrow;
    }

    public void setOnPreDateClickListener(OnClickListener listener) {
        preDate.setOnClickListener(listener);
    }

    public void setOnNextDateClickListener(OnClickListener listener) {
        nextDate.setOnClickListener(listener);
    }

    public void setLeftButtonEnable(boolean enable) {
        preDate.setEnabled(enable);
        // A disabled arrow ignores taps and is drawn at 30% opacity.
        preDate.setAlpha(enable ? 1f : 0.3f);
    }

    public void setRightButtonEnable(boolean enable) {
        nextDate.setEnabled(enable);
        nextDate.setAlpha(enable ? 1f : 0.3f);
    }

    /**
     * 20170315 shows as 2017-03-15, 201703 as 2017-03, 2017 as 2017.
     */
    public void setCurrentDate(long date) {
        String text;
        // Seven or more digits are read as yyyyMMdd and five or six as yyyyMM; anything smaller is
        // printed as it is. Locale.US keeps the digits ASCII.
        if (date >= 1000000) {
            // For 20170315: 20170315/10000 = 2017, 20170315/100%100 = 3 shown as 03, 20170315%100
            // = 15.
            text = String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
        } else if (date >= 10000) {
            text = String.format(Locale.US, "%04d-%02d", date / 100, date % 100);
        } else {
            text = String.valueOf(date);
        }
        dateText.setText(text);
    }
}
