package com.elnomex.app.widget.slidinguppannel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Main content (first child) with a panel (second child) that shows only its top strip at the
 * bottom while collapsed and can be dragged up to half height (anchored) or to the top
 * (expanded).
 */
public class SlidingUpPanelLayout extends FrameLayout {
	ViewDragHelper dragHelper;
	View panel;
	// Panel top: collapsed, anchored and expanded
	int collapsedTop;
	int anchoredTop;
	private final int panelHeight;
	private int panelTop = -1;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Height of the collapsed strip: 68 dp, which is 136 px at density 2.
		panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
		dragHelper = ViewDragHelper.create(this, 1.0f, new SlidingUpPanelDragCallback(this));
	}

	/**
	 * Whether the panel is fully expanded.
	 */
	public boolean isPanelExpanded() {
		return panel != null && panelTop == 0;
	}

	/**
	 * Whether the panel is anchored at half height.
	 */
	public boolean isPanelAnchored() {
		return panel != null && panelTop == anchoredTop;
	}

	/**
	 * Slides the panel back down to its collapsed strip.
	 */
	public void collapsePanel() {
		if (panel != null) {
			settleAt(collapsedTop);
		}
	}

	final void settleAt(int top) {
		panelTop = top;
		if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), top)) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			// When there is nothing to slide, a layout pass puts the panel at panelTop directly.
			requestLayout();
		}
	}

	final void onPanelMoved(int top) {
		panelTop = top;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The panel is looked up again on every layout. With fewer than two children, only the
		// FrameLayout layout applies.
		panel = getChildCount() > 1 ? getChildAt(1) : null;
		if (panel == null) {
			return;
		}
		// At a height of 1000 with a 136 px strip, collapsed is 864 and anchored is 432.
		collapsedTop = bottom - top - panelHeight;
		anchoredTop = collapsedTop / 2;
		// On the first layout, or when the layout shrinks below the panel, the panel collapses.
		if (panelTop < 0 || panelTop > collapsedTop) {
			panelTop = collapsedTop;
		}
		// The panel is as tall as the layout, so when collapsed only its top strip lies inside.
		panel.layout(0, panelTop, right - left, panelTop + bottom - top);
	}

	@Override
	public void computeScroll() {
		// Moves the settle animation on by one frame.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With no panel, touches go on to the children.
		return panel != null && dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (panel == null) {
			return false;
		}
		dragHelper.processTouchEvent(event);
		return true;
	}
}
