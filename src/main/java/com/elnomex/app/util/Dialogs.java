/*
 * Builds the app's dialogs: bottom-anchored pickers for search conditions, salary and notification
 * hours, a history list, and two invitation dialogs for the résumé screen. Each factory inflates a
 * layout, fills its spinners, lists or wheels, and wires small listener classes that hold the
 * views they update. The salary and hour pickers pass their choices through AppContext properties,
 * which are seeded here and rewritten by the wheel listeners before the confirm listener reads
 * them. The apply-company dialog publishes its month spinner and day adapter in static fields that
 * DayAdapterListener and ContentUpdateListener read, so only the most recently built one is
 * tracked.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.ui.resume.ResumeActivity;
import com.elnomex.app.widget.wheelview.WheelAdapter;
import com.elnomex.app.widget.wheelview.WheelChangeListener;
import com.elnomex.app.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Get different dialog instances.
 */
public final class Dialogs {
	/**
	 * Month spinner of the latest apply-company dialog. ContentUpdateListener and
	 * DayAdapterListener read it, and it is null until createApplyCompanyDialog runs.
	 */
	static Spinner monthSpinner = null;
	/**
	 * Day adapter currently on that dialog's day spinner; it is replaced on each month change.
	 */
	public static ArrayAdapter dayAdapter = null;

	/**
	 * Shows the labels of resources as a tappable list for condition number which. A tap goes to
	 * ConditionItemClickListener and the clear text goes to ClearTextListener; both are given the
	 * same which, condition and text view.
	 */
	public static Dialog createConditionListDialog(Activity activity, TextView view, String[][] resources, int which, SearchCondition condition) {
		Dialog dialog = createBaseDialog(activity);
		dialog.setContentView(R.layout.dialog_common_list);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.dialog_list_ll);
		ListView listView = (ListView) dialog.findViewById(R.id.condition_list);
		final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.condition_list_item, Dictionaries.getLabels(resources));
		TextView clear = (TextView) dialog.findViewById(R.id.clear);
		clear.setOnClickListener(new ClearTextListener(view, activity, which, condition, dialog));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ConditionItemClickListener(adapter, dialog, activity, condition, view, resources, which));
		// With more than six rows, the list container gets an explicit height equal to the screen
		// width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so a long list scrolls inside a
		// fixed box. The cast requires the container's layout params to be FrameLayout ones.
		if (listView.getCount() > 6) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll.getLayoutParams();
			params.width = FrameLayout.LayoutParams.FILL_PARENT;
			params.height = activity.getResources().getDisplayMetrics().widthPixels;
			ll.setLayoutParams(params);
		}
		return dialog;
	}

	/**
	 * Asks before clearing the cache; the clear button is handled by ClearCacheClickListener and
	 * cancel only dismisses.
	 */
	public static Dialog createClearCacheDialog(Activity activity) {
		Dialog dialog = createBaseDialog(activity);
		dialog.setContentView(R.layout.dialog_clear_app_cache);
		Button clear = (Button) dialog.findViewById(R.id.clear);
		clear.setOnClickListener(new ClearCacheClickListener(activity, dialog));
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new DismissClickListener(dialog));
		return dialog;
	}

	/**
	 * Common frame for the list and wheel dialogs: styled with dialogstyle, anchored at the
	 * bottom, full width, as tall as its content, and closed by a touch outside.
	 */
	private static Dialog createBaseDialog(Activity activity) {
		Dialog dialog = new Dialog(activity, R.style.dialogstyle);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Builds an AlertDialog for screens with editable text and shows it at once, so callers
	 * receive a dialog already on screen and set its content afterwards.
	 */
	private static Dialog createSoftInputDialog(Activity activity, int layout) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(layout, null);
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		AlertDialog dialog = ad.create();
		dialog.show();
		// Let the dialog take focus so the soft keyboard can be used in its edit fields
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The keyboard stays hidden when the dialog opens, and when the keyboard appears the
		// window resizes instead of being covered.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Salary range picker: two cyclic wheels over Dictionaries.salaryLowerBounds and
	 * salaryUpperBounds. The current values are tracked in the AppContext properties
	 * accurate_salary_1 and accurate_salary_2 for SalaryConfirmClickListener to read.
	 */
	public static Dialog createSalaryChooseDialog(Activity activity, SearchCondition condition, TextView view) {
		AppContext appContext = (AppContext) activity.getApplication();
		final Dialog dialog = createBaseDialog(activity);
		dialog.setContentView(R.layout.dialog_custom_salary_choose);

		WheelView minWheel = (WheelView) dialog.findViewById(R.id.starthour_picker);
		WheelView maxWheel = (WheelView) dialog.findViewById(R.id.endhour_picker);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);

		// getDimension returns pixels as a float, and the cast truncates, e.g. 22.5 becomes 22.
		minWheel.textSize = (int) appContext.getResources().getDimension(R.dimen.wheel_view_text_size);
		maxWheel.textSize = (int) appContext.getResources().getDimension(R.dimen.wheel_view_text_size);
		String[] lowerBounds = Dictionaries.salaryLowerBounds;
		String[] upperBounds = Dictionaries.salaryUpperBounds;
		WheelAdapter minAdapter = new WheelAdapter(lowerBounds, (byte) 0);
		minWheel.setAdapter(minAdapter);
		minWheel.enableCyclic();
		minWheel.setLabel("");
		// Both wheels open on index 4. The properties below are seeded with the same entries, so
		// confirming without scrolling still has values to use.
		minWheel.setCurrentItem(4);
		WheelAdapter maxAdapter = new WheelAdapter(upperBounds, (byte) 0);
		maxWheel.setAdapter(maxAdapter);
		maxWheel.enableCyclic();
		maxWheel.setLabel("");
		maxWheel.setCurrentItem(4);
		appContext.setProperty("accurate_salary_1", lowerBounds[4]);
		appContext.setProperty("accurate_salary_2", upperBounds[4]);
		// Each wheel listener is given both wheels along with its own bound array.
		WheelChangeListener leftListener = new MinSalaryWheelListener(appContext, lowerBounds, minWheel, maxWheel);
		WheelChangeListener rightListener = new MaxSalaryWheelListener(appContext, upperBounds, minWheel, maxWheel);
		minWheel.addChangeListener(leftListener);
		maxWheel.addChangeListener(rightListener);
		SalaryCancelClickListener cancelListener = new SalaryCancelClickListener(dialog);
		View.OnClickListener okListener = new SalaryConfirmClickListener(condition, appContext, view, dialog);
		cancel.setOnClickListener(cancelListener);
		ok.setOnClickListener(okListener);
		return dialog;
	}

	/**
	 * Picks a notification hour range. start and end are indexes into start_hour_string_arr and
	 * end_hour_string_arr and set the wheels' first positions.
	 */
	public static Dialog createStartEndTimeDialog(Activity activity, TextView view, int start, int end) {
		AppContext appContext = (AppContext) activity.getApplication();
		final Dialog dialog = createBaseDialog(activity);
		dialog.setContentView(R.layout.dialog_start_end_time_choose);

		WheelView starthour = (WheelView) dialog.findViewById(R.id.starthour_picker);
		WheelView endhour = (WheelView) dialog.findViewById(R.id.endhour_picker);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);

		starthour.textSize = (int) appContext.getResources().getDimension(R.dimen.wheel_view_text_size);
		endhour.textSize = (int) appContext.getResources().getDimension(R.dimen.wheel_view_text_size);
		String[] startHours = activity.getResources().getStringArray(R.array.start_hour_string_arr);
		String[] endHours = activity.getResources().getStringArray(R.array.end_hour_string_arr);
		WheelAdapter startAdapter = new WheelAdapter(startHours, (byte) 0);
		starthour.setAdapter(startAdapter);
		starthour.enableCyclic();
		starthour.setLabel("");
		starthour.setCurrentItem(start);
		WheelAdapter endAdapter = new WheelAdapter(endHours, (byte) 0);
		endhour.setAdapter(endAdapter);
		endhour.enableCyclic();
		endhour.setLabel("");
		endhour.setCurrentItem(end);
		// The indexes are stored as decimal strings because EndHourListener and
		// TimeRangeConfirmListener parse them back with Integer.valueOf. Only the confirm listener
		// copies them into push_notice_start_hour and push_notice_end_hour; DismissListener on
		// cancel writes nothing.
		appContext.setProperty("temp_push_notice_start_hour", "" + start);
		appContext.setProperty("temp_push_notice_end_hour", "" + end);
		// Each wheel listener holds the opposite wheel: the start listener gets the end wheel, and
		// the end listener gets the start wheel.
		WheelChangeListener leftListener = new StartHourWheelListener(appContext, endhour);
		WheelChangeListener rightListener = new EndHourListener(appContext, starthour);
		starthour.addChangeListener(leftListener);
		endhour.addChangeListener(rightListener);
		View.OnClickListener cancelListener = new DismissListener(dialog);
		View.OnClickListener okListener = new TimeRangeConfirmListener(appContext, view, startHours, endHours, dialog);

		cancel.setOnClickListener(cancelListener);
		ok.setOnClickListener(okListener);
		return dialog;
	}

	/**
	 * Interview invitation dialog: month, day, hour and minute spinners plus a station spinner
	 * over list. Its editable message is regenerated from those choices and sent through
	 * ResumeActivity.submitApplication.
	 */
	public static Dialog createApplyCompanyDialog(ResumeActivity activity, AppContext appContext, String workLoc, ArrayList list, String address) {
		Dialog dialog = createSoftInputDialog(activity, R.layout.apply_company);
		Calendar calendar = Calendar.getInstance();

		dialog.setContentView(R.layout.apply_company);
		// Stored statically so the month and content listeners can read it; building another such
		// dialog replaces it.
		monthSpinner = (Spinner) dialog.findViewById(R.id.month);
		Spinner daySpinner = (Spinner) dialog.findViewById(R.id.day);
		Spinner hourSpinner = (Spinner) dialog.findViewById(R.id.hour);
		Spinner minuteSpinner = (Spinner) dialog.findViewById(R.id.min);
		Spinner stationSpinner = (Spinner) dialog.findViewById(R.id.station);
		ArrayAdapter monthAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
				R.array.month_string_arr));
		monthAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		monthSpinner.setAdapter(monthAdapter);
		// Calendar.MONTH counts from 0, so it serves directly as the index into month_string_arr,
		// e.g. May gives index 4.
		monthSpinner.setSelection(calendar.get(Calendar.MONTH), true);
		// Station preselection: the first index whose item equals workLoc, or 0 when workLoc is
		// null or absent from list.
		int n = 0;
		if (workLoc != null) {
			for (int j = 0; j < list.size(); j++) {
				if (workLoc.equals(list.get(j))) {
					n = j;
					break;
				}
			}
		}
		ArrayAdapter stationAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);
		stationAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		stationSpinner.setAdapter(stationAdapter);
		stationSpinner.setSelection(n);
		// Same month-to-day-array rule as DayAdapterListener, applied once for the month just
		// selected.
		if (Integer.parseInt(monthSpinner.getSelectedItem().toString()) == 2) { // feb
			dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
					R.array.day_string_arr3));
		} else if (Integer.parseInt(monthSpinner.getSelectedItem().toString()) <= 7) {
			if (Integer.parseInt(monthSpinner.getSelectedItem().toString()) % 2 == 0) {
				dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
						R.array.day_string_arr2));
			} else {
				dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
						R.array.day_string_arr));
			}
		} else if (Integer.parseInt(monthSpinner.getSelectedItem().toString()) > 7) {
			if (Integer.parseInt(monthSpinner.getSelectedItem().toString()) % 2 == 0) {
				dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
						R.array.day_string_arr));
			} else {
				dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
						R.array.day_string_arr2));
			}
		}

		dayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		daySpinner.setAdapter(dayAdapter);
		// DAY_OF_MONTH starts at 1 while indexes start at 0, e.g. the 15th selects index 14.
		daySpinner.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		ArrayAdapter hourAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
				R.array.hour_string_arr));
		hourAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		hourSpinner.setAdapter(hourAdapter);
		// hour_string_arr begins at 00, so HOUR_OF_DAY is the index.
		hourSpinner.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
		ArrayAdapter minuteAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(
				R.array.min_string_arr));
		minuteAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		// The minute spinner keeps its adapter's first entry; only month, day and hour follow the
		// clock.
		minuteSpinner.setAdapter(minuteAdapter);
		EditText contentView = (EditText) dialog.findViewById(R.id.send_content);
		// The initial message is assembled the same way ContentUpdateListener rebuilds it: date
		// and time first, then the company prefix inserted at the front, then station and address.
		StringBuilder sb = new StringBuilder();
		sb.append(monthSpinner.getSelectedItem().toString()).append("月").append(daySpinner.getSelectedItem().toString()).append("日");
		sb.append(hourSpinner.getSelectedItem().toString()).append(":").append(minuteSpinner.getSelectedItem().toString());
		sb.insert(0, appContext.getCompanyName() + "邀请你于");
		sb.append(" 前来我公司面试").append(stationSpinner.getSelectedItem().toString()).append("一职,");
		sb.append("地址:").append(address).append("。");
		contentView.setText(sb.toString());
		AdapterView.OnItemSelectedListener representListener = new ContentUpdateListener(daySpinner, hourSpinner, minuteSpinner, stationSpinner, contentView,
				appContext, address);
		// The month listener only swaps the day adapter; the other four spinners share one
		// listener that rewrites the message.
		AdapterView.OnItemSelectedListener monthListener = new DayAdapterListener(activity, daySpinner);
		monthSpinner.setOnItemSelectedListener(monthListener);
		daySpinner.setOnItemSelectedListener(representListener);
		hourSpinner.setOnItemSelectedListener(representListener);
		minuteSpinner.setOnItemSelectedListener(representListener);
		stationSpinner.setOnItemSelectedListener(representListener);

		Button send = (Button) dialog.findViewById(R.id.send);
		// Sending passes the message text and the chosen station position to the activity, then
		// closes the dialog.
		View.OnClickListener sendListener = new SendClickListener(activity, contentView, stationSpinner, dialog);
		send.setOnClickListener(sendListener);
		return dialog;
	}

	/**
	 * Invitation to a recruitment meeting: a spinner over list of meeting labels, and a message
	 * built from the meetingPage entry at the selected position.
	 */
	public static Dialog createApplyMeetingDialog(ResumeActivity activity, AppContext appContext, ArrayList list, MeetingPage meetingPage) {
		Dialog dialog = createSoftInputDialog(activity, R.layout.apply_meeting);
		Calendar calendar = Calendar.getInstance();

		dialog.setContentView(R.layout.apply_meeting);
		Spinner meetingSpinner = (Spinner) dialog.findViewById(R.id.meeting);
		ArrayAdapter meetingAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);
		meetingAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		meetingSpinner.setAdapter(meetingAdapter);
		EditText contentView = (EditText) dialog.findViewById(R.id.send_content);
		StringBuilder sb = new StringBuilder();
		// The opening text uses list item 0 and meeting 0, so list must be non-empty; an empty
		// ArrayList throws IndexOutOfBoundsException here.
		sb.append(appContext.getCompanyName() + "邀请你参加" + (String) list.get(0) + "现场招聘会,时间:");
		sb.append(meetingPage.getMeeting(0).getMeetingStartDate()).append("，");
		sb.append(meetingPage.getMeeting(0).getMeetingStartTime()).append("。");
		sb.append("地址:").append(meetingPage.getMeeting(0).getMeetingLoc()).append("。");
		contentView.setText(sb.toString());
		// Later selections rebuild the message from the meeting at the spinner's item id, which
		// for an ArrayAdapter equals the position.
		AdapterView.OnItemSelectedListener representListener = new MeetingSelectListener(meetingPage, contentView, appContext);
		meetingSpinner.setOnItemSelectedListener(representListener);
		Button send = (Button) dialog.findViewById(R.id.send);
		View.OnClickListener sendListener = new SendMeetingListener(activity, contentView, dialog);
		send.setOnClickListener(sendListener);
		return dialog;
	}

	/**
	 * Stores the chosen value of the condition list {@code which} in the search condition.
	 */
	static void updateCondition(int which, SearchCondition condition, String value, String salary) {
		// Only the listed indexes change the condition; any other which, such as 2, 10 or 12,
		// leaves it untouched.
		switch (which) {
		case 1:
			condition.setDegree(value);
			break;
		case 3:
			condition.setForeign(value);
			break;
		case 4:
			condition.setForeignLevel(value);
			break;
		case 5:
			condition.setTalentType(value);
			break;
		case 6:
			condition.setWorkMode(value);
			break;
		case 7:
			condition.setWorkYear1(value);
			break;
		case 8:
			// For 8, value is ignored and salary is parsed instead. A blank label clears both
			// bounds, and a label containing 20000 gives 20000 and 9999999. Otherwise the last
			// character is dropped and the rest is split on the full-width tilde ～, e.g. 3000～5000
			// plus one trailing character gives 3000 and 5000. A label without ～ makes the [1]
			// lookup throw ArrayIndexOutOfBoundsException.
			condition.setSalary1(Validator.isNotBlank(salary) ? (salary.contains("20000") ? "20000" : salary.substring(0, salary.length() - 1).split("～")[0])
					: "");
			condition.setSalary2(Validator.isNotBlank(salary) ? (salary.contains("20000") ? "9999999" : salary.substring(0, salary.length() - 1).split("～")[1])
					: "");
			break;
		case 9:
			condition.setPubDate(value);
			break;
		case 11:
			condition.setIndustry(value);
			break;
		case 13:
			condition.setWorkLoc1st(value);
			break;
		default:
			break;
		}
	}

	/**
	 * History list: shows the strings in result and lets HistoryItemClickListener act on the
	 * tapped row with list. The clear text goes to ClearHistoryListener, which deletes the stored
	 * history and empties list.
	 */
	public static Dialog createAccurateHistoryDialog(Activity activity, AppContext appContext, String[] result, ArrayList list) {
		Dialog dialog = createBaseDialog(activity);
		dialog.setContentView(R.layout.dialog_accurate_history);
		ListView listView = (ListView) dialog.findViewById(R.id.condition_list);
		final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.condition_list_item, result);
		TextView clear = (TextView) dialog.findViewById(R.id.clear);
		clear.setOnClickListener(new ClearHistoryListener(appContext, list, dialog));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(dialog, activity, list));
		return dialog;
	}

}
