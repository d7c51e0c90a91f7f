/*
 * Shows loading progress by clipping an image. The constructor inflates a layout into this frame
 * and keeps that image's ClipDrawable. setProgress then clamps a value and passes it to the
 * drawable's level, which sets how much of the image is drawn.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnomex.app.R;

public class CustomClipLoading
  extends FrameLayout
{
  private ClipDrawable clipDrawable;
  private int progress = 0 ;
  
  public CustomClipLoading(Context context)
  {
    this(context, null);
  }
  
  public CustomClipLoading(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public CustomClipLoading(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    addView(LayoutInflater.from(context).inflate(R.layout.custom_loading, null));
    ImageView progressImage = (ImageView)findViewById(R.id.iv_progress);
    // The cast requires the image in the layout to carry a ClipDrawable; any other drawable throws
    // ClassCastException here.
    this.clipDrawable = ((ClipDrawable)progressImage.getDrawable());
  }
  
  // Level range of a ClipDrawable is 0..10000
  public final void setProgress(int progress)
  {
    // Negative input is ignored and the last value stays, so setProgress(-5) after 3000 keeps
    // 3000. setProgress(12000) is stored and then cut to 10000 below.
    if (progress >= 0) {
      this.progress = progress;
    }
    if (this.progress >= 10000) {
      this.progress = 10000;
    } else if (this.progress <= 0) {
      this.progress = 0;
    }
    this.clipDrawable.setLevel(this.progress);
  }
}
