/*
 * Each time the navigation sliding menu closes, sends an analytics event through StatService using
 * the app context.
 */
package com.elnomex.app.ui;

import com.baidu.mobstat.StatService;
import com.elnomex.app.widget.slidingmenu.SlidingMenuNaviListener;

final class MainNaviMenuCloseListener implements SlidingMenuNaviListener {

    final Main mainActivity;

    MainNaviMenuCloseListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onNaviMenuClosed() {
        StatService.onEvent(mainActivity.appContext, "NaviMenuClose", "侧滑菜单关闭");
    }

}
