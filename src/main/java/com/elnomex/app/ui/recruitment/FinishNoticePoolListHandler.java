/*
 * Merges each result of FinishNoticePoolLoadThread into the fragment on the looper it was built
 * on. msg.arg1 carries the query the load started under; msg.what is the page size on success, -1
 * with a server message in obj, or -2 with an AppException in obj. A success appends the page to
 * data, updates the adapter and list when they exist, and broadcasts a local notice-bar update.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentList;

final class FinishNoticePoolListHandler extends Handler {

	private final FinishNoticePoolFragment fragment;

	FinishNoticePoolListHandler(FinishNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A page of the list as it was before the last reset or search.
		if (msg.arg1 != fragment.query) {
			return;
		}
		if (msg.what >= 0) {
			fragment.hasLoaded = true;
			if (fragment.firstPage && fragment.hasLoaded && fragment.viewCreated) {
				fragment.listView.setAdapter(fragment.adapter);
			}
			// Fewer than ten appointments marks the last page: a page of 7 turns load-more off and
			// sets noMoreData, while a full page of 10 leaves it on.
			if (msg.what < 10) {
				if (fragment.listView != null) {
					fragment.listView.setHasMore(false);
				}
				fragment.noMoreData = true;
			}
			AppointmentList newData = (com.elnomex.app.model.AppointmentList) msg.obj;
			// Later pages are appended and only their page number is taken over, so the next load
			// asks for that number plus one.
			if (fragment.data != null) {
				fragment.data.getAppointments().addAll(newData.getAppointments());
				fragment.data.setPageNo(newData.getPageNo());
			} else {
				fragment.data = newData;
			}
			// A page that came before onCreateView built the list is only kept; onCreateView
			// attaches it and shows the empty message or hides the loader.
			if (fragment.listView == null) {
				return;
			}
			fragment.adapter.setNoticeList(fragment.data);
			fragment.adapter.notifyDataSetChanged();
			
			// Only the first page after a reset swaps the loader for the list or the empty
			// message.
			if (fragment.firstPage) {
				fragment.firstPage = false;
				if (fragment.data.size() == 0) {
					fragment.loadingView.showMessage("没有找到更多人才");
					fragment.listView.setHasMore(false);
				} else {
					fragment.loadingView.hide();
				}
			}
			
			fragment.listView.onLoadFinished();
			
			LocalBroadcastManager.getInstance(fragment.activity)
			.sendBroadcast(new Intent("com.mrjob.broadcast.UPDATE_NOTICEBAR"));
		} else if (msg.what == -1) {
			fragment.listView.setHasMore(false);
			fragment.listView.onLoadFinished();
            fragment.loadingView.showMessage(msg.obj + "请重试");
        } else if (msg.what == -2) {
			fragment.listView.setHasMore(false);
			fragment.listView.onLoadFinished();
            fragment.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(fragment.activity));
        }
	}
}
