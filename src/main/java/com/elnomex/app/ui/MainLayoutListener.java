/*
 * Checks on every global layout pass of the main screen whether the soft keyboard is shown. If it
 * is shown and auto login is off, the avatar shrinks, the login switcher slides up, and the avatar
 * is hidden 200 ms later; if auto login is on, the avatar stays visible. When the keyboard is
 * down, the avatar reappears after 180 ms.
 */
package com.elnomex.app.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.elnomex.app.R;

final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Main mainActivity;

    MainLayoutListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        if (Main.isKeyboardShown(mainActivity.mainRightView)) {
            if (!mainActivity.appContext.getConfigBoolean("auto_login")) {
                mainActivity.slideAnimation = new AnimationSet(true);
                // Scales from full size to a tenth on both axes. Type 1 is
                // Animation.RELATIVE_TO_SELF, so the 0.5 and 0.5 values put the pivot at the
                // avatar's centre.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, 1, 0.5F, 1, 0.5F);
                scaleAnimation.setDuration(400L);
                mainActivity.slideAnimation.addAnimation(scaleAnimation);
                mainActivity.slideAnimation.setRepeatCount(0);
                mainActivity.avatarView.startAnimation(mainActivity.slideAnimation);
                mainActivity.rightLayout = (RelativeLayout) mainActivity.findViewById(R.id.avatar_area);
                // The y distance is top minus bottom, the negative height of the area, plus 10 dp.
                // For example, a 300 px area with 10 dp equal to 30 px gives -270, which moves the
                // switcher up.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                        mainActivity.rightLayout.getTop() - mainActivity.rightLayout.getBottom()
                                + Main.getTenDpInPx(mainActivity));
                translateAnimation.setDuration(300L);
                mainActivity.loginSwitcher.setAnimation(translateAnimation);
                new Handler().postDelayed(new MainHideAvatarRunnable(this), 200L);
            } else {
                mainActivity.avatarView.setVisibility(View.VISIBLE);
            }
        } else {
            new Handler().postDelayed(new MainShowAvatarRunnable(this), 180L);
        }
    }

}
