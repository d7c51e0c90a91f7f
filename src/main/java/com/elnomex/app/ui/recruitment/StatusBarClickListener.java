/*
 * Tapping the notice bar's center toggles the current meeting's interview state: 0 requests 1, and
 * any other value requests 0. changeState then checks the request against the fair's date.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

import com.baidu.mobstat.StatService;

final class StatusBarClickListener implements View.OnClickListener {

    final NoticePoolFragment owner;

    StatusBarClickListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        StatService.onEvent(owner.activity,"NoticePoolStatus", "点击预约面试状态栏");
        if (owner.appContext.getCurrentMeeting() != null) {
            int state = owner.appContext.getCurrentMeeting().getInterview() == 0 ? 1 : 0;
            owner.changeState(state);
        }
    }
}
