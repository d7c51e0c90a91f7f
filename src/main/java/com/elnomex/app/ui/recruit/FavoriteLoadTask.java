package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.RecruitPage;

/**
 * Fetches the favorites and posts the result: what 1 for a page, -1 for a server message, -2 for
 * an exception.
 */
final class FavoriteLoadTask implements Runnable
{
  
  final ReceiveFragment presenter;
  
  FavoriteLoadTask(ReceiveFragment presenter)
  {
    this.presenter = presenter;
  }
  
  public void run()
  {
    // The message is bound to the handler, so sendToTarget delivers it on the main thread.
    Message msgSucceed = Message.obtain(this.presenter.handler);
    try
    {
      RecruitPage recruitPage = this.presenter.appContext.getRecruitList();
      if (recruitPage.isSuccess())
      {
        msgSucceed.what = 1;
        msgSucceed.obj = recruitPage;
        msgSucceed.sendToTarget();
        // Return here so the shared send below does not run twice for the same message.
        return;
      }
      msgSucceed.what = -1;
      msgSucceed.obj = recruitPage.getMessage();
    }
    catch (AppException e)
    {
      e.printStackTrace();
      msgSucceed.what = -2;
      msgSucceed.obj = e;
    }
    msgSucceed.sendToTarget();
  }
}
