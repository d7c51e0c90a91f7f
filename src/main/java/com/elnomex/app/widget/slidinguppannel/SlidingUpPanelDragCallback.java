/*
 * Drag rules for SlidingUpPanelLayout: only its panel is captured, and its top is clamped between
 * 0 and collapsedTop. Each move reports the new top back, so the layout always knows where the
 * panel is. On release the panel settles at the closest stop.
 */
package com.elnomex.app.widget.slidinguppannel;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Lets only the panel move, vertically between the top and its collapsed place; on release it
 * settles at the nearest of expanded, anchored and collapsed.
 */
final class SlidingUpPanelDragCallback extends ViewDragHelper.Callback {
	final SlidingUpPanelLayout layout;

	SlidingUpPanelDragCallback(SlidingUpPanelLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean tryCaptureView(View child, int pointerId) {
		return child == layout.panel;
	}

	@Override
	public final int getViewVerticalDragRange(View child) {
		return layout.collapsedTop;
	}

	@Override
	public final int clampViewPositionVertical(View child, int top, int dy) {
		return Math.max(0, Math.min(top, layout.collapsedTop));
	}

	@Override
	public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		layout.onPanelMoved(top);
	}

	@Override
	public final void onViewReleased(View releasedChild, float xvel, float yvel) {
		int top = releasedChild.getTop();
		// Velocity is ignored and only distance counts. Example: collapsedTop 800, anchoredTop
		// 400, released at 250, giving distances 250, 150 and 550, so the panel settles at 400.
		int[] stops = {0, layout.anchoredTop, layout.collapsedTop};
		int nearest = stops[0];
		for (int stop : stops) {
			// The strict comparison means a tie keeps the earlier, higher stop.
			if (Math.abs(stop - top) < Math.abs(nearest - top)) {
				nearest = stop;
			}
		}
		layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), nearest);
		layout.onPanelMoved(nearest);
		layout.postInvalidate();
	}
}
