/*
 * Builds a password field from an inflated layout: an input, a show-password checkbox and a clear
 * button. The checkbox, the clear button and the input's text changes each get a listener object
 * built with this view. getPassword returns the current input text.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnomex.app.R;

public class CustomPasswordLY
  extends LinearLayout
{
   
  private CheckBox showPasswordBox;
  ImageView clearButton;
  EditText input;
  
  public CustomPasswordLY(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Passing this as the root attaches the inflated views directly to this layout, and inflate
    // returns the root, so the lookups below search this layout.
    View view = LayoutInflater.from(context).inflate(R.layout.custom_password_type, this);
    this.input = (EditText)view.findViewById(R.id.custom_password_edt);
    this.showPasswordBox = (CheckBox)view.findViewById(R.id.custom_password_cb);
    this.clearButton = (ImageView)view.findViewById(R.id.custom_password_clear);
    this.showPasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    this.clearButton.setOnClickListener(new PasswordClearListener(this));
    this.input.addTextChangedListener(new PasswordTextWatcher(this));
  }
  
  public final String getPassword()
  {
    // Returns the text as typed; an empty field gives "".
    return this.input.getText().toString();
  }
  
  public final EditText getInputView()
  {
    // The EditText itself is returned, so callers can change its text or listeners directly.
    return this.input;
  }
}
