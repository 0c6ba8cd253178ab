/*
 * A screen for choosing the start and end times of a no-call period. onCreate takes the current
 * hour and minute, binds the views and shows any saved times, or the current time where none are
 * saved. Tapping a field copies its text into startTime or endTime, parses it into hour and
 * minute, and opens one shared TimePickerDialog at that time. editingEnd tells onTimeSet which
 * field gets the chosen time. The set button saves both strings only when both are non-empty, then
 * closes.
 */
package com.ixtanex.openfire.widget;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.TimeUtil;

import java.util.Calendar;

/**
 * 禁止来电时间设置界面
 */
public class NoCallSetActivity extends Activity implements OnTimeSetListener,
OnClickListener {

	private TextView startView;
	private TextView endView;
	private Button setButton;

	private TimePickerDialog timePicker;
	private Calendar calendar;
	/**
	 * These seed the picker: the current time at first, then the time parsed from whichever field
	 * was tapped last.
	 */
	private int hour;
	private int minute;

	/**
	 * False for the start field and true for the end field; it is set before the picker opens and
	 * read in onTimeSet.
	 */
	private boolean editingEnd;

	private String startTime;
	private String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_call_set);
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		bindViews();
		loadSavedTimes();
	}

	/**
	 * 加载已保存好的时间
	 */
	private void loadSavedTimes() {
		// These keep the raw saved strings, which may be empty even though the fields below show
		// the current time. Example: with nothing saved at 09:05, both fields show
		// formatHourMinute(9, 5), but startTime stays empty until the start field is tapped.
		startTime = LogUtils.getSpString(this, "jy_doctor", "no_call_start", "");
		endTime = LogUtils.getSpString(this, "jy_doctor", "no_call_end", "");

		startView.setText(StringUtils.isEmpty(startTime) ? TimeUtil
				.formatHourMinute(hour, minute) : startTime);
		endView.setText(StringUtils.isEmpty(endTime) ? TimeUtil.formatHourMinute(hour,
				minute) : endTime);
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * Overwrites the shared hour and minute fields with parts 0 and 1 of the string, so the picker
	 * opens at the tapped field's value.
	 */
	private void parseTime(String str) {
		hour = TimeUtil.parseTimePart(str, 0);
		minute = TimeUtil.parseTimePart(str, 1);
	}

	private void bindViews() {
		startView = (TextView) findViewById(R.id.tv_no_call_start);
		endView = (TextView) findViewById(R.id.tv_no_call_end);
		setButton = (Button) findViewById(R.id.btn_no_call_set);
		startView.setOnClickListener(this);
		endView.setOnClickListener(this);
		setButton.setOnClickListener(this);
	}

	private void showTimePicker() {
		// The dialog is built once and reused for both the start and end fields; it opens at the
		// tapped field's time.
		if (timePicker == null) {
			timePicker = new TimePickerDialog(NoCallSetActivity.this, this, hour,
					minute, true);
		}
		timePicker.updateTime(hour, minute);
		timePicker.show();
	}

	private void saveSettings() {
		// The check uses the stored strings, not the text shown, so a field that was never tapped
		// or loaded blocks saving.
		if (StringUtils.isEmpty(startTime)) {
			LogUtils.showToast(this, "请设置起始时间");
			return;
		}
		if (StringUtils.isEmpty(endTime)) {
			LogUtils.showToast(this, "请设置结束时间");
			return;
		}
		// Both keys are written in a single call, so the two times are saved together.
		LogUtils.putSp(this, "jy_doctor", "no_call_start", startTime, "no_call_end", endTime);
		LogUtils.showToast(this, "设置成功！");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_no_call_set:
			saveSettings();
			break;
		case R.id.tv_no_call_start:
			editingEnd = false;
			startTime = startView.getText().toString();
			if (StringUtils.isEmpty(startTime)) {
				return;
			}
			parseTime(startTime);
			showTimePicker();
			break;
		case R.id.tv_no_call_end:
			editingEnd = true;
			endTime = endView.getText().toString();
			if (StringUtils.isEmpty(endTime)) {
				return;
			}
			parseTime(endTime);
			showTimePicker();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		int hour = TimeUtil.parseTimePart(editingEnd ? startTime : endTime, 0);
		int minute2 = TimeUtil.parseTimePart(editingEnd ? startTime : endTime,1);
		// The minute parameter hides the field; the picker's minute is used and the field is left
		// unchanged.
		if (editingEnd) {
			endTime = TimeUtil.formatHourMinute(hourOfDay, minute);
			endView.setText(endTime);
		} else {
			startTime = TimeUtil.formatHourMinute(hourOfDay, minute);
			startView.setText(startTime);
		}
	}

}
