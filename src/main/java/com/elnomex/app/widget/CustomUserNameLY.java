/*
 * Builds a username field from an inflated layout: an input and a clear button. The clear button's
 * clicks and the input's text changes each go to a listener object built with this view.
 * getUserName returns the current input text.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnomex.app.R;

public class CustomUserNameLY
  extends LinearLayout
{
  ImageView clearButton;
  EditText input;
  
  public CustomUserNameLY(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Passing this as the root attaches the layout's views directly here, and the returned root is
    // searched for the input and the button.
    View view = LayoutInflater.from(context).inflate(R.layout.custom_username, this);
    this.input = (EditText)view.findViewById(R.id.custom_username_edt);
    this.clearButton = (ImageView)view.findViewById(R.id.custom_username_clear);
    this.clearButton.setOnClickListener(new UserNameClearListener(this));
    this.input.addTextChangedListener(new UserNameTextWatcher(this));
  }
  
  public final String getUserName()
  {
    // Returns the text as typed; an empty field gives "".
    return this.input.getText().toString();
  }
}
