/*
 * Flips selectedArea between VISIBLE and GONE on each tap. It plays rotate_up when collapsing and
 * rotate_down when expanding, and treats any state other than VISIBLE as hidden.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.elnomex.app.R;

/**
 * Shows or hides the selected area, rotating the arrow to match.
 */
final class WorkLocToggleListener implements View.OnClickListener {

	final WorkLocActivity activity;

	WorkLocToggleListener(WorkLocActivity workLocActivity) {
		activity = workLocActivity;
	}

	@Override
	public final void onClick(View view) {
		boolean shown;
		if (activity.selectedArea.getVisibility() == View.VISIBLE)
			shown = true;
		else
			shown = false;
		if (shown) {
			RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils
					.loadAnimation(activity, R.anim.rotate_up);
			activity.toggleButton.startAnimation(rotateAnimation);
			// GONE frees the area's layout space, which INVISIBLE would keep.
			activity.selectedArea.setVisibility(View.GONE);
		} else {
			RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils
					.loadAnimation(activity, R.anim.rotate_down);
			activity.toggleButton.startAnimation(rotateAnimation);
			activity.selectedArea.setVisibility(View.VISIBLE);
		}
	}
}
