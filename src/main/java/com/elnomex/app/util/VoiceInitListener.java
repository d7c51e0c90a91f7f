/*
 * Receives the recognizer's initialization code and builds a status string from it, using error
 * text when the code is nonzero.
 */
package com.elnomex.app.util;

import com.iflytek.cloud.InitListener;

final class VoiceInitListener implements InitListener {
    final VoiceInput owner;

    VoiceInitListener(VoiceInput voiceInput) {
        super();
        this.owner = voiceInput;
    }

    @Override
    public final void onInit(int code) {
    	String resultCode = "SpeechRecognizer init()" + "code =" + code;
        if (code != 0) {
        	resultCode = "error" + code;
        }
    }
}
