/*
 * Refreshes an EditTextWithClear's clear icon on every text change. The before-change and
 * after-change callbacks do nothing, so the icon state follows onTextChanged alone.
 */
package com.elnomex.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextClearTextWatcher implements TextWatcher {

    final EditTextWithClear editText;

    EditTextClearTextWatcher(EditTextWithClear editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.editText.updateClearIcon();
    }
}
