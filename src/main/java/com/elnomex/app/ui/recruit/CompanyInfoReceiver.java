/*
 * Registered by CompanyInfoFragment in onResume; any intent it receives makes the fragment reload
 * both the profile and the recruit list.
 */
package com.elnomex.app.ui.recruit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CompanyInfoReceiver extends BroadcastReceiver
{
  final CompanyInfoFragment fragment;

  CompanyInfoReceiver(CompanyInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onReceive(Context context, Intent intent)
  {
	  this.fragment.loadCompanyInfo();
  }
}
