/*
 * Clears all text in the password layout's input field when the view it is attached to is clicked.
 */
package com.elnomex.app.widget;

import android.view.View;

final class PasswordClearListener implements View.OnClickListener {
    final CustomPasswordLY passwordLayout;

    PasswordClearListener(CustomPasswordLY view) {
        this.passwordLayout = view;
    }

    @Override
    public final void onClick(View v) {
        passwordLayout.input.getText().clear();
    }
}
