/*
 * Handles the invite popup from ResumeActivity: one item loads the company's positions, the other
 * opens the meeting invite dialog built from the activity's fairResult.
 */
package com.elnomex.app.ui.resume;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elnomex.app.R;
import com.elnomex.app.util.Dialogs;
import com.elnomex.app.util.Navigator;

final class ResumeMenuListener implements PopupMenu.OnMenuItemClickListener {

  final ResumeActivity owner;

  ResumeMenuListener(ResumeActivity owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
	    case R.id.apply_company:
	      owner.loadPositions();
	      break;
	    case R.id.apply_appointment:
	      // An absent or empty fairResult gets a toast instead of the dialog.
	      if (owner.fairResult != null && owner.fairResult.size() != 0) {
	        Dialogs.createApplyMeetingDialog(owner.hostActivity, owner.appContext, ResumeActivity.fairNames(owner.fairResult),
	            owner.fairResult).show();
	      } else {
	        Navigator.showToast(owner.hostActivity, "你还没参与招聘会");
	      }
	      break;
    }
    // Returns false for both items, leaving the click unconsumed.
    return false;
  }

}
