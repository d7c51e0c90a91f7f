/*
 * Focus listener attached to fields in VoiceInput's editFields list. It sets the owner's
 * microphone button visible when a field gains focus and hidden when focus leaves.
 */
package com.elnomex.app.util;

import android.view.View;
import android.widget.EditText;

final class EditFocusListener implements View.OnFocusChangeListener {
    final VoiceInput owner;

    EditFocusListener(VoiceInput voiceInput) {
        super();
        this.owner = voiceInput;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
        	// Elements are cast to EditText, so the list must hold only EditText views.
        	for(int i = 0;i < this.owner. editFields.size();i++){
        		if(((EditText)this.owner. editFields.get(i)).isFocused()){
        			this.owner.micButton.setVisibility(View.VISIBLE);
        			break;
        		}
        	}
            this.owner.micButton.setVisibility(View.GONE);
        } else {
        	this.owner.micButton.setVisibility(View.VISIBLE);
        }
    }
}
