/*
 * Shows a clear icon as the right compound drawable only while the field holds text. A text
 * watcher and a touch listener, both given this view, drive it. updateClearIcon works out the icon
 * from the current length and keeps whatever left, top and bottom drawables are already set.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elnomex.app.R;

/**
 * EditText with a clear icon on its right while it holds text; tapping the icon empties it.
 */
public class EditTextWithClear extends EditText {
	Drawable clearDrawable;
	OnClearListener clearListener;

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(R.drawable.edittext_clear);
		// setCompoundDrawables draws with the bounds a drawable already has, so they must be set
		// first; here they match its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		addTextChangedListener(new EditTextClearTextWatcher(this));
		setOnTouchListener(new EditTextClearTouchListener(this));
		// Sets the first icon, because text given in the layout is in place before the watcher is
		// added.
		updateClearIcon();
	}

	public void setOnClearListener(OnClearListener listener) {
		this.clearListener = listener;
	}

	final void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = length() > 0 ? clearDrawable : null;
		setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
	}
}
