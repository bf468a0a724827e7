/*
 * Shows a bottom-aligned dialog with a date-time picker and passes the chosen moment to a listener
 * on confirm. A Builder collects the selected date, earliest date, title and picker type and
 * copies them into a new dialog. onCreate then inflates the layout and hands these to the picker,
 * whose change callback replaces the held selection. Cancel only dismisses; confirm dismisses and
 * reports the selection as a Date. The setters must run before the dialog is first shown, since
 * onCreate reads the fields once.
 */
package com.brasavia.pptAssistant.homework.create.send.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;

import java.util.Calendar;
import java.util.Date;

import top.defaults.view.DateTimePickerView;

public class DateTimeSelectDialog extends Dialog implements View.OnClickListener
{
	private Calendar selectedDate = Calendar.getInstance();
	private String title;
	private Calendar startDate = Calendar.getInstance();
	/**
	 * Passed unchanged to the picker's setType; the Builder defaults it to 1, while a dialog built
	 * through its constructor alone keeps 0.
	 */
	private int type;
	private DateSelectListener dateSelectListener;

	public DateTimeSelectDialog(@NonNull Context context)
	{
		super(context, R.style.ActionSheetDialogStyle);
	}

	public void setOnDateSelectedListener(DateSelectListener dateSelectListener)
	{
		this.dateSelectListener = dateSelectListener;
	}

	public void setSelectedDate(Calendar selectedDate)
	{
		this.selectedDate = selectedDate;
	}

	public void setStartDate(Calendar startDate)
	{
		this.startDate = startDate;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_cancel:
				dismiss();
				break;
			case R.id.tv_confirm:
				dismiss();
				// Dismisses first, then reports the current selection; the view argument is always
				// null from this dialog.
				if (dateSelectListener != null) dateSelectListener.onDateSelected(selectedDate.getTime(), null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time_select);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		// Moves the earliest allowed time back five minutes, so a start of 10:00 becomes 9:55; add
		// changes the Calendar object held by reference, not a copy.
		startDate.add(Calendar.MINUTE, -5);
		DateTimePickerView datePickerView = findViewById(R.id.datePickerView);
		datePickerView.setStartDate(startDate);
		datePickerView.setSelectedDate(selectedDate);
		datePickerView.setBackgroundColor(0xFFFFFFFF);
		datePickerView.setType(type);
		// The picker's callback replaces the held Calendar, so confirm reports the last value the
		// picker delivered, or the initial selection if none.
		datePickerView.setOnSelectedDateChangedListener(selected -> selectedDate = selected);
		findViewById(R.id.iv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}

	@Override
	public void show()
	{
		super.show();
		// Runs after super.show(), once onCreate has set the content, so the bottom fitting acts
		// on the created window.
		HomeWorkHelper.fitDialogToBottom(this);
	}

	public static class Builder
	{
		private DateTimeSelectDialog dialog;
		private Context context;
		private Calendar selectedDate = Calendar.getInstance();
		private String title;
		private int type = 1;
		private Calendar startDate = Calendar.getInstance();

		public Builder(Context context)
		{
			this.context = context;
		}

		/**
		 * Each call makes a new dialog but hands it the Builder's own Calendar objects, so the
		 * five-minute shift in onCreate also changes the Builder's startDate.
		 */
		public DateTimeSelectDialog build()
		{
			dialog = new DateTimeSelectDialog(context);
			dialog.setSelectedDate(selectedDate);
			dialog.setTitle(title);
			dialog.setStartDate(startDate);
			dialog.setType(type);
			return dialog;
		}

		public Builder setSelectedDate(Calendar selectedDate)
		{
			this.selectedDate = selectedDate;
			return this;
		}

		public Builder setStartDate(Calendar startDate)
		{
			this.startDate = startDate;
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setType(int type)
		{
			this.type = type;
			return this;
		}
	}

	/**
	 * Receives the confirmed moment from the tv_confirm click; the view argument is always null
	 * from this dialog.
	 */
	public interface DateSelectListener
	{
		/**
		 * 日期选择
		 */
		void onDateSelected(Date date, View view);
	}
}
