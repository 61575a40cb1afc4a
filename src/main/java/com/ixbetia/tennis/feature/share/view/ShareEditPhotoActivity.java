/*
 * Lets the user pick a share layout, preview it over a photo and pass a rendered image on to the
 * share preview. onCreate reads the view model, the photo path and a shareFrom value (1 when
 * absent) from the intent, binds the views, and fills the grid and photo view. Picking a grid
 * entry stores its type list, redraws the photo view with it and clears the cached save path. The
 * next button renders the photo view to a bitmap, writes it as a JPEG to the cached path, and
 * opens the share preview with that path, shareFrom and a copy of the selected types.
 */
package com.ixbetia.tennis.feature.share.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareTypeViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.RecyclerAdapter;
import unnamed.Navigator;
import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.PathUtils;
import unnamed.MediaFiles;
import unnamed.ShareTypeAdapter;

/**
 * The type Share edit photo activity.
 * 自定义选取分享图片
 */
public class ShareEditPhotoActivity extends BaseActivity {

	@BindView(R.id.iv_top_bar_left)
	ImageView mIvTopBarLeft;
	@BindView(R.id.tv_top_bar_title)
	FontTextView mTvTopBarTitle;
	@BindView(R.id.tv_top_bar_right)
	FontTextView mTvTopBarRight;
	@BindView(R.id.share_photo_view)
	SharePhotoView mSharePhotoView;
	@BindView(R.id.gridCheckView)
	GridCheckView mGridCheckView;
	@BindView(R.id.fl_photo_container)
	FrameLayout mFlPhotoContainer;
	@BindView(R.id.tv_stroke_data)
	FontTextView mTvStrokeData;
	@BindView(R.id.rl_data_type_container)
	LinearLayout mRlDataTypeContainer;
	@BindView(R.id.sv_container)
	ScrollView mScrollView;

	private ShareViewModel shareViewModel;
	private String imagePath;
	private List<Integer> selectedTypes;
	private Integer shareFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		shareViewModel = (ShareViewModel) intent.getSerializableExtra("param_share_vm");
		imagePath = intent.getStringExtra("param_img_path");
		shareFrom = intent.getIntExtra("param_share_from", 1);
		setContentView(R.layout.activity_share_edit_photo);

		this.unbinder = ButterKnife.bind(this);
		setupTopBar();
		setupGridListener();

		loadData();
	}

	private void setupGridListener() {
		mTvStrokeData.setText(R.string.ht_stroke_data);

		mGridCheckView.setOnItemClickListener(new RecyclerAdapter.ItemListener() {
			@Override
			public void onItemClick(View view, int position) {
				ShareTypeAdapter adapter = mGridCheckView.getAdapter();
				ShareTypeViewModel shareTypeViewModel = adapter.getItem(position);
				// selectedTypes is set only here; it stays null until a grid item has been
				// clicked.
				selectedTypes = shareTypeViewModel.getTypeList();
				// The photo view is redrawn with the chosen types. The save path is then cleared,
				// so the next render goes to a new timestamped file rather than over the previous
				// one.
				mSharePhotoView.setImages(selectedTypes, shareViewModel);

				// 滑动到顶部
				mScrollView.smoothScrollTo(0, 0);

				//清除缓存的图片地址
				clearSavePath();
			}
		});
	}

	private void loadData() {
		mGridCheckView.setData(shareViewModel);
		mSharePhotoView.setPhoto(imagePath);
	}

	private void setupTopBar() {
		mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
		mTvTopBarTitle.setText(R.string.ht_edit_photo);
		mTvTopBarRight.setText(PathUtils.formatText(getString(R.string.s_next)));
		mTvTopBarRight.setTextColor(getResources().getColor(R.color.head_theme));
	}

	@OnClick(R.id.iv_top_bar_left)
	public void onClickLeft() {
		finish();
	}

	@OnClick(R.id.tv_top_bar_right)
	public void onClickRight() {
		// The capture runs on the main thread, the file write on an io thread; openShare runs on
		// the main thread.
		Observable.just(mSharePhotoView)
				.map(new Func1<View, Bitmap>() {
					@Override
					public Bitmap call(View view) {
						return toBitmap(view);
					}

					private Bitmap toBitmap(View view) {
						// The capture reads mSharePhotoView directly rather than the view
						// argument; both are the same object, since it is the only item emitted.
						return BitmapUtils.createFromView(mSharePhotoView);
					}
				})
				.observeOn(Schedulers.io())
				.flatMap(new Func1<Bitmap, Observable<String>>() {
					@Override
					public Observable<String> call(Bitmap bitmap) {
						// When the write fails, saveBitmap emits nothing. flatMap then yields no
						// path, so openShare is not called and no error is reported either.
						return save(bitmap);
					}

					public Observable<String> save(Bitmap bitmap) {
						return ShareEditPhotoActivity.this.saveBitmap(bitmap);
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String imagePath) {
						openShare(imagePath);
					}

					public void openShare(String imagePath) {
						// The types are copied, so the next screen gets its own ArrayList, which
						// is empty when nothing was picked.
						Navigator.openSharePreview(ShareEditPhotoActivity.this, imagePath, shareFrom, copySelectedTypes());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onError(throwable);
					}

					public void onError(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	private ArrayList<Integer> copySelectedTypes() {
		ArrayList<Integer> copy = new ArrayList<>();
		if (selectedTypes != null) {
			for (Integer type : selectedTypes) {
				copy.add(type);
			}
		}
		return copy;
	}

	/**
	 * Writes the bitmap as a JPEG to the cached save path. filter drops the bitmap when the write
	 * returns false; otherwise map emits the same path, because ensureSavePath returns the cached
	 * value on its second call.
	 */
	private Observable<String> saveBitmap(Bitmap bitmap) {
		return Observable.just(bitmap)
				.filter(new Func1<Bitmap, Boolean>() {
					@Override
					public Boolean call(Bitmap bitmap) {
						return save(bitmap);
					}

					public Boolean save(Bitmap bitmap) {
						return FileUtils.saveBitmap(bitmap, ensureSavePath(), Bitmap.CompressFormat.JPEG);
					}
				})
				.map(new Func1<Bitmap, String>() {
					@Override
					public String call(Bitmap bitmap) {
						return toPath(bitmap);
					}

					public String toPath(Bitmap bitmap) {
						return ensureSavePath();
					}
				});
	}

	private String savePath;

	private void clearSavePath() {
		savePath = null;
	}

	/**
	 * Builds a file name once per selection: share_temp_img_, then the current milliseconds, then
	 * .jpg, in the image directory. Later calls return it until clearSavePath resets it, so
	 * pressing next twice without a new pick overwrites the same file.
	 */
	private String ensureSavePath() {
		if (TextUtils.isEmpty(savePath)) {
			// 缓存路径不可用的话使用该地址存储bitmap
			savePath = MediaFiles.getImageFileDir(this).getPath()
					+ File.separator + String.format(Locale.getDefault(), "share_temp_img_%d.jpg", System.currentTimeMillis());
		}
		// The path is logged on each call, so one save logs it twice.
		Logger.debug(TAG, "bitmap save path=%s", savePath);
		return savePath;
	}

	@Override
	public int getPageId() {
		return PAGE_SLIDE;
	}
}
