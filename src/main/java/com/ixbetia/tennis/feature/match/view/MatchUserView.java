/*
 * Shows one side's avatars as two fixed 40dp image views in a centred row. setPlayers always loads
 * the first avatar and hides the second for a singles match or loads it otherwise, with the avatar
 * loader falling back to the given name.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbetia.baseapp.data.GameMatchType;

import unnamed.AvatarLoader;

/**
 * The avatars of one side of a match: one player in singles, two in doubles. A player without an
 * avatar picture shows the given name's initials.
 */
public class MatchUserView extends LinearLayout {

    private final ImageView avatar1;
    private final ImageView avatar2;

    public MatchUserView(Context context) {
        this(context, null);
    }

    public MatchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 40dp in pixels, used for both the width and the height of each avatar.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        avatar1 = new ImageView(context);
        addView(avatar1, new LayoutParams(size, size));
        avatar2 = new ImageView(context);
        LayoutParams lp = new LayoutParams(size, size);
        // The gap is one eighth of the avatar size, which is 5dp.
        lp.leftMargin = size / 8;
        addView(avatar2, lp);
    }

    public void setPlayers(int matchType, String avatarUrl1, String avatarUrl2, String name1, String name2) {
        AvatarLoader.loadAvatar(getContext(), avatar1, avatarUrl1, name1);
        // Every match type other than singles shows the second avatar; url2 and name2 are ignored
        // for singles.
        if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {
            avatar2.setVisibility(GONE);
        } else {
            avatar2.setVisibility(VISIBLE);
            AvatarLoader.loadAvatar(getContext(), avatar2, avatarUrl2, name2);
        }
    }
}
