/*
 * Base for targets that hold an Android View through a weak reference, so a pending image load
 * does not keep the view alive. Size queries prefer the laid-out size and fall back to the layout
 * parameters. Identity and collection checks use the referent. Setting an image is allowed only on
 * the main thread and only while the view still exists, and the actual write is delegated to the
 * subclass hooks setBitmapInto and setDrawableInto.
 */
package com.b.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ViewAware
    implements ImageAware
{

    /**
     * Weak, so once the view is garbage collected the size, id and set methods see null and answer
     * 0, the fallback id, or false.
     */
    protected Reference viewRef;
    /**
     * Set true in the constructor; when false, only layout parameters are read for size.
     */
    protected boolean collectSize;

    public ViewAware(View view)
    {
        this(view, (byte) 0);
    }

    private ViewAware(View view, byte unusedFlag)
    {
        // A null view is rejected up front, so viewRef always starts with a real view.
        if (view == null)
        {
            throw new IllegalArgumentException("view must not be null");
        }
        viewRef = new WeakReference<>(view);
        collectSize = true;
    }

    protected abstract void setBitmapInto(Bitmap bitmap, View view);

    protected abstract void setDrawableInto(Drawable drawable, View view);

    @Override
    public int getHeight()
    {
        View view = (View)viewRef.get();
        int height;
        if (view != null)
        {
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // With WRAP_CONTENT the measured size is not used
            if (collectSize && layoutparams != null && layoutparams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            {
                height = view.getHeight();
            } else
            {
                height = 0;
            }
            // Falls back to the layout-param height, which can itself be negative: MATCH_PARENT is
            // -1 and WRAP_CONTENT is -2, and callers see these as is.
            if (height <= 0 && layoutparams != null)
            {
                height = layoutparams.height;
            }
        } else
        {
            height = 0;
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType()
    {
        return ViewScaleType.CROP;
    }

    @Override
    public int getWidth()
    {
        View view = (View)viewRef.get();
        int width;
        if (view != null)
        {
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // With WRAP_CONTENT the measured size is not used
            if (collectSize && layoutparams != null && layoutparams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
            {
                width = view.getWidth();
            } else
            {
                width = 0;
            }
            // Same fallback as getHeight: an unmeasured view with a layout width of 200 returns
            // 200, and a WRAP_CONTENT one returns -2.
            if (width <= 0 && layoutparams != null)
            {
                width = layoutparams.width;
            }
        } else
        {
            width = 0;
        }
        return width;
    }

    @Override
    public View getWrappedView()
    {
        return (View)viewRef.get();
    }

    @Override
    public final boolean isCollected()
    {
        return viewRef.get() == null;
    }

    @Override
    public final int getId()
    {
        View view = (View)viewRef.get();
        // While the view lives, its hash code is the id, so two wrappers of one view share an id;
        // after collection, the wrapper's own identity hash is used.
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public final boolean setImageBitmap(Bitmap bitmap)
    {
        // Only the main looper may touch views; on any other thread nothing is set, and false is
        // returned after a warning.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            View view = (View)viewRef.get();
            if (view != null)
            {
                setBitmapInto(bitmap, view);
                // true means the image reached the view; false covers both a wrong thread and a
                // collected view.
                return true;
            }
        } else
        {
            L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    @Override
    public final boolean setImageDrawable(Drawable drawable)
    {
        // Same thread and liveness checks as setImageBitmap.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            View view = (View)viewRef.get();
            if (view != null)
            {
                setDrawableInto(drawable, view);
                return true;
            }
        } else
        {
            L.w("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

}
