/*
 * Main-thread dispatcher for ReceiveFragment's background tasks, switching on Message.what. Code 1
 * fills the recruitment popup, and 2 replaces or appends a page of records. Code 3 follows a
 * successful deletion by reloading everything shown, 4 marks a rejection, and 5 swaps in that
 * reloaded list. Codes -1 and -2 show an error text. Each branch reads and writes the fragment's
 * fields and views directly.
 */
package com.elnomex.app.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.util.Navigator;

final class ReceiveHandler extends Handler {

    final ReceiveFragment fragment;

    ReceiveHandler(ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.recruitData = ((RecruitPage) msg.obj);
            // An empty recruitment list leaves the popup adapter unchanged and shows a message in
            // place of the list.
            if (fragment.recruitData.getItems().size() == 0) {
                fragment.loadingView.showMessage("没有相关职位");
            } else {
                fragment.loadingView.hide();
                fragment.popupAdapter.setRecruitList(fragment.recruitData);
                fragment.popupAdapter.notifyDataSetChanged();
            }
        }else if(msg.what ==2) {

                ApplyLogPage data = (ApplyLogPage) msg.obj;
                if (data.getItems().size() > 0) {
                    fragment.loadingView.hide();
                    // 如果为第一页 那么talentPage 指定为请求数据
                    // 否则仅在已加载数量与目标页相符时追加
                    if (msg.arg1 == 1) {
                        fragment.talentPage = data;
                    } else if (fragment.talentPage.size() != ((msg.arg1 - 1) * 10)) {
                        // A later page is appended only when the list holds exactly the preceding
                        // pages: page 3 needs 20 records already loaded. Any other count drops the
                        // reply without touching the list.
                        return;
                    } else {
                        fragment.talentPage.getItems().addAll(data.getItems());
                    }
                    fragment.talentListView.setPagedResult(fragment.talentPage);
                    // 不足一页时禁用上拉
                    if (data.getItems().size() < 10) {
                        // A short page, such as 7 records for a page size of 10, means the end has
                        // been reached, so pull-up loading is turned off.
                        fragment.talentListView.showNoMore();
                    } else {
                        fragment.talentListView.showLoadMore();
                    }

                    fragment.talentAdapter.setTalentList(fragment.talentPage);
                    fragment.talentAdapter.notifyDataSetChanged();
                } else {
                    fragment.talentListView.showNoMore();
                    // An empty later page keeps the records already shown.
                    if (msg.arg1 == 1) {
                        fragment.loadingView.showMessage("暂无数据");
                    }

            }
        }else if(msg.what ==3){
            // 按已加载的数量重新请求列表
            ReceiveFragment.pendingOperation = true;
            // Rounds the loaded count up to a multiple of 10 so that one request from page 1
            // refetches everything shown: 23 records give 30, 20 give 20, and 0 gives 0. Because
            // pendingOperation was just set, that reply arrives as what 5.
            int requestSize = (fragment.talentPage.size() % 10 == 0)?(fragment.talentPage.size()/10*10):(fragment.talentPage.size()/10+1)*10;
            fragment.loadPage(requestSize, 1);
            // Also reloads the recruitment list.
            fragment.refreshList();
            // Other screens listening for this action learn that the favorite or received counts
            // changed.
            Intent sendIntent = new Intent("com.mrjob.app.FAV_REC_NUM_CHANGE");
            fragment.getActivity().sendBroadcast(sendIntent);
            ActivityStack.getInstance();
            // Compares class names, so any instance of the same activity class counts as the
            // current activity and nothing is finished.
            if (!ActivityStack.currentActivity().getClass().toString().equals(fragment.activity.getClass().toString())) {
                ActivityStack.getInstance();
                ActivityStack.finishActivity();
            }
        }else if(msg.what == 4){
            // 确认婉拒
            fragment.progressDialog.dismiss();
            Navigator.showToast((Context) fragment.activity, "婉拒成功");
            // 3 is the reply state written to the item at selectedPosition.
            fragment.updateItemStatus(3);
        }else if(msg.what ==5){
            // The full list refetched after a deletion replaces the old one instead of being
            // appended.
            fragment.talentPage = (ApplyLogPage)msg.obj;
            fragment.talentAdapter.setTalentList(fragment.talentPage);
            fragment.talentAdapter.notifyDataSetChanged();
            fragment.progressDialog.dismiss();
            Navigator.showToast((Context) fragment.activity, "删除成功");
        }else if (msg.what == -1) {
            fragment.progressDialog.dismiss();
            // Concatenating with "" turns a null message into the text "null" rather than
            // throwing.
            fragment.loadingView.showMessage(msg.obj + "");
        }else if (msg.what == -2) {
            fragment.progressDialog.dismiss();
            // Code -2 carries the AppException itself, which turns it into a message using the
            // activity.
            fragment.loadingView.showMessage(((AppException) msg.obj).getErrorMessage(fragment.activity));
        }
    }
}
