/*
 * Builds highlight cards for a match's videos. loadVideos caches the match's videos. Each
 * show...Moments method sorts that cached list in place by one metric and turns the first one or
 * two videos with a positive value into MomentOfInterestBean cards. It then sends them to the
 * matching view callback. A card title joins a formatted value with a localized unit, the subtitle
 * gives set and game numbers, and thumbnail and video paths are chosen between local files and
 * remote URLs. Every sort reorders the same shared list, so after a call its order reflects the
 * last metric shown.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.data.MomentOfInterestBean;
import com.ixbetia.toolbox.util.UnitUtil;
import com.ixbetia.toolbox.video.VideoType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MomentsPresenter implements MomentsContract.Presenter {

    private MomentsContract.View view;
    private MatchRepository repository;
    private VideoManager videoRepository;

    /**
     * Set only by loadVideos and reordered in place by every show method; stays null until a known
     * match is loaded.
     */
    private List<Video> videos;

    public MomentsPresenter(MomentsContract.View view) {
        this.view = view;

        repository = new MatchRepository();
        videoRepository = new VideoManager();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadVideos(long matchId) {
        Match match = repository.getMatch(matchId);
        // An unknown match leaves both videos and the view untouched.
        if (match != null) {
            // Videos are fetched by the stored match's own id, not by the matchId argument.
            videos = videoRepository.getVideosByMatch(match.get_id());
            view.onVideosLoaded(videos);
        }
    }

    @Override
    public boolean hasRallyVideos() {
        // Null and empty lists both report false.
        if (videos == null || videos.size() <= 0) {
            return false;
        }

        boolean result = false;
        // Stops at the first rally-type video; e.g. if the second of three videos is a rally, the
        // third is never read.
        for(int i = 0; i < videos.size(); i ++) {
            Video v = videos.get(i);
            if (v.getVideoType() == VideoType.RALLY.getValue()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void showServeSpeedMoments() {
        // Requires a non-empty list from loadVideos, since element 0 is read without a check.
        // Cards come from positions 0 and 1 of whatever order VideoSorter leaves.
        VideoSorter.sortByServeSpeed(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        // A non-positive first value yields an empty list, and the second video is only looked at
        // once the first card is added. E.g. speeds [120, 0] give one card.
        if (video.getServeSpeed() > 0) {
            b.setVideoId(video.get_id());
            // A non-empty remote large thumbnail wins; otherwise the large-image path VideoPaths
            // builds from the client creation time is used.
            String path = video.getLargeThumbUrl();
            if (!TextUtils.isEmpty(path)) {
                b.setThumbnailUrl(path);
            }else {
                b.setThumbnailUrl(VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), video.getClientCreatedTime()));
            }
            // Converted speed to one decimal, a space, then the upper-cased speed unit string;
            // e.g. a converted 123.46 gives "123.5" before the unit.
            b.setTitle(formatSpeed(UnitUtil.convertSpeed(video.getServeSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getServeSpeed() > 0) {
                    // A new bean is required here because the first one is already held in data.
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    String path2 = second.getLargeThumbUrl();
                    if (!TextUtils.isEmpty(path2)) {
                        b.setThumbnailUrl(path2);
                    }else {
                        b.setThumbnailUrl(VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), second.getClientCreatedTime()));
                    }
                    b.setTitle(formatSpeed(UnitUtil.convertSpeed(second.getServeSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showFastestServe(data);
    }

    @Override
    public void showRallyStrokeMoments() {
        // Same card flow as the serve method, but the title is the whole stroke count plus the
        // strokes label, and the cards go to showLongestRally.
        VideoSorter.sortByRallyStrokes(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        if (video.getRallyStrokes() > 0) {
            b.setVideoId(video.get_id());
            String path = video.getLargeThumbUrl();
            if (!TextUtils.isEmpty(path)) {
                b.setThumbnailUrl(path);
            }else {
                b.setThumbnailUrl(VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), video.getClientCreatedTime()));
            }
            b.setTitle(video.getRallyStrokes() + " " + ZPApplication.getAppContext().getString(R.string.ht_activity_strokes));
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getRallyStrokes() > 0) {
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    String path2 = second.getLargeThumbUrl();
                    if (!TextUtils.isEmpty(path2)) {
                        b.setThumbnailUrl(path2);
                    }else {
                        b.setThumbnailUrl(VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), second.getClientCreatedTime()));
                    }
                    b.setTitle(second.getRallyStrokes() + " " + ZPApplication.getAppContext().getString(R.string.ht_activity_strokes));
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showLongestRally(data);
    }

    @Override
    public void showForehandSpeedMoments() {
        VideoSorter.sortByForehandSpeed(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        if (video.getForehandSpeed() > 0) {
            b.setVideoId(video.get_id());
            // From here on, cards also carry a playable video path, and thumbnails come from the
            // small-image helper instead of the large remote thumbnail.
            b.setVideoUrl(getVideoUrl(video));
            b.setThumbnailUrl(getThumbnailUrl(video));
            b.setTitle(formatSpeed(UnitUtil.convertSpeed(video.getForehandSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getForehandSpeed() > 0) {
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    b.setVideoUrl(getVideoUrl(second));
                    b.setThumbnailUrl(getThumbnailUrl(second));
                    b.setTitle(formatSpeed(UnitUtil.convertSpeed(second.getForehandSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showFastestForehand(data);
    }

    @Override
    public void showBackhandSpeedMoments() {
        // Same flow as the forehand method, using backhand speed and showFastestBackhand.
        VideoSorter.sortByBackhandSpeed(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        if (video.getBackhandSpeed() > 0) {
            b.setVideoId(video.get_id());
            b.setVideoUrl(getVideoUrl(video));
            b.setThumbnailUrl(getThumbnailUrl(video));
            b.setTitle(formatSpeed(UnitUtil.convertSpeed(video.getBackhandSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getBackhandSpeed() > 0) {
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    b.setVideoUrl(getVideoUrl(second));
                    b.setThumbnailUrl(getThumbnailUrl(second));
                    b.setTitle(formatSpeed(UnitUtil.convertSpeed(second.getBackhandSpeed())) + " " + ZPApplication.getAppContext().getString(UnitUtil.getSpeedUnitResId()).toUpperCase());
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showFastestBackhand(data);
    }

    @Override
    public void showForehandSpinMoments() {
        VideoSorter.sortByForehandSpin(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        if (video.getForehandSpin() > 0) {
            b.setVideoId(video.get_id());
            b.setVideoUrl(getVideoUrl(video));
            b.setThumbnailUrl(getThumbnailUrl(video));
            // The int cast truncates toward zero rather than rounding, e.g. 2599.9 shows as 2599,
            // followed by the upper-cased spin unit.
            b.setTitle(((int)video.getForehandSpin()) + " " + ZPApplication.getAppContext().getString(R.string.str_goal_spin_unit).toUpperCase());
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getForehandSpin() > 0) {
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    b.setVideoUrl(getVideoUrl(second));
                    b.setThumbnailUrl(getThumbnailUrl(second));
                    b.setTitle(((int)second.getForehandSpin()) + " " + ZPApplication.getAppContext().getString(R.string.str_goal_spin_unit).toUpperCase());
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showMostSpinForehand(data);
    }

    @Override
    public void showBackhandSpinMoments() {
        // Mirrors the forehand spin method with backhand spin values and showMostSpinBackhand.
        VideoSorter.sortByBackhandSpin(videos);

        List<MomentOfInterestBean> data = new ArrayList<>();

        MomentOfInterestBean b = new MomentOfInterestBean();
        Video video = videos.get(0);
        if (video.getBackhandSpin() > 0) {
            b.setVideoId(video.get_id());
            b.setVideoUrl(getVideoUrl(video));
            b.setThumbnailUrl(getThumbnailUrl(video));
            b.setTitle(((int)video.getBackhandSpin()) + " " + ZPApplication.getAppContext().getString(R.string.str_goal_spin_unit).toUpperCase());
            b.setSubTitle(getSubTitle(video));
            data.add(b);

            if (videos.size() > 1) {
                Video second = videos.get(1);
                if (second.getBackhandSpin() > 0) {
                    b = new MomentOfInterestBean();
                    b.setVideoId(second.get_id());
                    b.setVideoUrl(getVideoUrl(second));
                    b.setThumbnailUrl(getThumbnailUrl(second));
                    b.setTitle(((int)second.getBackhandSpin()) + " " + ZPApplication.getAppContext().getString(R.string.str_goal_spin_unit).toUpperCase());
                    b.setSubTitle(getSubTitle(second));
                    data.add(b);
                }
            }
        }

        view.showMostSpinBackhand(data);
    }

    // Prefers the local video file, falls back to the remote url
    private String getVideoUrl(Video video) {
        String path = VideoPaths.getVideoFilePath(ZPApplication.getAppContext(), video.getVideoType(), video.getClientCreatedTime());
        if (FileUtils.isFileExists(path)) {
            return path;
        } else {
            return video.getVideoUrl();
        }
    }

    // Prefers the local thumbnail, falls back to the remote url
    private String getThumbnailUrl(Video video) {
        // Uses the small-image path, whereas the serve and rally cards fall back to the
        // large-image path.
        String path = VideoPaths.getSmallImagePath(ZPApplication.getAppContext(), video.getClientCreatedTime());
        if (FileUtils.isFileExists(path)) {
            return path;
        } else {
            return video.getThumbUrl();
        }
    }

    private String getSubTitle(Video video) {
        // Fills the zt_all_video_title format with the set number first and the game number
        // second, each converted to a string.
        String subTitle = String.format(ZPApplication.getAppContext().getString(R.string.zt_all_video_title),
                String.valueOf(video.getSetSeq()), String.valueOf(video.getGameSeq()));
        if (!TextUtils.isEmpty("")) {
            subTitle = subTitle + " | ";
        }
        return subTitle;
    }

    /**
     * Exactly zero returns "0"; other values get one decimal and no forced integer digit, so 0.5
     * becomes ".5" and 12 becomes "12.0".
     */
    private String formatSpeed(float speed) {
        String result = "0";
        if (speed != 0) {
            DecimalFormat df = new DecimalFormat(".0");
            result = df.format(speed);
        }
        return result;
    }

}
