/*
 * Image view that switches between a favorite drawable and an add-to-favorite drawable.
 * setFavorite stores the flag and has Picasso load the matching resource into this view.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixbetia.baseapp.R;

public class FavoriteImageView extends ImageView {

    private boolean favorite = false;

    public FavoriteImageView(Context context) {
        this(context, null);
    }

    public FavoriteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Nothing is loaded at construction, so the view shows whatever image its layout gives until
     * this is first called.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        if (this.favorite) {
            Picasso.with(getContext()).load(R.drawable.favorites).into(FavoriteImageView.this);
        } else {
            Picasso.with(getContext()).load(R.drawable.addtofavorite).into(FavoriteImageView.this);
        }
    }

}
