/*
 * Scales and fades ViewPager pages by their offset from the centre. Pages between -1 and 1 shrink
 * toward 85% size and half opacity, and pages further out become fully transparent.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CenterScaleTransformer implements ViewPager.PageTransformer {

    public CenterScaleTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1. At position 0.1 the scale is 0.9,
            // so alpha is 0.5 + (0.05 / 0.15) * 0.5, about 0.67.
            page.setAlpha(0.5f + ((scaleFactor - 0.85f) / (1 - 0.85f)) * (1 - 0.5f));
        } else { // (1,+Infinity]
            page.setAlpha(0);
        }

    }
}
