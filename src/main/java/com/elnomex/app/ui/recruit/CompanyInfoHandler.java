/*
 * Runs on the handler's looper and applies the company screen's worker results: what 1 stores and
 * shows the profile, what 2 stores the recruit page and binds a new RecruitListAdapter to the
 * list, -1 shows a server message and -2 shows an AppException's text in the loading view.
 */
package com.elnomex.app.ui.recruit;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.ui.share.RecruitListAdapter;

final class CompanyInfoHandler extends Handler
{
  final CompanyInfoFragment fragment;

  CompanyInfoHandler(CompanyInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      this.fragment.company = ((CompanyInfo)msg.obj);
      this.fragment.showCompany(this.fragment.company);
    }
    else
    {
      if (msg.what == 2)
      {
        this.fragment.shareList = ((RecruitPage)msg.obj);
        this.fragment.shareAdapter = new RecruitListAdapter(this.fragment.activity, this.fragment.listView, this.fragment.shareList);
        this.fragment.listView.setAdapter(this.fragment.shareAdapter);
      }
      // Checked apart from the what 2 branch; any other code, such as 0, changes nothing.
      if (msg.what == -1)
        this.fragment.loadingView.showMessage(msg.obj + "");
      else if (msg.what == -2)
        this.fragment.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(this.fragment.activity));
    }
  }
}
