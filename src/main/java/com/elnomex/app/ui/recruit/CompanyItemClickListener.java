/*
 * Opens RecruitActivity for a tapped recruit and puts the recruit number and the fragment's
 * current company profile into the extras.
 */
package com.elnomex.app.ui.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.ui.share.RecruitActivity;

final class CompanyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyInfoFragment fragment;

  CompanyItemClickListener(CompanyInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.fragment.activity, RecruitActivity.class);
    Bundle bundle = new Bundle();
    // The list position indexes straight into shareList's items, so the list must be bound to that
    // same page; company is still null if the detail load has not succeeded.
    bundle.putString("recruitNo", ((RecruitDetail)this.fragment.shareList.getItems().get(position)).getRecruitNo());
    bundle.putSerializable("company", this.fragment.company);
    intent.putExtras(bundle);
    this.fragment.activity.startActivity(intent);
  }
}
