/*
 * Custom RelativeLayout that shows a photo with a layer of share data drawn over it. Every
 * constructor leads to the three-argument one, which inflates layout_share_photo into this view
 * and binds mIvPhoto and mRlLayer. The binding is released when the view is detached from its
 * window. setPhoto loads a local image file into the photo view. setImages picks an overlay theme
 * from how many data types were chosen and puts it in place of the layer's current content.
 */
package com.ixbetia.tennis.feature.share.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.io.File;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ShareDataHelper;
import unnamed.ShareThemeIndividual;
import unnamed.ShareThemeOneMetric;
import unnamed.ShareThemeSession;

public class SharePhotoView extends RelativeLayout {

    @BindView(R.id.iv_photo) ImageView mIvPhoto;
    @BindView(R.id.rl_layer) RelativeLayout mRlLayer;
    /**
     * Released in onDetachedFromWindow. After that the bound fields are null, so setPhoto and
     * setImages can only be used while the view is still bound.
     */
    private Unbinder unbinder;

    public SharePhotoView(Context context) {
        this(context, null);
    }

    public SharePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    private void initViews(AttributeSet attributeSet) {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // binding against contentView finds them here.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_photo, this);
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    /**
     * 设置src
     */
    public void setPhoto(String imgSrc) {
        // An empty path or a missing file skips loading and leaves the previous image in place.
        if (!TextUtils.isEmpty(imgSrc) && new File(imgSrc).exists()) {
            ImageLoader.loadImage(getContext(), mIvPhoto, imgSrc, false);
        }
    }

    /**
     * 设置图层数据
     */
    public void setImages(List<Integer> dataTypeList, ShareViewModel shareViewModel) {
        View dataView = null;
        // One type uses the one-metric theme. Four types use the individual theme when speed is
        // among them and the session theme otherwise. Any other size, such as 2 or 3, leaves
        // dataView null. A null list throws.
        if (dataTypeList.size() == 1) {
            dataView = new ShareThemeOneMetric().createView(getContext(), dataTypeList, shareViewModel);
        } else if (dataTypeList.size() == 4) {
            boolean hasSpeed = ShareDataHelper.isSpeedIncluded(dataTypeList);
            if (hasSpeed) {
                dataView = new ShareThemeIndividual().createView(getContext(), dataTypeList, shareViewModel);
            } else {
                dataView = new ShareThemeSession().createView(getContext(), dataTypeList, shareViewModel);
            }
        }
        // The layer is cleared before adding, so repeated calls never stack overlays, and an
        // unsupported size leaves the layer empty.
        mRlLayer.removeAllViews();
        if (dataView != null) {
            mRlLayer.addView(dataView);
        }
    }
}
