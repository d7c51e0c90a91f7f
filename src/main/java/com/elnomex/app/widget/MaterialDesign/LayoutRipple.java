package com.elnomex.app.widget.MaterialDesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Layout that spreads a ripple from the touch point over its children and fires its click once
 * the ripple has covered it.
 */
public class LayoutRipple extends CustomView {
	private int rippleColor = Color.parseColor("#88DDDDDD");
	private final int rippleSize = 3;
	private final float rippleSpeed = 10.0f;
	private float rippleX = -1.0f;
	private float rippleY = -1.0f;
	private float radius = -1.0f;
	private OnClickListener onClickListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LayoutRipple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Turns on drawing, which a layout skips by default, so the ripple shows.
	 */
	public void enableRippleDrawing() {
		setWillNotDraw(false);
	}

	/**
	 * Colour of the ripple.
	 */
	public void setRippleColor(int color) {
		this.rippleColor = color;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener is kept here and not passed up, so a tap fires it only when the ripple
		// finishes or performClick runs.
		this.onClickListener = listener;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (onClickListener != null) {
			onClickListener.onClick(this);
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The ripple takes the touches of the children too.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The ripple starts at a third of the height, using integer division: at a height of
			// 90 the radius begins at 30.
			this.radius = getHeight() / this.rippleSize;
			this.rippleX = event.getX();
			this.rippleY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
				// Lifting inside pushes the radius just past its start size, which is what lets
				// dispatchDraw grow it. A press that is never lifted keeps the ripple still.
				this.radius++;
			} else {
				// Lifting outside drops the ripple, so no click fires.
				this.rippleX = -1.0f;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			this.rippleX = -1.0f;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.rippleX == -1.0f) {
			return;
		}
		paint.setColor(this.rippleColor);
		canvas.drawCircle(this.rippleX, this.rippleY, this.radius, paint);
		// The ripple grows 10 px per frame, but only after the lift. With a start of 30, a layout
		// 300 wide is covered 27 frames after the lift.
		if (this.radius > getHeight() / this.rippleSize) {
			this.radius += this.rippleSpeed;
		}
		if (this.radius >= getWidth()) {
			// The ripple has covered the layout: it ends and the click fires.
			this.rippleX = -1.0f;
			this.radius = getHeight() / this.rippleSize;
			if (this.onClickListener != null) {
				this.onClickListener.onClick(this);
			}
		}
		// Redraws every frame while a ripple is running.
		invalidate();
	}
}
