/*
 * Adds setDateTime, which turns a TextView into a date-time picker using the yyyy-MM-dd HH:mm
 * format. The field is filled with the current time at once; each click parses the field's text,
 * opens a date dialog and then a time dialog seeded from it, and writes the combined result back
 * with the same formatter.
 */
package com.Elsavan.zkcm.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类：getCurrentTimeInString 继承自 com.Elsavan.nnmobilepolice.utils.TimeUtils，本包另加 setDateTime。
 */
public class TimeUtils extends com.Elsavan.nnmobilepolice.utils.TimeUtils {

	/** 日期时间输入框的格式 */
	private static final String PICKER_PATTERN = "yyyy-MM-dd HH:mm";

	protected TimeUtils() {
	}

	/**
	 * 输入框先显示当前时间；点击时依次弹出日期、时间选择框（从框中已有时间开始），选定后写回输入框。
	 */
	public static void setDateTime(final Context context, final TextView textView) {
		// One formatter serves the initial text, the parse and the output, so all three use the
		// same pattern; it is touched only from these UI callbacks.
		final SimpleDateFormat format = new SimpleDateFormat(PICKER_PATTERN, Locale.CHINA);
		textView.setText(format.format(new Date()));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar calendar = Calendar.getInstance();
				try {
					calendar.setTime(format.parse(textView.getText().toString()));
				} catch (ParseException e) {
					// 框中不是该格式时从当前时间开始
				}
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						// Setting only the date keeps the parsed hour and minute, which then seed
						// the time dialog.
						calendar.set(year, month, dayOfMonth);
						new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendar.set(Calendar.MINUTE, minute);
								textView.setText(format.format(calendar.getTime()));
							}
						}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}
}
