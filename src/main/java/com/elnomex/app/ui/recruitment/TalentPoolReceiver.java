/*
 * Receiver that TalentPoolFragment.onCreateView registers. An update-talent action resets the pool
 * and reloads it from page 1, and a notice-pool action loads the next page. A network failure
 * shows the not-connected message only while no rows are loaded.
 */
package com.elnomex.app.ui.recruitment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnomex.app.R;

final class TalentPoolReceiver extends BroadcastReceiver {
	final TalentPoolFragment owner;

	TalentPoolReceiver(TalentPoolFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.mrjob.broadcast.UPDATE_TALENT" == intent.getAction()) {
			owner.reset();
		} else if ("com.mrjob.broadcast.NOTICEPOOL_ACTION" == intent.getAction()) {
			owner.reload();
		} else if ("com.mrjob.broadcast.NETWORK_FAIL" == intent.getAction()
				&& (owner.talentList == null || owner.talentList.size() <= 0)) {
			owner.loadingView.showMessage(owner.getResources().getString(R.string.network_not_connected));
		}
	}
}
