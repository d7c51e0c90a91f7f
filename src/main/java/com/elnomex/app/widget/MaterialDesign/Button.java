package com.elnomex.app.widget.MaterialDesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Base of the material buttons: a ripple spreads from the touch point and the click is fired
 * when it has covered the button (or at once when clickAfterRipple is off).
 */
public abstract class Button extends CustomView {
	int minHeight;
	int minWidth;
	int rippleSize = 3;
	float rippleSpeed = 10.0f;
	float rippleX = -1.0f;
	float rippleY = -1.0f;
	float radius = -1.0f;
	int backgroundColor;
	int attrBackgroundColor;
	boolean clickAfterRipple = true;
	OnClickListener onClickListener;

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults come first so that XML attributes override them. Both run before subclass field
		// initialisers do.
		applyDefaults();
		readAttributes(attrs);
	}

	protected abstract void applyDefaults();

	protected abstract void readAttributes(AttributeSet attributeSet);

	protected abstract int getRippleColor();

	@Override
	public void setOnClickListener(OnClickListener listener) {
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
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// A disabled button swallows touches without any ripple.
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// This uses integer division: with rippleSize 3, a 48 px high button starts at radius
			// 16.
			this.radius = getHeight() / this.rippleSize;
			this.rippleX = event.getX();
			this.rippleY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A release inside the bounds counts as a click, while one outside clears the ripple.
			if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
				// One step past the starting radius lets onDraw grow the ripple.
				this.radius++;
				if (!this.clickAfterRipple && this.onClickListener != null) {
					this.onClickListener.onClick(this);
				}
			} else {
				this.rippleX = -1.0f;
				this.rippleY = -1.0f;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			this.rippleX = -1.0f;
			this.rippleY = -1.0f;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
