package com.elnomex.app.widget.MaterialDesign;

import android.content.res.Resources;

/**
 * Converts dp sizes to pixels for the screen's density.
 */
public final class DensityUtil {

	private DensityUtil() {
	}

	public static int dpToPx(int dp, Resources resources) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
		return Math.round(dp * resources.getDisplayMetrics().density);
	}
}
