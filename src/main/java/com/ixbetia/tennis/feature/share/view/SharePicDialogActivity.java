/*
 * Transparent activity that shows a two-item chooser for picking a photo to share from the gallery
 * or the camera. onCreate reads the share view model and the share source from the intent, shows
 * the chooser and logs the share click. Picking an item starts ImagePicker and dismisses the
 * dialog. The dismiss listener finishes the activity only when nothing was picked, so the activity
 * stays alive to receive the picker's result. onActivityResult passes that result to ImagePicker:
 * a picked image opens the edit-photo screen with its path, and a cancel finishes the activity.
 */
package com.ixbetia.tennis.feature.share.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.ButtonListDialog;
import unnamed.DensityUtil;
import unnamed.FontManager;
import unnamed.ImagePicker;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PathUtils;

/**
 * 选择图片的dialog
 */
public class SharePicDialogActivity extends BaseActivity {

    /**
     * An item click sets this before dismissing the dialog, so the dismiss listener knows not to
     * finish; the listener resets it after each dismissal.
     */
    private boolean pickerChosen;
    private Integer shareFrom;
    private ButtonListDialog pickerDialog;
    private ShareViewModel shareViewModel;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // A transparent empty frame is the whole content, so only the dialog appears over the
        // previous screen.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundResource(android.R.color.transparent);
        setContentView(frameLayout);

        Intent intent = getIntent();
        shareViewModel = (ShareViewModel) intent.getSerializableExtra("param_share_vm");
        // Without the extra, shareFrom defaults to 1; the same value goes to analytics and to the
        // edit screen.
        shareFrom = intent.getIntExtra("param_share_from", 1);

        showPickerDialog();
        Analytics.logEvent("click.share_button", "z_click_share_from", AnalyticsEvents.getShareSourceName(shareFrom));
    }

    /**
     * 图片选择dialog
     */
    private void showPickerDialog() {
        // The dialog and its item listeners are built once and reused; the dismiss listener is set
        // again on every call.
        if (pickerDialog == null) {
            pickerDialog = new ButtonListDialog(this, 2);
            pickerDialog.setTitleStyle(getResources().getColor(R.color.white), -7369068,
                    DensityUtil.dpToPx(this, 14.0F), getString(R.string.ht_choose_photo_share), FontManager.getInstance().getTypeface(this, 25));
            pickerDialog.setItemText(0, PathUtils.formatText(getString(R.string.str_my_account_photos)));
            pickerDialog.setItemTextSize(0, DensityUtil.dpToPx(this, 17.0F));
            pickerDialog.setItemText(1, PathUtils.formatText(getString(R.string.str_my_account_camera)));
            pickerDialog.setItemTextSize(1, DensityUtil.dpToPx(this, 17.0F));
            pickerDialog.setCancelTextSize(DensityUtil.dpToPx(this, 17.0F));
            pickerDialog.setItemOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before dismissing, so the dismiss listener that reads it
                    // keeps the activity open while the gallery is showing.
                    ImagePicker.getInstance().openGalleryWithOptions(SharePicDialogActivity.this, true, true, 2);
                    pickerChosen = true;
                    dismissPickerDialog();
                }
            });
            pickerDialog.setItemOnClickListener(1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePicker.getInstance().openCameraWithOptions(SharePicDialogActivity.this, true, true, 2);
                    pickerChosen = true;
                    dismissPickerDialog();
                }
            });
        }
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Tapping cancel or outside the dialog leaves the flag false and closes this
                // screen.
                if (!pickerChosen) {
                    finish();
                }
                pickerChosen = false;
            }
        });
        pickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ImagePicker decides from requestCode whether the result belongs to it. Both outcomes
        // finish this activity; a pick first opens the edit screen with the path.
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onPicked(int from, Uri uri, String path, boolean fromCamera) {
                Navigator.openShareEditPhoto(SharePicDialogActivity.this, shareViewModel, path, shareFrom);
                finish();
            }

            @Override
            public void onCancelled(int failCode) {
                Logger.d(tag, "image pick fail, code=%d", failCode);
                finish();
            }
        });
    }

    /**
     * 关闭图片选择dialog
     */
    private void dismissPickerDialog() {
        // Only dismisses when the dialog exists and is showing, so calling it at other times does
        // nothing.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }
}
