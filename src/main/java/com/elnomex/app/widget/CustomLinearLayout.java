/*
 * Reports height changes of this layout to one registered listener as a boolean. A shrink is
 * passed as true and any other change as false, and the same value is kept in keyboardVisible.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout
  extends LinearLayout
{
  private boolean keyboardVisible = false;
  private OnBooleanChangeListener sizeChangeListener;
  
  public CustomLinearLayout(Context context)
  {
    super(context);
  }
  
  public CustomLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  // Reports whether the layout became shorter than its previous height
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // A size change from zero is the first layout, not a resize, so it is skipped. With no
    // listener set, the flag is not updated either.
    if ((this.sizeChangeListener != null) && (oldw != 0) && (oldh != 0))
    {
      // For example, 1920 to 1100 gives true and 1100 back to 1920 gives false. A change of width
      // alone, with equal heights, also gives false.
      if (h < oldh) {
        this.keyboardVisible = true;
      } else {
        this.keyboardVisible = false;
      }
      this.sizeChangeListener.onChanged(this.keyboardVisible);
    }
  }
  
  public final void setSizeChangeListener(OnBooleanChangeListener listener)
  {
    this.sizeChangeListener = listener;
  }
}
