/*
 * Passes the chosen option's index straight to changeState as the new state, then closes the
 * dialog.
 */
package com.elnomex.app.ui.recruitment;

import android.content.DialogInterface;

final class StatusDialogClickListener implements DialogInterface.OnClickListener {

    final NoticePoolFragment owner;

    StatusDialogClickListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.changeState(which);
        dialog.dismiss();
    }
}
