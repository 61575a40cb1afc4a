/*
 * Shows a titled pair of progress bars with number labels, so two values can be compared side by
 * side. The constructor inflates a layout, reads styled attributes for the title and bar colors,
 * and adds the inflated tree as its only child. Callers then set maximums, label texts and
 * progress. updateProgress recolors the bars so the larger side is highlighted.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.R;

public class CompareShotsView extends RelativeLayout
{

	private TextView titleView;
	private TextView leftValueView;
	private TextView rightValueView;
	
	private RoundCornerProgressBar leftProgressBar;
	private RoundCornerProgressBar rightProgressBar;
	private float scale = 0.007f;
	private Context context;
	public CompareShotsView(Context context,AttributeSet st){
		super(context, st);
		this.context = context;
		View view = View.inflate(context, R.layout.layout_compare_progress, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		leftValueView = (TextView) view.findViewById(R.id.tv_left);
		rightValueView = (TextView) view.findViewById(R.id.tv_right);
		
		leftProgressBar = (RoundCornerProgressBar) view.findViewById(R.id.pb_left);
		rightProgressBar = (RoundCornerProgressBar) view.findViewById(R.id.pb_right);
		
		 TypedArray a = context.obtainStyledAttributes(st, R.styleable.CompareShotsView);
		 // A missing shotsTitle attribute falls back to the str_empty string resource.
		 titleView.setText(a.getResourceId(R.styleable.CompareShotsView_shotsTitle, R.string.str_empty));
		 int barColor = a.getColor(R.styleable.CompareShotsView_progressbarColor, 0);
		 leftProgressBar.setProgressColor(barColor);
		 rightProgressBar.setProgressColor(barColor);
		 
		 // When progressbarColor is set, it becomes the default for both sides, and
		 // leftProgressColor or rightProgressColor override it for one side. Without any of these,
		 // the left bar falls back to head_theme and the right bar to head_light_gray.
		 boolean hasBarColor = a.hasValue(R.styleable.CompareShotsView_progressbarColor);
		 int leftColor = a.getColor(R.styleable.CompareShotsView_leftProgressColor, hasBarColor ? barColor : getResources().getColor(R.color.head_theme));
		 int rightColor = a.getColor(R.styleable.CompareShotsView_rightProgressColor, hasBarColor ? barColor : getResources().getColor(R.color.head_light_gray));
		 
		 leftProgressBar.setProgressColor(leftColor);
		 rightProgressBar.setProgressColor(rightColor);
		
		 a.recycle();
		 
		 addView(view);
	}
    
    public void setTitle(String title){
    	titleView.setText(title);
    }
    
    public void setTitle(int res){
    	titleView.setText(res);
    }
    
    public void setValueTexts(int left,int right){
    	leftValueView.setText(String.valueOf(left));
    	rightValueView.setText(String.valueOf(right));
    }
	 
	 /**
	  * Sets both progresses and highlights the larger side, with ties going to the left. For
	  * example, left 5 and right 5 highlights left and grays right, while left 3 and right 7 grays
	  * left. The colors set here replace the ones chosen from XML attributes.
	  */
	 public void updateProgress(int left,int right){
		leftProgressBar.setProgress(left);
		rightProgressBar.setProgress(right);
		
		int highlightColor = context.getResources().getColor(R.color.head_theme);
		int lightGrayColor = context.getResources().getColor(R.color.head_light_gray);
		
		leftProgressBar.setProgressColor(left >= right ? highlightColor : lightGrayColor);
		rightProgressBar.setProgressColor(left < right ? highlightColor : lightGrayColor);
	 }
	 
	 public void updateProgressFromDouble(double leftPercent,double rightPercent){
		 // The cast truncates toward zero, so 42.9 becomes 42 and -0.5 becomes 0.
		 int left = (int)leftPercent;
		 int right = (int)rightPercent;
		 updateProgress(left, right);
	 }
	 
	 /**
	  * Both bars share one max, so equal progress values fill them equally.
	  */
	 public void setMaxProgress(int max){
		 setLeftMaxProgress(max);
		 setRightMaxProgress(max);
	 }
	 
	 public void setLeftMaxProgress(int max){
		 leftProgressBar.setMax(max);
	 }
	 
	 public void setRightMaxProgress(int max){
		 rightProgressBar.setMax(max);
	 }
}
