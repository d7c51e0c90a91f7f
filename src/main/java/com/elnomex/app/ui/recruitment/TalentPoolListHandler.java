/*
 * Applies RefreshThread's result to TalentPoolFragment. A non-negative what is the page size: it
 * updates the load-more footer, appends the page to talentList or adopts it, and refreshes the
 * adapter. On the first load it also attaches the adapter and shows either the empty hint or the
 * list. For -1 and -2 it removes the footer and shows the error in the loading view.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.InterviewList;

final class TalentPoolListHandler extends Handler {
    final TalentPoolFragment owner;

    TalentPoolListHandler(TalentPoolFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what >= 0) {
            owner.loaded = true;
            if(owner.firstLoad && owner.loaded && owner.viewCreated){
                owner.listView.setAdapter(owner.adapter);
            }
            // Fewer than 10 rows, for example 3, shows no-more and sets loadFinished. Exactly 10
            // shows load-more, and more than 10 leaves the footer as it is.
            if (msg.what < 10) {
                owner.listView.showNoMore();
                owner.loadFinished = true;
            } else if(msg.what == 10){
                owner.listView.showLoadMore();
            }
            // An empty page adds nothing, so talentList keeps its earlier rows and page number.
            if(msg.what > 0){
                InterviewList list = (InterviewList) msg.obj;
                if (owner.talentList != null) {
                    owner.talentList.getItems().addAll(list.getItems());
                    owner.talentList.setPageNo(list.getPageNo());
                } else {
                    owner.talentList = list;
                }
            }
            owner.adapter.setDataList(owner.talentList);
            owner.adapter.notifyDataSetChanged();
            // firstLoad is cleared here so that the hint-or-hide decision runs once per reset;
            // onCreateView reads the same flag.
            if(owner.firstLoad){
                owner.firstLoad=false;
                owner.listView.setAdapter(owner.adapter);
                if (owner.talentList!=null&&owner.talentList.size()==0) {
                    owner.loadingView.showMessage("没有找到更多人才,点击扫码添加人才");
                    owner.listView.removeFooter();
                }else{
                    owner.loadingView.hide();
                }
            }
        } else if (msg.what == -1) {
            owner.listView.removeFooter();
            owner.loadingView.showMessage(msg.obj + "请重试");
        }else if(msg.what == -2){
            owner.listView.removeFooter();
            owner.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(owner.activity));
        }
    }
}
