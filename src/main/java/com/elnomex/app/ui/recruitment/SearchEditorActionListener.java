/*
 * Handles the keyboard's search action for the search box by hiding the soft keyboard and running
 * performSearch.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final NoticePoolFragment owner;

    SearchEditorActionListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed; returning false for any other action leaves it to
        // the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) owner.searchEdit.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token picks the window whose keyboard is hidden;
            // HIDE_NOT_ALWAYS does not hide a keyboard that was forced open.
            inputMethodManager.hideSoftInputFromWindow(owner.activity.
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            owner.performSearch();
            handled = true;
        }
        return handled;
    }
}
