/*
 * Fetches the published recruit list off the UI thread and posts the result to the owner's
 * uiHandler: what 5 with the page, -1 with its message, or -2 with the AppException.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitPage;

final class PositionLoadThread extends Thread {

  final ResumeActivity owner;

  PositionLoadThread(ResumeActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Binding the message to uiHandler here is what lets sendToTarget deliver it there.
    Message message = Message.obtain(owner.uiHandler);
    try {
      RecruitPage data = owner.appContext.getPublishedRecruitList();
      if (data.isSuccess()) {
        message.what = 5;
        message.obj = data;
      } else {
        message.what = -1;
        message.obj = data.getMessage();
      }
    } catch (AppException e) {
      e.printStackTrace();
      message.what = -2;
      message.obj = e;
    }
    message.sendToTarget();
  }

}
