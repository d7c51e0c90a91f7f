/*
 * Applies a page-load result to ApplyPoolFragment on the main thread. A non-negative what counts
 * the rows in the page. Those rows are appended to the fragment's dataList, or become it on the
 * first page, and then the adapter is refreshed and either the empty message or the list is shown.
 * -1 carries a server message and -2 an AppException. Every outcome closes the progress indicators
 * and ends with locked set to false, so another load may start.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;

final class ListLoadHandler extends Handler {

    final ApplyPoolFragment owner;

    ListLoadHandler(ApplyPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            hideIndicators();

            owner.dataLoaded = true;
            if (owner.loading && owner.dataLoaded && owner.viewCreated) {
                owner.listView.setAdapter(owner.adapter);
            }

            // Fewer than 10 rows marks the last page. For example, a page of 7 turns off load-more
            // and sets endReached, while a page of 10 leaves both as they were.
            if (msg.what < 10) {
                owner.listView.setHasMore(false);
                owner.endReached = true;
            }

            // With zero rows obj is never read, so an empty last page leaves dataList unchanged.
            if (msg.what > 0) {
                ApplyLogPage resultData = (ApplyLogPage) msg.obj;
                if (owner.dataList != null) {
                    owner.dataList.getItems().addAll(resultData.getItems());
                    owner.dataList.setPageNo(resultData.getPageNo());
                } else {
                    owner.dataList = resultData;
                }
            }
            if (null != owner.adapter) {
                owner.adapter.setData(owner.dataList);
                owner.adapter.notifyDataSetChanged();
            }

            if (owner.listView != null) {
                owner.listView.onLoadFinished();
            }

            // loading is cleared here, so this block runs only for the first result after loading
            // was set.
            if (owner.loading) {
                owner.listView.setAdapter(owner.adapter);
                owner.loading = false;
                if (owner.dataList == null || owner.dataList.size() == 0) {
                    owner.loadingView.showMessage("没有找到更多人才");

                } else {
                    owner.loadingView.hide();
                }
            }

            // meetingNo keeps the meeting of an earlier load after the meeting is cleared (the fair
            // left, a refused login), so the meeting itself is checked.
            if (owner.meetingNo != -1 && owner.appContext.getCurrentMeeting() != null) {
                ((MainRecruitment) owner.activity).showMeetingText(owner.appContext.getCurrentMeeting().getMeetingName());
            }

        } else if (msg.what == -1) {
            // A refusal stops paging, shows the server message in the loading view and then passes
            // it to the activity's onLoginStatus.
            hideIndicators();
            owner.listView.setHasMore(false);
            owner.listView.onLoadFinished();
            owner.loadingView.showMessage(msg.obj + "请重试");
            ((MainRecruitment) owner.activity).onLoginStatus(msg.obj);

        } else if (msg.what == -2) {
            hideIndicators();
            owner.listView.setHasMore(false);
            owner.listView.onLoadFinished();
            AppException appException = (AppException) msg.obj;
            owner.loadingView.showMessage(appException.getErrorMessage(owner.activity));
        }

        // Cleared on every path, including unknown codes, so the fragment can request another
        // page.
        owner.locked = false;
    }

    private void hideIndicators() {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        if (owner.refreshLayout != null && owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
