/*
 * Runs SnotView's burst animation. While the burst plays, the view is marked animating so that
 * onDraw shows frames instead of the bubble. When it ends, the view hides, snaps the touch point
 * back to the centre, clears escaped and reports onReset.
 */
package com.elnomex.app.widget;

import android.animation.Animator;
import android.view.View;

final class SnotAnimatorListener implements android.animation.Animator.AnimatorListener {

    final SnotView snotView;

    SnotAnimatorListener(SnotView snotview) {
        snotView = snotview;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snotView.animating = false;
        snotView.setVisibility(View.GONE);
        snotView.touchX = snotView.centerX;
        snotView.touchY = snotView.centerY;
        snotView.escaped = false;

        if (snotView.listener != null) {
            snotView.listener.onReset();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        snotView.animating = true;
    }

}
