/*
 * Moves the bubble back toward the centre during SnotView's release animation. Each frame it
 * places the touch point at the animated distance from the centre along the drag line, then
 * requests a redraw.
 */
package com.elnomex.app.widget;

import android.animation.ValueAnimator;

final class SnotAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SnotView snotView;

    SnotAnimatorUpdateListener(SnotView snotview) {
        snotView = snotview;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        // The remaining distance from the centre, shrinking toward 0.
        float distance = Float.parseFloat(valueanimator.getAnimatedValue().toString());
        float sin = SnotView.sinAngle(snotView.touchX, snotView.touchY, snotView.centerX, snotView.centerY);
        // sin is |dy| over the distance, so it is never negative, and cos takes the positive root;
        // the branches below restore the signs.
        float cos = (float) Math.sqrt(1.0F - sin * sin);
        float dy = sin * distance;
        float dx = cos * distance;

        // downX and downY, saved at release, pick the quadrant; for example, a release below and
        // right of centre adds both dx and dy. Points on an axis through the centre fall to the
        // last branch. If the interpolated fraction exceeds 1, distance turns negative and the
        // point crosses to the other side.
        if (snotView.downX > snotView.centerX && snotView.downY > snotView.centerY) {
            snotView.touchX = snotView.centerX + dx;
            snotView.touchY = snotView.centerY + dy;

        } else if (snotView.downX < snotView.centerX && snotView.downY > snotView.centerY) {
            snotView.touchX = snotView.centerX - dx;
            snotView.touchY = snotView.centerY + dy;

        } else if (snotView.downX < snotView.centerX && snotView.downY < snotView.centerY) {
            snotView.touchX = snotView.centerX - dx;
            snotView.touchY = snotView.centerY - dy;

        } else {
            snotView.touchX = snotView.centerX + dx;
            snotView.touchY = snotView.centerY - dy;
        }

        snotView.postInvalidate();
    }
}
