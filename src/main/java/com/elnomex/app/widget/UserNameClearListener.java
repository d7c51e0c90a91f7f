/*
 * Clears all text in the user-name layout's input field when the view it is attached to is
 * clicked.
 */
package com.elnomex.app.widget;

import android.view.View;

final class UserNameClearListener implements View.OnClickListener {
    final CustomUserNameLY userNameLayout;

    UserNameClearListener(CustomUserNameLY view) {
        this.userNameLayout = view;
    }

    @Override
    public final void onClick(View v) {
        userNameLayout.input.getText().clear();
    }
}
