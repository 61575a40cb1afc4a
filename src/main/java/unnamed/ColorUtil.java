package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Color shades and pressed-state backgrounds.
 */
public class ColorUtil {

    /** The color with its alpha replaced by alpha (0 to 1). */
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }

    /** The color darkened by a fifth, for the pressed state. */
    public static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** The color at 40% of full opacity, for the disabled state. */
    public static int getDisabledColor(int color) {
        return withAlpha(color, 0.4f);
    }

    /** Background that shows pressedColor while pressed and normalColor otherwise. */
    public static Drawable createStateDrawable(int normalColor, int pressedColor, float cornerRadius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, cornerRadius));
        drawable.addState(new int[]{}, shape(normalColor, cornerRadius));
        return drawable;
    }

    private static GradientDrawable shape(int color, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        return shape;
    }
}
