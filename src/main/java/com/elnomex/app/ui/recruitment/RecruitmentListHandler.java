/*
 * Applies LoadMoreThread's results to WaitListFragment, dropping any message whose arg1 no longer
 * matches owner.query. A non-negative what is the page size: the page is appended to dataList or
 * becomes it, and a short page marks the list finished. Once the list view exists, the adapter is
 * refreshed and an update broadcast is sent. Negative codes stop further loading and show the
 * error in the loading view.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentList;

final class RecruitmentListHandler extends Handler {
    final WaitListFragment owner;

    RecruitmentListHandler(WaitListFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A page of the list as it was before the last reset or search.
        if (msg.arg1 != owner.query) {
            return;
        }
        if (msg.what >= 0) {
            owner.loaded = true;
            // loaded was set just above, so this attaches the adapter whenever a reload is pending
            // and the view has been built.
            if(owner.reloadNeeded&& owner.loaded && owner.viewCreated){
                owner.listView.setAdapter(owner.adapter);
            }
            // A page with fewer than 10 rows, for example 7, turns off load-more and sets
            // finished; a page of 10 or more leaves paging on.
            if (msg.what < 10) {
                if (owner.listView != null) {
                    owner.listView.setHasMore(false);
                }
                owner.finished = true;
            }
            AppointmentList list = (AppointmentList) msg.obj;
            // Pages are appended in the order they arrive. pageNo takes the newest page's number,
            // and LoadMoreThread adds 1 to it for the next request.
            if (owner.dataList != null) {
                owner.dataList.getAppointments().addAll(list.getAppointments());
                owner.dataList.setPageNo(list.getPageNo());
            } else {
                owner.dataList = list;
            }
            // A page that came before onCreateView built the list is only kept; onCreateView
            // attaches it and shows the empty message or hides the loader.
            if (owner.listView == null) {
                return;
            }
            owner.adapter.setNoticeList(owner.dataList);
            owner.adapter.notifyDataSetChanged();
            owner.listView.onLoadFinished();
            // The empty message or the hidden loader is settled once per reload; later pages only
            // append rows.
            if(owner.reloadNeeded){
                owner.reloadNeeded = false;
                if(owner.dataList.size()==0){
                    owner.loadingView.showMessage("没有找到更多人才");
                }else{
                    owner.loadingView.hide();
                }
                
            }
            LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent("com.mrjob.broadcast.UPDATE_NOTICEBAR"));
        } else if (msg.what == -1) {
            // On a refusal, load-more is turned off, the message is shown with a retry suffix, and
            // the message is also handed to the activity's login-status handling.
            owner.listView.setHasMore(false);
            owner.listView.onLoadFinished();
            owner.loadingView.showMessage(msg.obj + "请重试");
            ((MainRecruitment)owner.activity).onLoginStatus(msg.obj);
        } else if(msg.what == -2) {
            owner.listView.setHasMore(false);
            owner.listView.onLoadFinished();
            owner.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(owner.activity));
        }
    }
}
