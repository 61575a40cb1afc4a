package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Turns a drawable or color resource into a bitmap.
 */
public class BitmapLoader {

    /**
     * The resource drawn at its own size; a color, which has none, fills a bitmap of a quarter
     * of the screen size.
     */
    public static Bitmap load(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = Math.max(1, DensityUtil.getScreenWidth(context) / 4);
            h = Math.max(1, DensityUtil.getScreenHeight(context) / 4);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
