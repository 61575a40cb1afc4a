/*
 * Shows a finished match's players as two rows, one per side, each rebuilt by setUsers from the
 * player list. Each row has avatar slots, a single-line name joined with "/", and that side's
 * serve icon, which is created once and re-added on every rebuild. The narrow or wide setting is
 * kept in a field so rebuilt rows use it, and setNameWidth also resizes rows that already exist by
 * relying on the name being second to last in each row.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.R;

import java.util.List;

import unnamed.AvatarLoader;
import unnamed.MatchPlayer;

/**
 * The players of a finished match, one row per side (positions 1-2 host, 3-4 opponent). A slot
 * without a player shows an add button that reports its position. The narrow layout leaves room
 * for many set columns.
 */
public class MatchUsersView extends LinearLayout {

    /**
     * Index 0 is the host side and index 1 the opponent side.
     */
    private final LinearLayout[] rows = new LinearLayout[2];
    /**
     * Kept across rebuilds so the visibility set by setEnableServeIcon survives a call to
     * setUsers.
     */
    private final ImageView[] serveIcons = new ImageView[2];
    private OnAddUserClickListener listener;
    private boolean narrow;

    public MatchUsersView(Context context) {
        this(context, null);
    }

    public MatchUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 2; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Zero height with weight 1 splits the view's height equally between the two rows.
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            rows[i] = row;
            serveIcons[i] = new ImageView(context);
            serveIcons[i].setImageResource(R.drawable.icon_serve_ball);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Clears and refills both rows; with no players at all, every slot shows an add button.
     */
    public void setUsers(int matchMode, List<MatchPlayer> players) {
        int perSide = matchMode == GameMatchType.SINGLE_MATCH.getValue() ? 1 : 2;
        for (int side = 0; side < 2; side++) {
            LinearLayout row = rows[side];
            // This also detaches the serve icon, which must happen before it is added again below,
            // since a view that still has a parent cannot be added to another one.
            row.removeAllViews();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < perSide; i++) {
                // Side 0 gives positions 1 and 2 and side 1 gives 3 and 4; in singles only 1 and 3
                // are used.
                final int position = side * 2 + i + 1;
                MatchPlayer player = findAt(players, position);
                ImageView avatar = new WordImageView(getContext(), null);
                row.addView(avatar, new LayoutParams(dp(32), dp(32)));
                if (player != null) {
                    AvatarLoader.loadAvatar(getContext(), avatar, player.avatar,
                            AvatarLoader.getDisplayName(player.firstName, player.lastName));
                    // Two players on one side give "A/B"; a missing player adds nothing.
                    names.append(names.length() > 0 ? "/" : "").append(player.displayName);
                } else {
                    avatar.setImageResource(R.drawable.defaultplayer_withaddicon);
                    avatar.setContentDescription(getContext().getString(R.string.ht_add));
                    avatar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read when the tap happens, so it can be set after
                            // setUsers.
                            if (listener != null) {
                                listener.onAddUserClick(position);
                            }
                        }
                    });
                }
            }
            TextView name = new TextView(getContext());
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setText(names);
            name.setPadding(dp(8), 0, 0, 0);
            // The name comes right before the serve icon; setNameWidth finds it by that position.
            row.addView(name, new LayoutParams(dp(narrow ? 80 : 140), LayoutParams.WRAP_CONTENT));
            row.addView(serveIcons[side]);
        }
    }

    /**
     * Returns the first player at that position, or null for a null list or no match.
     */
    private static MatchPlayer findAt(List<MatchPlayer> players, int position) {
        if (players != null) {
            for (MatchPlayer p : players) {
                if (p.user.getPosition() == position) {
                    return p;
                }
            }
        }
        return null;
    }

    public void setOnAddUserClickListener(OnAddUserClickListener listener) {
        this.listener = listener;
    }

    public void setEnableServeIcon(boolean enable) {
        for (ImageView icon : serveIcons) {
            icon.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void useNarrowLayout() {
        setNameWidth(true);
    }

    public void useWideLayout() {
        setNameWidth(false);
    }

    /**
     * Saves the mode for later rebuilds and resizes existing names now; rows with fewer than two
     * children have not been built and are skipped.
     */
    private void setNameWidth(boolean narrow) {
        this.narrow = narrow;
        for (LinearLayout row : rows) {
            int count = row.getChildCount();
            if (count >= 2) {
                View name = row.getChildAt(count - 2);
                LayoutParams lp = (LayoutParams) name.getLayoutParams();
                lp.width = dp(narrow ? 80 : 140);
                name.setLayoutParams(lp);
            }
        }
    }

    /**
     * Receives the position, from 1 to 4, of the empty slot that was tapped.
     */
    public interface OnAddUserClickListener {
        void onAddUserClick(int position);
    }
}
