/*
 * Fetches the company's published recruit list on a worker thread and posts it to
 * CompanyInfoFragment's handler: what 2 with the RecruitPage on success, -1 with the server
 * message, or -2 with the AppException.
 */
package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitPage;

final class ShareListLoadTask
  implements Runnable
{
  final CompanyInfoFragment fragment;

  ShareListLoadTask(CompanyInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    Message msg = Message.obtain(this.fragment.handler);
    try
    {
      RecruitPage recruitPage = this.fragment.appContext.getPublishedRecruitList();
      if (recruitPage.isSuccess())
      {
        msg.what = 2;
        msg.obj = recruitPage;
        msg.sendToTarget();
        // Returns at once because a Message must not be sent twice; the send at the end covers
        // both failure paths.
        return;
      }
      msg.what = -1;
      msg.obj = recruitPage.getMessage();
    }
    catch (AppException e)
    {
      e.printStackTrace();
      msg.what = -2;
      msg.obj = e;
    }
    msg.sendToTarget();
  }
}
