/*
 * Skip button: it shows the waiting-list page, logs a stats event, then has the fragment mark the
 * first waiting appointment with state 3.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

import com.baidu.mobstat.StatService;

final class JumpClickListener implements View.OnClickListener {

    final NoticePoolFragment owner;

    JumpClickListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.viewPager.setCurrentItem(1);
        StatService.onEvent(owner.activity,"NoticePoolJump", "点击预约面试跳过按钮");
        owner.skipAppointment();
    }
}
