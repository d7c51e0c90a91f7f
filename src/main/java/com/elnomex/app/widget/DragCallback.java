/*
 * Lets a ViewDragHelper drag a DragTopLayout's content view up and down between a collapsed and an
 * expanded top. A drag that starts on the top view is redirected so it moves the content view
 * instead. Each position change is written into the layout's contentTop and followed by a
 * relayout, a slide callback and a state dispatch. On release the view settles to one of the two
 * ends.
 */
package com.elnomex.app.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class DragCallback extends ViewDragHelper.Callback {
    final DragTopLayout dragLayout;

    DragCallback(DragTopLayout layout) {
        dragLayout = layout;
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final boolean tryCaptureView(View child, int pointerId) {
        if (child == dragLayout.topView && dragLayout.captureTopEnabled) {
            // Touches on the top view drag the content view instead
            dragLayout.dragHelper.captureChildView(dragLayout.dragContentView, pointerId);
            // Returning false stops the helper from capturing the top view itself, since the
            // content view was already captured for this pointer.
            return false;
        } else if (child == dragLayout.dragContentView) {
            return true;
        } else {
            return false;
        }
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        dragLayout.contentTop = top;
        dragLayout.requestLayout();
        // contentTop is assigned before handleSlide and dispatchDragState, so both see the new
        // position.
        dragLayout.handleSlide(dragLayout.contentTop);
        dragLayout.dispatchDragState();
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final int getViewVerticalDragRange(View child) {
        return dragLayout.dragRange;
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final int clampViewPositionVertical(View child, int top, int dy) {
        if (dragLayout.overDrag) {
            return Math.max(top, dragLayout.getPaddingTop() + dragLayout.collapseOffset);
        }
        return Math.min(dragLayout.expandedOffset, Math.max(top, dragLayout.getPaddingTop() + dragLayout.collapseOffset));
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        int finalTop;
        super.onViewReleased(releasedChild, xvel, yvel);
        // Expand when flung downwards or released below the expanded offset, otherwise collapse
        if ((yvel > 0.0f) || dragLayout.contentTop > dragLayout.expandedOffset) {
            finalTop = dragLayout.expandedOffset + dragLayout.getPaddingTop();
        } else {
            finalTop = dragLayout.getPaddingTop() + dragLayout.collapseOffset;
        }
        // Left is kept as is, so the settle moves the view only vertically; the redraw lets the
        // settle animation advance.
        dragLayout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
        dragLayout.postInvalidate();
    }

    @Override // android.support.v4.widget.ViewDragHelper.Callback
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }
}
