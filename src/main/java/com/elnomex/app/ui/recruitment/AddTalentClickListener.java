/*
 * Click listener for the talent pool that opens the capture screen through Navigator, using the
 * activity TalentPoolFragment stored in onAttach.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

import com.elnomex.app.util.Navigator;

final class AddTalentClickListener implements View.OnClickListener {
    final TalentPoolFragment owner;

    AddTalentClickListener(TalentPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openCapture(owner.activity);
    }

}
