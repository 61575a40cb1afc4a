/*
 * Loads images into ImageViews with Picasso from a drawable resource, a local file path or a URL,
 * optionally circle-cropped. A string naming an existing file is loaded from disk and any other
 * string as a URL. The target-based variant sets the result as the view's background instead of
 * its image, and keeps the Target alive through the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

public class ImageLoader {
    public static void loadResource(Context context, ImageView view, int res, boolean isCircle) {
        // A null context or view makes this a no-op instead of throwing; the string loaders also
        // return early on a null or empty url.
        if (context == null || view == null) {
            return;
        }
        RequestCreator requestCreator = Picasso.with(context).load(res);
        if (isCircle) {
            requestCreator.transform(new CircleCropTransformation(context));
        }
        requestCreator.into(view);
    }

    public static void loadImage(Context context, ImageView view, String url, boolean isCircle) {
        // Passes a null placeholder, so loadImageSized skips that step.
        loadImageSized(context, view, url, null, isCircle);
    }

    public static void loadImageSized(Context context, ImageView view, String url,
            Integer placeholderResId, boolean isCircle) {
        // A null or empty url is ignored, just like a null view or context.
        if (context == null || view == null || url == null || url.isEmpty()) {
            return;
        }
        RequestCreator requestCreator;
        // A path such as /data/x.jpg that exists is read from disk; any string that is not an
        // existing file, such as an http address, goes to Picasso as a URL.
        if (new File(url).exists()) {
            requestCreator = Picasso.with(context).load(new File(url));
        } else {
            requestCreator = Picasso.with(context).load(url);
        }
        if (placeholderResId != null) {
            requestCreator.placeholder(placeholderResId.intValue());
        }
        if (isCircle) {
            // 获取精确尺寸待定
            requestCreator.resize(256, 256);
            requestCreator.transform(new CircleCropTransformation(context));
        }
        requestCreator.into(view);
    }

    public static void loadImageWithTarget(Context context, ImageView view, String url,
            boolean isCircle) {
        if (context == null || view == null || url == null || url.isEmpty()) {
            return;
        }
        RequestCreator requestCreator;
        if (new File(url).exists()) {
            requestCreator = Picasso.with(context).load(new File(url));
        } else {
            requestCreator = Picasso.with(context).load(url);
        }
        if (isCircle) {
            // 获取精确尺寸待定
            requestCreator.resize(256, 256);
            requestCreator.transform(new CircleCropTransformation(context));
        }

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Setting the background leaves any image drawable the view already shows drawn on
                // top and unchanged.
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                view.invalidate();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // 保持对target的引用，避免被回收
        view.setTag(target);

        requestCreator.into(target);
    }
}
