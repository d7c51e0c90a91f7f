/*
 * Toggles the recruitment popup: a tap while it is showing closes it, and nothing opens until the
 * recruitment list has loaded with at least one entry. Before showing the popup, it keeps a "全部职位"
 * entry at the head of recruitData only while a specific recruitment is selected. It inserts that
 * entry at index 0 if no item has that station. It removes the first item when the selector
 * already reads "全部职位" and that item is the all entry.
 */
package com.elnomex.app.ui.recruit;

import android.view.View;

import com.elnomex.app.model.RecruitDetail;

final class RecruitSelectListener implements View.OnClickListener {

	final ReceiveFragment fragment;

	RecruitSelectListener(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if ((this.fragment.popupWindow != null) && (this.fragment.popupWindow.isShowing())) {
			this.fragment.popupWindow.dismiss();
			return;
		}
		if ((this.fragment.recruitData == null) || (this.fragment.recruitData.getItems().size() == 0)) {
			return;
		}

		Boolean all = false;
        // 是否 =全部职位

        if(!this.fragment.recruitSelectText.getText().equals("全部职位")){

            for(int i = 0; i< this.fragment.recruitData.size(); i++){
                if(this.fragment.recruitData.getItem(i).getStation().equals("全部职位")){
                    all = true;
                }
            }
            if(!all){
                RecruitDetail detailData = new RecruitDetail();
                detailData.setStation("全部职位");
                this.fragment.recruitData.getItems().add(0,detailData);
            }
        }else if(this.fragment.recruitSelectText.getText().equals("全部职位") && this.fragment.recruitData.getItem(0).getStation().equals("全部职位")){
            this.fragment.recruitData.getItems().remove(0);
        }

        this.fragment.popupWindow.showAsDropDown(view);



    }
}
