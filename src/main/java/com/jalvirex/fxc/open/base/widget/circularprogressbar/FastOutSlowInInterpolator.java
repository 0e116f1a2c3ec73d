/*
 * Maps animation progress onto the fast-out, slow-in curve by handing every call to one path
 * interpolator built with the instance.
 */
package com.jalvirex.fxc.open.base.widget.circularprogressbar;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

/**
 * The material "fast out, slow in" curve, cubic bezier (0.4, 0) (0.2, 1).
 */
public class FastOutSlowInInterpolator implements Interpolator {
    /**
     * Built once per instance, so each frame only evaluates the curve.
     */
    private final Interpolator curve = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
