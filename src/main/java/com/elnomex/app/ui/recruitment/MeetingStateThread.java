package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Sends the job fair state change from a background thread, then posts the result to
 * meetingStateHandler.
 */
final class MeetingStateThread extends Thread {

    final NoticePoolFragment owner;
    private final int state;

    MeetingStateThread(NoticePoolFragment owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        // The message is bound to meetingStateHandler, so the result is handled on that handler's
        // thread.
        Message msg = Message.obtain(owner.meetingStateHandler);
        BaseResult result;
        try {
            // pendingState is set only on success, so a failed change leaves the earlier value in
            // place.
            result = owner.appContext.changeMeetingState(state);
            if (result.isSuccess()) {
                msg.what = 1;
                // On success obj is the message text, not the result object.
                msg.obj = result.getMessage();
                // Written from this thread before sendToTarget, so the handler reads the new value
                // in saveMeetingState.
                owner.pendingState = state;
            } else {
                msg.what = -1;
                msg.obj = result.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -2;
            msg.obj = e;
        }
        // Always sends, so the loading dialog is always dismissed.
        msg.sendToTarget();
    }
}
