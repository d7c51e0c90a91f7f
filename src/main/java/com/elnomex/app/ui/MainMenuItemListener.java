/*
 * Handles the main screen's popup menu by item position. Item 0 logs out if auto login is on and
 * otherwise toggles the sliding menu; 1 opens feedback; 2 runs an update check; 3 and 4 switch to
 * the search and settings tabs; 5 exits the app. Any other position does nothing.
 */
package com.elnomex.app.ui;

import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.UpdateManager;

import popup.menu.ActionMenuItemListener;

final class MainMenuItemListener implements ActionMenuItemListener {

    final Main mainActivity;

    MainMenuItemListener(Main main) {
        this.mainActivity = main;
    }

    @Override
    public final void onMenuItemSelected(int which) {
        switch (which) {
        case 0:
            if (mainActivity.appContext.getConfigBoolean("auto_login")) {
                mainActivity.logout();
            } else {
                mainActivity.slidingMenu.toggle();
            }
            break;
        case 1:
            Navigator.openFeedback(this.mainActivity);
            break;
        case 2:
            mainActivity.appUpdateManager = UpdateManager.getInstance();
            mainActivity.appUpdateManager.checkUpdate(mainActivity, true);
            break;
        case 3:
            mainActivity.selectTab(mainActivity.searchRadio);
            break;
        case 4:
            mainActivity.selectTab(mainActivity.settingRadio);
            break;
        case 5:
            ActivityStack.getInstance();
            ActivityStack.exitApp(this.mainActivity);
            break;
        default:
        }
    }
}
