package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred backgrounds: the picture is scaled down by 8, box-blurred and handed back at the
 * small size (an ImageView scales it up again).
 */
public class BlurHelper {
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    public static Bitmap blur(Context context, Bitmap src) {
        int w = Math.max(1, src.getWidth() / SCALE);
        int h = Math.max(1, src.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, 1, w);
        boxBlur(tmp, pixels, h, w, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its RADIUS neighbours along one direction (step), line by line. */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
