/*
 * Downloads the talent's avatar off the UI thread. When a bitmap comes back, it posts it to the
 * fragment's handler with what -3, and PreviewHandler puts it into avatarView. A null result or
 * any exception posts nothing.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.graphics.Bitmap;
import android.os.Message;

import com.loopj.android.image.AvatarCache;

final class AvatarLoadThread extends Thread {
    AvatarLoadThread(ResumePreviewFragment fragment) {
        this.fragment = fragment;
    }

    final ResumePreviewFragment fragment;

    public final void run() {
        try {
            Bitmap thumb = AvatarCache.download(this.fragment.talentNo, this.fragment.activity);
            //头像
            if(thumb != null){
                Message msg = new Message();
                msg.obj = thumb;
                msg.what = -3;
                this.fragment.messageHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
