/*
 * Keeps the user-name field's look in step with its content on each text change. Empty text hides
 * the clear button and shows the plain account icon. Any text shows the clear button and the
 * coloured account icon. The afterTextChanged and beforeTextChanged callbacks do nothing.
 */
package com.elnomex.app.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elnomex.app.R;

final class UserNameTextWatcher implements TextWatcher {
    final CustomUserNameLY userNameLayout;

    UserNameTextWatcher(CustomUserNameLY customUserNameLY) {
        this.userNameLayout = customUserNameLY;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.equals("") || s.length() <= 0) {
            // GONE, not INVISIBLE, so the button takes no space.
            this.userNameLayout.clearButton.setVisibility(View.GONE);

            // setCompoundDrawables draws a drawable at its own bounds, so they are set to the
            // minimum size before the icon is attached on the left.
            Drawable draw = this.userNameLayout.getResources().getDrawable(R.drawable.icon_account);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            this.userNameLayout.input.setCompoundDrawables(draw, null, null, null);
        } else {
            // Any non-empty text, even one character, shows the clear button.
            this.userNameLayout.clearButton.setVisibility(View.VISIBLE);

            Drawable draw = this.userNameLayout.getResources().getDrawable(R.drawable.icon_account_colored);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            this.userNameLayout.input.setCompoundDrawables(draw, null, null, null);
        }
    }
}
