/*
 * Turns a list of RecommendCourse items into ViewPager pages, inflating one card per course with
 * title, description, coach name, a thumbnail and a dark overlay. Each page's view doubles as its
 * key object, and clicks are passed to the listener with the page position.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.List;

public class RecommendCoursePagerAdapter extends PagerAdapter {

    private Context context;
    private List<RecommendCourse> items;
    private final OnCourseClickListener listener;

    public RecommendCoursePagerAdapter(Context context, List<RecommendCourse> items,
                                       OnCourseClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;

        RecommendCourse course = items.get(position);
        // A null course produces no view for that position.
        if (course == null) {
            return null;
        }

        // Inflated with no parent and then added by hand, so destroyItem can remove the same view
        // later.
        view = LayoutInflater.from(context).inflate(R.layout.item_recommend_course, null);
        container.addView(view);

        FontTextView tvTitle = (FontTextView) view.findViewById(com.ixbetia.ble.R.id.tv_title);
        ImageView ivThumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        ImageView ivOverlay = (ImageView) view.findViewById(R.id.iv_thumbnail_overlay);
        FontTextView tvDesc = (FontTextView) view.findViewById(R.id.tv_desc);
        FontTextView tvCoachName = (FontTextView) view.findViewById(R.id.tv_coach_name);

        tvTitle.setText(course.getTitle());
        tvDesc.setText(course.getDescription());
        tvCoachName.setText(course.getCoachName());

        // Without a thumbnail URL, the duration value is handed to loadResource in its place.
        if (!TextUtils.isEmpty(course.getThumbnailUrl())) {
            ImageLoader.loadImage(context, ivThumbnail, course.getThumbnailUrl(), false);
        } else {
            ImageLoader.loadResource(context, ivThumbnail, course.getDuration(), false);
        }

        // Opaque black at 0.4 alpha dims the thumbnail behind the text.
        int color = 0xFF000000;
        ivOverlay.setBackgroundColor(ColorUtil.withAlpha(color, 0.4f));

        view.setTag(course.getId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the page was built; the course id is
                // available from the view's tag.
                listener.onItemClick(position, v);
            }
        });

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // changed list is redrawn in full.
        return POSITION_NONE;
    }

    public interface OnCourseClickListener {
        void onItemClick(int position, View view);
    }
}
