/*
 * Binds the views of a ShareEditPhotoActivity into its fields and routes clicks on the top bar's
 * left and right views to the target's onClickLeft and onClickRight. The constructor looks up each
 * view by id under the given root view. Utils fails the lookup when an id is absent or the view
 * has the wrong type. unbind undoes this by nulling every bound field, removing both click
 * listeners and dropping the target. Only one unbind is allowed per binding: a second call throws
 * IllegalStateException because target is already null.
 */
package com.ixbetia.tennis.feature.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ShareEditPhotoActivity_ViewBinding<T extends ShareEditPhotoActivity> implements Unbinder {

    protected T target;
    /**
     * Kept only so that unbind can remove the listener set on the left top-bar view;
     * rightClickView does the same for the right view.
     */
    private View leftClickView;
    private View rightClickView;

    @UiThread
    public ShareEditPhotoActivity_ViewBinding(final T target, View view) {
        this.target = target;
        // The description names both the field and the click method, so a missing view reports
        // every binding that depends on it.
        View leftView = Utils.findRequiredView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickLeft'");
        target.mIvTopBarLeft = Utils.castView(leftView, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
        leftClickView = leftView;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // onClickLeft only once.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeft();
            }
        });
        // The title view gets no listener, so it is looked up and cast in a single call.
        target.mTvTopBarTitle = Utils.findRequiredViewAsType(view, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
        View rightView = Utils.findRequiredView(view, R.id.tv_top_bar_right, "field 'mTvTopBarRight' and method 'onClickRight'");
        target.mTvTopBarRight = Utils.castView(rightView, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
        rightClickView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRight();
            }
        });
        target.mTvStrokeData = Utils.findRequiredViewAsType(view, R.id.tv_stroke_data, "field 'mTvStrokeData'", FontTextView.class);
        target.mFlPhotoContainer = Utils.findRequiredViewAsType(view, R.id.fl_photo_container, "field 'mFlPhotoContainer'", FrameLayout.class);
        target.mGridCheckView = Utils.findRequiredViewAsType(view, R.id.gridCheckView, "field 'mGridCheckView'", GridCheckView.class);
        target.mRlDataTypeContainer = Utils.findRequiredViewAsType(view, R.id.rl_data_type_container, "field 'mRlDataTypeContainer'", LinearLayout.class);
        target.mSharePhotoView = Utils.findRequiredViewAsType(view, R.id.share_photo_view, "field 'mSharePhotoView'", SharePhotoView.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.sv_container, "field 'mScrollView'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; the check stops the fields and listeners
        // below from being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTopBarLeft = null;
        target.mTvTopBarTitle = null;
        target.mTvTopBarRight = null;
        target.mTvStrokeData = null;
        target.mFlPhotoContainer = null;
        target.mGridCheckView = null;
        target.mRlDataTypeContainer = null;
        target.mSharePhotoView = null;
        target.mScrollView = null;

        // Removing the listeners drops the anonymous listeners' reference to target, so the views
        // no longer hold on to the activity after unbind.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;

        this.target = null;
    }
}
