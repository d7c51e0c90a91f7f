package com.elnomex.app.ui;

import com.baidu.mobstat.f;
import com.elnomex.app.widget.slidingmenu.SlidingMenuNaviListener;

final class MainNaviMenuCloseListener implements SlidingMenuNaviListener {

    final Main mainActivity;

    MainNaviMenuCloseListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onNaviMenuClosed() {
        f.a(mainActivity.appContext, "NaviMenuClose", "侧滑菜单关闭");
    }

}
