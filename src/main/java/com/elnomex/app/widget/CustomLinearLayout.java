package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout
  extends LinearLayout
{
  private boolean keyboardVisible = false;
  private OnBooleanChangeListener sizeChangeListener;
  
  public CustomLinearLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public CustomLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public CustomLinearLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  // Reports whether the layout became shorter than its previous height
  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // The first layout reports an old size of 0x0, so it is skipped. Nothing is reported until a
    // listener is set.
    if ((this.sizeChangeListener != null) && (paramInt3 != 0) && (paramInt4 != 0))
    {
      // This is true only when the new height is below the old one. For example, 1800 to 1000
      // gives true, and a width-only change gives false.
      if (paramInt2 < paramInt4) {
        this.keyboardVisible = true;
      } else {
        this.keyboardVisible = false;
      }
      // This fires on every qualifying size change, even when the value is the same as last time.
      this.sizeChangeListener.onChanged(this.keyboardVisible);
    }
  }
  
  public final void setSizeChangeListener(OnBooleanChangeListener paramOnBooleanChangeListener)
  {
    this.sizeChangeListener = paramOnBooleanChangeListener;
  }
}
