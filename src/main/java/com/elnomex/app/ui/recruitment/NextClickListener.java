/*
 * Complete button: it shows the waiting-list page, logs a stats event, then has the fragment mark
 * the first waiting appointment with state 2.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

import com.baidu.mobstat.StatService;

final class NextClickListener implements View.OnClickListener {

    final NoticePoolFragment owner;

    NextClickListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.viewPager.setCurrentItem(1);
        StatService.onEvent(owner.activity,"NoticePoolNext", "点击预约面试完成按钮");
        owner.completeAppointment();
    }
}
