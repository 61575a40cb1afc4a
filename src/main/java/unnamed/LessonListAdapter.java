/*
 * Binds recommended courses into list rows with two view types. A course with a non-empty title is
 * type 1 and gets title, description, coach name, a centre-cropped thumbnail, a level badge and a
 * tv_new marker. A null or untitled entry is type 0 and only has its tag cleared. For filled rows
 * the item view's tag holds the course id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.ble.R;

import java.util.List;
import java.util.Map;

/**
 * Recommend course.
 */

public class LessonListAdapter extends BaseListAdapter<RecommendCourse> {

    public LessonListAdapter(Context context, List<RecommendCourse> dataList, Map<Integer, Integer> typeMap, Map<Integer, View> views) {
        super(context, dataList, typeMap, views);
    }

    @Override
    protected int getItemViewType(RecommendCourse course, int i) {
        // The null check runs first, so a missing course never reaches getTitle; a course whose
        // title is "" is also type 0.
        return course != null && !TextUtils.isEmpty(course.getTitle()) ? 1 : 0;
    }

    @Override
    protected void bindViewHolder(int type, ViewHolder h, RecommendCourse data) {
        switch (type) {
            case 0:
                // Clears the tag so that this row carries no course id.
                h.getItemView().setTag(null);
                break;
            case 1:
                h.setText(R.id.tv_title, data.getTitle());
                h.setText(com.ixbetia.tennis.R.id.tv_desc, data.getDescription());
                h.setText(com.ixbetia.tennis.R.id.tv_coach_name, data.getCoachName());
                ImageView iv = (ImageView) h.getView(com.ixbetia.tennis.R.id.iv_thumbnail);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads the thumbnail URL when it is non-empty, and otherwise loads the video URL
                // into the same view.
                if (!TextUtils.isEmpty(data.getThumbnailUrl())) {
                    ImageLoader.loadImage(context, iv , data.getThumbnailUrl(), false);
                }else {
                    ImageLoader.loadImage(context, iv, data.getVideoUrl(), false);
                }
                // Only a positive level shows the overlay and its number; for zero or below, the
                // overlay is hidden explicitly, so a reused view does not keep an earlier badge.
                if (data.getLevel() > 0) {
                    h.getView(com.ixbetia.tennis.R.id.triangle_thumbnail_overlay).setVisibility(View.VISIBLE);
                    h.setText(com.ixbetia.tennis.R.id.tv_thumbnail_overlay, String.valueOf(data.getLevel()));
                } else {
                    h.getView(com.ixbetia.tennis.R.id.triangle_thumbnail_overlay).setVisibility(View.GONE);
                }
                h.getItemView().setTag(data.getId());
                // The tv_new view follows isFavorite: it is shown for favourites and hidden
                // otherwise.
                if (data.isFavorite()) {
                    h.getView(com.ixbetia.tennis.R.id.tv_new).setVisibility(View.VISIBLE);
                } else {
                    h.getView(com.ixbetia.tennis.R.id.tv_new).setVisibility(View.GONE);
                }
                break;
        }
    }
}
