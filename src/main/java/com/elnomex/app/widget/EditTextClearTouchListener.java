/*
 * On a touch that ends over the right-hand compound drawable (index 2), empties the field, updates
 * the icon and notifies any OnClearListener.
 */
package com.elnomex.app.widget;

import android.view.MotionEvent;
import android.view.View;

final class EditTextClearTouchListener implements View.OnTouchListener {

    final EditTextWithClear editText;

    EditTextClearTouchListener(EditTextWithClear edittext) {
        editText = edittext;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (editText.getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone starts at width minus right padding minus the icon's width; for
                // example 300 - 10 - 40 gives x > 250.
                boolean onClearIcon = event.getX() > editText.getWidth() - editText.getPaddingRight() - editText.clearDrawable.getIntrinsicWidth();
                if (onClearIcon) {
                    editText.setText("");
                    editText.updateClearIcon();
                    if (editText.clearListener != null) {
                        editText.clearListener.onClear();
                    }
                }
            }
        }
        // The touch is never consumed, so normal editing still receives it.
        return false;
    }
}
