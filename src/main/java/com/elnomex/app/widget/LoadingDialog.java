/*
 * A dialog that shows one line of text from a themed layout, placed near the bottom of the screen
 * without dimming what lies behind it. Callers either set the text with setMessage, or set it and
 * open the dialog in one step with showMessage.
 */
package com.elnomex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.util.FormatUtils;

public final class LoadingDialog extends Dialog {
    private static int dialogHeight;
    private static int dialogWidth;
    private TextView messageView;

    public LoadingDialog(Context context)
    {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.custom_message_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity, y lifts the dialog up from the bottom edge by the pixel value
        // returned for 150dp.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = FormatUtils.getPixelsFor150Dp(context);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0.0F;
        window.setAttributes(layoutParams);
        this.messageView = ((TextView)findViewById(R.id.message));
        // The user can dismiss it with back or by touching outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    static
    {
        dialogWidth = 160;
        dialogHeight = 120;
    }

    public final void setMessage(String message) {
        this.messageView.setText(message);
    }

    public final void showMessage(String message)
    {
        setMessage(message);
        show();
    }
}
