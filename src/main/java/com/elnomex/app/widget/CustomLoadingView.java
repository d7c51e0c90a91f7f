/*
 * Covers content with either a loading page or a message page held in a ViewFlipper. Every touch
 * that no child takes is consumed, so nothing underneath receives it. Clicks on the message go to
 * a listener object built with this view. setRetryAction only stores a Runnable; no method in this
 * file runs it. getMessageText returns the message only while the flipper shows the message page.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elnomex.app.R;
import com.elnomex.app.company.AppException;

/**
 * Flipper child 0 is the loading page, and child 1 is the message page.
 */
public class CustomLoadingView
  extends LinearLayout
{
  Runnable retryAction;
  private ViewFlipper flipper;
  private TextView messageView;
  private OnClickListener messageClickListener = new LoadingClickListener(this);
  
  public CustomLoadingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The static View.inflate is used with no root, so the layout's root must be a ViewFlipper, or
    // the cast throws.
    this.flipper = (ViewFlipper)inflate(context, R.layout.loading_view, null);
    this.messageView = (TextView)this.flipper.findViewById(R.id.message);
    this.messageView.setOnClickListener(this.messageClickListener);
    addView(this.flipper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }
  
  public final void showLoading()
  {
    // Visibility is set on the flipper, not on this view, so after hide() the whole view stays
    // gone until show() or a message call.
    this.flipper.setDisplayedChild(0);
    this.flipper.setVisibility(View.VISIBLE);
  }
  
  public final void showMessage(String message)
  {
    // Only an exact match is replaced; any other text goes to the TextView unchanged.
    if ("未登录".equals(message)) {
      message = "登录过期,点击重新登录";
    }
    this.messageView.setText(message);
    this.flipper.setDisplayedChild(1);
    setVisibility(View.VISIBLE);
  }
  
  public final void showNoConnectMessage()
  {
    // The same substitution check is applied to the text of the string resource.
    String message = getContext().getString(R.string.webview_no_connect);
    if (message.equals("未登录")) {
      message = "登录过期,点击重新登录";
    }
    this.messageView.setText(message);
    this.flipper.setDisplayedChild(1);
    setVisibility(View.VISIBLE);
  }
  
  public final void showAccountError(Context context, AppException exception)
  {
    // The exception supplies its text for the given context, and it then follows the showMessage
    // path, including the substitution.
    showMessage(exception.getErrorMessage(context));
  }
  
  public final void hide()
  {
    setVisibility(View.GONE);
  }
  
  public final void show()
  {
    setVisibility(View.VISIBLE);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Returning true claims any touch not taken by a child, such as the clickable message, so
    // views beneath never get it while this view is visible.
    return true;
  }
  
  public final void setRetryAction(Runnable retryAction)
  {
    this.retryAction = retryAction;
  }
  
  public final String getMessageText()
  {
     String str = "";

    // The flipper's own visibility is checked, not this view's, so text can still be returned
    // after hide(). Otherwise, or on the loading page, the result is "".
    int visibility = this.flipper.getVisibility();
    int child = this.flipper.getDisplayedChild();
    if ((visibility == View.VISIBLE) && (child == 1)) {
      str = this.messageView.getText().toString();
    }
    return str;
  }
}
