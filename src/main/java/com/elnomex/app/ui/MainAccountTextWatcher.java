/*
 * On every text change, switches the right-hand icon of the main screen's account field between a
 * plain and a colored drawable, depending on whether the field holds any text.
 */
package com.elnomex.app.ui;

import android.graphics.drawable.Drawable;

import com.elnomex.app.R;
import com.elnomex.app.adapter.SimpleTextWatcher;

final class MainAccountTextWatcher extends SimpleTextWatcher {

    final Main mainActivity;

    MainAccountTextWatcher(Main mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onTextChanged(CharSequence value, int start, int before, int count) {
        if (0 == value.length()) {
            Drawable drawable = mainActivity.getResources().getDrawable(R.drawable.icon_account);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the right slot is filled; the null arguments leave the left, top and bottom
            // slots empty.
            mainActivity.accountInput.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mainActivity.getResources().getDrawable(R.drawable.icon_account_colored);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mainActivity.accountInput.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
