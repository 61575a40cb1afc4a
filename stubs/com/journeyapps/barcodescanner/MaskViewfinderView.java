// Stand-in for the app's own extension of zxing-android-embedded's ViewfinderView: 3.5.0 reads the
// mask colour (the shade outside the scan frame) only from XML into a final field; this subclass
// lets the screen change it at run time.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class MaskViewfinderView extends ViewfinderView {

    public MaskViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int color) {
        try {
            Field field = ViewfinderView.class.getDeclaredField("maskColor");
            field.setAccessible(true);
            field.setInt(this, color);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
