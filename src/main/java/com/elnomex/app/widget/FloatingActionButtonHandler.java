/*
 * Animates a floating action button's view to a target translationY over 200 ms with the button's
 * interpolator. setTargetY ignores an unchanged target and drops any pending message before
 * posting a new one. Rapid calls therefore collapse into a single animation toward the latest
 * target.
 */
package com.elnomex.app.widget;

import android.os.Handler;
import android.os.Message;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class FloatingActionButtonHandler extends Handler {

    private int targetY;
    final FloatingActionButton button;

    private FloatingActionButtonHandler(FloatingActionButton button) {
        this.button = button;
    }

    FloatingActionButtonHandler(FloatingActionButton button, byte unused) {
        this(button);
    }

    public final void setTargetY(int y) {
        if (targetY != y) {
            targetY = y;
            removeMessages(0);
            sendEmptyMessage(0);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        ViewPropertyAnimator.animate(FloatingActionButton.getAnimatedView(this.button)).setInterpolator(this.button.interpolator).setDuration(200L).translationY(this.targetY);
    }
}
