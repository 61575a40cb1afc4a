package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures of views.
 */
public class BitmapUtils {

    /** The view drawn at its current size into a new bitmap. */
    public static Bitmap createFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
