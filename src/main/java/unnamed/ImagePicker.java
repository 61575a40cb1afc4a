/*
 * Each open call stores its options in the singleton's fields and then starts the gallery or the
 * camera. onActivityResult later reads those fields and turns the result into a cache file. It
 * then either starts the crop screen, whose result comes back through onActivityResult again, or
 * reports the file to the callback. Because the options live in shared fields, only one pick can
 * be in flight, and a second open call before the result overwrites them.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery or the camera, optionally through the system crop screen, and
 * hands back a local file of it. The calling activity forwards its onActivityResult here.
 */
public class ImagePicker {
    /**
     * Distinct request codes let onActivityResult tell its three screens apart and ignore every
     * other result.
     */
    private static final int REQ_GALLERY = 0x3a01;
    private static final int REQ_CAMERA = 0x3a02;
    private static final int REQ_CROP = 0x3a03;
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * Set by remember on each open call and read when the result arrives.
     */
    private boolean crop;
    private boolean square;
    private int from;
    private boolean fromCamera;
    /**
     * cameraFile is the target handed to the camera; cropFile is the target of the latest crop.
     */
    private File cameraFile;
    private File cropFile;

    public interface PickCallback {
        /** from is the tag given when the picker was opened. */
        void onPicked(int from, Uri uri, String path, boolean fromCamera);

        void onCancelled(int from);
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void openGallery(Activity activity, boolean crop) {
        openGalleryWithOptions(activity, crop, false, 0);
    }

    public void openCamera(Activity activity, boolean crop) {
        openCameraWithOptions(activity, crop, false, 0);
    }

    /** square asks the crop screen for a 1:1 picture; from is reported back to the callback. */
    public void openGalleryWithOptions(Activity activity, boolean crop, boolean square, int from) {
        remember(crop, square, from, false);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_GALLERY);
    }

    public void openCameraWithOptions(Activity activity, boolean crop, boolean square, int from) {
        remember(crop, square, from, true);
        // The camera writes into this file rather than returning data, so the camera result is
        // read from cameraFile.
        cameraFile = newFile(activity, "camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ApkUriHelper.getApkUri(activity, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CAMERA);
    }

    /** Results of other requests are left alone. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, PickCallback callback) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA && requestCode != REQ_CROP) {
            return;
        }
        // Any non-OK result, including a cancelled crop, reports onCancelled with the stored from
        // tag.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancelled(from);
            return;
        }
        File picked;
        if (requestCode == REQ_CROP) {
            picked = cropFile;
        } else if (requestCode == REQ_CAMERA) {
            picked = cameraFile;
        } else {
            // A gallery result carries a content uri; copying it into the cache gives the callback
            // a real file path.
            picked = data == null || data.getData() == null ? null : copyToFile(activity, data.getData());
        }
        // A failed copy, or a file the camera never wrote, is reported as a cancel.
        if (picked == null || !picked.exists()) {
            callback.onCancelled(from);
            return;
        }
        // With crop on, the first result starts the crop screen and returns. The crop's own result
        // has REQ_CROP and skips this test, so it is reported. If no crop screen exists, the
        // uncropped file is reported.
        if (requestCode != REQ_CROP && crop && startCrop(activity, picked)) {
            return;
        }
        // fromCamera stays true for a cropped camera picture, since remember is not called again.
        callback.onPicked(from, Uri.fromFile(picked), picked.getAbsolutePath(), fromCamera);
    }

    private void remember(boolean crop, boolean square, int from, boolean fromCamera) {
        this.crop = crop;
        this.square = square;
        this.from = from;
        this.fromCamera = fromCamera;
    }

    private boolean startCrop(Activity activity, File source) {
        cropFile = newFile(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(ApkUriHelper.getApkUri(activity, source), "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ApkUriHelper.getApkUri(activity, cropFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQ_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static File newFile(Activity activity, String prefix) {
        File dir = new File(activity.getCacheDir(), "picked");
        // Files go under cache/picked, named by the prefix, an underscore, the current
        // milliseconds and .jpg.
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private static File copyToFile(Activity activity, Uri uri) {
        File file = newFile(activity, "gallery");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the copy.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            // A failed copy returns null, which onActivityResult reports as a cancel.
            return null;
        } finally {
            ApkStorage.closeQuietly(in);
            ApkStorage.closeQuietly(out);
        }
    }
}
