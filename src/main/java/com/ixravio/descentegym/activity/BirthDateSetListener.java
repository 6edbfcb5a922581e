/*
 * Receives the date chosen in the birthday picker and stores it as the birthday view's tag, so the
 * next picker opens on it. It also writes the date into the field as text.
 */
package com.ixravio.descentegym.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthDatePickClickListener pickerHost;

    BirthDateSetListener(BirthDatePickClickListener pickerHost) {
        this.pickerHost = pickerHost;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Date date = new Date(year - 1900, month, dayOfMonth);
        pickerHost.activity.birthdayText.setTag(date);
        // DatePicker months are 0-based, so month 4 is shown as 5, between the year and the day.
        pickerHost.activity.birthdayText.setText(year + "년 " + (month + 1) + "월 " + dayOfMonth + "일");
    }
}
