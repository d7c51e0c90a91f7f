/*
 * Worker that requests a resume using the first two scan parts and an empty third argument. It
 * posts what 10 with the Resume when the result code is 0, and an empty what 11 for any other code
 * or an AppException.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.resume.Resume;

/**
 * Fetches the scanned resume off the main thread and posts what 10 or 11 to resultHandler.
 */
final class ResumeFetchThread extends Thread {
    final CaptureFCActivity activity;

    ResumeFetchThread(CaptureFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Resume resume;
        try {
            // scanParts must hold at least two entries.
            resume = activity.appContext.getResume(activity.scanParts[0],
                    activity.scanParts[1], "");
            if (resume.getResultCode() == 0) {
                Message msg = new Message();
                msg.obj = resume;
                msg.what = 10;
                activity.resultHandler.sendMessage(msg);
            } else {
                activity.resultHandler.sendEmptyMessage(11);
            }
        } catch (AppException e) {
            // The handler learns of the exception only through code 11; its details are printed,
            // not passed on.
            e.printStackTrace();
            activity.resultHandler.sendEmptyMessage(11);
        }
    }
}
