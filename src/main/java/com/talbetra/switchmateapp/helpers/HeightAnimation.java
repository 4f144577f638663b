/*
 * Animates a view's layout height between two values by rewriting its LayoutParams height on every
 * frame and requesting a new layout.
 */
package com.talbetra.switchmateapp.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    private float fromHeight;
    private View view;
    private float toHeight;
    public HeightAnimation(View v, float fromHeight, float toHeight) {
        this.view = v;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Heights are interpolated linearly: from 0 to 200 at interpolated time 0.25 gives 50. The
        // check uses the view's current height, so frames after it reaches toHeight change
        // nothing.
        if (view.getHeight() != toHeight) {
            // Don't resize a view if current height is equal to target height
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
            view.requestLayout();
        }
    }
}
