/*
 * Click handler for the microphone button. It checks for an active network and records the result
 * in the owner. When online, it starts recognition with the owner's recognizer listener, reports
 * the start code in a toast, and makes sure a SpeechDialog exists for the listener to show later.
 */
package com.elnomex.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.elnomex.app.widget.SpeechDialog;

final class VoiceClickListener implements View.OnClickListener {
    final VoiceInput owner;

    VoiceClickListener(VoiceInput voiceInput) {
        super();
        this.owner = voiceInput;
    }

    @Override
    public final void onClick(View view) {
    	// 判断是否有网络
        ConnectivityManager cm = (ConnectivityManager) this.owner.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is treated
        // like an unavailable network.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if ((null == networkInfo) || !networkInfo.isAvailable()) {
            Toast.makeText(this.owner.context, "请先联网!", Toast.LENGTH_SHORT).show();
            this.owner.networkAvailable = false;
        } else {
            this.owner.networkAvailable = true;
        }

        if(this.owner.networkAvailable) {
        	this.owner.resultCode = this.owner.recognizer.startListening(this.owner.recognizerListener);
            // A return code of 0 means listening has started. Any other code is shown to the user
            // in the toast, for example "出错了！" followed by the code.
            if (this.owner.resultCode == 0) {
                Toast.makeText(this.owner.context, "请开始说话...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.owner.context, "出错了！"
                        + this.owner.resultCode, Toast.LENGTH_SHORT).show();
            }
            if (this.owner.voiceDialog == null) {
                this.owner.voiceDialog = new SpeechDialog(
                        this.owner.context);
            }
        }

    }
}
