package com.elnomex.app.ui.recruitment;

import android.view.View;

/**
 * Opens or closes the sliding menu only if one exists.
 */
final class MenuToggleClickListener implements View.OnClickListener {
    final MainRecruitment recruitment;

    MenuToggleClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void onClick(View v) {
        // slidingMenu may be null, and then the click does nothing.
        if (recruitment.slidingMenu != null)
            recruitment.slidingMenu.toggle();
    }
}
