/*
 * A RelativeLayout base for the Material widgets. It swaps in a fixed grey background while
 * disabled and restores the remembered enabled colour when enabled again. It also keeps redrawing
 * on every frame while a view animation runs.
 */
package com.elnomex.app.widget.MaterialDesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {
    final int disabledColor = Color.parseColor("#E2E2E2");
    int enabledColor;
    boolean animating = false;

    public boolean dragEnabled = false;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundColor(this.enabledColor);
        } else {
            setBackgroundColor(this.disabledColor);
        }
        invalidate();
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        this.animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        this.animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animating) {
            invalidate();
        }
    }
}
