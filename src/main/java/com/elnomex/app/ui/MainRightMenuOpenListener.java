/*
 * Each time the right sliding menu opens, sends an analytics event through StatService using the
 * app context.
 */
package com.elnomex.app.ui;

import com.baidu.mobstat.StatService;
import com.elnomex.app.widget.slidingmenu.SlidingMenuOpenListener;

final class MainRightMenuOpenListener implements SlidingMenuOpenListener {

    final Main mainActivity;

    MainRightMenuOpenListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onMenuOpened() {
        StatService.onEvent(mainActivity.appContext, "RightMenuOpened", "右侧滑菜单打开");
    }

}
