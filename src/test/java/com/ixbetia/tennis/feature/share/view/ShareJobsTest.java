/*
 * Runs three share flows under Robolectric, against a TestBackend hosted once per class. The first
 * flow starts from a stored play session's report. It passes through the photo picker and the
 * gallery and crop results the test supplies, then the edit screen, where a grid metric is drawn
 * over the photo. It ends at the preview, which toasts when the ll_whatsapp target has no app and
 * wraps the rendered picture and comment in a chooser. The second flow checks that Next works with
 * no metric picked. The third checks that a local clip goes through ShareTransparentActivity
 * before a Facebook video post, and that a clip with no picture is cancelled. Helpers write small
 * JPEGs, skip unrelated starts and find views by text.
 */
package com.ixbetia.tennis.feature.share.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.activity.MatchReportActivity;
import com.ixbetia.tennis.feature.play.view.PlayReportActivity;
import com.ixbetia.tennis.feature.share.ShareTransparentActivity;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.TestBackend;
import unnamed.VideoPaths;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Test
    public void sessionStatsPictureIsDrawnAndHandedToTheShareIntent() throws Exception {
        TestBackend.signIn();
        PlaySession session = new PlaySession();
        session.setStartTime(1000);
        session.setEndTime(4000);
        session.setName("Evening");
        session.setCalories(321);
        session.setActiveTime(1500);
        // The detail JSON gives forehand 40 strokes, the figure later searched for on the photo.
        session.setJsonDetails("[{\"type\":\"forehand\",\"strokes\":40,\"sweet_spot_strokes\":10,\"max_ball_speed\":30}]");
        // The insert blocks on the first emission; the stored session's _id is what the report is
        // opened with.
        long id = DBManager.getInstance().insertPlaySessionRx(session).toBlocking().first().get_id();

        // the report's share button opens the photo picker over it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openPlayReport(from, id, false, true);
        final PlayReportActivity report = Robolectric.buildActivity(PlayReportActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.findViewById(R.id.iv_share).isShown();
            }
        });
        report.findViewById(R.id.iv_share).performClick();
        // next skips any other starts queued on the application before the picker's intent.
        SharePicDialogActivity picker = Robolectric.buildActivity(SharePicDialogActivity.class,
                next(SharePicDialogActivity.class)).setup().get();
        // the picker's own window stays unseen under its sheet (it was an empty box titled with the app's name)
        assertNoTitle(picker);
        // both choices of the picker have room on screen
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both labels are looked up through PathUtils.formatText, the same form the sheet shows,
        // since findViewsWithText matches on the text as displayed.
        assertTrue(laidOut(sheet, PathUtils.formatText(picker.getString(R.string.str_my_account_camera))));
        assertTrue(laidOut(sheet, PathUtils.formatText(picker.getString(R.string.str_my_account_photos))));
        clickText(sheet, PathUtils.formatText(picker.getString(R.string.str_my_account_photos)));
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // The picked URI is backed on the application's content resolver with a real JPEG, so
        // decoding it can succeed.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(jpeg()));
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // the system crop screen writes its square picture
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop screen by writing a JPEG into the picked folder under the
        // picker's cache, named as EXTRA_OUTPUT names it; that folder must already exist.
        OutputStream out = new FileOutputStream(new File(picker.getCacheDir(), "picked/" + output.getLastPathSegment()));
        out.write(jpeg());
        out.close();
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // one metric picked from the grid is drawn over the photo, then Next renders the picture
        final ShareEditPhotoActivity edit = Robolectric.buildActivity(ShareEditPhotoActivity.class,
                next(ShareEditPhotoActivity.class)).setup().get();
        // the photo fills the shared picture: square, its full width
        final View shownPhoto = edit.findViewById(R.id.iv_photo);
        // The photo loads after the screen starts, so the size checks wait until it has a drawable
        // and a height.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.ImageView) shownPhoto).getDrawable() != null && shownPhoto.getHeight() > 0;
            }
        });
        View shared = edit.findViewById(R.id.share_photo_view);
        // Equal widths mean the photo spans the shared view; equal width and height mean it is
        // square.
        assertEquals(shared.getWidth(), shownPhoto.getWidth());
        assertEquals(shownPhoto.getWidth(), shownPhoto.getHeight());
        RecyclerView grid = edit.findViewById(R.id.gridCheckView).findViewById(R.id.rv_grid_check);
        // Child 1 of the grid is the metric that shows 40, the forehand stroke count stored above;
        // exactly one matching view means it was drawn once.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        edit.findViewById(R.id.share_photo_view).findViewsWithText(found, "40", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        edit.findViewById(R.id.tv_top_bar_right).performClick();
        final Intent[] opened = new Intent[1];
        // Rendering happens after the click. Each poll of next consumes queued starts until the
        // preview's intent appears, and that intent is kept in the array so it can leave the
        // callable.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                opened[0] = next(SharePreviewActivity.class);
                return opened[0] != null;
            }
        }));
        String picture = opened[0].getStringExtra("param_img_path");
        // The param_img_path extra must name a file that decodes as a bitmap, so an actual picture
        // was written.
        assertNotNull(BitmapFactory.decodeFile(picture));

        // with no WhatsApp on the phone the user is told so; "more" hands the picture to Android's share sheet
        SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, opened[0]).setup().get();
        assertTrue(((TextView) preview.findViewById(R.id.tv_fb)).getText().length() > 0);
        ((TextView) preview.findViewById(R.id.et_share_comment)).setText("Good session");
        // No app for the ll_whatsapp target is installed in the test, so the preview must toast
        // s_app_not_exist.
        preview.findViewById(R.id.ll_whatsapp).performClick();
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(preview.getString(R.string.s_app_not_exist), ShadowToast.getTextOfLatestToast());
        // Registers an activity that accepts an image ACTION_SEND, so the package manager can
        // resolve the send that more builds.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(preview.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(preview.getPackageManager()).addIntentFilterForActivity(mail, filter);
        preview.findViewById(R.id.ll_more).performClick();
        final Intent[] chooser = new Intent[1];
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return chooser[0] != null;
            }
        }));
        // The chooser wraps the real send in EXTRA_INTENT. Its text is the typed comment, and its
        // stream ends with the rendered picture's file name.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Good session", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(picture).getName(), stream.getLastPathSegment());
    }

    @Test
    public void nextWithNoFigurePickedStillOpensThePreview() throws Exception {
        TestBackend.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShareViewModel figures = new ShareViewModel();
        figures.setStrokes(40);
        Navigator.openShareEditPhoto(from, figures, write(new File(from.getFilesDir(), "photo.jpg").getPath()), 1);
        ShareEditPhotoActivity edit = Robolectric.buildActivity(ShareEditPhotoActivity.class,
                next(ShareEditPhotoActivity.class)).setup().get();
        edit.findViewById(R.id.tv_top_bar_right).performClick();
        final Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                opened[0] = next(SharePreviewActivity.class);
                return opened[0] != null;
            }
        }));
        assertNotNull(BitmapFactory.decodeFile(opened[0].getStringExtra("param_img_path")));
    }

    @Test
    public void matchClipIsUploadedBeforeItIsShared() throws Exception {
        TestBackend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Video clip = new Video();
        // The large and small picture paths use the same 5000 as the clip's created time, so the
        // clip finds its pictures.
        clip.setClientCreatedTime(5000);
        clip.setLocalPath(write(new File(app.getFilesDir(), "clip.mp4").getPath()));
        write(VideoPaths.getLargeImagePath(app, 5000));
        write(VideoPaths.getSmallImagePath(app, 5000));
        long id = DBManager.getInstance().insertVideo(clip);

        // the share icon of the clip open in a match report's player checks the clip, then posts it to Facebook
        MatchReportActivity report = Robolectric.buildActivity(MatchReportActivity.class).setup().get();
        // The player opens on the clip, with a list holding only that clip.
        report.showVideoPlay(id, new ArrayList<>(Collections.singletonList(id)));
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.iv_video_share).performClick();
        // The share icon starts ShareTransparentActivity for a result; the test builds it from
        // that very intent.
        ShadowActivity.IntentForResult check = shadowOf(report).getNextStartedActivityForResult();
        final ShareTransparentActivity screen = Robolectric.buildActivity(ShareTransparentActivity.class,
                check.intent).setup().get();
        assertNoTitle(screen); // the transparent screen shows only its loading dialog
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The post count is taken first; delivering OK to the report then adds the Facebook post
        // at index posted, whose local video URL must end in clip.mp4.
        int posted = ShareDialog.posts.size();
        shadowOf(report).receiveResult(check.intent, Activity.RESULT_OK, null);
        ShareVideoContent post = (ShareVideoContent) ShareDialog.posts.get(posted);
        assertEquals("clip.mp4", post.getVideo().getLocalUrl().getLastPathSegment());

        // a clip already uploaded but with no picture of it can't be shared
        Video noPicture = new Video();
        // No pictures are written for created time 6000, so this clip, despite its file id and
        // URL, must come back cancelled.
        noPicture.setClientCreatedTime(6000);
        noPicture.setFileId("f1");
        noPicture.setVideoUrl("http://localhost/files/f1.mp4");
        assertEquals(Activity.RESULT_CANCELED, share(noPicture));
    }

    /** An unseen window's app-name title does not show. */
    private static void assertNoTitle(Activity screen) {
        ArrayList<View> title = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(title, screen.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        // An empty search passes; otherwise only the first match is checked, and it must not be
        // shown.
        assertTrue(title.isEmpty() || !title.get(0).isShown());
    }

    /** Starts the share screen for the clip and waits for the result it returns. */
    private static int share(Video video) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity starts the screen for a result, so the screen has a caller to return its
        // code to.
        from.startActivityForResult(new Intent(from, ShareTransparentActivity.class).putExtra("video_entity", video), 1);
        final ShareTransparentActivity screen = Robolectric.buildActivity(ShareTransparentActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        return shadowOf(screen).getResultCode();
    }

    /**
     * Creates any missing parent folders, writes the small JPEG and returns the path, so calls can
     * be nested where a path is expected.
     */
    private static String write(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(path);
        out.write(jpeg());
        out.close();
        return path;
    }

    /** The next screen of this class the app started; intents started before it are skipped. */
    private static Intent next(Class<?> screen) {
        Intent intent;
        // Every intent read is consumed, matching or not. Intents with no component are skipped,
        // and null comes back once the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(screen.getName())));
        return intent;
    }

    /**
     * A blank 40 by 40 bitmap compressed as JPEG at quality 90, enough for BitmapFactory to
     * decode.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The view showing this text has a size once the window is laid out. */
    private static boolean laidOut(View root, String text) {
        // Draining the looper first lets the window lay out. With no matching view, get(0) throws
        // instead of returning false.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0;
    }

    /**
     * Clicks the first view showing the text, then drains the main looper so the click's queued
     * work runs; with no match it throws.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
