/*
 * Rewinds a finished MediaPlayer to position zero, so playback can run again from the start; it
 * does not call start itself.
 */
package com.elnomex.app.ui.recruitment;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureFCActivity activity;

    LoopCompletionListener(CaptureFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
