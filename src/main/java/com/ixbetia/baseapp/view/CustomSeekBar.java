/*
 * Draws a horizontal track with a bitmap thumb and maps the thumb position to a value between
 * minValue and maxValue, which default to -100 and 100. The position is kept as normalizedValue in
 * 0..1. Touch handling converts x coordinates into it, setProgress converts values into it, and
 * onDraw converts it back to pixels and values. onDraw fills the track between the pixel of value
 * 0 and the thumb, so the highlight grows in either direction from zero. The Listener hears the
 * start and stop of a touch, progress during moves, and the value on every redraw.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixbetia.baseapp.R;

import unnamed.Logger;

public class CustomSeekBar extends View{
	private String TAG = CustomSeekBar.class.getSimpleName();
	/**
	 * The Paint is static and shared by every instance, so onDraw resets its stroke width, cap and
	 * color before each use.
	 */
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float trackHeight;
    private final float padding;

    private final int defaultBackgroundColor;
    private final int defaultBackgroundRangeColor;
    private static final int DEFAULT_RANGE_COLOR = Color.argb(0xFF, 0x33, 0xB5, 0xE5);
    
    /**
     * Thumb position as a fraction of the track, where 0 is the left end and 1 is the right end.
     */
    private double normalizedValue = 0;
    private double minValue;
    private double maxValue;

    /**
     * The platform slop distance that a move must exceed before a press on the thumb turns into a
     * drag.
     */
    private int touchSlop;
    /**
     * X of the first finger at ACTION_DOWN, used in ACTION_MOVE to tell small moves apart from
     * drags.
     */
    private float touchDownX;
    private float lastTouchX;

    private Bitmap thumbBitmap;
    private Bitmap thumbPressedBitmap;
    private float thumbWidth;
    private float thumbHalfWidth;
    private float thumbHalfHeight;
    
    private boolean isThumbPressed;
    private boolean isDragging;
    private boolean wasDragged;
    private boolean notifyOnMove = true;
    /**
     * Sentinel meaning that no pointer is being tracked.
     */
    private static final int INVALID_POINTER_ID = 255;
    private int activePointerId = INVALID_POINTER_ID;
    
    private Listener listener;
    
    public CustomSeekBar(Context context){
    	this(context, null);
    }
    
    public CustomSeekBar(Context    context, AttributeSet attrs){
    	this(context, attrs,0);
    }

    public void setCustomSeekBarListener(Listener listener){
    	this.listener = listener;
    }
    
    /**
     * Does not move normalizedValue, so the thumb keeps its fraction and its reported value
     * changes with the new range. If min equals max, every value maps to fraction 0 and back to
     * min.
     */
    public void setRange(double min, double max){
    	minValue = min;
    	maxValue = max;
    }
    
    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, defStyle, 0);

        final Drawable thumbDrawable =
                a.getDrawable(R.styleable.CustomSeekBar_thumbDrawable);
        // Both drawables are cast to BitmapDrawable to reach their bitmaps, so they must be
        // bitmaps. play_icon is used when the attribute is absent.
        thumbBitmap = ((BitmapDrawable) (thumbDrawable == null ?
                getResources().getDrawable(R.drawable.play_icon)
                : thumbDrawable)).getBitmap();
        
        final Drawable thumbPressedDrawable =
        		a.getDrawable(R.styleable.CustomSeekBar_thumbPressedDrawable);
        thumbPressedBitmap = ((BitmapDrawable)(thumbPressedDrawable == null ? 
        		getResources().getDrawable(R.drawable.play_icon) 
        		: thumbPressedDrawable)).getBitmap();

        // These defaults give a range of -100 to 100, centred on zero.
        minValue =
                a.getFloat(R.styleable.CustomSeekBar_minValue, -1.0f * 100);

        maxValue =
                a.getFloat(R.styleable.CustomSeekBar_maxValue, 1.0f * 100);

        defaultBackgroundColor = a.getColor(R.styleable.CustomSeekBar_defaultBackgroundColor,
                Color.GRAY);

        defaultBackgroundRangeColor = a.getColor(R.styleable.CustomSeekBar_defaultBackgroundRangeColor,
                DEFAULT_RANGE_COLOR);

        a.recycle();

        thumbWidth = thumbBitmap.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();

        // Track thickness follows the thumb: a 40 px tall thumb gives half height 20 and a 6 px
        // track. The value is fixed here, so setThumb leaves it unchanged.
        trackHeight = 0.3f * thumbHalfHeight;

        padding = 0;        

        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    
	/**
	 * Width takes the given size unless the mode is unspecified, in which case it is 200 px.
	 * Height is the thumb height, capped by any given size, so the view never grows taller than
	 * its thumb.
	 */
	@Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED){
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = thumbBitmap.getHeight();
       
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED){
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(width, height);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX;
        int pointerIndex;

        if (!isEnabled()){
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
            	Logger.log(TAG,"ACTION_DOWN");
            	touchDownX = event.getX();
            	
                // Tracks the newest pointer, which is pointer 0 when only one finger is down.
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchX = event.getX(pointerIndex);
                lastTouchX = touchX;
                isThumbPressed = isThumbTouched(lastTouchX);
                // A press away from the thumb goes to View's default handling but still returns
                // true. The view therefore keeps receiving this gesture, and ACTION_UP can
                // tap-seek to that spot.
                if (! isThumbPressed) {
                    super.onTouchEvent(event);
                    return true;
                }
                //按住thumb
                setPressed(true);
                invalidate();
                startDrag();
                moveThumbTo(event);
                disallowParentIntercept();
                if(listener != null){
                	listener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            	Logger.log(TAG, "ACTION_MOVE=isThumbPressed= " + isThumbPressed +" =isDragging= " + isDragging);
            	if (!isThumbPressed) {
            		break;
            	}
            	//如果是在trackbar上滑动就退出
            	if(Math.abs(event.getX() - touchDownX) < 10){
            		// Moves within 10 px of the down position go to default handling and return
            		// without reporting progress. For example, a press at 100 that moves to 108 is
            		// ignored here.
            		return super.onTouchEvent(event);
            	}
            	if (isDragging) {
            		// Scroll to follow the motion event
            		wasDragged = true;
            		moveThumbTo(event);
            	} else {
            		// Check if outside slop, switch to dragging if necessary
            		if (Math.abs(event.getX(event.findPointerIndex(activePointerId)) - lastTouchX) > touchSlop) {
            			setPressed(true);
            			invalidate();
            			startDrag();
            			moveThumbTo(event);
            			disallowParentIntercept();
            		}
            	}
            	// Reports the value for the current fraction. With the default range, fraction
            	// 0.25 gives -100 + 200 × 0.25 = -50.
            	if (listener != null && notifyOnMove) {
            		listener.onProgressChanged(this,(int)normalizedToValue(normalizedValue));
            	}
            	break;
            case MotionEvent.ACTION_UP:
            	Logger.log(TAG,"ACTION_UP= " + isDragging);
            	// There are three endings. A real drag finishes at the release point. A press on
            	// the thumb without movement leaves the value unchanged. A press elsewhere jumps
            	// the thumb to the release x.
            	if (isDragging && wasDragged) {
            		//拖动结束
            		moveThumbTo(event);
                    stopDrag();
                    setPressed(false);
            	}else if(isDragging && !wasDragged){
            		Logger.log(TAG,"click thumb");
            		stopDrag();
            		setPressed(false);
            	}else{
            		//点击trackbar
            		// Touch up when we never crossed the touch slop threshold should be interpreted as a tap-seek to that location.
                    startDrag();
                    moveThumbTo(event);
                    stopDrag();
            	}
            	// Resets state for the next gesture; isDragging has already been cleared by
            	// stopDrag in every branch above.
            	isThumbPressed = false;
            	wasDragged = false;
            	invalidate();
            	if(listener != null){
            		listener.onStopTrackingTouch(this);
            	}
            	break;
            case MotionEvent.ACTION_CANCEL:
            	Logger.log(TAG,"ACTION_CANCEL");
                if (isDragging){
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            	Logger.log(TAG,"ACTION_POINTER_DOWN");
                // The pointer that just went down is at the last index and becomes the tracked
                // one.
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
             case MotionEvent.ACTION_POINTER_UP:
            	 Logger.log(TAG,"ACTION_POINTER_UP");
            	 onSecondaryPointerUp(event); 
            	 invalidate();
                 break;

            default:
                break;
        }
        return true;
    }
    
    private void onSecondaryPointerUp(MotionEvent ev){
        // Pulls the index of the lifted pointer out of the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose another active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // With two fingers down, this switches tracking to the finger that is still down.
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Stops scrolling parents from taking over the gesture while the thumb is held.
     */
    private void disallowParentIntercept(){
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Reads the tracked pointer rather than the action index, so multi-touch moves follow the
     * chosen finger.
     */
    private void moveThumbTo(MotionEvent ev){
        int pointerIndex;
        pointerIndex = ev.findPointerIndex(activePointerId);
        final float x = ev.getX(pointerIndex);
        setNormalizedValue(positionToNormalized(x));
    }
    
    /**
     * Divides x by the full width and clamps the result to 0..1. For example, with width 400, x
     * 300 gives 0.75 and x -20 gives 0. A width of zero, as before layout, gives 0.
     */
    private double positionToNormalized(float x){
    	final int i = getWidth();
    	
        if (i <= padding * 2) {
            return 0d;
        } else {
            final double result = (x - padding) / (i - (padding * 2));
            return Math.min(1d, Math.max(0d, result));
        }
    }
    
    /**
     * Linear map from fraction to value: fraction 0.5 in -100..100 gives 0.
     */
    private double normalizedToValue(double normalized){
        return minValue + (maxValue - minValue) * normalized;
    }

    /**
     * Inverse of normalizedToValue: value 50 in -100..100 gives 150 / 200 = 0.75.
     */
    private double valueToNormalized(double value){
       if (0 == maxValue - minValue){
           // prevent division by zero, simply return 0.
           return 0d;
       }
       return (value - minValue) / (maxValue - minValue);
    }
    
    /**
     * Only the lower bound is clamped here; its one caller, moveThumbTo, already passes values no
     * greater than 1.
     */
    private void setNormalizedValue(double value){
    	normalizedValue = Math.max(0, value);
        invalidate();
    }
    
    /**
     * Uses one bitmap for both the normal and pressed states, and recomputes the half sizes used
     * by hit tests and drawing.
     */
    public void setThumb(int resId){
    	thumbBitmap =((BitmapDrawable)getResources().getDrawable(resId)).getBitmap(); 
    	thumbPressedBitmap = thumbBitmap;
    	thumbWidth = thumbBitmap.getWidth();
    	thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
        invalidate();
    }
    
    /**
     * Throws IllegalArgumentException for values outside min..max. The fraction is computed before
     * the check but is stored only after the check passes. The listener hears the new value only
     * through onValueChanged on the next redraw.
     */
    public void setProgress(double value){
    	double prog = valueToNormalized(value);
    	if(value > maxValue || value < minValue){
    		throw new IllegalArgumentException("Value should be in the middle of max and min value");
    	}
    	normalizedValue = prog;
    	invalidate();
    }
    
    void startDrag()
    {
       isDragging = true;
       wasDragged = false;
    }

    void stopDrag()
    {
       isDragging = false;
    }
  
    private boolean isThumbTouched(float touchX)
    {
        return  isTouchOnThumb(touchX, normalizedValue);
    }
    
    
    private boolean isTouchOnThumb(float touchX, double normalizedThumbValue)
    {
    	//原点在trackbar的左上角，(touchX - thumbHalfWidth)是按下图标的中心坐标, pro_x是按下thumb的左上角坐标
    	//现在要求的是，当按下thumb中心坐标与pro_x距离小于thumbHalfWidth时, distance <= thumbHalfWidth
    	float pro_x = normalizedToPixel(normalizedThumbValue);
    	// A touch hits when touchX lies between pro_x and pro_x + thumbWidth. With pro_x 100 and a
    	// 40 px thumb, touchX 130 gives |130 - 20 - 100| = 10, which is at most 20 and hits.
    	// touchX 145 gives 25 and misses.
    	double distance = Math.abs(touchX - thumbHalfWidth - pro_x);
    	Logger.log(TAG,"pro_x= " + pro_x +" =touchX= " + touchX +" =thumbHalfWidth= " + thumbHalfWidth +" =distance= " + Math.abs(touchX - pro_x) );
          return (distance <= thumbHalfWidth);
    }
    
    private float normalizedToPixel(double normalizedValue)
    {
        // The thumb's left edge travels over the width minus the thumb width, so at fraction 1 the
        // whole bitmap still fits. For example, width 400, thumb 40 and fraction 0.5 give 180.
        return (float) ((getWidth() - thumbWidth) * normalizedValue);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
       super.onDraw(canvas);

       // A vertically centred band of height trackHeight. Only its top edge is used as the line's
       // y, and the round stroke of that width supplies the thickness.
       final RectF rect = new RectF(padding,
                                       0.5f * (getHeight() - trackHeight),
                                       getWidth() - padding,
                                       0.5f * (getHeight() + trackHeight));

        paint.setAntiAlias(true);
        paint.setStrokeWidth(rect.bottom - rect.top);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        // draw seek bar background line
        paint.setColor(defaultBackgroundColor);
        canvas.drawLine(rect.left,rect.top, rect.right, rect.top, paint);
        // Orders the two pixel positions so the highlight always runs left to right between value
        // 0 and the thumb. With range -100..100, width 400, thumb 40 and value 50, zero sits at
        // 180 and the thumb at 270.
        if(normalizedToPixel(valueToNormalized(0.0))<normalizedToPixel(normalizedValue)) {
        	rect.left = normalizedToPixel(valueToNormalized(0.0));
        	rect.right = normalizedToPixel(normalizedValue);
        }else {
        	rect.right = normalizedToPixel(valueToNormalized(0.0));
        	rect.left = normalizedToPixel(normalizedValue);
        }
        paint.setColor(defaultBackgroundRangeColor);
        canvas.drawLine(rect.left,rect.top, rect.right, rect.top, paint);

        final double selectedMinValue = normalizedToValue(normalizedValue);
        // Runs on every redraw, including those triggered by setProgress, setThumb and pointer
        // events, so the listener may see the same value many times.
        if(listener != null){
        	listener.onValueChanged((int)selectedMinValue);
        }
        drawThumb(normalizedToPixel(normalizedValue), isThumbPressed, canvas);
    }
   
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas)
    {
        // Draws the thumb with its left edge at screenCoord, centred vertically.
        canvas.drawBitmap(pressed ? thumbPressedBitmap : thumbBitmap, screenCoord, (0.5f*getHeight()-thumbHalfHeight), paint);
    }
    
    public interface Listener{
    	void onProgressChanged(CustomSeekBar seekBar,int progress);
    	void onValueChanged(int v);
    	void onStartTrackingTouch(CustomSeekBar seekBar);
    	void onStopTrackingTouch(CustomSeekBar seekBar);
    }
}
