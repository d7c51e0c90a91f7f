/*
 * Broadcast receiver for ApplyPoolFragment that handles three actions. A reply to an application
 * starts the reply, then either books an interview or removes the applicant from the list. A
 * notice-pool action reloads the data. A network failure shows the not-connected message, but only
 * while the list is empty.
 */
package com.elnomex.app.ui.recruitment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnomex.app.R;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.util.Constants;

final class ApplyReplyReceiver extends BroadcastReceiver {
	final ApplyPoolFragment owner;

	ApplyReplyReceiver(ApplyPoolFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.mrjob.broacast.APPLYPOOL_REFUSE" == intent.getAction()) {
			ApplicantRecord talent = (ApplicantRecord) intent.getExtras().getSerializable("applyTalent");
			int replyType = intent.getExtras().getInt("reply");
			owner.startReply(talent, replyType);
			// startReply runs for every reply type. Reserve also books an interview, reject
			// removes the row and redraws the list, and any other type does nothing more.
			if (Constants.replyReserve == replyType) {
				owner.startAppointment(talent);
			}
			else if (Constants.replyReject == replyType) {
				owner.removeItem(talent);
				owner.adapter.notifyDataSetChanged();
			} 
		}else if ("com.mrjob.broadcast.NOTICEPOOL_ACTION" == intent.getAction()) {
			owner.loadData();
		}else if ("com.mrjob.broadcast.NETWORK_FAIL" == intent.getAction()) {
			if(null == owner.dataList || owner.dataList.size()<=0)//没有数据时默认显示错误提示
				owner.loadingView.showMessage(owner.getResources().getString(R.string.network_not_connected));
		} 
	}
}
