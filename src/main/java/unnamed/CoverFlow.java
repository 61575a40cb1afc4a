package unnamed;

import android.support.v4.view.ViewPager;

public class CoverFlow {
    // Members
    private final ViewPager viewPager;
    private final float scale;
    private final float translation;
    private final float shift;
    private final float rotation;

    // Creates a CoverFlow from a @link CoverFlow.Builder
    public CoverFlow(Builder builder) {
        // A null builder throws. Unset builder values stay 0, and the transformer skips every
        // effect whose value is 0.
        if (builder == null) {
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        } else {
            this.viewPager = builder.viewPager;
            this.scale = builder.scale;
            this.translation = builder.translation;
            this.shift = builder.shift;
            this.rotation = builder.rotation;
        }

        // Without a pager the object only holds the values, and nothing is animated.
        if (this.viewPager != null) {
            // shift is passed as the transformer's translation limit. false keeps the default page
            // drawing order.
            this.viewPager.setPageTransformer(false, new CoverPageTransformer(this.scale, this.translation,
                    this.shift, this.rotation));
        }
    }

    // Builder subclass, handles creating a CoverFlow, and initializing
    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float translation;
        private float shift;
        private float rotation;

        // Constructor
        public Builder() {
        }

        // Take a ViewPager
        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        // Amount of scale applied to adjacent slides
        // in linear interpolation
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        // Horizontal translation multiplier
        public Builder setTranslation(float translation) {
            this.translation = translation;
            return this;
        }

        // Shift multiplier, default = 0
        public Builder setShift(float shift) {
            this.shift = shift;
            return this;
        }

        // Build the CoverFlow
        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
