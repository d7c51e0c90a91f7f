/*
 * Passes each animated integer to setOffset, so the content, the menu visibility and the layout
 * follow the settle animation frame by frame.
 */
package com.elnomex.app.widget.slidingmenu;

import android.animation.ValueAnimator;

/**
 * Moves the content along with the settle animation.
 */
final class SlidingMenuSettleListener implements ValueAnimator.AnimatorUpdateListener {
	final SlidingMenu menu;

	SlidingMenuSettleListener(SlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		menu.setOffset((Integer) animator.getAnimatedValue());
	}
}
