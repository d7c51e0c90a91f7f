/*
 * Switches the password field between masked and plain text when its check box changes.
 */
package com.elnomex.app.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final CustomPasswordLY passwordLayout;

    PasswordVisibilityListener(CustomPasswordLY layout) {
        passwordLayout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean checked) {
        if (checked)
            passwordLayout.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else
            passwordLayout.input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        passwordLayout.input.postInvalidate();
        passwordLayout.input.setSelection(passwordLayout.input.length());
    }
}
