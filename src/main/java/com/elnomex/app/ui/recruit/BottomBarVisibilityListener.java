/*
 * Shows or hides the search fragment's bottom bar when its history layout reports a size change.
 * The first callback, while the fragment's showCount is still zero, always shows the bar and
 * increments the counter. Each later callback hides the bar when the flag is true and shows it
 * otherwise.
 */
package com.elnomex.app.ui.recruit;

import android.view.View;

import com.elnomex.app.widget.OnBooleanChangeListener;

final class BottomBarVisibilityListener implements OnBooleanChangeListener{
    final TalentSearchFragment fragment;

    BottomBarVisibilityListener(TalentSearchFragment talentSearchFragment){
        super();
        this.fragment = talentSearchFragment;
    }

    @Override
    public final void onChanged(boolean hidden) {
        // 初始化情况 第一次恢复
        if (fragment.showCount == 0) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.showCount++;
        } else {
            if (hidden) {
                fragment.bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
