/*
 * Shows a recorded tennis serve as a 3D replay with a ball-speed stat, a time label, a play button
 * and a seek bar, or a connect-sensor prompt when the view model asks for the sensor guide.
 * setConnState and setViewModel store their value and call refresh, which switches which views are
 * visible and hands the swing to applySwing. applySwing only feeds the Xplayer after the engine's
 * playerReady callback has fired, and that callback replays the current view model itself, so data
 * set before the engine is ready is still shown. Playback progress is a 0 to 1 fraction shared by
 * the seek bar, the play button and the engine's didPlay callback, and updatePlayButton mirrors it
 * on the UI thread.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.view.CustomSeekBar;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.platform.TennisMotion;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;
import com.ixbetia.toolbox.util.UnitUtil;
import com.ixbetia.virtualengine.GLView;
import com.ixbetia.virtualengine.djinni.VeAnimFragment;
import com.ixbetia.virtualengine.djinni.VeBatType;
import com.ixbetia.virtualengine.djinni.VeDataSource;
import com.ixbetia.virtualengine.djinni.VeHandType;
import com.ixbetia.virtualengine.djinni.VePlayState;
import com.ixbetia.virtualengine.djinni.VeSportType;
import com.ixbetia.virtualengine.djinni.Xplayer;
import com.ixbetia.virtualengine.djinni.XplayerListener;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.MediaFiles;
import unnamed.StatsItemBinder;
import unnamed.UserSession;

public class ThreeDimensionalFragment extends Fragment {

    /**
     * Tag passed to every Logger call in this fragment.
     */
    private static final String logTag = ThreeDimensionalFragment.class.getSimpleName();

    @BindView(R.id.fl_connect_sensor)
    FrameLayout mFlConnectSensor;
    @BindView(R.id.tv_connect_sensor)
    ConnectSensorTv mTvConnectSensor;
    @BindView(R.id.tv_time)
    FontTextView mTvTime;
    @BindView(R.id.stats_item_ball_speed)
    StatsItemView mStatsItem0;
    @BindView(R.id.layout_3d)
    LinearLayout mLayout3D;
    @BindView(R.id.seekbar_layout)
    RelativeLayout mSeekbarLayout;
    @BindView(R.id.play_seekBar)
    CustomSeekBar mPlaySeekbar;
    @BindView(R.id.play_btn)
    ImageView mPlayBtn;

    /**
     * Last state passed to setConnState; it is null until that is called, and it is pushed to the
     * connect-sensor label on each setupControls and refresh.
     */
    private ConnState connState;
    private PracticeSwingViewModel viewModel;

    private Unbinder unbinder;
    private Xplayer player;
    /**
     * Playback position as a fraction from 0 to 1; the seek bar shows it multiplied by 100, so
     * 0.42 appears as 42.
     */
    private float progress;
    /**
     * Set by the engine's playerReady callback and cleared when initPlayer closes an old player;
     * applySwing does nothing while it is false.
     */
    private boolean playerReady = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_3d_practice, container, false);
        // Views must be bound before setupControls and initPlayer run, because both read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        setupControls();
        initPlayer();
        return view;
    }

    /**
     * Posts to the UI thread so engine callbacks can call it; the seek bar null check skips the
     * update once onDestroyView has unbound the views.
     */
    private void updatePlayButton() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mPlaySeekbar) {
                        mPlaySeekbar.setProgress(progress * 100.0f);
                        // update play btn
                        boolean playing = null != player && player.getPlayState() == VePlayState.PLAYING;
                        // Shows the rectangle icon while playing and the triangle otherwise, with
                        // a matching pause or play description.
                        mPlayBtn.setBackgroundResource(playing ? R.drawable.play_icon_rectangle : R.drawable.play_icon_triangle);
                        mPlayBtn.setContentDescription(getString(playing ? R.string.matchrecord_pause : R.string.ht_play));
                    }
                }
            });
        }
    }

    private void setupControls() {
        mTvConnectSensor.setState(connState);
        mStatsItem0.setEnterArrowShow(false);

        // setup seekbar and play button
        mPlaySeekbar.setRange(0.0, 100.0);
        mPlaySeekbar.setCustomSeekBarListener(new CustomSeekBar.Listener() {

            @Override
            public void onValueChanged(int value) {

            }

            @Override
            public void onStartTrackingTouch(CustomSeekBar v) {
                // Pausing when a drag starts stops playback from moving the position while the
                // user seeks.
                if (null != player)
                    player.pause();
                updatePlayButton();
            }

            @Override
            public void onStopTrackingTouch(CustomSeekBar v) {

            }

            @Override
            public void onProgressChanged(CustomSeekBar seekBar, int progress) {
                // The seek bar range is 0 to 100, so a value of 25 becomes 0.25 before the engine
                // seeks to it.
                ThreeDimensionalFragment.this.progress = progress / 100.f;
                if (null != player)
                    player.seekTo(ThreeDimensionalFragment.this.progress);
            }
        });

        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At or past the end, a tap restarts from 0 and resumes; otherwise it toggles
                // between pause and resume.
                if (progress >= 1.0) {
                    progress = 0.0f;
                    if (null != player) {
                        player.seekTo(progress);
                        player.resume();
                    }
                } else {
                    if (null != player)
                        if (player.getPlayState() == VePlayState.PLAYING) {
                            player.pause();
                        } else {
                            player.resume();
                        }
                }
                updatePlayButton();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why refresh and updatePlayButton check for null
        // views.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_connect_sensor)
    public void onConnectSensorTvClick(View view) {
        // Only forwards the tap while not connected; the cast requires the host activity to be a
        // BaseServeActivity.
        if (connState != ConnState.CONNECTED) {
            ((BaseServeActivity) getActivity()).triggerSensorClick();
        }
    }

    public void setConnState(ConnState connState) {
        this.connState = connState;
        // refresh returns early if the views are not bound yet, so this may be called before
        // onCreateView.
        refresh();
    }

    public void setViewModel(PracticeSwingViewModel vm) {
        this.viewModel = vm;
        refresh();
    }

    /**
     * Closes any previous player and clears playerReady, then creates a tennis player, registers
     * its listener and attaches a GLView for it to the 3D container.
     */
    private void initPlayer() {
        if (null != player) {
            player.close();
            playerReady = false;
        }
        player = Xplayer.createXplayer(VeSportType.TENNIS);

        player.setListener(new XplayerListener() {
            @Override
            public void playerReady() {
                Logger.log(logTag, "playerReady()");
                // The background is set only on the first ready call; each 0 to 255 color channel
                // becomes a 0 to 1 float, so 255 gives 1.0.
                if (! playerReady) {
                    int bkColor = getResources().getColor(R.color.head_black_bg);
                    float r = Color.red(bkColor) / 255.0f;
                    float g = Color.green(bkColor) / 255.0f;
                    float b = Color.blue(bkColor) / 255.0f;
                    float a = Color.alpha(bkColor) / 255.0f;
                    player.setBackgroundColor(r, g, b, a);
                }
                playerReady = true;
                player.setCameraMovementRange(18.0f, 28.0f);
                player.translate(0, 0, 3.0f);

                // Earlier applySwing calls were skipped while the engine was not ready, so the
                // current view model is applied here.
                if (ThreeDimensionalFragment.this.viewModel != null) {
                    ThreeDimensionalFragment.this.applySwing(ThreeDimensionalFragment.this.viewModel.swing,
                            ThreeDimensionalFragment.this.viewModel.motions);
                } else {
                    ThreeDimensionalFragment.this.applySwing(null, null);
                }
            }

            @Override
            public void screenshot(int i, int i1, byte[] bytes) {

            }

            @Override
            public void didPlay(final float position) {
                // didPlay may arrive off the UI thread, so the position is stored on the UI thread
                // before the controls are updated.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress = position;
                        updatePlayButton();
                    }
                });

            }
        });

        // directory of the 3D engine's resources
        String path = MediaFiles.getCopyerDir(getActivity().getApplicationContext()) + "/3d" +
                "/";

        // The engine renders through this GLView, using the resource directory built above.
        GLView view = new GLView(getActivity().getApplicationContext(), player, path);
        mLayout3D.addView(view);
    }


    /**
     * Builds a VeDataSource from the current user's hand and height and from the per-sample
     * motions, then resets progress and starts playback. With a null swing it sends empty buffers
     * and no fragments; with a swing but null or empty motions it returns without touching the
     * player.
     */
    private void applySwing(Swing swing, ArrayList<TennisMotion> motions) {
        if (playerReady) {

            VeHandType hand = VeHandType.RIGHT;
            User user = UserSession.getInstance().getCurrentUser();
            // A handed value of 1 selects the left hand; any other value keeps the right.
            if (user.getHanded() == 1) {
                hand = VeHandType.LEFT;
            }
            // Height is divided by 100, so 180 becomes 1.8.
            float height = user.getHeight() / 100.0f;

            ArrayList<Float> racketBuffer = new ArrayList<>();
            ArrayList<Float> bodyBuffer = new ArrayList<>();
            ArrayList<Float> motionBuffer = new ArrayList<>();
            ArrayList<VeAnimFragment> fragments = new ArrayList<>();
            int impactIndex = 0;
            if (swing != null) {
                if (motions == null || motions.size() == 0)
                    return;

                // Each motion adds 3 racket floats, 3 body floats and 9 matrix floats in a fixed
                // order, so n motions give 3n, 3n and 9n values that stay aligned by sample.
                for (TennisMotion tennisMotion : motions) {
                    racketBuffer.add(tennisMotion.getRacquetPosX());
                    racketBuffer.add(tennisMotion.getRacquetPosY());
                    racketBuffer.add(tennisMotion.getRacquetPosZ());

                    bodyBuffer.add(tennisMotion.getPosX());
                    bodyBuffer.add(tennisMotion.getPosY());
                    bodyBuffer.add(tennisMotion.getPosZ());

                    motionBuffer.add(tennisMotion.getMtxAa());
                    motionBuffer.add(tennisMotion.getMtxAb());
                    motionBuffer.add(tennisMotion.getMtxAc());
                    motionBuffer.add(tennisMotion.getMtxBa());
                    motionBuffer.add(tennisMotion.getMtxBb());
                    motionBuffer.add(tennisMotion.getMtxBc());
                    motionBuffer.add(tennisMotion.getMtxCa());
                    motionBuffer.add(tennisMotion.getMtxCb());
                    motionBuffer.add(tennisMotion.getMtxCc());
                }

                // Maps the impact sample onto a 0 to 100 scale with rounding: impact 60 of 200
                // motions gives 60*100/200+0.5 = 30.5, truncated to 30. postImpactIndex adds five
                // samples on the same scale, 500/200+0.5 = 3.0, so 33.
                int preImpactIndex = (int) ((float) swing.getImpactIndex() * 100 / (float)
                        motions.size() + 0.5f);
                int postImpactIndex = preImpactIndex + (int) ((float) 500 / (float) motions
                        .size() + 0.5f);

                // Three fragments split the samples at the impact index and five samples after it,
                // each paired with its 0 to 100 range: 0 to impact over 0 to pre, impact to
                // impact+5 over pre to post, and impact+5 to the last sample over post to 100. The
                // middle fragment uses a different color value.
                VeAnimFragment f1 = new VeAnimFragment(0, swing.getImpactIndex(), 0, preImpactIndex, 0xE69B7C38,
                        0xE69B7C38);
                VeAnimFragment f2 = new VeAnimFragment(swing.getImpactIndex(), swing.getImpactIndex() + 5, preImpactIndex,
                        postImpactIndex, 0xB3FFFFFF, 0xB3FFFFFF);
                VeAnimFragment f3 = new VeAnimFragment(swing.getImpactIndex() + 5, motions.size() - 1, postImpactIndex, 100,
                        0xE69B7C38, 0xE69B7C38);
                fragments = new ArrayList<>(Arrays.asList(f1, f2, f3));
                impactIndex = swing.getImpactIndex();
            }

            VeDataSource veDataSource = new VeDataSource(0,
                    hand, VeBatType.BASEBALL_IRON, height,
                    impactIndex,
                    0.68f, 0, 0, racketBuffer, bodyBuffer, motionBuffer, fragments, 5, 2.5f);

            player.setDataSource(veDataSource);
            // Progress is reset and the controls updated before play, so the seek bar starts at
            // the beginning.
            progress = 0;
            updatePlayButton();
            player.play();
        }
    }

    /**
     * Without a view model the connect view is shown, so the else branch only runs with a non-null
     * view model. Its ball speed is passed through UnitUtil.convertSpeed and rounded, so 43.6
     * shows as 44.
     */
    private void refresh() {
        Logger.log(logTag, "refresh()");
        if (mFlConnectSensor == null || mTvConnectSensor == null)
            return;
        Swing swing = null;

        boolean isShowConnectView = true;
        if (viewModel != null) {
            swing = viewModel.swing;
            isShowConnectView = viewModel.isSensorGuide;
        }

        String ballSpeed;
        if (isShowConnectView) {
            mFlConnectSensor.setVisibility(View.VISIBLE);
            mStatsItem0.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mSeekbarLayout.setVisibility(View.GONE);
            // Sends empty data to the player, which has no effect before playerReady.
            applySwing(null, null);
        } else {
            mFlConnectSensor.setVisibility(View.GONE);
            mStatsItem0.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mSeekbarLayout.setVisibility(View.VISIBLE);

            Logger.log(logTag, "render 3D player by swingVM!");
            ballSpeed = String.valueOf(Math.round(UnitUtil.convertSpeed(swing.getBallSpeed())));
            mStatsItem0.setValue(ballSpeed);
            mTvTime.setText(DateUtil.formatTimeAndDate(swing.getHappenedTime(),
                    getResources().getString(R.string.str_filter_today)));
            applySwing(viewModel.swing, viewModel.motions);
        }

        mTvConnectSensor.setState(connState);

        refreshStats();
    }

    /**
     * refresh the configurable stats view
     */
    public void refreshStats() {
        // Loads the saved dashboard arrangement and binds its focus stat into the ball-speed item;
        // nothing is bound without a view model.
        ArrangeHelper.ArrangeWrapper wrapper = ArrangeHelper.loadArrange(R.string.pref_dashboard_arrange);
        if (viewModel != null) {
            StatsItemBinder.bindStatItem(mStatsItem0, wrapper.getFocus(), viewModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine when the fragment is destroyed; the null check covers a fragment
        // whose view was never created.
        if (null != player)
            player.close();
    }
}
