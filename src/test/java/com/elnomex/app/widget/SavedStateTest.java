/*
 * Writes saved view state into a Parcel, rewinds it, and reads it back through the state class's
 * CREATOR. For the talent pool list the scroll position must come back unchanged. For
 * CustomListViewWithExpandAFB the check is that reading consumes exactly the bytes that writing
 * produced.
 */
package com.elnomex.app.widget;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The talent pool list's scroll position, and the expanding list's state, survive a save and restore through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

	@Test
	public void scrollPositionRoundTripsThroughParcel() {
		// EMPTY_STATE serves as the super state, so only scrollPosition is checked.
		CustomListViewWithFloatButton.SavedState state = new CustomListViewWithFloatButton.SavedState(View.BaseSavedState.EMPTY_STATE);
		state.scrollPosition = 420;
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// Rewinds the parcel. Without this, createFromParcel would start reading after the data
		// that was just written.
		parcel.setDataPosition(0);
		CustomListViewWithFloatButton.SavedState read = (CustomListViewWithFloatButton.SavedState) CustomListViewWithFloatButton.SavedState.CREATOR.createFromParcel(parcel);
		assertEquals(420, read.scrollPosition);
	}

	@Test
	public void expandViewStateRoundTripsThroughParcel() {
		CustomListViewWithExpandAFB view = new CustomListViewWithExpandAFB(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		Parcel parcel = Parcel.obtain();
		view.onSaveInstanceState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		view.onRestoreInstanceState((Parcelable) CustomListViewWithExpandAFB.SavedState.CREATOR.createFromParcel(parcel));
		// Nothing left unread shows that the CREATOR reads exactly as much as
		// onSaveInstanceState's state writes.
		assertEquals(0, parcel.dataAvail());
	}
}
