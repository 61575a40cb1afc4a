/*
 * Shows a team's members by inflating the layout_team_users layout into itself. It keeps
 * references to the single-user block, the two-user block and their images. Both constructors take
 * an attribute set.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.R;

public class TeamUsersView extends RelativeLayout{

    private RelativeLayout singleUserLayout, doubleUserLayout;
    private ImageView singleImage, doubleFirstImage, doubleSecondImage;
    public TeamUsersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamUsersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no root and then added, so the inflated root takes this RelativeLayout's
        // default wrap-content parameters instead of its own layout_ values.
        final View childView = View.inflate(context, R.layout.layout_team_users, null);
        singleUserLayout = (RelativeLayout) childView.findViewById(R.id.rl_single_user);
        doubleUserLayout = (RelativeLayout) childView.findViewById(R.id.rl_double_user);
        singleImage = (ImageView) childView.findViewById(R.id.iv_single);
        doubleFirstImage = (ImageView) childView.findViewById(R.id.iv_double_first);
        doubleSecondImage = (ImageView) childView.findViewById(R.id.iv_double_second);

        this.addView(childView);
    }


}
