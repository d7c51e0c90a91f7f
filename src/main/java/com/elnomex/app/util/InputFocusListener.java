/*
 * Focus listener for VoiceInput's single input field. The microphone button is shown while the
 * field has focus and hidden as soon as focus leaves it.
 */
package com.elnomex.app.util;

import android.content.Context;
import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final VoiceInput owner;

    InputFocusListener(VoiceInput voiceInput) {
        super();
        this.owner = voiceInput;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    	if (!hasFocus) {
            this.owner.micButton.setVisibility(View.GONE);
            this.owner.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        } else {
        	this.owner.micButton.setVisibility(View.VISIBLE);
        }
    }
}
