/*
 * Each time the left sliding menu opens, sends an analytics event through StatService using the
 * app context.
 */
package com.elnomex.app.ui;

import com.baidu.mobstat.StatService;
import com.elnomex.app.widget.slidingmenu.SlidingMenuOpenListener;

final class MainLeftMenuOpenListener implements SlidingMenuOpenListener {

    final Main mainActivity;

    MainLeftMenuOpenListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onMenuOpened() {
        StatService.onEvent(mainActivity.appContext, "LeftMenuOpened", "左侧滑菜单打开");
    }

}
