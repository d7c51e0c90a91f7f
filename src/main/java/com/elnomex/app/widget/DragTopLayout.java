package com.elnomex.app.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A top view (first child) with a content view (second child) below it; the content can be
 * dragged up over the top view and pulled down again, while its list is at its top.
 */
public class DragTopLayout extends FrameLayout {
	ViewDragHelper dragHelper;
	View topView;
	View dragContentView;
	boolean captureTopEnabled = true;
	boolean overDrag = true;
	int contentTop;
	int dragRange;
	int collapseOffset;
	int expandedOffset;
	private boolean listTop = true;
	private boolean laidOut;
	private float downY;
	private DragState slideState = DragState.EXPANDED;
	private DragState dragState = DragState.EXPANDED;

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the top and content children and starts expanded.
	 */
	public void setup() {
		// Child order is fixed: the first child is the top view and the second is the draggable
		// content. Until setup runs, layout and touches take no part in dragging.
		topView = getChildAt(0);
		dragContentView = getChildAt(1);
		dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
	}

	/**
	 * Whether the content's list is scrolled to its top; only then does a drag move the content.
	 */
	public void setListTop(boolean listTop) {
		this.listTop = listTop;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (topView == null || dragContentView == null) {
			return;
		}
		// Recomputed on every layout, so a top view that changes height moves the bounds. Example:
		// a top of 300 px with collapseOffset 0 gives dragRange 300.
		expandedOffset = topView.getMeasuredHeight();
		dragRange = expandedOffset - collapseOffset;
		// contentTop is set only once, so later layouts keep the dragged position instead of
		// snapping back.
		if (!laidOut) {
			laidOut = true;
			contentTop = getPaddingTop() + expandedOffset;
		}
		// The content always reaches down to the bottom padding, so it grows taller as it is
		// dragged up.
		dragContentView.layout(getPaddingLeft(), contentTop, getPaddingLeft() + dragContentView.getMeasuredWidth(), bottom - top - getPaddingBottom());
	}

	final void handleSlide(int top) {
		// At or above padding plus collapseOffset it is collapsed, at or below padding plus
		// expandedOffset it is expanded, and anything between is sliding.
		if (top <= getPaddingTop() + collapseOffset) {
			slideState = DragState.COLLAPSED;
		} else if (top >= getPaddingTop() + expandedOffset) {
			slideState = DragState.EXPANDED;
		} else {
			slideState = DragState.SLIDING;
		}
	}

	final void dispatchDragState() {
		// Only changes are applied, so setEnabled runs once per state change.
		if (slideState != dragState) {
			dragState = slideState;
			// The top view takes no touches while fully covered.
			topView.setEnabled(dragState != DragState.COLLAPSED);
		}
	}

	@Override
	public void computeScroll() {
		// Keeps requesting frames while the helper settles the content after a release.
		if (dragHelper != null && dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While the list is not at its top, touches go to the list.
		if (dragHelper == null || !listTop) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position lets later moves be told apart as upward or downward.
			downY = event.getY();
		} else if (dragState == DragState.COLLAPSED && event.getY() < downY) {
			// Fully collapsed, an upward drag scrolls the list instead.
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragHelper == null) {
			return false;
		}
		dragHelper.processTouchEvent(event);
		// Every event is consumed so the helper sees the whole gesture.
		return true;
	}
}
