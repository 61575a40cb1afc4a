/*
 * Shows a four-column grid of share layout choices and keeps their checked state. Construction
 * inflates the layout into this view, binds the RecyclerView and installs the adapter with an
 * empty list, so setData can fill it later from a ShareViewModel. A click updates the checked
 * flags on the adapter's items and refreshes the whole list. Only then is the click forwarded to
 * the listener from setOnItemClickListener, so that listener already sees the new state.
 */
package com.ixbetia.tennis.feature.share.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareTypeViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.RecyclerAdapter;
import unnamed.ShareTypeAdapter;
import unnamed.DensityUtil;
import unnamed.SpacingDecoration;

public class GridCheckView extends RelativeLayout {
	@BindView(R.id.rv_grid_check)
	RecyclerView		mRvGridCheck;
	private Unbinder	unbinder;
	/**
	 * These are the two selection mode values; the mode starts as singleMode.
	 */
	public final int	singleMode = 1;
	public final int	multiMode = 2;
	private int		selectionMode = singleMode;

	private ShareTypeAdapter	adapter;
	private RecyclerAdapter.ItemListener itemClickListener;
	private ShareViewModel shareViewModel;

	public GridCheckView(Context context) {
		this(context, null);
	}

	public GridCheckView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_check, this, true);
		this.unbinder = ButterKnife.bind(this);
		setupRecyclerView();
	}

	/**
	 * Each call rebuilds the whole list from the given model and refreshes it. The model must not
	 * be null, because its speed is read.
	 */
	public void setData(ShareViewModel shareViewModel){
		this.shareViewModel = shareViewModel;
		if(adapter != null){
			adapter.setData(getShareTypeViewModel());
			adapter.notifyDataSetChanged();
		}
	}

	@NonNull
	private List<ShareTypeViewModel> getShareTypeViewModel() {
		List<ShareTypeViewModel> data = new ArrayList<>();

		float aFloat = shareViewModel.getSpeed();
		if(aFloat != 0.0f){
			ShareTypeViewModel typeViewModel = new ShareTypeViewModel();
			typeViewModel.setTypeList(Arrays.asList(3, 2, 1, 4));
			data.add(typeViewModel);
			data.add(new ShareTypeViewModel(Collections.singletonList(1)));
			data.add(new ShareTypeViewModel(Collections.singletonList(2)));
			data.add(new ShareTypeViewModel(Collections.singletonList(3)));
			data.add(new ShareTypeViewModel(Collections.singletonList(4)));
		}else {
			ShareTypeViewModel typeViewModel = new ShareTypeViewModel();
			typeViewModel.setTypeList(Arrays.asList(5, 6, 7, 8));
			data.add(typeViewModel);
			data.add(new ShareTypeViewModel(Collections.singletonList(5)));
			data.add(new ShareTypeViewModel(Collections.singletonList(6)));
			data.add(new ShareTypeViewModel(Collections.singletonList(7)));
			data.add(new ShareTypeViewModel(Collections.singletonList(8)));
		}
		return data;
	}

	private void setupRecyclerView() {
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

		// 9 dp and 12 dp are converted to pixels and passed as the left, top, right and bottom
		// values of the Rect.
		int w = DensityUtil.dpToPx(getContext(), 9.0F);
		int h = DensityUtil.dpToPx(getContext(), 12.0F);

		mRvGridCheck.setLayoutManager(layoutManager);
		mRvGridCheck.addItemDecoration(new SpacingDecoration(getContext(), new Rect(w, h, w, h)));
		adapter = new ShareTypeAdapter(getContext(), new ArrayList<ShareTypeViewModel>(), R.layout.item_share_type);
		mRvGridCheck.setAdapter(adapter);

		adapter.setOnItemClickListener(new RecyclerAdapter.ItemListener() {
			@Override
			public void onItemClick(View view, int position) {
				List<ShareTypeViewModel> dataList = adapter.getData();
				ShareTypeViewModel model = adapter.getItem(position);
				// in single mode only the clicked item may stay checked
				if (selectionMode == singleMode) {
					for (ShareTypeViewModel item : dataList) {
						item.setChecked(false);
					}
				}
				// In single mode every item is cleared first, so clicking an already checked item
				// clears it and then toggles it back on: it stays checked. In multi mode the
				// toggle acts on the clicked item alone.
				model.setChecked(!model.isChecked());
				adapter.notifyDataSetChanged();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(view, position);
				}
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the bound RecyclerView field when the view leaves the window.
		unbinder.unbind();
	}

	public void setOnItemClickListener(RecyclerAdapter.ItemListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public ShareTypeAdapter getAdapter() {
		return adapter;
	}
}
