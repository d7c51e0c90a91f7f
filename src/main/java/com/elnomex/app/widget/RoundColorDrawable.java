/*
 * Draws a solid color as a pill shape: a rounded rectangle that fills the bounds, with a corner
 * radius of half the bounds' height.
 */
package com.elnomex.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

/**
 * 画笔：圆角椭圆
 * 
 */
public final class RoundColorDrawable extends ColorDrawable {

    // 画笔
    private final Paint paint;
    // 颜色值
    private int color;

    /**
     * 构造函数
     * @param color 颜色值
     */
    public RoundColorDrawable(int color)
    {
        this.paint = new Paint();
        this.color = color;
        this.paint.setColor(color);
    }

    /**
     * Returns the color passed to the constructor, which is also the paint's color.
     */
    @Override
    public final int getColor()
    {
        return color;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        Rect rect = getBounds();
        RectF rectF = new RectF(rect);
        // Integer half height: bounds 40 high give a radius of 20, so the short ends become full
        // semicircles, and a height of 41 also gives 20.
        int radius = rect.height() / 2;
        canvas.drawRoundRect(rectF, radius, radius, this.paint);
    }
}
