/*
 * Shows match clips in a ViewPager, one page per clip, under a row of action views the host
 * supplies. newInstance puts the VideoItemDatas into the arguments, and onCreate reads back the
 * clip list and the start index. onCreateView builds the action bar and the pager, then jumps to
 * the start index. Only onCreateView places the action views, so setActionViews must be called
 * before the view is created. Taps on an action view and page changes both work on the clip at the
 * pager's current item. After changing the list from getVideoItemDataList, the host calls
 * notifyDataChanged so the pages are rebuilt.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbetia.tennis.R;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.video_list.VideoItemData;
import com.ixbetia.video_list.VideoItemDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable list of match clips: one page per clip (its thumbnail; a tap plays it full screen),
 * starting at the initial clip, with the host's action views (delete, favorite...) above, which
 * act on the clip shown.
 */
public class VideoListFragment extends Fragment {

    private static final String ARG_VIDEOS = "video_item_datas";

    /**
     * Starts empty, so the adapter counts zero pages when the arguments carry no data. onCreate
     * replaces it with the list from the arguments, and getVideoItemDataList hands out this same
     * list object.
     */
    private List<VideoItemData> videos = new ArrayList<>();
    private int initialIndex;
    /**
     * Each pair is an action view and the listener that gets the id of the clip on screen when
     * that view is tapped; read only in onCreateView.
     */
    private final List<Pair<View, OnActionClickListener>> actions = new ArrayList<>();
    private OnVideoChangedListener videoChangedListener;
    /**
     * Null until onCreateView runs, which is why notifyDataChanged checks it.
     */
    private ViewPager pager;

    public static VideoListFragment newInstance(VideoItemDatas videoItemDatas) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEOS, videoItemDatas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the same key newInstance used; with no data the list stays empty and the
        // start index is 0.
        VideoItemDatas datas = (VideoItemDatas) getArguments().getSerializable(ARG_VIDEOS);
        if (datas != null) {
            videos = datas.getVideoItemDataList();
            initialIndex = datas.getInitialPlayIndex();
        }
    }

    @SafeVarargs
    public final void setActionViews(Pair<View, OnActionClickListener>... actionViews) {
        for (Pair<View, OnActionClickListener> action : actionViews) {
            actions.add(action);
        }
    }

    public void setOnVideoChangedListener(OnVideoChangedListener listener) {
        this.videoChangedListener = listener;
    }

    public List<VideoItemData> getVideoItemDataList() {
        return videos;
    }

    public void notifyDataChanged() {
        if (pager != null) {
            // getItemPosition answers POSITION_NONE, so this drops and rebuilds every page, and
            // removed or changed clips show at once.
            pager.getAdapter().notifyDataSetChanged();
            if (!videos.isEmpty() && videoChangedListener != null) {
                // Reports the clip now on screen, with the index clamped to the last clip: pager
                // on item 2 with two clips left reports index 1. With no clips left, nothing is
                // reported.
                videoChangedListener.onVideoChanged(videos.get(Math.min(pager.getCurrentItem(), videos.size() - 1)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout actionBar = new LinearLayout(getActivity());
        actionBar.setGravity(Gravity.END);
        for (final Pair<View, OnActionClickListener> action : actions) {
            // A view can have only one parent, and addView throws if it already has one; detaching
            // first lets the same action views move into the bar of a newly created view.
            if (action.first.getParent() instanceof ViewGroup) {
                ((ViewGroup) action.first.getParent()).removeView(action.first);
            }
            actionBar.addView(action.first);
            action.first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no clips does nothing; otherwise the id of the clip on screen
                    // goes to that action's listener.
                    if (!videos.isEmpty()) {
                        action.second.onActionClick(videos.get(pager.getCurrentItem()).video_id, v);
                    }
                }
            });
        }
        root.addView(actionBar);

        pager = new ViewPager(getActivity());
        pager.setAdapter(new VideoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (videoChangedListener != null) {
                    videoChangedListener.onVideoChanged(videos.get(position));
                }
            }
        });
        // Jumps to the start clip without animation, after the adapter is set so the pager knows
        // how many pages exist.
        pager.setCurrentItem(initialIndex, false);
        // Height 0 with weight 1 gives the pager all the height left under the action bar.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private class VideoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final VideoItemData video = videos.get(position);
            // Each page is a frame holding the centre-cropped thumbnail with a centred play icon
            // on top, at least 48 dp wide and with a content description for screen readers.
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView thumbnail = new ImageView(container.getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(container.getContext(), thumbnail, video.thumbnail, false);
            page.addView(thumbnail);
            ImageView play = new WordImageView(container.getContext(), null);
            play.setImageResource(R.drawable.icon_play_video);
            play.setContentDescription(container.getContext().getString(R.string.ht_play));
            play.setMinimumWidth(DensityUtil.dpToPx(container.getContext(), 48));
            page.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the page plays that page's clip from its file path, full
                    // screen.
                    Navigator.openFullScreenPlay(v.getContext(), video.video_path);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager no longer keeps; it is the same object
            // instantiateItem added.
            container.removeView((View) object);
        }
    }

    public interface OnActionClickListener {
        void onActionClick(long videoId, View v);
    }

    public interface OnVideoChangedListener {
        void onVideoChanged(VideoItemData videoItemData);
    }
}
