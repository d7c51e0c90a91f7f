/*
 * Main-thread handler for ResumeFetchThread results. For code 10 it opens the resume preview with
 * the fetched resume and closes the scanner. For code 11 it shows an invalid-link toast and swaps
 * the crop view for the raw scan text.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;

final class TalentPreviewHandler extends Handler {
    final CaptureFCActivity activity;

    TalentPreviewHandler(CaptureFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before the switch, so every code, including unknown ones, closes the progress
        // dialog.
        activity.progressDialog.dismiss();
        switch (msg.what) {
            case 10:
                Resume resume = (Resume) msg.obj;
                // true is passed as needToSave, and the two scan parts become talentNo and
                // talentDes.
                ResumePreviewFCActivity.launchWithResume(activity,
                        activity.scanParts[0], activity.scanParts[1], true,
                        resume);
                // Finishing after the launch takes the scanner off the back stack.
                activity.finish();
                break;
            case 11:
                Toast.makeText(activity.appContext, "无效链接", Toast.LENGTH_SHORT)
                        .show();
                activity.cropLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
                // scanResult is shown as plain text so the user still sees what was scanned.
                activity.resultText.setText(activity.scanResult);
                break;

            default:
                break;
        }
    }
}
