/*
 * Routes the float-button list's callbacks into TalentPoolFragment. A row tap opens that record's
 * resume, a load-start loads the next page, and a float-button tap logs a statistics event and
 * then opens the capture screen.
 */
package com.elnomex.app.ui.recruitment;

import com.baidu.mobstat.StatService;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.FloatButtonListener;

final class TalentPoolCallbacks implements FloatButtonListener {
	final TalentPoolFragment owner;

	TalentPoolCallbacks(TalentPoolFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(int position) {
		// Opens the resume by its talent number.
		String talentNo = owner.adapter.getRecord(position).getTalentNo();
		ResumePreviewFCActivity.launchWithResume(owner.activity, talentNo, "", false,null);
	}

	@Override
	public final void onLoadStart() {
		// reload keeps talentList, so RefreshThread asks for the page after the last one loaded.
		owner.reload();
	}

	@Override
	public final void onFloatButtonClick() {
		StatService.onEvent(owner.activity, "FloatClick", "点击浮动按钮");
        Navigator.openCapture(owner.activity);
	}

}
