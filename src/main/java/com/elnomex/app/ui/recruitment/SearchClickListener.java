/*
 * Search button: it logs a stats event, then runs performSearch with the trimmed text of the
 * search box.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

import com.baidu.mobstat.StatService;

final class SearchClickListener implements View.OnClickListener {

    final NoticePoolFragment owner;

    SearchClickListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        StatService.onEvent(owner.activity,"NoticePoolSearch", "点击预约面试搜索按钮");
        owner.performSearch();
    }
}
