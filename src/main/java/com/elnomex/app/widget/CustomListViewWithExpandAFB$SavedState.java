package com.elnomex.app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcel layout is the parent's state followed by one int.
 */
public class CustomListViewWithExpandAFB$SavedState extends  View.BaseSavedState
{
  public static final Parcelable.Creator CREATOR = new CustomListViewWithExpandAFBSavedStateCreator();

  int savedValue;
  
  public CustomListViewWithExpandAFB$SavedState(Parcelable paramParcelable)
  {
    super(paramParcelable);
  }

  private CustomListViewWithExpandAFB$SavedState(Parcel parcel) {
    super(parcel);
    // The read order must match writeToParcel: parent fields first, then savedValue.
    savedValue = parcel.readInt();
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeInt(savedValue);
  }

  /**
   * The unused byte only separates this package-visible constructor from the private one.
   */
  CustomListViewWithExpandAFB$SavedState(Parcel parcel, byte b) {
    this(parcel);
  }
}
