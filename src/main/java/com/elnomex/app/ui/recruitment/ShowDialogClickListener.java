/*
 * Opens the meeting menu dialog once a meeting page exists. Otherwise it shows a long toast saying
 * no recruitment fair has been joined yet.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.Toast;

final class ShowDialogClickListener implements View.OnClickListener {
    final MainRecruitment recruitment;

    ShowDialogClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void onClick(View v) {
        // The meeting page is only set after RecruitmentHandler has received a successful load.
        if (recruitment.appContext.getMeetingPage() != null) {
            recruitment.menuDialog.show();
        } else {
            Toast.makeText(recruitment.appContext, "还没参加招聘会", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
