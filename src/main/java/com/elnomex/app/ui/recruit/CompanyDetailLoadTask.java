/*
 * Fetches the company profile on a worker thread and posts the outcome to the fragment's handler:
 * what 1 with the CompanyInfo on success, -1 with the server's message text, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.CompanyInfo;

final class CompanyDetailLoadTask implements Runnable
{
  final CompanyInfoFragment fragment;

  CompanyDetailLoadTask(CompanyInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    Message msg = Message.obtain(this.fragment.handler);
    try
    {
      // Waits half a second before the request; an interrupt during this wait skips the fetch, and
      // the message then goes out with what 0, which CompanyInfoHandler matches to no branch.
      Thread.sleep(500L);
      CompanyInfo company = this.fragment.appContext.fetchCompanyInfo();
      if (company.isSuccess())
      {
        msg.what = 1;
        msg.obj = company;
        msg.sendToTarget();
        return;
      }
      msg.what = -1;
      msg.obj = company.getMessage();
    }
    catch (AppException e)
    {
      e.printStackTrace();
      msg.what = -2;
      msg.obj = e;
    }
    catch (InterruptedException e)
    {
    	e.printStackTrace();
    }
    msg.sendToTarget();
  }
}
