package com.elnomex.app.widget;

import android.content.Context;
import android.os.Parcelable;
import android.widget.LinearLayout;

/**
 * LinearLayout whose single int, expandState, is kept across save and restore through its
 * SavedState.
 */
public final class CustomListViewWithExpandAFB
  extends LinearLayout
{

  
  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    // The parent's state is wrapped so that restore can unwrap it.
    CustomListViewWithExpandAFB$SavedState savedState = new CustomListViewWithExpandAFB$SavedState(parcelable);
    savedState.savedValue = this.expandState;
    return savedState;
  }
  
  @Override
  public final void onRestoreInstanceState(Parcelable parcelable) {
    // State not created by this view goes to the parent unchanged, and expandState keeps its
    // current value.
    if (!(parcelable instanceof CustomListViewWithExpandAFB$SavedState)) {
      super.onRestoreInstanceState(parcelable);
      return;
    }
    CustomListViewWithExpandAFB$SavedState savedState = (CustomListViewWithExpandAFB$SavedState)parcelable;
    this.expandState = savedState.savedValue;
    super.onRestoreInstanceState(savedState.getSuperState());
  }
  
  private int expandState;
  
  protected CustomListViewWithExpandAFB()
  {
    super((Context)null);
  }
}
