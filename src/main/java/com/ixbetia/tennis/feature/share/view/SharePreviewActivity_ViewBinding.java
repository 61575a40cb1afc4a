/*
 * Connects a SharePreviewActivity to its layout. The constructor looks up each view by id under
 * the given root and stores it in the activity's field. It also routes clicks on the back icon and
 * the four share rows to the activity's handler methods. The five clickable views are held here as
 * well, so that unbind can detach their listeners. Binding must happen on the UI thread once the
 * layout exists, and unbind undoes it once, after which the activity's view fields are null.
 */
package com.ixbetia.tennis.feature.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class SharePreviewActivity_ViewBinding<T extends SharePreviewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the back icon's click listener; the four view fields below
   * follow the same pattern for their rows.
   */
  private View viewTopBarLeft;

  private View viewFb;

  private View viewIn;

  private View viewWhatsapp;

  private View viewMore;

  @UiThread
  public SharePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout missing any of these
    // views fails here rather than later through a null field. The description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickLeft'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap does not call onClickLeft twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    // Views that are only read, not clicked, are found and cast in one call.
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mTvShareTo = Utils.findRequiredViewAsType(source, R.id.tv_share_to, "field 'mTvShareTo'", FontTextView.class);
    target.mIvFb = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'mIvFb'", ImageView.class);
    target.mTvFb = Utils.findRequiredViewAsType(source, R.id.tv_fb, "field 'mTvFb'", FontTextView.class);
    // The listener goes on the row container, not on the icon or label bound just above it.
    view = Utils.findRequiredView(source, R.id.ll_fb, "field 'mLlFb' and method 'OnFbClick'");
    target.mLlFb = Utils.castView(view, R.id.ll_fb, "field 'mLlFb'", LinearLayout.class);
    viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFbClick();
      }
    });
    target.mIvIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'mIvIn'", ImageView.class);
    target.mTvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'mTvIn'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_in, "field 'mLlIn' and method 'OnInsClick'");
    target.mLlIn = Utils.castView(view, R.id.ll_in, "field 'mLlIn'", LinearLayout.class);
    viewIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnInsClick();
      }
    });
    target.mIvWhatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'mIvWhatsapp'", ImageView.class);
    target.mTvWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp, "field 'mTvWhatsapp'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "field 'mLlWhatsapp' and method 'OnWhatsappClick'");
    target.mLlWhatsapp = Utils.castView(view, R.id.ll_whatsapp, "field 'mLlWhatsapp'", LinearLayout.class);
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnWhatsappClick();
      }
    });
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'OnMoreClick'");
    target.mLlMore = Utils.castView(view, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnMoreClick();
      }
    });
    target.mLlApps = Utils.findRequiredViewAsType(source, R.id.ll_apps, "field 'mLlApps'", LinearLayout.class);
    target.mRlBottomApps = Utils.findRequiredViewAsType(source, R.id.rl_bottom_apps, "field 'mRlBottomApps'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRlRoot'", RelativeLayout.class);
    target.mEtShareComment = Utils.findRequiredViewAsType(source, R.id.et_share_comment, "field 'mEtShareComment'", FontEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from holding on to the old view hierarchy.
    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIvPreview = null;
    target.mTvShareTo = null;
    target.mIvFb = null;
    target.mTvFb = null;
    target.mLlFb = null;
    target.mIvIn = null;
    target.mTvIn = null;
    target.mLlIn = null;
    target.mIvWhatsapp = null;
    target.mTvWhatsapp = null;
    target.mLlWhatsapp = null;
    target.mIvMore = null;
    target.mTvMore = null;
    target.mLlMore = null;
    target.mLlApps = null;
    target.mRlBottomApps = null;
    target.mRlRoot = null;
    target.mEtShareComment = null;

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable from its views.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewFb.setOnClickListener(null);
    viewFb = null;
    viewIn.setOnClickListener(null);
    viewIn = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewMore.setOnClickListener(null);
    viewMore = null;

    // Cleared last, so the null check above marks this binding as spent.
    this.target = null;
  }
}
