/*
 * A flat Material-style button with no filled background: its colour goes to a centred,
 * upper-cased bold label. The base class calls the default and attribute hooks. The
 * setBackgroundColor override reroutes colour into the label instead of painting. onDraw draws a
 * grey ripple circle that grows frame by frame until it spans the width. It then resets and, if
 * set up to, fires the click listener.
 */
package com.elnomex.app.widget.MaterialDesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnomex.app.R;

public class ButtonFlat extends Button {
    TextView labelView;

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void applyDefaults() {
        this.minHeight = 36;
        this.minWidth = 88;
        this.rippleSize = 3;
        setMinimumHeight(DensityUtil.dpToPx(this.minHeight, getResources()));
        setMinimumWidth(DensityUtil.dpToPx(this.minWidth, getResources()));
        setBackgroundResource(R.drawable.background_transparent);
    }

    @Override
    protected final void readAttributes(AttributeSet attributeSet) {
        String buttonText;
        // The android:text attribute may be a resource reference or literal text; -1 means it
        // holds no resource id.
        int textId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
        if (textId != -1) {
            buttonText = getResources().getString(textId);
        } else {
            buttonText = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        }
        // A label is built only when text was found, so labelView stays null for a button without
        // text.
        if (buttonText != null) {
            this.labelView = new TextView(getContext());
            this.labelView.setText(buttonText.toUpperCase());
            // The label takes the button colour, since a flat button shows its colour through its
            // text.
            this.labelView.setTextColor(this.backgroundColor);
            this.labelView.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.labelView.setLayoutParams(params);
            addView(this.labelView);
        }
        // The background may be a colour resource or a literal colour int; either is routed
        // through the override below.
        int colorId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (colorId != -1) {
            setBackgroundColor(getResources().getColor(colorId));
        } else {
            this.attrBackgroundColor = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (this.attrBackgroundColor != -1) {
                setBackgroundColor(this.attrBackgroundColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A rippleX of -1 means no ripple is in progress, so nothing extra is drawn.
        if (this.rippleX != -1.0f) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#88DDDDDD"));
            canvas.drawCircle(this.rippleX, this.rippleY, this.radius, paint);
            // Integer division gives the base radius; for example a height of 108 with rippleSize
            // 3 gives 36.
            if (this.radius > getHeight() / this.rippleSize) {
                this.radius += this.rippleSpeed;
            }
            // Once the circle spans the width, the ripple ends: the position is cleared, the
            // radius goes back to its base, and a deferred click is delivered.
            if (this.radius >= getWidth()) {
                this.rippleX = -1.0f;
                this.rippleY = -1.0f;
                this.radius = getHeight() / this.rippleSize;
                if (this.onClickListener != null && this.clickAfterRipple) {
                    this.onClickListener.onClick(this);
                }
            }
            // Invalidating inside the ripple branch makes onDraw run again on the next frame and
            // keep the ripple going.
            invalidate();
        }
    }

    @Override
    protected final int getRippleColor() {
        return Color.parseColor("#88DDDDDD");
    }

    /**
     * Needs the label created in readAttributes, which happens only when a text attribute was
     * given.
     */
    public final void setLabel(String labelText) {
        this.labelView.setText(labelText.toUpperCase());
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (isEnabled()) {
            this.enabledColor = this.backgroundColor;
        }
        if (this.labelView != null) {
            this.labelView.setTextColor(color);
        }
    }
}
