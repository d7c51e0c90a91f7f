/*
 * Fetches the detail for the fragment's recruitNo and posts it to the fragment's handler, a
 * RecruitHandler: 1 with the detail, -1 with the server message, or -2 with the AppException.
 */
package com.elnomex.app.ui.share;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitDetail;

final class LoadRecruitTask implements Runnable {
	final RecruitDetailFragment fragment;
	
	LoadRecruitTask(RecruitDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		Message msg = Message.obtain(fragment.handler);
		try {
			RecruitDetail recruitDetail = fragment.appContext.getRecruitDetail(fragment.recruitNo);
			if (recruitDetail.isSuccess()) {
				msg.what = 1;
				msg.obj = recruitDetail;
			} else {
				msg.what = -1;
				msg.obj = recruitDetail.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
