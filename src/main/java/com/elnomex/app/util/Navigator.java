/*
 * Static helpers for app-wide UI chores: one reused custom toast, plus intents that open the app's
 * screens or start CoreService. Both showToast overloads share the cached toast and its text view.
 * Whichever overload runs first builds them, and every later call only swaps the text and shows
 * the toast again, so a new message replaces the visible one instead of queueing behind it. The
 * open methods start each screen from the caller's context with no result handling, except the
 * login screen, which is started for a result.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.elnomex.app.R;
import com.elnomex.app.service.CoreService;
import com.elnomex.app.ui.Main;
import com.elnomex.app.ui.MainCompany;
import com.elnomex.app.ui.common.About;
import com.elnomex.app.ui.common.FeedbackActivity;
import com.elnomex.app.ui.common.LoginFCActivity;
import com.elnomex.app.ui.common.PushSettingActivity;
import com.elnomex.app.ui.recruitment.CaptureFCActivity;
import com.elnomex.app.ui.resume.ResumeActivity;
import com.elnomex.app.zxing.encode.EncodeActivity;

public final class Navigator {
    /**
     * Built lazily by the first showToast call and kept for the life of the process. Call
     * showToast on a thread with a Looper, normally the UI thread, because these fields are read
     * and written without locking.
     */
    private static Toast toast;
    private static TextView toastText;

    /**
     * The view is inflated once, on the first call, with the application context; later calls
     * only change its text.
     */
    public static void showToast(final Context context, final String text) {
        if (toast == null) {
            View layout = View.inflate(context.getApplicationContext(), R.layout.custom_toast, null);
            toastText = (TextView) layout.findViewById(R.id.msg);
            toastText.setText(text);
            // The application context is used for the view and the toast so the cached toast does
            // not hold on to the activity it was first shown from.
            toast = new Toast(context.getApplicationContext());
            // The toast sits at the bottom, raised by the pixel offset that
            // FormatUtils.getPixelsFor150Dp returns for this context.
            toast.setGravity(Gravity.BOTTOM, 0, FormatUtils.getPixelsFor150Dp(context));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
        } else {
            toastText.setText(text);
        }
        toast.show();
    }

    /**
     * Same as the String overload but takes a string resource id; it fills and reuses the same
     * cached toast.
     */
    public static void showToast(final Context context, final int resid) {
        if (toast == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_toast, null);
            toastText = (TextView) layout.findViewById(R.id.msg);
            toastText.setText(resid);
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, FormatUtils.getPixelsFor150Dp(context));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
        } else {
            toastText.setText(resid);
        }
        toast.show();
    }

    public static View.OnClickListener createFinishListener(final Activity activity) {
        return new FinishClickListener(activity);
    }

    public static void openCompany(final Activity activity) {
        Intent intent = new Intent(activity, MainCompany.class);
        activity.startActivity(intent);
    }

    public static void openFeedback(final Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    public static void openAbout(final Activity activity) {
        Intent intent = new Intent(activity, About.class);
        activity.startActivity(intent);
    }

    /**
     * Only an error containing the not-logged-in text 未登录 opens the login screen, with request
     * code 0 for onActivityResult. Other errors do nothing, and a null error throws
     * NullPointerException. Exceptions from starting the activity are printed and swallowed.
     */
    public static void showLoginIfUnauthorized(final Activity activity, final String error) {
        if (error.contains("未登录")) {
            try {
                Intent go = new Intent(activity, LoginFCActivity.class);
                activity.startActivityForResult(go, 0);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public static void openEncodeQr(
            String content, final Activity activity, final int entranceType) {
        Intent intent = new Intent(activity, EncodeActivity.class);
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", content);
        // entranceType is sent under the key TYPE; the share list passes 1.
        intent.putExtra("TYPE", entranceType);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        activity.startActivity(intent);
    }

    public static void openCapture(final Activity context) {
        Intent i = new Intent();
        // With CLEAR_TOP, if the capture screen is already in the task, the activities above it
        // are closed so it ends up on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setClass(context, CaptureFCActivity.class);
        context.startActivity(i);
    }

    public static void openPushSettings(final Activity activity) {
        Intent intent = new Intent(activity, PushSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void startCoreService(final Context context) {
        Intent intent = new Intent(context, CoreService.class);
        context.startService(intent);
    }

    public static void openMain(final Activity activity) {
        Intent intent = new Intent(activity, Main.class);
        activity.startActivity(intent);
    }

    public static void openResume(
            final Context context,
            final String talentNo,
            final String station,
            final String applylogNo,
            final String resumeNo,
            final int fromType) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("talentNo", talentNo);
        intent.putExtra("station", station);
        intent.putExtra("applylogNo", applylogNo);
        intent.putExtra("resumeNo", resumeNo);
        // fromType is sent under the key type, while the four ids keep their own names as keys.
        intent.putExtra("type", fromType);
        context.startActivity(intent);
    }
}
