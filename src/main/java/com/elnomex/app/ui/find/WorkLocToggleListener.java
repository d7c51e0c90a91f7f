package com.elnomex.app.ui.find;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.elnomex.app.R;

/**
 * Shows (0, VISIBLE) or hides (8, GONE) the selected area, rotating the arrow to match.
 */
final class WorkLocToggleListener implements View.OnClickListener {

	final WorkLocActivity activity;

	WorkLocToggleListener(WorkLocActivity workLocActivity) {
		activity = workLocActivity;
	}

	@Override
	public final void onClick(View view) {
		boolean flag;
		if (activity.selectedArea.getVisibility() == 0)
			flag = true;
		else
			flag = false;
		if (flag) {
			RotateAnimation rotateanimation = (RotateAnimation) AnimationUtils
					.loadAnimation(activity, R.anim.rotate_up);
			activity.toggleButton.startAnimation(rotateanimation);
			activity.selectedArea.setVisibility(8);
		} else {
			RotateAnimation rotateanimation1 = (RotateAnimation) AnimationUtils
					.loadAnimation(activity, R.anim.rotate_down);
			activity.toggleButton.startAnimation(rotateanimation1);
			activity.selectedArea.setVisibility(0);
		}
	}
}
