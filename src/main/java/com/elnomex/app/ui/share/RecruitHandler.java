/*
 * Applies LoadRecruitTask results to the fragment. Code 1 stores the detail in recruitInfo before
 * showing it, which lets sharing work afterwards; -1 shows the server message and -2 the
 * AppException's error text, while other codes are ignored.
 */
package com.elnomex.app.ui.share;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitDetail;

final class RecruitHandler extends Handler {
	final RecruitDetailFragment fragment;

	RecruitHandler(RecruitDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message msg) {
		if(msg.what == 1)
		{
			fragment.recruitInfo = (RecruitDetail) msg.obj;
			fragment.showRecruitDetail(fragment.recruitInfo);
		}
		else
		{
		    if (msg.what == -1)
            {
		    	fragment.loadingView.showMessage("" + msg.obj);
            }
            else if(msg.what == -2)
            {
                fragment.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(fragment.activity) );
            }
		}
	}
}
