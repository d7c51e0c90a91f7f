/*
 * Handles the delete button of a past-list row. It logs a StatService event, then shows a
 * MaterialDialog asking whether to delete this candidate from the interview appointments. Only the
 * accept button leads to a PastRemoveConfirmListener.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class PastRemoveListener implements View.OnClickListener {

	final NoticePastAdapter adapter;
	private final AppointmentItem notice;
	private final int position;

	PastRemoveListener(NoticePastAdapter adapter, AppointmentItem notice, int position) {
		this.adapter = adapter;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		com.baidu.mobstat.StatService.onEvent(this.adapter.context, "NoticePastRemove", "点击已过号页面项删除按钮");
		MaterialDialog removeDialog = new MaterialDialog(this.adapter.context, "删除操作",
				"是否从预约面试中删除\"" + this.notice.getPName() + "\"?");
		// The notice and row position travel on to the confirm listener and then to the worker
		// thread.
		removeDialog.setOnAcceptButtonClickListener(new PastRemoveConfirmListener(this, this.notice, this.position));
		removeDialog.setAcceptButtonText("确定");
		removeDialog.setCancelButtonText("取消");
		removeDialog.show();
	}
}
