package com.elnomex.app.ui.recruit;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.ui.share.RecruitListAdapter;

/**
 * Applies load results on the main thread: 1 for detail, 2 for share list, -1 for a server message
 * string, -2 for an AppException.
 */
final class CompanyInfoHandler extends Handler
{
  final CompanyInfoFragment cif;

  CompanyInfoHandler(CompanyInfoFragment cif)
  {
    this.cif = cif;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      this.cif.company = ((CompanyInfo)msg.obj);
      this.cif.showCompany(this.cif.company);
    }
    else
    {
      if (msg.what == 2)
      {
        this.cif.shareList = ((RecruitPage)msg.obj);
        // A new adapter is built for each result, replacing the previous list contents.
        this.cif.shareAdapter = new RecruitListAdapter(this.cif.activity, this.cif.listView, this.cif.shareList);
        this.cif.listView.setAdapter(this.cif.shareAdapter);
      }
      // The error branches are reached only when what is not 1.
      if (msg.what == -1)
        this.cif.loadingView.showMessage(msg.obj + "");
      else if (msg.what == -2)
        this.cif.loadingView.showMessage(((AppException)msg.obj).getErrorMessage(this.cif.activity));
    }
  }
}
