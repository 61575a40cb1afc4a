/*
 * Draws a bar chart with one vertical bar per entry of dataMap. Each bar has a label rotated to
 * read bottom to top, a value printed near its base and, if enabled, a selected or unselected
 * marker underneath. An animator started at construction moves animationFraction from 0 to 1 and
 * redraws the view on each step, so the bars grow from zero. setDataMap stores the values and
 * recomputes the bar colours, and onDraw lays everything out against the sizes saved by onMeasure.
 * In press mode each draw also records every bar's hit rectangle, and onTouchEvent tests a press
 * against those rectangles to notify the click listener.
 */
package com.ixbetia.baseapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixbetia.baseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import unnamed.FontManager;
import unnamed.DensityUtil;

public class HistogramView extends View {

    private Rect zeroRect;
    private int viewWidth;
    private int viewHeight;
    private static final String TAG = HistogramView.class.getSimpleName();
    private Path path;
    /**
     * Scaled once, on the first draw, to that draw's bar width and 72 dp tall; later draws reuse
     * it even if the bar width has changed.
     */
    private Bitmap gradientBitmap;
    /**
     * Marker bitmaps for under each bar, both scaled to a 19 dp square by loadSelectionBitmaps on
     * the first draw that has data.
     */
    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;
    // 动画时间
    private int animationDuration = 2000;
    // 动画执行到那个了
    private float animationFraction = 0.0f;
    // 顶部margin
    private int marginTop = 60;
    /**
     * Values in label order; null until setDataMap is called, and from then on it holds at least
     * one entry.
     */
    private List<Long> dataMap;
    // 所有条柱折线的颜色
    private int[] barColors;
    // 所有条形图被选中后的颜色
    private int[] selectedColors;
    private String[] labels;
    // 选中项
    public int selectedIndex = 0;
    /**
     * Its height sets the gap below each label and the baseline of each value, and its width is
     * used to centre the markers.
     */
    private Bitmap arrowBitmap;
    private Rect arrowBounds;
    private Paint paint;
    private OnBarClickListener clickListener;
    /**
     * One map per bar with keys left, top, right and bottom, filled by onDraw only in press mode;
     * an empty map tells onTouchEvent that no regions exist yet.
     */
    private List<HashMap<String, Float>> itemRegions;
    private HashMap<String, Float> hitItem;
    private float density;
    // 是否按压模式
    private boolean pressMode = false;
    private boolean showBarIndicator = true;
    /**
     * NUMBER prints raw counts; any other mode prints each count as a rounded percentage of the
     * total.
     */
    private ReportStaticsView.DisplayMode displayMode = ReportStaticsView.DisplayMode.NUMBER;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private static final int TEXT_DARK_COLOR_RES = R.color.head_light_gray;
    private static final int WHITE_COLOR_RES = R.color.white;
    private Context context;

    /**
     * Resolved once when the view is created; updateColors paints bars with these two colours.
     */
    private final int lightGrayColor = getResources().getColor(R.color.head_light_gray);
    private final int themeColor = getResources().getColor(R.color.head_theme);

    public HistogramView(Context context) {
        super(context);
        init(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor; onDraw relies on the labels, paint, hit-region maps and arrow
     * bitmap created here.
     */
    private void init(Context context) {
        this.context = context;

        density = DensityUtil.getDensity(this.context);

        labels = new String[]{
                context.getString(R.string.s_forehand).toUpperCase(),
                context.getString(R.string.s_backhand).toUpperCase(),
                context.getString(R.string.s_smash),
                context.getString(R.string.s_serve),
                context.getString(R.string.ht_stroketype_volley)
        };

        paint = new Paint();

        itemRegions = new ArrayList<>();
        // Exactly five regions, one per label.
        for (int i = 0; i < 5; i++) {
            itemRegions.add(new HashMap<String, Float>());
        }

        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stroketypechart_selectionarrow);
        arrowBounds = new Rect(0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight());

        zeroRect = new Rect(0, 0, 0, 0);
        // The single run of the growth animation starts here, using the duration held at this
        // moment (2000 ms by default); setAnimationDurtion only changes the field afterwards.
        startAnimation(animationDuration);
        path = new Path();
    }

    /**
     * Cached after the first call, so the width passed on later calls is ignored.
     */
    private void loadGradientBitmap(float width) {
        if (gradientBitmap == null) {
            gradientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dailybarchart_highlight_gradientmask);
            gradientBitmap = Bitmap.createScaledBitmap(gradientBitmap, Math.round(width), DensityUtil.dpToPx(getContext(), 72), true);
        }
    }

    private void loadSelectionBitmaps(float size) {
        if (selectedBitmap == null) {
            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stroketypechart_selected);
            selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, DensityUtil.dpToPx(getContext(), size),
                    DensityUtil.dpToPx(getContext(), size), true);
        }

        if (unselectedBitmap == null) {
            unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stroketypechart_unselected);
            unselectedBitmap = Bitmap.createScaledBitmap(unselectedBitmap, DensityUtil.dpToPx(getContext(), size),
                    DensityUtil.dpToPx(getContext(), size), true);
        }
    }

    /**
     * 开始动画，参数是动画执行时间
     *
     * @param animationDuration
     */
    private void startAnimation(int animationDuration) {
        // Below Honeycomb no animator runs and animationFraction stays 0, so every bar is drawn
        // with zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1f);
            progressAnimator.setDuration(animationDuration);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the fraction and requests a redraw, so onDraw scales every
                    // bar height by it.
                    animationFraction = animation.getAnimatedFraction();
                    invalidate();
                }
            });
            progressAnimator.start();
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setWillNotDraw(false);
        // Press mode keeps the bottom 25 dp for the markers, so bars, labels and values stand on
        // this line instead of the view's bottom.
        int tempViewHeight = (viewHeight - getIndicatorHeightAndMargin());

        // Reached only while setDataMap has never been called, because that method replaces a null
        // or empty list with five zeros; this branch paints a background and a dash-prefixed label
        // per column.
        if (isEmpty()) {
            canvas.drawColor(pressMode ? context.getResources().getColor(R.color.bottom_bar_color) : context.getResources().getColor(R.color.head_black_bg));
            paint.setTextSize(14.4f * density);
            paint.setTypeface(FontManager.getInstance().getTypeface(context, 27));
            paint.setColor(pressMode ? getResources().getColor(TEXT_DARK_COLOR_RES) : getResources().getColor(WHITE_COLOR_RES));

            float tempSpaceBetweenBar = 3.8f;
            // Same column rule as the data branch, but divided over the five labels.
            float barWidth = (viewWidth - (labels.length - 1) * tempSpaceBetweenBar) / labels.length;
            loadGradientBitmap(barWidth);

            for (int i = 0; i < labels.length; i++) {
                String text = labels[i];
                float textHeight = paint.getFontSpacing();

                // The path runs straight up from above the text height to y 0, so text on it reads
                // bottom to top. Pointing up, the vertical offset moves the text right, which puts
                // it at column i's centre plus half the text height.
                path.reset();
                path.moveTo(0, tempViewHeight - textHeight);
                path.lineTo(0, 0);

                canvas.drawTextOnPath(
                        " - " + text,
                        path,
                        0,
                        barWidth / 2 + measureTextHeight(paint, text) / 2 + i * (barWidth + tempSpaceBetweenBar),
                        paint);
            }

        } else {

            //总和
            long sum = sum(dataMap);

            // Only the success flag is read here; it is 0 when reading the values threw, and then
            // nothing is drawn.
            float[] result = findMax(dataMap);
            float max = result[0];
            float patch = result[1];
            // 数据解析失败时不绘制
            if (patch != 0.0f) {
                // 条形图之间的margin
                float tempSpaceBetweenBar = 3.8f;
                // Columns share the width left after 3.8 px gaps: a 500 px view with five values
                // gives (500 - 4 * 3.8) / 5 = 96.96 px per column.
                float barWidth = (viewWidth - (dataMap.size() - 1) * tempSpaceBetweenBar) / dataMap.size();
                loadGradientBitmap(barWidth);
                // The stroke is as wide as a column, so each drawLine below paints a full-width
                // bar.
                paint.setStrokeWidth(barWidth);

                for (int index = 0; index < dataMap.size(); index++) {

                    if (!pressMode) {
                        // 将渐变图片画到条形中
                        canvas.drawBitmap(gradientBitmap, (index * barWidth) + (index * tempSpaceBetweenBar), tempViewHeight - gradientBitmap.getHeight(), paint);
                    }else{
                        // In press mode a full-height line in the bottom bar colour paints the
                        // column's track in place of the gradient.
                        paint.setColor(context.getResources().getColor(R.color.bottom_bar_color));
                        canvas.drawLine((index * barWidth) + (index * tempSpaceBetweenBar)+barWidth/2,
                                tempViewHeight,
                                (index * barWidth) + (index * tempSpaceBetweenBar)+barWidth/2,
                                0,
                                paint);
                    }

                    // Colour comes from updateColors; in press mode the selected bar overrides it
                    // with the theme colour.
                    paint.setColor(barColors[index]);

                    String value = dataMap.get(index).toString();
                    float barHeight = Float.parseFloat(value);

                    // 设置被选中后的条形图颜色
                    if (index == selectedIndex && pressMode) {
                        paint.setColor(themeColor);
                    }

                    //双曲线函数，用于调整每个折点对应的图形高度
                    float p = (float)(2/(Math.exp(barHeight * -0.02) + 1) - 1);

                    // p = 2 / (e^(-0.02v) + 1) - 1, which equals tanh(0.01v): 0 gives 0, 100 gives
                    // about 0.76, and large counts approach 1. A bar therefore never rises above
                    // marginTop * density from the top, and animationFraction scales it further.
                    canvas.drawLine(
                            (index * barWidth) + (index * tempSpaceBetweenBar) + barWidth / 2,
                            tempViewHeight,
                            (index * barWidth) + (index * tempSpaceBetweenBar) + barWidth / 2,
                            (tempViewHeight) - ((p * (tempViewHeight - marginTop * density)) * animationFraction),//根据动画进行百分比对高度进行调整
                            paint);

                    if(pressMode){
                        // The hit rectangle spans the column's full width from the top down to the
                        // marker strip; the 3.8 px gaps between columns belong to no bar.
                        itemRegions.get(index).put("left", (index * barWidth) + (index * tempSpaceBetweenBar));
                        itemRegions.get(index).put("top", 0.0f);
                        itemRegions.get(index).put("right", (index * barWidth) + barWidth + (index * tempSpaceBetweenBar));
                        itemRegions.get(index).put("bottom", (float) tempViewHeight);
                    }

                    String text = labels[index];
                    char[] newChar = text.toCharArray();

                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(14.4f * density);
                    paint.setTypeface(FontManager.getInstance().getTypeface(context, 27));
                    // Label line height is taken with typeface 27, while the label width below is
                    // measured with typeface 26.
                    float textHeight = paint.getFontSpacing();

                    paint.setTextSize(14.4f * density);
                    paint.setTypeface(FontManager.getInstance().getTypeface(context, 26));
                    float textWidth = paint.measureText(text);
                    // Bar height before animation scaling; it decides whether labels and values
                    // sit on the bar or beside it.
                    float mostHeightBarHeight = (p * (tempViewHeight - marginTop * density));
                    // 柱子足够高时文字画在柱内，否则按模式选择颜色
                    if (mostHeightBarHeight > (arrowBitmap.getHeight() + textHeight)) {
                        // Text stays white on a tall enough bar; on a short bar in press mode it
                        // switches to the dark text colour.
                        paint.setColor(pressMode ? getResources().getColor(WHITE_COLOR_RES) : getResources().getColor(WHITE_COLOR_RES));
                    } else {
                        paint.setColor(pressMode ? getResources().getColor(TEXT_DARK_COLOR_RES) : getResources().getColor(WHITE_COLOR_RES));
                    }

                    path.reset();
                    // The label starts above the value line and the arrow-height gap, and runs up
                    // the column.
                    path.moveTo(0, tempViewHeight - arrowBitmap.getHeight() - textHeight);
                    path.lineTo(0, 0);

                    //竖向文字
                    canvas.drawTextOnPath(
                            text,
                            path,
                            0,
                            index * tempSpaceBetweenBar + measureTextHeight(paint, text) / 2 + barWidth / 2 + index * barWidth,
                            paint);

                    paint.setTextSize(14.4f * density);
                    paint.setTypeface(FontManager.getInstance().getTypeface(context, 27));

                    //如果是按百分比显示，value需要转换为百分比

                    String formattedValue = formatValue(Long.parseLong(value), sum);
                    // A percent sign is added only in percentage mode and never to a dash: 3 out
                    // of a total of 4 prints as 75%.
                    String valueToDraw = formattedValue + (displayMode == ReportStaticsView.DisplayMode.NUMBER || formattedValue.equals("-") ? "" : "%");

                    // A zero count in NUMBER mode prints as a dash; in percentage mode it prints
                    // as 0% and is kept.
                    if(valueToDraw.equals("0")){
                        valueToDraw = "-";
                    }

                    if (mostHeightBarHeight > arrowBitmap.getHeight()) {
                        paint.setColor(pressMode ? getResources().getColor(WHITE_COLOR_RES) : getResources().getColor(WHITE_COLOR_RES));
                    } else {
                        paint.setColor(pressMode ? getResources().getColor(TEXT_DARK_COLOR_RES) : getResources().getColor(WHITE_COLOR_RES));
                    }

                    // The value is centred in its column with its baseline one arrow height above
                    // the bar's base.
                    canvas.drawText(valueToDraw,
                            index * barWidth + (barWidth - paint.measureText(valueToDraw)) / 2 + index * tempSpaceBetweenBar,
                            tempViewHeight - arrowBitmap.getHeight(),
                            paint);

                    loadSelectionBitmaps(19);
                    if (showBarIndicator) {
                        Bitmap overlay = null;
                        if (index == selectedIndex) {
                            overlay = selectedBitmap;
                        } else {
                            overlay = unselectedBitmap;
                        }
                        // Marker bottoms sit on the view's bottom edge, inside the strip reserved
                        // in press mode; the horizontal centring uses the arrow bitmap's width.
                        canvas.drawBitmap(overlay, Math.round((barWidth - arrowBitmap.getWidth()) / 2 + barWidth * index + index * tempSpaceBetweenBar),
                                viewHeight - overlay.getHeight(),
                                paint
                        );
                    }
                }
            }
        }
    }

    /**
     * 获取指示器应该占高度和margin
     * @return
     */
    private int getIndicatorHeightAndMargin(){
        // 25 dp in press mode, otherwise 0, so outside press mode bars use the full height.
        return pressMode ? DensityUtil.dpToPx(getContext(), 25) : 0;
    }

    /**
     * 测量一段文本高度
     *
     * @param paint
     * @param text
     * @return
     */
    private float measureTextHeight(Paint paint, String text) {
        // Uses the tight bounds of the glyphs rather than font metrics, so the result depends on
        // the actual characters.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        float x;
        float y;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Only press mode fills hit regions, so in any other mode the result is whatever
                // View's own handling returned.
                if (pressMode) {
                    x = event.getX();
                    y = event.getY();
                    for (int i = 0; i < itemRegions.size(); i++) {
                        hitItem = itemRegions.get(i);
                        // Regions stay empty until the first press-mode draw; an empty one ends
                        // the search.
                        if (hitItem.size() == 0) {
                            break;
                        }

                        // Edges are inclusive.
                        if (x >= hitItem.get("left") && x <= hitItem.get("right") && y >= hitItem.get("top") && y <= hitItem.get("bottom")) {
                            // The touch is reported as handled only when a listener receives it.
                            if (clickListener != null) {
                                clickListener.onBarClick(i, itemRegions.get(i));
                                handled = true;
                                invalidate();
                            }
                        }
                    }
                }

        }
        return handled;
    }

    /**
     * 找最大值
     *
     * @param list
     * @return [max, patch] 最大值，以及是否解析成功（1成功，0失败）
     */
    private float[] findMax(List<Long> list) {
        float max;
        float patch;
        try {
            // Throws for an empty list or a null entry, and the catch turns either case into the
            // failure flag.
            max = Float.parseFloat(list.get(0).toString());

            for (int i = 0; i < list.size(); i++) {
                float number = Float.parseFloat(list.get(i).toString());
                if (!(number > max)) continue;
                max = number;
            }

            patch = 1.0f;

        } catch (Exception e) {
            patch = 0.0f;
            max = -1.0f;
        }

        return new float[]{max, patch};
    }

    public void setDataMap(List<Long> dataMap) {
        // A null or empty list becomes five zeros, so the chart always has bars after this call,
        // and each of them prints a dash.
        if (dataMap == null || dataMap.size() == 0) {
            dataMap = new ArrayList<Long>();
            dataMap.add(Long.valueOf(0));
            dataMap.add(Long.valueOf(0));
            dataMap.add(Long.valueOf(0));
            dataMap.add(Long.valueOf(0));
            dataMap.add(Long.valueOf(0));
        }

        this.dataMap = dataMap;
        // Colours follow press mode as it is set now, so setPressMode must come before setDataMap
        // for it to affect them.
        updateColors();
    }

    public List<Long> getDataMap() {
        return dataMap;
    }

    private void updateColors() {
        barColors = new int[dataMap.size()];
        selectedColors = new int[dataMap.size()];

        for (int i = 0; i < selectedColors.length; i++) {
            selectedColors[i] = context.getResources().getColor(R.color.head_theme);
        }
        for (int i = 0; i < barColors.length; i++) {
            barColors[i] = context.getResources().getColor(R.color.head_light_gray);
        }
        //找出最多的一个，最多的会显示主题色
        long max = -1L;
        int maxIndex = -1;
        // Only the first five values compete for the highest, and strict > keeps the first of
        // equal values: [2, 5, 5] marks index 1.
        for (int i = 0; i < Math.min(5, dataMap.size()); i++) {
            if (dataMap.get(i).longValue() > max) {
                max = dataMap.get(i).longValue();
                maxIndex = i;
            }
            barColors[i] = lightGrayColor;
            selectedColors[i] = lightGrayColor;
        }

        // Outside press mode the highest bar takes the theme colour; with all zeros index 0 wins
        // because 0 > -1.
        if (!pressMode && maxIndex != -1) {
            barColors[maxIndex] = themeColor;
            selectedColors[maxIndex] = themeColor;
        }
    }

    public void setAnimationDurtion(int animationDurtion) {
        this.animationDuration = animationDurtion;
    }

    private boolean isEmpty() {
        return dataMap == null || dataMap.size() == 0;
    }

    public void setOnHistogramClickListener(OnBarClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // onDraw lays out against these saved sizes.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public boolean getPressMode() {
        return pressMode;
    }

    public void setPressMode(boolean pressMode) {
        // Only stores the flag; it neither recolours nor redraws.
        this.pressMode = pressMode;
    }

    public int getMarginTop() {
        return marginTop;
    }

    /**
     * Given in unscaled units; onDraw multiplies it by density.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public interface OnBarClickListener {
        void onBarClick(int index, HashMap<String, Float> item);
    }

    public void setDisplayMode(ReportStaticsView.DisplayMode mode) {
        displayMode = mode;
    }

    private String formatValue(long value, long sum) {
        long outputValue = value;
        if (displayMode != ReportStaticsView.DisplayMode.NUMBER) {
            // The percentage is rounded: 1 out of a total of 3 gives 33.
            outputValue = Math.round((float) (value * 100) / sum);
        }
        // An all-zero total prints a dash for every bar in either mode.
        if (sum == 0) {
            return "-";
        }
        return String.valueOf(outputValue);
    }

    private long sum(List<Long> list) {
        long sum = 0;
        for (Long value : list) {
            sum += value.longValue();
        }
        return sum;
    }

    /**
     * 设置是否显示底部的指示（unsele/selected）
     *
     * @param show
     */
    public void setShowBarIndicator(boolean show) {
        this.showBarIndicator = show;
    }
}
