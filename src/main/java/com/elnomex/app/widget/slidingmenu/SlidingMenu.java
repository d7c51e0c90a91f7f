/*
 * Holds a left menu frame, a right menu frame and the activity's content, and lays the content out
 * shifted by offset so that one menu shows beside it. The state field is what showMenu,
 * showContent, toggle and a drag release ask for. settle animates offset toward that state's
 * place, and each frame goes through setOffset, which shows only the menu on the uncovered side
 * and asks for a new layout. Touches are taken for horizontal drags, which the touch mode limits,
 * or for taps on the shifted content.
 */
package com.elnomex.app.widget.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A left and a right menu lying behind the activity's content; the content slides aside to show
 * one of them, by a call or by a horizontal drag.
 */
public class SlidingMenu extends ViewGroup {
	/**
	 * LEFT allows only the left menu, RIGHT only the right one, and LEFT_RIGHT both, as canOpen
	 * checks.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;
	/**
	 * TOUCHMODE_MARGIN lets a closed menu be dragged open only from within marginWidth of either
	 * edge; TOUCHMODE_FULLSCREEN lets the drag start anywhere.
	 */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout leftMenu;
	private final FrameLayout rightMenu;
	private View content;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean fadeEnabled;
	private float fadeDegree;
	private Drawable shadowDrawable;
	private boolean secondaryShadow;
	private int shadowWidth;
	/**
	 * 0 or less means three quarters of the measured width; see leftWidth and rightWidth.
	 */
	private int behindWidth;
	private int rightBehindWidth;
	// Content left edge: > 0 shows the left menu, < 0 the right one
	private int offset;
	// 0 content, 1 left menu, 2 right menu
	private int state;
	private SlidingMenuOpenListener openListener;
	private SlidingMenuOpenListener secondaryOpenListener;
	private SlidingMenuNaviListener naviListener;
	private SlidingMenuCloseListener closeListener;
	/**
	 * Last settle animation, kept so that a new settle can cancel it and onLayout can tell whether
	 * it is still running.
	 */
	private ValueAnimator animator;
	private float downX;
	private float downY;
	/**
	 * Offset at ACTION_DOWN; a drag adds the finger's horizontal movement to it.
	 */
	private int downOffset;
	private boolean dragging;
	private final int touchSlop;
	private final int marginWidth;
	private final android.graphics.Paint fadePaint = new android.graphics.Paint();

	public SlidingMenu(Activity activity) {
		super(activity);
		leftMenu = new FrameLayout(activity);
		rightMenu = new FrameLayout(activity);
		leftMenu.setVisibility(View.INVISIBLE);
		rightMenu.setVisibility(View.INVISIBLE);
		// The menus are added before the content, so the content, added later in attachToActivity,
		// is drawn over them.
		addView(leftMenu);
		addView(rightMenu);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		// Edge strip for TOUCHMODE_MARGIN: 48 dp in pixels, for example 144 px at density 3.
		marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	/**
	 * Takes the activity's content view into this menu and puts the menu in its place.
	 */
	public void attachToActivity(Activity activity) {
		// Needs the content view to be set first; with no child the menu is still attached, but
		// content stays null and nothing slides.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View view = contentParent.getChildAt(0);
		if (view != null) {
			contentParent.removeView(view);
			content = view;
			addView(view);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	/**
	 * Turns on the fade of a menu that is not fully open.
	 */
	public void enableFade() {
		fadeEnabled = true;
	}

	public void setFadeDegree(float degree) {
		this.fadeDegree = degree;
	}

	/**
	 * The menu layout: on the right in RIGHT mode, otherwise on the left.
	 */
	public void setMenu(int layout) {
		// In LEFT_RIGHT mode this fills the left frame, and setSecondaryMenu fills the right one.
		FrameLayout menu = mode == RIGHT ? rightMenu : leftMenu;
		menu.removeAllViews();
		inflate(getContext(), layout, menu);
	}

	public void setSecondaryMenu(int layout) {
		rightMenu.removeAllViews();
		inflate(getContext(), layout, rightMenu);
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * The secondary (right) menu gets the same shadow, mirrored.
	 */
	public void enableSecondaryShadow() {
		secondaryShadow = true;
	}

	public void setShadowWidth(int width) {
		this.shadowWidth = width;
		invalidate();
	}

	/**
	 * Width of the left menu.
	 */
	public void setBehindWidth(int width) {
		this.behindWidth = width;
		requestLayout();
	}

	/**
	 * Width of the right menu.
	 */
	public void setRightBehindWidth(int width) {
		this.rightBehindWidth = width;
		requestLayout();
	}

	/**
	 * Listener for the main menu opening: the left one, or the right one in RIGHT mode.
	 */
	public void setOnOpenListener(SlidingMenuOpenListener listener) {
		this.openListener = listener;
	}

	/**
	 * Listener for the secondary (right) menu opening.
	 */
	public void setSecondaryOnOpenListener(SlidingMenuOpenListener listener) {
		this.secondaryOpenListener = listener;
	}

	public void setNaviListener(SlidingMenuNaviListener listener) {
		this.naviListener = listener;
	}

	public void setOnCloseListener(SlidingMenuCloseListener listener) {
		this.closeListener = listener;
	}

	public boolean isMenuShowing() {
		// In RIGHT mode the main menu is state 2; otherwise it is state 1.
		return state == (mode == RIGHT ? 2 : 1);
	}

	public boolean isSecondaryMenuShowing() {
		return mode == LEFT_RIGHT && state == 2;
	}

	public void showMenu() {
		settle(mode == RIGHT ? 2 : 1);
	}

	public void showContent() {
		settle(0);
	}

	public void toggle() {
		// Any open menu, the secondary one included, closes; from the content it opens only the
		// main menu.
		if (state != 0) {
			showContent();
		} else {
			showMenu();
		}
	}

	private int leftWidth() {
		// For example, a measured width of 1080 with no width set gives 810.
		return behindWidth > 0 ? behindWidth : getMeasuredWidth() * 3 / 4;
	}

	private int rightWidth() {
		return rightBehindWidth > 0 ? rightBehindWidth : getMeasuredWidth() * 3 / 4;
	}

	private int offsetFor(int newState) {
		return newState == 1 ? leftWidth() : newState == 2 ? -rightWidth() : 0;
	}

	/**
	 * Slides the content to the place of newState and tells the listeners when the state changed.
	 */
	private void settle(int newState) {
		int oldState = state;
		state = newState;
		// Cancelling lets the new animation start from the current offset, wherever a drag or an
		// earlier animation left it.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, offsetFor(newState));
		animator.setDuration(250);
		animator.addUpdateListener(new SlidingMenuSettleListener(this));
		animator.start();
		// The slide runs even when the state is unchanged, so a partial drag snaps back, but
		// listeners fire only on a change, and they fire as the slide starts, not when it ends.
		if (oldState == newState) {
			return;
		}
		if (newState == 0) {
			if (naviListener != null) {
				naviListener.onNaviMenuClosed();
			}
			if (closeListener != null) {
				closeListener.onMenuClosed();
			}
		} else if (newState == 1 || mode == RIGHT) {
			if (openListener != null) {
				openListener.onMenuOpened();
			}
		} else if (secondaryOpenListener != null) {
			secondaryOpenListener.onMenuOpened();
		}
	}

	final void setOffset(int offset) {
		this.offset = offset;
		leftMenu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		rightMenu.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
		// The content is placed in onLayout, so each change of offset needs a new layout pass.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		leftMenu.measure(MeasureSpec.makeMeasureSpec(leftWidth(), MeasureSpec.EXACTLY), exactHeight);
		rightMenu.measure(MeasureSpec.makeMeasureSpec(rightWidth(), MeasureSpec.EXACTLY), exactHeight);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		leftMenu.layout(0, 0, leftMenu.getMeasuredWidth(), height);
		rightMenu.layout(width - rightMenu.getMeasuredWidth(), 0, width, height);
		if (content != null) {
			content.layout(offset, 0, offset + width, height);
		}
		// Runs only once a settle has finished, so a running slide is not cut short.
		if (changed && animator != null && !animator.isRunning()) {
			// Widths are known only now; keeps an open menu fully open.
			offset = offsetFor(state);
			if (content != null) {
				content.layout(offset, 0, offset + width, height);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (offset == 0) {
			return;
		}
		int height = getHeight();
		if (fadeEnabled) {
			// The less open the menu, the darker it is.
			int menuWidth = offset > 0 ? leftWidth() : rightWidth();
			// Example: menu 800 wide, offset 200 and fadeDegree 0.5 give closed 0.75 and alpha 95.
			float closed = 1f - Math.min(1f, Math.abs(offset) / (float) Math.max(1, menuWidth));
			fadePaint.setColor(Color.argb((int) (255 * fadeDegree * closed), 0, 0, 0));
			if (offset > 0) {
				canvas.drawRect(0, 0, offset, height, fadePaint);
			} else {
				// The right menu shows between the content's right edge and the view's right edge.
				canvas.drawRect(getWidth() + offset, 0, getWidth(), height, fadePaint);
			}
		}
		if (shadowDrawable == null) {
			return;
		}
		// The shadow sits just left of the content's left edge when the left menu shows, and just
		// right of its right edge when the right menu shows. For a secondary right menu it is
		// mirrored about its own centre.
		boolean primaryRight = mode == RIGHT;
		if (offset > 0 && !primaryRight) {
			shadowDrawable.setBounds(offset - shadowWidth, 0, offset, height);
			shadowDrawable.draw(canvas);
		} else if (offset < 0 && (primaryRight || secondaryShadow)) {
			int edge = getWidth() + offset;
			shadowDrawable.setBounds(edge, 0, edge + shadowWidth, height);
			if (primaryRight) {
				shadowDrawable.draw(canvas);
			} else {
				canvas.save();
				canvas.scale(-1f, 1f, edge + shadowWidth / 2f, 0);
				shadowDrawable.draw(canvas);
				canvas.restore();
			}
		}
	}

	private boolean canOpen(int side) {
		// Side 1 can open unless the mode is RIGHT; side 2 can open unless the mode is LEFT.
		return side == 1 ? mode != RIGHT : mode != LEFT;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downOffset = offset;
			dragging = false;
			// A touch on the slid-aside content closes the menu
			return state != 0 && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			// While the menus are closed, a drag must begin where the touch mode allows.
			if (state == 0 && !canDragFrom(downX)) {
				return false;
			}
			float dx = event.getX() - downX;
			// The movement must pass the slop and also be more horizontal than vertical, so
			// vertical scrolls stay with the children.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
				dragging = true;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/**
	 * Whether the touch mode lets a drag on the content start at x.
	 */
	private boolean canDragFrom(float x) {
		return touchModeAbove == TOUCHMODE_FULLSCREEN || (touchModeAbove == TOUCHMODE_MARGIN && (x <= marginWidth || x >= getWidth() - marginWidth));
	}

	private boolean onContent(float x) {
		return x >= offset && x <= offset + getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false while closed and outside the drag area leaves the touch to other
			// views.
			return state != 0 || canDragFrom(event.getX());
		case MotionEvent.ACTION_MOVE:
			// dragging is already true when onInterceptTouchEvent took the gesture; otherwise this
			// slop check starts the drag.
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int newOffset = downOffset + (int) (event.getX() - downX);
				// Clamped to the range from -rightWidth to leftWidth, with a side the mode forbids
				// clamped to 0. Example in LEFT mode with a left width of 810, starting at 0: a
				// finger move of +900 gives 810, and -100 gives 0.
				newOffset = Math.min(newOffset, canOpen(1) ? leftWidth() : 0);
				newOffset = Math.max(newOffset, canOpen(2) ? -rightWidth() : 0);
				setOffset(newOffset);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap without a drag closes any open menu.
			if (!dragging) {
				showContent();
			} else if (offset > leftWidth() / 2) {
				settle(1);
			} else if (offset < -rightWidth() / 2) {
				settle(2);
			} else {
				settle(0);
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}
}
