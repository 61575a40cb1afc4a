package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The app's typefaces by style id. The app bundles one face, assets/fonts/DejaVuSans.ttf, and
 * every style id uses it; each id's typeface is loaded once and kept.
 */
public class FontManager {
    /** Style id of text views that name none. */
    public static final int DEFAULT_STYLE = 26;
    private static final String FONT_ASSET = "fonts/DejaVuSans.ttf";
    private static final FontManager INSTANCE = new FontManager();
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(Context context, int styleId) {
        Typeface typeface = typefaces.get(styleId);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            typefaces.put(styleId, typeface);
        }
        return typeface;
    }
}
