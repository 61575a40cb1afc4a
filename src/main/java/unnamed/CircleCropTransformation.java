/*
 * Cuts the largest centred square out of the picture, then paints that square through a clamped
 * BitmapShader as a filled circle on a new transparent bitmap of the same size. key() returns a
 * fixed string, so every use of this transformation shares one cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: the largest centred circle of the picture, transparent outside.
 */
public class CircleCropTransformation implements Transformation {

    public CircleCropTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the square covers all of it, as with a
        // 100x100 picture, and recycling it then would destroy the square.
        if (square != source) {
            source.recycle();
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(out).drawCircle(r, r, r, paint);
        square.recycle();
        return out;
    }

    @Override
    public String key() {
        return "circle";
    }
}
