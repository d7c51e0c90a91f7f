/*
 * List callbacks for the favorites screen: a tap opens the applicant's resume, a long press
 * records the position and asks whether to delete, and a load-more request fetches a page of 10.
 */
package com.elnomex.app.ui.recruit;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.CustomListListener;

final class FavoritesItemListener
  implements CustomListListener
{
  final FavoritesFragment fragment;

  FavoritesItemListener(FavoritesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(int position)
  {
    this.fragment.selectedPosition = position;
    ApplicantRecord applicantRecord = (ApplicantRecord)this.fragment.favoriteList.getItems().get(position);
    // Security level 3 means the job seeker has hidden the resume, as the toast says; nothing is
    // opened then.
    if (applicantRecord.getSecurity() == 3) {
      Navigator.showToast(this.fragment.getActivity(), "简历已被求职者隐藏");
    }
    else
    {
      String talentNo = applicantRecord.getTalentNo();
      String resumeNo = applicantRecord.getResumeNo();
      String cpyStationNo = applicantRecord.getStation();
      // No recruit is tied to a favorite, so an empty recruit number is passed.
      String recruitNo = "";
      Navigator.openResume(this.fragment.activity, talentNo, cpyStationNo, recruitNo, resumeNo, 2);
    }
  }

  @Override
  public void onLoadStart()
  {
    this.fragment.fetchFavorites(10);
  }

  @Override
  public void onItemLongClick(int position)
  {
    // The position is stored first, since the dialog's delete path reads selectedPosition from the
    // fragment.
    this.fragment.selectedPosition = position;
    this.fragment.showDeleteDialog(this.fragment.activity); 
  }
}
