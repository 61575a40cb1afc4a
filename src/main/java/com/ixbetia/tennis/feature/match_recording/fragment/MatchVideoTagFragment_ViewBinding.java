/*
 * Binds the tagging fragment's ten tag buttons and two player panels from its layout, and routes
 * taps on the close icon to onClickClose. The close view is kept in a field so unbind() can detach
 * its listener. unbind() nulls the fragment's fields first and target last, so a second unbind()
 * throws.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match.view.TagButton;

public class MatchVideoTagFragment_ViewBinding<T extends MatchVideoTagFragment> implements Unbinder {
  /**
   * Set back to null by unbind(), which marks this binding as already cleared.
   */
  protected T target;

  private View closeButtonView;

  @UiThread
  public MatchVideoTagFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here with the quoted field description, so the
    // layout has to contain all twelve of these views.
    target.mHostAce = Utils.findRequiredViewAsType(source, R.id.host_ace, "field 'mHostAce'", TagButton.class);
    target.mOpponentAce = Utils.findRequiredViewAsType(source, R.id.opponent_ace, "field 'mOpponentAce'", TagButton.class);
    target.mHostDoubleFault = Utils.findRequiredViewAsType(source, R.id.host_double_fault, "field 'mHostDoubleFault'", TagButton.class);
    target.mOpponentDoubleFault = Utils.findRequiredViewAsType(source, R.id.opponent_double_fault, "field 'mOpponentDoubleFault'", TagButton.class);
    target.mHostWinner = Utils.findRequiredViewAsType(source, R.id.host_winner, "field 'mHostWinner'", TagButton.class);
    target.mOpponentWinner = Utils.findRequiredViewAsType(source, R.id.opponent_winner, "field 'mOpponentWinner'", TagButton.class);
    target.mHostForcedError = Utils.findRequiredViewAsType(source, R.id.host_forced_error, "field 'mHostForcedError'", TagButton.class);
    target.mOpponentForcedError = Utils.findRequiredViewAsType(source, R.id.opponent_forced_error, "field 'mOpponentForcedError'", TagButton.class);
    target.mHostUnforcedError = Utils.findRequiredViewAsType(source, R.id.host_unforced_error, "field 'mHostUnforcedError'", TagButton.class);
    target.mOpponentUnforcedError = Utils.findRequiredViewAsType(source, R.id.opponent_unforced_error, "field 'mOpponentUnforcedError'", TagButton.class);
    target.mMatchUserView01 = Utils.findRequiredViewAsType(source, R.id.user_view_01, "field 'mMatchUserView01'", MatchUserView.class);
    target.mMatchUserView02 = Utils.findRequiredViewAsType(source, R.id.user_view_02, "field 'mMatchUserView02'", MatchUserView.class);
    // The fragment has no field for the close icon; only its listener is wired, and
    // closeButtonView is the only remaining reference to the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    closeButtonView = view;
    // Debounced so that quick repeat taps do not call onClickClose twice, which would save the
    // clip and post the event a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here because the final line of unbind() nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHostAce = null;
    target.mOpponentAce = null;
    target.mHostDoubleFault = null;
    target.mOpponentDoubleFault = null;
    target.mHostWinner = null;
    target.mOpponentWinner = null;
    target.mHostForcedError = null;
    target.mOpponentForcedError = null;
    target.mHostUnforcedError = null;
    target.mOpponentUnforcedError = null;
    target.mMatchUserView01 = null;
    target.mMatchUserView02 = null;

    // The anonymous listener captures target, so removing it stops the close view from keeping the
    // fragment reachable.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
