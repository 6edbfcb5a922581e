/*
 * Opens a date picker for the birthday field and hands the chosen date to BirthDateSetListener.
 * The picker starts from the last picked date, which is stored as a java.util.Date in the birthday
 * view's tag. If nothing has been picked yet, it starts from the year, month and day strings given
 * at construction.
 */
package com.ixravio.descentegym.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class BirthDatePickClickListener implements View.OnClickListener {
    final MyPageEditActivity activity;
    final String year;
    final String month;
    final String day;

    BirthDatePickClickListener(MyPageEditActivity activity, String year, String month, String day) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        Date pickerDate = (Date) activity.birthdayText.getTag();
        if (pickerDate == null) {
            // The deprecated Date constructor takes years since 1900 and a 0-based month, so the
            // strings "1990", "5", "12" become Date(90, 4, 12). Any non-numeric string makes
            // parseInt throw NumberFormatException.
            pickerDate = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day));
        }
        new DatePickerDialog(activity, new BirthDateSetListener(this),
                pickerDate.getYear() + 1900,
                pickerDate.getMonth(),
                pickerDate.getDate()).show();
    }
}
