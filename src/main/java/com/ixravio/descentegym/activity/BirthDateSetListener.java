package com.ixravio.descentegym.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * Stores the chosen date as the birthday tag, so the next picker opens on it.
 */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthDatePickClickListener pickerHost;

    BirthDateSetListener(BirthDatePickClickListener pickerHost) {
        this.pickerHost = pickerHost;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // DatePicker months are 0-based. For example, (1990, 4, 3) gives Date(90, 4, 3) and shows
        // "1990년 5월 3일".
        Date date = new Date(i - 1900, i1, i2);
        pickerHost.activity.birthdayText.setTag(date);
        pickerHost.activity.birthdayText.setText(i + "년 " + (i1 + 1) + "월 " + i2 + "일");
    }
}
