/*
 * Slides the layout's content view to a fixed top when run, with its left kept at the layout's
 * left padding. It then posts a redraw so the animation can move forward.
 */
package com.elnomex.app.widget;

final class DragSettleRunnable implements Runnable {
    final DragTopLayout dragLayout;
    private final int top;

    DragSettleRunnable(DragTopLayout layout, int top) {
        dragLayout = layout;
        this.top = top;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dragLayout.dragHelper.smoothSlideViewTo(dragLayout.dragContentView, dragLayout.getPaddingLeft(), top);
        dragLayout.postInvalidate();
    }
}
