/*
 * Shows one burst frame per update. The animated integer indexes bubbleFrames (0 to 4 for its five
 * entries), the matching drawable is decoded into bubbleBitmap, and the view is redrawn.
 */
package com.elnomex.app.widget;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;

final class SnotBitmapUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SnotView snotView;

	SnotBitmapUpdateListener(SnotView snotview) {
		snotView = snotview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		int i = Integer.parseInt(valueanimator.getAnimatedValue().toString());
		snotView.bubbleBitmap = BitmapFactory.decodeResource(
				snotView.getResources(), snotView.bubbleFrames[i]);
		snotView.postInvalidate();
	}
}
