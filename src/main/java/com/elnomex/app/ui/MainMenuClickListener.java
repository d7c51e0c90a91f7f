/*
 * Click handler for the main tab buttons. It switches to the clicked view's tab, then clears the
 * search fragment's search whenever currentIndex is not 0 after the switch.
 */
package com.elnomex.app.ui;

import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {

    final Main mainActivity;

    MainMenuClickListener(Main main) {
        mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        mainActivity.selectTab(view);
        if((mainActivity.currentIndex != 0) && (mainActivity.searchFragment != null)) {
          mainActivity.searchFragment.clearSearch();
        }
    }
}
