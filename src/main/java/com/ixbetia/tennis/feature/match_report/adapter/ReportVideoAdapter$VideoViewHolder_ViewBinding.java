/*
 * Attaches the six views of a ReportVideoAdapter video cell to its holder by id, casting each one
 * to the holder field's type, and clears them all on unbind. A missing view or a wrong type fails
 * at once in the constructor. Unbinding twice throws, because target is nulled after the first
 * time.
 */
package com.ixbetia.tennis.feature.match_report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.RoundRectImageView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ReportVideoAdapter$VideoViewHolder_ViewBinding<T extends ReportVideoAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportVideoAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.videoThumbView = Utils.findRequiredViewAsType(source, R.id.video_thumb_view, "field 'videoThumbView'", RelativeLayout.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'ivVideoThumb'", RoundRectImageView.class);
    target.rallyNumTv = Utils.findRequiredViewAsType(source, R.id.rally_num_tv, "field 'rallyNumTv'", FontTextView.class);
    target.gameInfoTv = Utils.findRequiredViewAsType(source, R.id.game_info_tv, "field 'gameInfoTv'", FontTextView.class);
    // viewBg is looked up without a cast, so a view of any type with this id is accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.capturePlayStatusView = Utils.findRequiredViewAsType(source, R.id.capture_play_status_view, "field 'capturePlayStatusView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the flag that the holder is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoThumbView = null;
    target.ivVideoThumb = null;
    target.rallyNumTv = null;
    target.gameInfoTv = null;
    target.viewBg = null;
    target.capturePlayStatusView = null;

    this.target = null;
  }
}
