/*
 * Feeds match videos to a grid RecyclerView, mixing title rows with video cells. Adapter positions
 * count both kinds. titlePositions maps a position to its title text, and getItemViewType,
 * getItemCount, the span lookup and onBindViewHolder all consult it. Video positions are shifted
 * down by the number of titles before them to index items. Each video cell shows a thumbnail, a
 * set and game label with any tagged event and users, and a playing marker, and it forwards taps
 * on the thumbnail to the registered listener.
 */
package com.ixbetia.tennis.feature.match_report.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.view.RoundRectImageView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match_report.data.VideoData;

import java.util.List;

import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.VideoPaths;

public class ReportVideoAdapter extends ItemAdapter<VideoData> {

    /**
     * Keyed by adapter position. A non-null entry marks that position as a title and holds its
     * text, and the map's size is added to the item count.
     */
    private SparseArray<String> titlePositions = new SparseArray<>();

    private Context context2;

    /**
     * Optional; when null, thumbnail taps do nothing.
     */
    private OnVideoClickListener videoClickListener;
    public ReportVideoAdapter(Context context, List<VideoData> items) {
        super(context, items);
        context2 = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // 10 is the title view type
        if (viewType == 10) {
            View v = LayoutInflater.from(context2).inflate(R.layout.item_title, parent, false);
            viewHolder = new TitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(context2).inflate(R.layout.item_videoview, parent, false);
            viewHolder = new VideoViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isTitlePosition(position)) {
            ((TitleViewHolder) holder).tv.setText(titlePositions.get(position));
        } else {
            if (items != null && items.size() > 0) {
                // map the adapter position to the data position by skipping the titles before it
                for (int i = 0; i < titlePositions.size(); i++) {
                    int key = titlePositions.keyAt(i);
                    // Past the last title, every title comes before this cell, so all of them are
                    // subtracted. With titles at 0 and 5, position 7 becomes item 5.
                    if (position > titlePositions.keyAt(titlePositions.size() - 1)) {
                        position = position - titlePositions.size();
                        break;
                    }
                    // Between title i and title i+1, i+1 titles come first. With titles at 0 and
                    // 5, position 3 becomes item 2. A position before the first title, or any
                    // position when there are no titles, is left unchanged. keyAt(i + 1) is
                    // reached only when the position exceeds a key other than the last, so it
                    // stays in range.
                    if (position > key && position < titlePositions.keyAt(i + 1)) {
                        position = position - (i + 1);
                        break;
                    }
                }
                final VideoData video = items.get(position);
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                String smallVideoImgPath = VideoPaths.getSmallImagePath(context2, video.getClientCreatedTime());
                // Prefers the locally stored small thumbnail for this video's creation time, and
                // falls back to the video's thumbnail URL when that file does not exist.
                if (!FileUtils.isFileExists(smallVideoImgPath)) {
                    smallVideoImgPath = video.getThumbUrl();
                }
                ImageLoader.loadImageSized(context2, videoViewHolder.ivVideoThumb, smallVideoImgPath, R.drawable.matchreport_videoloading, false);
                String rallyNum = String.format(context2.getString(R.string.zt_all_video_title),
                        String.valueOf(video.getSetSeq()), String.valueOf(video.getGameSeq()));
                String name = "";
                // A tagged event id of 0 means no tag. Otherwise the event name gets one or two
                // tagged user names appended; with any other number of users, only the event name
                // is shown.
                if (video.getTaggedEventId() != 0) {
                    name = ScoreEventType.getNameByType(video.getTaggedEventId());
                    if (video.getTaggedUsers().size() == 1) {
                        name = name + "@" + video.getTaggedUsers().get(0).getFirstLastNameInstead();
                    } else if (video.getTaggedUsers().size() == 2) {
                        name = name + "@" + video.getTaggedUsers().get(0).getFirstLastNameInstead()
                                + " , " + video.getTaggedUsers().get(1).getFirstLastNameInstead();
                    }
                }
                // Without a tag the label is just the set and game text; otherwise the two are
                // joined with " | ".
                if (TextUtils.isEmpty(name)) {
                    videoViewHolder.rallyNumTv.setText(rallyNum);
                } else {
                    videoViewHolder.rallyNumTv.setText(rallyNum + " | " + name);
                }
                RelativeLayout.LayoutParams lyParams = (RelativeLayout.LayoutParams) videoViewHolder.rallyNumTv.getLayoutParams();
                // The second info line is hidden below, so the label is centered vertically in the
                // cell.
                lyParams.addRule(RelativeLayout.CENTER_VERTICAL);
                videoViewHolder.gameInfoTv.setVisibility(View.GONE);
                // The listener captures this bind's video, so a recycled holder gets a new
                // listener on each bind.
                videoViewHolder.videoThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoClickListener != null) {
                            videoClickListener.onVideoClick(video);
                        }
                    }
                });
                if (video.isPlaying()) {
                    videoViewHolder.capturePlayStatusView.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.capturePlayStatusView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isTitlePosition(position)) {
            // Title rows use type 10, which onCreateViewHolder matches. Every other position is a
            // video cell of type 7.
            return 10;
        }
        return 7;
    }

    @Override
    public int getItemCount() {
        return items.size() + titlePositions.size();
    }

    private boolean isTitlePosition(int position) {
        if (titlePositions.get(position) != null) {
            return true;
        }else {
            return false;
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Assumes the RecyclerView uses a GridLayoutManager; any other layout manager fails this
        // cast.
        GridLayoutManager manager = ((GridLayoutManager) recyclerView.getLayoutManager());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles take two spans and video cells take one.
                return isTitlePosition(position) ? 2 : 1;
            }
        });
    }

    /**
     * Holds a title row's text and background, bound by id.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_moment_type)
        TextView tv;

        @BindView(R.id.view_bg)
        View viewBg;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_thumb_view)
        RelativeLayout videoThumbView;

        @BindView(R.id.video_thumb)
        RoundRectImageView ivVideoThumb;

        @BindView(R.id.rally_num_tv)
        FontTextView rallyNumTv;

        @BindView(R.id.game_info_tv)
        FontTextView gameInfoTv;

        @BindView(R.id.view_bg)
        View viewBg;

        @BindView(R.id.capture_play_status_view)
        LinearLayout capturePlayStatusView;

        VideoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes taps do nothing.
     */
    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoData video);
    }
}
