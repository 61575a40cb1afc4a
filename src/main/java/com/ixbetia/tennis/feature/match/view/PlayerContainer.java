package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.meg7.widget.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import unnamed.AvatarLoader;
import unnamed.MatchPlayer;

/**
 * One player slot on the match setup court: avatar, name and the sensor icon. Tapping the avatar
 * or name picks the player, tapping the sensor icon pairs the player's sensor.
 */
public class PlayerContainer extends RelativeLayout {

    @BindView(R.id.civ_avatar) CircleImageView mCivAvatar;
    @BindView(R.id.ftv_name) FontTextView mFtvName;
    @BindView(R.id.iv_sensor) ImageView mIvSensor;
    private OnItemClickListener listener;

    public PlayerContainer(Context context) {
        this(context, null);
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_player_container, this);
        ButterKnife.bind(this);
        OnClickListener playerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayerClick();
                }
            }
        };
        mCivAvatar.setOnClickListener(playerClick);
        mFtvName.setOnClickListener(playerClick);
        mIvSensor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSensorClick();
                }
            }
        });
    }

    /**
     * An empty slot: the add picture and a hint in place of the name; hideSensor hides the sensor
     * icon.
     */
    public void setDefaultPlayer(int drawableRes, String tip, boolean hideSensor) {
        mCivAvatar.setImageResource(drawableRes);
        mFtvName.setText(tip);
        mIvSensor.setVisibility(hideSensor ? GONE : VISIBLE);
    }

    /**
     * initials stand in for the avatar when the player has none.
     */
    public void setPlayerInfo(String avatarUrl, String name, String initials) {
        AvatarLoader.loadAvatar(getContext(), mCivAvatar, avatarUrl, initials);
        mFtvName.setText(name);
    }

    /**
     * Shows the sensor icon by the player's sensor state.
     */
    public void bindPlayer(MatchPlayer player) {
        mIvSensor.setVisibility(VISIBLE);
        mIvSensor.setImageResource(player.state == ConnState.CONNECTED
                ? R.drawable.icon_sensor_connected : R.drawable.icon_sensor_disconnected);
    }

    public void setOnItemClickLisenter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onPlayerClick();

        void onSensorClick();
    }
}
