/*
 * Shows a course detail: title, description, coach name and content title, then one row per bullet
 * with its number, text and a horizontal strip of image and video thumbnails. setDetail stores the
 * model and rebuilds every bullet row from scratch. Video thumbnails show a play icon and, when a
 * listener was set beforehand, report the bullet and video indexes on tap. Bindings are made in
 * the constructor, released on detach and made again on attach, so setDetail needs the view to be
 * currently bound.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.feature.train.data.Bullet;

import java.util.List;

import unnamed.CourseDetailViewModel;
import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class CourseContentView extends FrameLayout {
    private CourseDetailViewModel detail;
    @BindView(R.id.tv_title)
    FontTextView mTvTitle;
    @BindView(R.id.tv_desc)
    FontTextView mTvDesc;
    @BindView(R.id.tv_coach_name)
    FontTextView mTvCoachName;
    @BindView(R.id.tv_content)
    FontTextView mTvContent;
    @BindView(R.id.ll_bullets)
    LinearLayout mLinearLayoutBullets;
    /**
     * Non-null while the bound fields are usable, and null from detach until the next attach.
     */
    private Unbinder unbinder;
    /**
     * Read only while rows are built, so a listener set after setDetail reaches the existing
     * thumbnails only when setDetail runs again.
     */
    private OnContentClickListener contentClickListener;

    public CourseContentView(Context context) {
        super(context);
        init();
    }

    public CourseContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_course_content, this);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds after a detach/attach cycle, because onDetachedFromWindow nulls the fields; on
        // the first attach the constructor's binding is kept.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setDetail(CourseDetailViewModel detail) {
        this.detail = detail;
        populateDetail();
    }

    private void populateDetail() {
        mTvTitle.setText(detail.getCourse().getTitle());
        mTvDesc.setText(detail.getCourse().getDescription());
        mTvCoachName.setText(detail.getCourse().getCoachName());
        mTvContent.setText(detail.getTitle());
        List<Bullet> bullets = detail.getBullets();
        // Clears the rows from any earlier setDetail, so repeated calls replace the rows rather
        // than append to them.
        mLinearLayoutBullets.removeAllViews();
        for (int i = 0; i < bullets.size(); i++) {
            // Copied into a final local so the click listener below captures this bullet's index.
            final int bulletPos = i;
            Bullet item = bullets.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bullet, null);
            final List<String> images = item.getImages();
            final List<String> videos = item.getVideos();
            final List<String> videoThumbnails = item.getVideoThumbnails();
            final LinearLayout llMedia = (LinearLayout) view.findViewById(R.id.ll_media);
            FontTextView mTvNumber = (FontTextView) view.findViewById(R.id.tv_number);
            FontTextView mTvContent = (FontTextView) view.findViewById(R.id.tv_content);
            // Numbers are 1-based, so the first bullet shows 1.
            mTvNumber.setText(String.valueOf(i + 1));
            mTvContent.setText(item.getPoint());
            for (int j = 0; j < images.size(); j++) {
                String url = images.get(j);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoader.loadImage(getContext(), imageView, url, false);
                llMedia.addView(imageView);
                // Layout params exist only after addView, which is why the margins are set after
                // adding; each image gets 5dp on both sides.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMarginStart(DensityUtil.dpToPx(getContext(), 5.0F));
                layoutParams.setMarginEnd(DensityUtil.dpToPx(getContext(), 5.0F));
            }
            for (int j = 0; j < videos.size(); j++) {
                // mediaPos counts videos only: with 2 images and then 1 video, tapping that video
                // reports 0, not 2.
                final int videoPos = j;
                // Thumbnails are matched to videos by index, so videoThumbnails needs at least as
                // many entries as videos.
                String thumbnail = videoThumbnails.get(j);
                ImageView imageView = new WordImageView(getContext(), null);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setContentDescription(getContext().getString(R.string.ht_play));
                imageView.setMinimumWidth(DensityUtil.dpToPx(getContext(), 48.0F));
                llMedia.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMarginStart(DensityUtil.dpToPx(getContext(), 5.0F));
                layoutParams.setMarginEnd(DensityUtil.dpToPx(getContext(), 5.0F));
                ImageLoader.loadImageWithTarget(getContext(), imageView, thumbnail, false);
                imageView.setImageResource(R.drawable.videoplaybutton);
                if (contentClickListener != null) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contentClickListener.onContentClick(bulletPos, videoPos, detail);
                        }
                    });
                }
            }

            // A single media item is centered. Two or more items, and also zero items, take the
            // else branch and get a 24dp empty spacer at each end. For example, 2 images and 1
            // video give 3 items, so the strip ends with 5 children.
            if (images.size() + videos.size() == 1) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) llMedia.getLayoutParams();
                if(layoutParams==null){
                    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                }
                layoutParams.gravity = Gravity.CENTER;
            }else{
                View dummyLeft = new View(getContext());
                llMedia.addView(dummyLeft, 0, new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 24.0F), DensityUtil.dpToPx(getContext(), 24.0F)));

                View dummyRight = new View(getContext());
                // Inserting at getChildCount() appends after the last media view, since the left
                // spacer was already inserted at index 0.
                llMedia.addView(dummyRight, llMedia.getChildCount(), new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 24.0F), DensityUtil.dpToPx(getContext(), 24.0F)));
            }
            mLinearLayoutBullets.addView(view);
        }
    }

    /**
     * bulletPos and mediaPos are both 0-based, and mediaPos counts videos only.
     */
    public interface OnContentClickListener {
        void onContentClick(int bulletPos, int mediaPos, CourseDetailViewModel detail);
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }
}
