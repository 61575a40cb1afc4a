/*
 * Shows a title and up to two video tiles, each with a thumbnail, title, subtitle and play-status
 * marker. Every constructor chains to the three-argument one, which inflates the layout into this
 * view and caches the child views. setVideos stores the list and shows zero, one or two tiles
 * depending on its size. A tile click passes the matching bean from that list to the registered
 * VideoClickListener and moves the playing marker to the clicked tile.
 */
package com.ixbetia.tennis.feature.match_report.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.data.MomentOfInterestBean;

import java.util.List;

import unnamed.ImageLoader;

public class MomentOfInterestView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private FontTextView tv_title;
    private RelativeLayout rl_first_video;
    private RelativeLayout rl_second_video;
    private ImageView first_video_thumb;
    private ImageView second_video_thumb;
    private LinearLayout first_capture_play_status_view;
    private LinearLayout second_capture_play_status_view;
    private FontTextView tv_first_video_title;
    private FontTextView tv_second_video_title;
    private FontTextView tv_first_video_sub_title;
    private FontTextView tv_second_video_sub_title;
    private VideoClickListener videoClickListener;
    /**
     * This is the caller's list as given to setVideos, not a copy, and onClick reads indexes 0 and
     * 1 from it, so later changes to that list affect which bean a click reports.
     */
    private List<MomentOfInterestBean> mMomentOfInterestBeen;

    public MomentOfInterestView(Context context) {
        this(context, null);
    }

    public MomentOfInterestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentOfInterestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the inflated children directly to this view; this must
        // come before findViews, whose lookups would otherwise return null.
        inflate(context, R.layout.layout_moment_of_interest, this);
        findViews();
    }

    private void findViews() {
        tv_title = (FontTextView) findViewById(R.id.tv_title);
        rl_first_video = (RelativeLayout) findViewById(R.id.rl_first_video);
        rl_second_video = (RelativeLayout) findViewById(R.id.rl_second_video);
        first_video_thumb = (ImageView) findViewById(R.id.first_video_thumb);
        second_video_thumb = (ImageView) findViewById(R.id.second_video_thumb);
        first_capture_play_status_view = (LinearLayout) findViewById(R.id.first_capture_play_status_view);
        second_capture_play_status_view = (LinearLayout) findViewById(R.id.second_capture_play_status_view);
        tv_first_video_title = (FontTextView) findViewById(R.id.tv_first_video_title);
        tv_second_video_title = (FontTextView) findViewById(R.id.tv_second_video_title);
        tv_first_video_sub_title = (FontTextView) findViewById(R.id.tv_first_video_sub_title);
        tv_second_video_sub_title = (FontTextView) findViewById(R.id.tv_second_video_sub_title);

        // Only the two tile containers send clicks here; onClick tells them apart by view id.
        rl_first_video.setOnClickListener(this);
        rl_second_video.setOnClickListener(this);
    }

    public void setTitle(int title_id) {
        tv_title.setText(title_id);
    }

    /**
     * Only the first two elements are ever used. For example, null or an empty list hides both
     * tiles, one bean shows only the first tile, and three beans show both tiles while the third
     * bean is ignored.
     */
    public void setVideos(List<MomentOfInterestBean> videos) {
        mMomentOfInterestBeen = videos;
        if (videos != null && videos.size() != 0) {
            rl_first_video.setVisibility(View.VISIBLE);
            if (videos.size() == 1) {
                rl_second_video.setVisibility(View.GONE);
                setFirstVideoInfo(videos.get(0));
            } else {
                rl_second_video.setVisibility(View.VISIBLE);
                setFirstVideoInfo(videos.get(0));
                setSecondVideoInfo(videos.get(1));
            }
        } else {
            rl_first_video.setVisibility(View.GONE);
            rl_second_video.setVisibility(View.GONE);
        }
    }

    /**
     * This overloads View.setOnClickListener instead of overriding it, because the parameter type
     * differs; the tiles keep this view as their click listener. Passing null just stops the
     * callbacks, since onClick checks for it.
     */
    public void setOnClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    private void setFirstVideoInfo(MomentOfInterestBean bean) {
        // Loads the thumbnail and sets the text from the same bean, so the first tile always shows
        // one consistent item.
        ImageLoader.loadImage(mContext, first_video_thumb, bean.getThumbnailUrl(), false);
        tv_first_video_title.setText(bean.getTitle());
        tv_first_video_sub_title.setText(bean.getSubTitle());
    }

    private void setSecondVideoInfo(MomentOfInterestBean bean) {
        ImageLoader.loadImage(mContext, second_video_thumb, bean.getThumbnailUrl(), false);
        tv_second_video_title.setText(bean.getTitle());
        tv_second_video_sub_title.setText(bean.getSubTitle());
    }

    /**
     * Clears the playing marker from both tiles; the next tile click shows one again.
     */
    public void hideStatusViews() {
        first_capture_play_status_view.setVisibility(View.GONE);
        second_capture_play_status_view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A first-tile click reads index 0. A second-tile click reads index 1, and setVideos only
        // makes that tile visible when the list holds at least two items.
        if (v.getId() == R.id.rl_first_video) {
            if (videoClickListener != null) {
                videoClickListener.onVideoClick(mMomentOfInterestBeen.get(0));
            }
            // The marker is switched even when no listener is registered, so the tile still looks
            // selected.
            first_capture_play_status_view.setVisibility(View.VISIBLE);
            second_capture_play_status_view.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_second_video) {
            if (videoClickListener != null) {
                videoClickListener.onVideoClick(mMomentOfInterestBeen.get(1));
            }
            first_capture_play_status_view.setVisibility(View.GONE);
            second_capture_play_status_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the bean behind the tapped tile, taken from the list last passed to setVideos.
     */
    public interface VideoClickListener {
        void onVideoClick(MomentOfInterestBean bean);
    }
}
