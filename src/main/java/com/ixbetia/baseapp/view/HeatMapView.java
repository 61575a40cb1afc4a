package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixbetia.baseapp.data.dbentity.DailySpot;

import java.util.ArrayList;
import java.util.List;

/**
 * Hit spots drawn over a racket picture. The picture comes from the layout given to initLayout;
 * the string bed is the top-centred part of it (head width and height as fractions of the
 * picture). Spot positions are mm from the string bed's centre (x right, y up).
 */
public class HeatMapView extends FrameLayout {

    public static final int SPOT_COLOR = 0xFFFF6A00;
    /** Half the string bed in mm, across and along the racket. */
    private static final float HALF_WIDTH_MM = 125f;
    private static final float HALF_HEIGHT_MM = 165f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SpotItem> spots = new ArrayList<>();
    private View racketView;
    private float headWidthRatio = 0.75f;
    private float headHeightRatio = 0.43f;
    private float radiusFactor = 0.12f;
    private int mapMargin;
    private int bottomCropSize;

    public HeatMapView(Context context) {
        this(context, null);
    }

    public HeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Inflates the racket layout; racketId is its picture, heatmapId the view the spots cover
     * (kept above the picture).
     */
    public void initLayout(int layoutRes, int racketId, int heatmapId, float headWidthRatio, float headHeightRatio) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
        racketView = findViewById(racketId);
        View heatmap = findViewById(heatmapId);
        if (heatmap != null) {
            heatmap.bringToFront();
        }
        this.headWidthRatio = headWidthRatio;
        this.headHeightRatio = headHeightRatio;
        invalidate();
    }

    public void setRadiusFactor(float radiusFactor) {
        this.radiusFactor = radiusFactor;
        invalidate();
    }

    public void setMapMarginInDp(int dp) {
        mapMargin = (int) (dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * Pixels cut from the bottom of the picture (the handle).
     */
    public void setBottomCropSize(int px) {
        bottomCropSize = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bottomCropSize > 0) {
            setMeasuredDimension(getMeasuredWidth(), Math.max(0, getMeasuredHeight() - bottomCropSize));
        }
    }

    /**
     * Spots as DailySpot (count sets the strength) or SpotItem (own colour, selection).
     */
    public void setSpots(List<?> list) {
        spots.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof SpotItem) {
                    spots.add((SpotItem) o);
                } else if (o instanceof DailySpot) {
                    SpotItem item = new SpotItem();
                    item.setSpot((DailySpot) o);
                    item.setColor(SPOT_COLOR);
                    spots.add(item);
                }
            }
        }
        invalidate();
    }

    public void clearSpots() {
        setSpots(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View picture = racketView != null ? racketView : this;
        float left = picture == this ? 0 : picture.getLeft();
        float top = picture == this ? 0 : picture.getTop();
        float headWidth = picture.getWidth() * headWidthRatio - 2 * mapMargin;
        float headHeight = picture.getHeight() * headHeightRatio - 2 * mapMargin;
        if (headWidth <= 0 || headHeight <= 0) {
            return;
        }
        float centerX = left + picture.getWidth() / 2f;
        float centerY = top + mapMargin + headHeight / 2f;
        float radius = radiusFactor * headWidth;
        for (SpotItem item : spots) {
            if (item.selected) {
                continue;
            }
            drawSpot(canvas, item, centerX, centerY, headWidth, headHeight, radius);
        }
        for (SpotItem item : spots) {
            if (item.selected) {
                drawSpot(canvas, item, centerX, centerY, headWidth, headHeight, radius);
            }
        }
    }

    private void drawSpot(Canvas canvas, SpotItem item, float cx, float cy, float w, float h, float radius) {
        if (item.spot == null) {
            return;
        }
        float x = cx + item.spot.getX() / HALF_WIDTH_MM * (w / 2f);
        float y = cy - item.spot.getY() / HALF_HEIGHT_MM * (h / 2f);
        int alpha = item.selected ? 255 : Math.min(255, 90 + 30 * Math.max(1, item.spot.getCount()));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.color);
        paint.setAlpha(alpha);
        canvas.drawCircle(x, y, radius, paint);
        if (item.selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4f);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    /**
     * One spot: where, its colour, and whether it is the highlighted one.
     */
    public static class SpotItem {
        private DailySpot spot;
        private int color = SPOT_COLOR;
        private boolean selected;

        public void setSpot(DailySpot spot) {
            this.spot = spot;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
