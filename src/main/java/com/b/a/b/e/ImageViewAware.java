/*
 * Wraps an ImageView so image loading can size and fill it. Width and height come from the
 * ViewAware layout rules; when those give zero or less, they fall back to the view's private
 * maximum-size fields, read by reflection. The scale type comes from the live ImageView. Images
 * are set straight into it, and animated drawables are started after being set.
 */
package com.b.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public final class ImageViewAware extends ViewAware
{

    public ImageViewAware(ImageView imageview)
    {
        super(imageview);
    }

    @Override
    public final int getWidth()
    {
        int width = super.getWidth();
        // A size of zero or less means layout gave no usable value, so the max-width field is
        // tried; if the view was already collected, the non-positive value is returned as is.
        if (width <= 0)
        {
            ImageView imageview = (ImageView)viewRef.get();
            if (imageview != null)
            {
                width = getImageViewFieldValue(imageview, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public final int getHeight()
    {
        int height = super.getHeight();
        if (height <= 0)
        {
            ImageView imageview = (ImageView)viewRef.get();
            if (imageview != null)
            {
                height = getImageViewFieldValue(imageview, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public final ViewScaleType getScaleType()
    {
        ImageView imageview = (ImageView)viewRef.get();
        // Once the view is collected, the base class answer, CROP, is used.
        return imageview != null ? ViewScaleType.fromImageView(imageview) : super.getScaleType();
    }

    @Override
    protected final void setDrawableInto(Drawable drawable, View view)
    {
        ((ImageView)view).setImageDrawable(drawable);
        // An AnimationDrawable is started only after it is attached to the view, so it plays
        // without the caller starting it.
        if (drawable instanceof AnimationDrawable)
        {
            ((AnimationDrawable)drawable).start();
        }
    }

    @Override
    protected final void setBitmapInto(Bitmap bitmap, View view)
    {
        ((ImageView)view).setImageBitmap(bitmap);
    }

    // Reads a private int field of ImageView via reflection; returns 0 when it is unset or unreadable.
    private static int getImageViewFieldValue(Object object, String fieldName)
    {
        try
        {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = (Integer)field.get(object);
            // Integer.MAX_VALUE and non-positive values are treated like an unset field, so both
            // end in 0.
            if (value > 0 && value < Integer.MAX_VALUE)
            {
                return value;
            }
        }
        catch (Exception exception)
        {
            // Any reflection failure, such as a missing field, is logged and yields 0 rather than
            // failing the caller.
            L.e(exception);
        }
        return 0;
    }
}
