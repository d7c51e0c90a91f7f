/*
 * Handles the finish button of a past-list row. It logs a StatService event, then opens a
 * MaterialDialog that asks to confirm finishing this candidate's interview, with the accept action
 * wired to a PastFinishConfirmListener.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class PastFinishListener implements View.OnClickListener {

	final NoticePastAdapter adapter;
	private final AppointmentItem notice;

	PastFinishListener(NoticePastAdapter adapter, AppointmentItem notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public final void onClick(View v) {
		com.baidu.mobstat.StatService.onEvent(this.adapter.context, "NoticePastFinish", "点击已过号页面项完成按钮");
		MaterialDialog finishDialog = new MaterialDialog(this.adapter.context, "完成操作",
				"是否完成\"" + this.notice.getPName() + "\"的面试?");
		// The confirm listener receives this listener rather than the adapter, and reaches the
		// adapter through its adapter field.
		finishDialog.setOnAcceptButtonClickListener(new PastFinishConfirmListener(this, this.notice));
		finishDialog.setAcceptButtonText("确定");
		finishDialog.setCancelButtonText("取消");
		finishDialog.show();
	}
}
