package unnamed;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**
 * position 0 is the centred page, -1 is one page to the left, and 1 is one page to the right.
 */
public class CoverPageTransformer implements ViewPager.PageTransformer {
    // Members
    public float scale = 0.0F; // float applied to adjacent views, linear
    private float translation = 0.0F; // x-axis multiplier, initial value here
    private float translationLimit = 0.0F; // limit for max translation on x-axis
    private float shift = 0.0F; // initial value, here
    private float rotation = 0.0F;

    public CoverPageTransformer(float scale, float translation, float translationLimit, float rotation){
        this.scale = scale;
        this.translation = translation;
        this.translationLimit = translationLimit;
        this.rotation = rotation;
    }

    @Override
    public void transformPage(View view, float position) {
        Log.d("CoverTransformer", "position:" + position);

        //  Rotation
        if(rotation != 0.0F){
            // The angle grows with distance and is capped at rotation. Pages at or right of centre
            // turn the opposite way.
            float rotation = Math.min(this.rotation, Math.abs(this.rotation * position));
            if(!(position < 0.0F)){
                rotation = -rotation;
            }

            view.setRotationY(rotation);
        }


        //  Scaling each view based on it's distance
        //  from the current focused index
        if(scale != 0.0F){
            // For example, scale 0.2 at position 1 gives 0.8. Pages never shrink below 0.3 or grow
            // above 1.
            float scale = clamp(1 - Math.abs(this.scale * position), 0.3f, 1.0f);
            view.setScaleX(scale);
            view.setScaleY(scale);

        }

        //  Translate each view accordingly; on the X-axis
        if(translation != 0.0F){
            float translation = position * this.translation;
            if(translationLimit != 0.0F){
                // The extra push outward is capped at 50. For example, limit 20 at position 1.5
                // adds 30.
                float limit = clamp(Math.abs(translationLimit * position), 0, 50);
                translation += position > 0 ? limit : - limit;
            }

            view.setTranslationX(translation);
        }


    }


    private float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

}
