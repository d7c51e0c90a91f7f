package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitPage;

/**
 * Fetches the job list for the job popup and posts the result: what 1 for a page, -1 for a server
 * message, -2 for an exception.
 */
final class RecruitListLoadTask implements Runnable
{
  
  final ReceiveFragment fragment;
  
  RecruitListLoadTask(ReceiveFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void run()
  {
    // The message is bound to the handler, so sendToTarget delivers it on the main thread.
    Message message = Message.obtain(this.fragment.handler);
    try
    {
      // The network call runs on the calling thread, so this task must run off the UI thread.
      RecruitPage recruitPage = this.fragment.appContext.getRecruitList();
      if (recruitPage.isSuccess())
      {
        message.what = 1;
        message.obj = recruitPage;
        message.sendToTarget();
        // Return here so the shared send below does not run twice for the same message.
        return;
      }
      // This is reached only for an unsuccessful page, and the server text replaces the page as
      // obj.
      message.what = -1;
      message.obj = recruitPage.getMessage();
    }
    catch (AppException e)
    {
      // The exception is passed whole so the handler can show it.
      e.printStackTrace();
      message.what = -2;
      message.obj = e;
    }
    message.sendToTarget();
  }
}
