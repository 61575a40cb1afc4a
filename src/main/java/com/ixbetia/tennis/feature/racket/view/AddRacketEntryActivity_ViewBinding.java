/*
 * Connects an AddRacketEntryActivity to its layout. The constructor finds each annotated view by
 * id in source, checks its type and assigns the activity's field. It routes clicks on the
 * manual-choice text, the try-again button and the close icon to onClickTvChoose,
 * onClickBtnTryAgain and onClickIvClose. unbind nulls every bound field, removes the three click
 * listeners and marks the binding cleared, so it may run only once.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.MaskViewfinderView;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class AddRacketEntryActivity_ViewBinding<T extends AddRacketEntryActivity> implements Unbinder {
  protected T target;

  /**
   * These three references keep the clickable views reachable after the target's fields are
   * nulled, so unbind can still remove their listeners.
   */
  private View viewTvChooseManually;

  private View viewBtnTryAgain;

  private View viewIvClose;

  @UiThread
  public AddRacketEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same instance can be cast
    // into the field and then given a listener.
    View view;
    // Throws, naming the quoted field, if the layout lacks this id or the view is not of the
    // expected class.
    target.mDecoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'mDecoratedBarcodeView'", DecoratedBarcodeView.class);
    target.zxingViewFinderView = Utils.findRequiredViewAsType(source, R.id.zxing_viewfinder_view, "field 'zxingViewFinderView'", MaskViewfinderView.class);
    target.mIvScanTip = Utils.findRequiredViewAsType(source, R.id.iv_scan_tip, "field 'mIvScanTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_manually, "field 'mTvChoose' and method 'onClickTvChoose'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose_manually, "field 'mTvChoose'", FontTextView.class);
    viewTvChooseManually = view;
    // The View argument is dropped because onClickTvChoose takes none; the debouncing listener
    // ignores repeat taps until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTvChoose();
      }
    });
    target.mIvCompleteMark = Utils.findRequiredViewAsType(source, R.id.iv_complete_mark, "field 'mIvCompleteMark'", ImageView.class);
    target.mTvDownloadComplete = Utils.findRequiredViewAsType(source, R.id.tv_download_complete, "field 'mTvDownloadComplete'", FontTextView.class);
    target.mTvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'mTvScanTip'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'mBtnTryAgain' and method 'onClickBtnTryAgain'");
    target.mBtnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'mBtnTryAgain'", FontButton.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickIvClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // A close tap reaches onClickIvClose, which also clears pending result messages before
    // finishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDecoratedBarcodeView = null;
    target.zxingViewFinderView = null;
    target.mIvScanTip = null;
    target.mTvChoose = null;
    target.mIvCompleteMark = null;
    target.mTvDownloadComplete = null;
    target.mTvScanTip = null;
    target.mBtnTryAgain = null;
    target.mIvClose = null;

    // Listeners are removed so a tap after unbind cannot call into an activity whose view fields
    // are now null.
    viewTvChooseManually.setOnClickListener(null);
    viewTvChooseManually = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
