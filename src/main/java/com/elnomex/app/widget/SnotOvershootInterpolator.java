/*
 * Interpolator for SnotView's release animation. With f = input - 1 it returns 1 -
 * f·sin(constant·f), so an input of 1 always maps to 1.
 */
package com.elnomex.app.widget;

import android.view.animation.OvershootInterpolator;

final class SnotOvershootInterpolator extends OvershootInterpolator {

	final SnotView snotView;

	SnotOvershootInterpolator(SnotView snotview) {
		snotView = snotview;
	}

	@Override
	public final float getInterpolation(float input) {
		float f = input - 1.0F;
		return 1.0F - f * ((float) Math.sin(7.853981633974483D * f));
	}
}
