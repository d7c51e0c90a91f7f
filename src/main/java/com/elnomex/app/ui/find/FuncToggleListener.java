/*
 * Collapses or expands the selected-tags area of FuncActivity on each tap of the toggle arrow. It
 * plays rotate_up when hiding and rotate_down when showing.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.elnomex.app.R;

final class FuncToggleListener implements View.OnClickListener {

    final FuncActivity activity;

    FuncToggleListener(FuncActivity funcActivity) {
        activity = funcActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean shown;
        // Any visibility other than VISIBLE counts as hidden, so the next tap shows the area.
        if (activity.selectedArea.getVisibility() == View.VISIBLE)
            shown = true;
        else
            shown = false;
        if (shown) {
            RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(activity, R.anim.rotate_up);
            activity.toggleButton.startAnimation(rotateAnimation);
            // GONE frees the area's layout space, which INVISIBLE would keep.
            activity.selectedArea.setVisibility(View.GONE);
        } else {
            RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(activity, R.anim.rotate_down);
            activity.toggleButton.startAnimation(rotateAnimation);
            activity.selectedArea.setVisibility(View.VISIBLE);
        }
    }
}
