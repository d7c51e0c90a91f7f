package com.elnomex.app.ui.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.ui.share.RecruitActivity;

/**
 * Opens the selected shared recruit post, passing its number and the loaded company.
 */
final class CompanyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyInfoFragment cif;

  CompanyItemClickListener(CompanyInfoFragment cif)
  {
    this.cif = cif;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.cif.activity, RecruitActivity.class);
    Bundle bundle = new Bundle();
    // position indexes shareList directly, so the list must not have header rows shifting it.
    bundle.putString("recruitNo", ((RecruitDetail)this.cif.shareList.getItems().get(position)).getRecruitNo());
    // company is null if the detail has not loaded yet.
    bundle.putSerializable("company", this.cif.company);
    intent.putExtras(bundle);
    this.cif.activity.startActivity(intent);
  }
}
