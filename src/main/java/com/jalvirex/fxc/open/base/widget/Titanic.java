/*
 * Fades a TitanicTextView's alpha from 1 to 0.4 and back, each direction taking one second,
 * forever until cancel. Calling start again moves the pulse to the new view.
 */
package com.jalvirex.fxc.open.base.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Pulses a {@link TitanicTextView} until cancelled.
 */
public class Titanic {
    private ObjectAnimator animator;
    private TitanicTextView textView;

    public void start(TitanicTextView textView) {
        // Any running pulse is cancelled first, so one Titanic animates at most one view.
        cancel();
        this.textView = textView;
        animator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.4f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Full opacity is restored so the text is not left half faded.
        if (textView != null) {
            textView.setAlpha(1f);
        }
    }
}
