/*
 * Handles recognizer callbacks for VoiceInput. Volume updates drive the SpeechDialog's progress,
 * and the start of speech shows the dialog, creating it if needed. A result, an error or the end
 * of speech dismisses it. Results are parsed with VoiceInput.parseResult and inserted through
 * insertText.
 */
package com.elnomex.app.util;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.elnomex.app.widget.SpeechDialog;

final class VoiceRecognizerListener implements RecognizerListener {
    final VoiceInput owner;

    VoiceRecognizerListener(VoiceInput voiceInput) {
        super();
        this.owner = voiceInput;
    }

    @Override
    public final void onVolumeChanged(int volume) {
    	// Volume is scaled by SpeechDialog.getDuration divided by 30, so volume 15 with a duration
    	// of 100 gives progress 50.
    	int progress = (volume * SpeechDialog.getDuration()) / 30;
        if (this.owner.voiceDialog != null) {
            this.owner.voiceDialog.setProgress(progress);
        }
    }

    @Override
    public final void onResult(RecognizerResult recognizerResult, boolean isLast) {
    	// Each result chunk is inserted as it arrives, whether or not isLast is set.
    	String text = VoiceInput.parseResult(recognizerResult.getResultString());
        this.owner.insertText(text);
        if (this.owner.voiceDialog.isShowing()) {
            this.owner.voiceDialog.dismiss();
            this.owner.voiceDialog.cancel();
        }
    }

    @Override
    public final void onError(SpeechError error) {
    	String text = error.getPlainDescription(false);
        // 10118: 未检测到语音输入
        if (10118 == error.getErrorCode()) {
            Toast.makeText(this.owner.context, "好像没有说话哦!",
                    Toast.LENGTH_LONG).show();
        }
        // Other error codes close the dialog without a toast.
        if (this.owner.voiceDialog.isShowing()) {
            this.owner.voiceDialog.dismiss();
            this.owner.voiceDialog.cancel();
        }
    }

    @Override
    public final void onEndOfSpeech() {
        Toast.makeText(this.owner.context, "结束!",
                Toast.LENGTH_SHORT).show();
        // The dialog is dismissed only if it is currently showing.
        if (this.owner.voiceDialog.isShowing()) {
            this.owner.voiceDialog.dismiss();
            this.owner.voiceDialog.cancel();
        }
    }

    @Override
    public final void onBeginOfSpeech() {
        if (this.owner.voiceDialog == null) {
            this.owner.voiceDialog = new SpeechDialog(
                    this.owner.context);
        }
        this.owner.voiceDialog.show();
    }

    @Override
    public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
