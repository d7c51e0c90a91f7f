/*
 * Runs a talent search from TalentSearchFragment's current condition when the user is logged in;
 * otherwise it shows a toast and opens the sliding menu. Before launching TalentsListActivity, it
 * adds the condition to a search history of at most three entries, saved through appContext. It
 * then passes the condition, a title and search type 2 as intent extras.
 */
package com.elnomex.app.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.ui.Main;
import com.elnomex.app.ui.find.TalentsListActivity;
import com.elnomex.app.util.Navigator;

final class SearchClickListener implements View.OnClickListener {
    final TalentSearchFragment fragment;

    SearchClickListener(TalentSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.appContext.isLogin()) {
            Intent searchIntent = new Intent(fragment.activity, TalentsListActivity.class);
            Bundle searchData = new Bundle();

            //关键词填充
            String keyword = this.fragment.keyWordEdit.getText().toString().trim();
            fragment.condition.setKeyWord(keyword);

            //检测是否与历史重合
            SearchCondition current = (SearchCondition) this.fragment.condition.clone();
            // contains uses SearchCondition.equals, so an equal condition is not stored twice; a
            // condition equal to a fresh SearchCondition is never stored.
            if (!this.fragment.historyList.contains(current)) {
                if (!current.equals(new SearchCondition())) {
                    // Drops the oldest entry at index 0: with three stored, adding a fourth
                    // removes the first and keeps the size at three.
                    if (this.fragment.historyList.size() >= 3) {
                        this.fragment.historyList.remove(0);
                    }
                    // The whole list is saved under the key that TalentSearchFragment reads when
                    // its view is created.
                    this.fragment.historyList.add(current);
                    //appContext存储 操作数据
                    this.fragment.appContext.saveObject(this.fragment.historyList, "accurate_history_key");
                }
            }
            // 设置标题
            String title = fragment.condition.buildQuery();
            //当前状态数据传输
            searchData.putString("title", title);
            // Sends the live condition object, not the clone stored in the history.
            searchData.putSerializable("condition", fragment.condition);
            searchData.putInt("search_type", 2);
            searchIntent.putExtras(searchData);
            fragment.activity.startActivity(searchIntent);
        } else {
            Navigator.showToast((Context) fragment.activity, "请登录!");
            ((Main) fragment.activity).slidingMenu.showMenu();
        }
    }
}
