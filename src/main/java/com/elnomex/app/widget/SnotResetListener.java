/*
 * End listener for SnotView's spring-back animation. When the animation ends, the view hides and
 * reports onDismiss to any listener. The start, repeat and cancel callbacks do nothing, and the
 * touch point is not reset here.
 */
package com.elnomex.app.widget;

import android.animation.Animator;
import android.view.View;

final class SnotResetListener implements Animator.AnimatorListener {

    final SnotView snotView;

    SnotResetListener(SnotView snotview) {
        snotView = snotview;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snotView.setVisibility(View.GONE);
        if (snotView.listener != null) {
            snotView.listener.onDismiss();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
