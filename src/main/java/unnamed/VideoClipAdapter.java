/*
 * Binds video clips into a list, skipping placeholder entries and, for real clips, showing a
 * thumbnail plus a stroke-type overlay when the clip contains a stroke. Binding goes through an Rx
 * chain so the drawing step runs on the main thread, with failures only printed. getItemViewType
 * reads the placeholder flag, so every entry must be non-null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.VideoClip;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoClipAdapter extends BaseListAdapter<VideoClip> {

    public static final String TAG = VideoClipAdapter.class.getSimpleName();

    public VideoClipAdapter(Context context, List<VideoClip> dataList,
            Map<Integer, Integer> viewTypeWithViewResId,
            Map<Integer, View> viewTypeWithView) {
        super(context, dataList, viewTypeWithViewResId, viewTypeWithView);
    }

    @Override
    protected void bindViewHolder(int type, final ViewHolder holder, final VideoClip data) {

        // view type 0 is a placeholder
        if (type != 0) {
            // Observable.just emits the already-held clip, subscribed on the io scheduler and
            // delivered to the main thread where the image views are touched, so the row is drawn
            // after bindViewHolder returns.
            Observable.just(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<VideoClip>() {
                        @Override
                        public void call(VideoClip videoClip) {
                            showClip(videoClip);
                        }

                        private void showClip(VideoClip videoClip) {
                            ImageView ivClip = (ImageView) holder.getView(R.id.iv_video_clip);
                            ImageLoader.loadImage(context, ivClip, videoClip.getThumbnailPath(), false);

                            ImageView ivOverlay = (ImageView) holder.getView(R.id.iv_video_clip_overlay);

                            // Clips without a stroke hide the overlay entirely.
                            if (videoClip.isContainStroke()) {
                                ivOverlay.setVisibility(View.VISIBLE);
                                setClipOverlay(ivOverlay, videoClip.getLastStrokeType());
                            } else {
                                ivOverlay.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only printed with printStackTrace and the row is left as
                            // it was.
                            logError(throwable);
                        }

                        private void logError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    protected int getItemViewType(VideoClip data, int position) {
        // 0: placeholder, 1: clip
        if (data.isPlaceHolderFlag()) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Stroke types 1 to 5 pick the forehand, backhand, smash, serve and volley overlays; any other
     * value leaves the previous image in place while the overlay stays visible.
     */
    private void setClipOverlay(ImageView ivOverlay, int strokeType) {
        switch (strokeType) {
            case 1:
                ivOverlay.setImageResource(R.drawable.sp_clip_overlay_forehand);
                break;
            case 2:
                ivOverlay.setImageResource(R.drawable.sp_clip_overlay_backhand);
                break;
            case 3:
                ivOverlay.setImageResource(R.drawable.sp_clip_overlay_smash);
                break;
            case 4:
                ivOverlay.setImageResource(R.drawable.sp_clip_overlay_serve);
                break;
            case 5:
                ivOverlay.setImageResource(R.drawable.sp_clip_overlay_volley);
                break;
            default:
                break;
        }
    }
}
