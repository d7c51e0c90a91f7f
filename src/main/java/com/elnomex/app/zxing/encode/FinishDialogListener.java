package com.elnomex.app.zxing.encode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to finish the activity when the dialog is confirmed or cancelled
 */
public final class FinishDialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

  /**
   * Both confirming and cancelling the dialog end the activity, so an encode error never leaves a
   * blank screen.
   */
  private final Activity activity;

  public FinishDialogListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    activity.finish();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }

}
