package com.ixbetia.tennis.feature.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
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

    private ImageView preDate;
    private ImageView nextDate;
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
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        preDate = new ImageView(context);
        preDate.setImageResource(R.drawable.icon_arrow_left);
        bar.addView(preDate);
        dateText = new TextView(context);
        dateText.setGravity(Gravity.CENTER);
        bar.addView(dateText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nextDate = new ImageView(context);
        nextDate.setImageResource(R.drawable.icon_arrow_right);
        bar.addView(nextDate);
        addView(bar, 0);
    }

    public void setOnPreDateClickListener(OnClickListener listener) {
        preDate.setOnClickListener(listener);
    }

    public void setOnNextDateClickListener(OnClickListener listener) {
        nextDate.setOnClickListener(listener);
    }

    public void setLeftButtonEnable(boolean enable) {
        preDate.setEnabled(enable);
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
        if (date >= 1000000) {
            text = String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
        } else if (date >= 10000) {
            text = String.format(Locale.US, "%04d-%02d", date / 100, date % 100);
        } else {
            text = String.valueOf(date);
        }
        dateText.setText(text);
    }
}
