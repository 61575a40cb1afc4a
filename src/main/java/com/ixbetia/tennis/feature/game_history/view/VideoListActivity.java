/*
 * Shows a list of match videos passed in through the intent and lets the user delete or favorite
 * the current one. onCreate reads the VideoItemDatas extra, builds a VideoListFragment with a
 * delete button and a favorite checkbox as its action views, and registers on EventBus for a close
 * event. Action clicks go to the presenter, which answers through showFavoriteState and
 * showMatchDetail; those edit the fragment's own list in place. The checkbox is kept in step with
 * whichever video the fragment reports as current.
 */
package com.ixbetia.tennis.feature.game_history.view;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.video_list.VideoItemData;
import com.ixbetia.video_list.VideoItemDatas;

import java.util.List;

import unnamed.CloseVideoListEvent;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.MatchReportContract;
import unnamed.MatchReportPresenter;
import unnamed.UserSession;
import unnamed.VideoListFragment;

public class VideoListActivity extends BaseActivity implements MatchReportContract.MatchReportView {

    @BindView(R.id.video_list_container)
    FrameLayout mVideoListContainer;

    /**
     * Kept so initFavoriteState can read the initial play index after the fragment has been built
     * from the same data.
     */
    private VideoItemDatas videoItemDatas;
    private VideoListFragment videoList;
    /**
     * Filled only by setPresenter; the action and dialog callbacks use it without a null check.
     */
    private MatchReportContract.MatchReportPresenterApi presenter;
    /**
     * Shared by initFavoriteState and the video-changed listener, which both set its checked
     * state.
     */
    private CheckBox favoriteCheckBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the presenter attaches itself to this view
        new MatchReportPresenter(this);

        setContentView(R.layout.activity_video_list);
        unbinder = ButterKnife.bind(this);
        // A missing extra gives null here, which is passed on to the fragment and then
        // dereferenced in initFavoriteState.
        videoItemDatas = (VideoItemDatas) getIntent().getSerializableExtra("video_item_datas");

        loadVideos(videoItemDatas);

        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(VideoListActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The action views and listeners are set on the fragment before addFragment, so they are in
     * place when it is added.
     */
    public void loadVideos(VideoItemDatas videoItemDatas) {
        mVideoListContainer.setVisibility(View.VISIBLE);

        videoList = VideoListFragment.newInstance(videoItemDatas);

        setupVideoList(videoList);
        addFragment(R.id.video_list_container, videoList);
    }

    private void setupVideoList(VideoListFragment videoList) {

        ImageView deleteView = new WordImageView(this, null);
        deleteView.setImageResource(R.drawable.topnav_delete);
        deleteView.setContentDescription(getString(R.string.str_common_button_delete));
        deleteView.setMinimumWidth(DensityUtil.dpToPx(this, 48));


        favoriteCheckBox = new CheckBox(this);
        favoriteCheckBox.setButtonDrawable(R.drawable.selector_topnav_favorite);
        favoriteCheckBox.setText(R.string.s_favorite);

        // Each Pair ties a view to its handler, and the fragment hands the handler the id of the
        // current video; delete first asks for confirmation, while favorite goes straight to the
        // presenter.
        videoList.setActionViews(new Pair<>(deleteView, new VideoListFragment.OnActionClickListener() {
                    @Override
                    public void onActionClick(long videoId, View v) {
                        confirmDelete(videoId);
                    }
                }),
                new Pair<>(favoriteCheckBox, new VideoListFragment.OnActionClickListener() {
                    @Override
                    public void onActionClick(long videoId, View v) {
                        presenter.toggleFavorite(videoId);
                    }
                })
        );

        videoList.setOnVideoChangedListener(new VideoListFragment.OnVideoChangedListener() {
            @Override
            public void onVideoChanged(VideoItemData videoItemData) {

                // Checked only when the video is a favorite and the stored favoriteUserId, parsed
                // from its string, equals the signed-in user's id; the && means the string is
                // parsed only when isFavorite is true.
                if (videoItemData.isFavorite && UserSession.getInstance().getCurrentUser().getSId() == Long.valueOf(videoItemData.favoriteUserId)) {
                    favoriteCheckBox.setChecked(true);
                } else {
                    favoriteCheckBox.setChecked(false);
                }

            }
        });


        initFavoriteState();

    }

    /**
     * Only ever checks the box, since a new CheckBox starts unchecked; the initial play index must
     * lie inside the list or get throws.
     */
    private void initFavoriteState() {
        VideoItemData videoItemData = videoItemDatas.getVideoItemDataList().get(videoItemDatas.getInitialPlayIndex());
        if (videoItemData.isFavorite && UserSession.getInstance().getCurrentUser().getSId() == Long.valueOf(videoItemData.favoriteUserId)) {
            favoriteCheckBox.setChecked(true);
        }
    }

    @Override
    public void setPresenter(MatchReportContract.MatchReportPresenterApi presenter) {
        this.presenter = presenter;
    }

    /**
     * The confirm button reuses the title string. Confirm calls presenter.checkFavorite with the
     * id and closes the dialog, cancel only closes it, and the secondary action does nothing.
     */
    public void confirmDelete(final long videoId) {

        String title = getResources().getString(R.string.zt_delete_video);
        String content = getResources().getString(R.string.zt_delete_video_confirm);
        String confirm = getResources().getString(R.string.zt_delete_video);

        final ConfirmDialog dialog = new ConfirmDialog(VideoListActivity.this);

        dialog.showConfirm(title, content, confirm, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                presenter.checkFavorite(videoId);
                dialog.dismiss();
            }

            @Override
            public void onSecondary() {

            }

            @Override
            public void onCancel() {

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * The isFavorite argument is not read: the matching local entry's flag is flipped, so each
     * call reverses it.
     */
    @Override
    public void showFavoriteState(boolean isFavorite, long videoId) {

        toggleFavorite(videoList.getVideoItemDataList(), videoId);
    }

    /**
     * Drops the video with this id from the fragment's list.
     */
    @Override
    public void showMatchDetail(long videoId) {

        removeVideo(videoList.getVideoItemDataList(), videoId);
    }

    /**
     * Finds the first entry with this id; -1 means none, and the list is left alone. Example: ids
     * 7, 9, 12 and videoId 9 give position 1, the list becomes 7, 12, and the fragment is told to
     * refresh.
     */
    public void removeVideo(List<VideoItemData> videoItemDatas, Long videoId) {
        int position = -1;

        for (int i = 0; i < videoItemDatas.size(); i++) {
            VideoItemData videoItemData = videoItemDatas.get(i);

            if (videoId == videoItemData.video_id) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            videoItemDatas.remove(position);
            videoList.notifyDataChanged();
        }

    }

    /**
     * Flips the first match only. Setting stores the current user's id as a string; clearing
     * stores an empty string, which the favorite checks never parse because isFavorite is false
     * then. Neither the checkbox nor the fragment is updated here.
     */
    public void toggleFavorite(List<VideoItemData> videoItemDatas, Long videoId) {
        for (VideoItemData videoItemData : videoItemDatas) {
            if (videoId == videoItemData.video_id) {
                if (videoItemData.isFavorite) {
                    videoItemData.isFavorite = false;
                    videoItemData.favoriteUserId = "";
                } else {
                    videoItemData.isFavorite = true;
                    videoItemData.favoriteUserId = String.valueOf(UserSession.getInstance().getCurrentUser().getSId());
                }
                break;
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each CloseVideoListEvent posted while the
     * activity is registered, closing the screen.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CloseVideoListEvent event) {
        finish();
    }

}
