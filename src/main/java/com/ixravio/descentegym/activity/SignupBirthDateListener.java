/*
 * Stores the picked day as a Date in the birthday field's tag, undoing the 1900 year offset. It
 * shows the day as text with the month made 1-based, e.g. picker month 4 is shown as 5.
 */
package com.ixravio.descentegym.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class SignupBirthDateListener implements DatePickerDialog.OnDateSetListener {

    final SignupBirthDateClickListener parent;

    SignupBirthDateListener(SignupBirthDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        Date date = new Date(y - 1900, m, d);
        parent.activity.birthdayText.setTag(date);
        parent.activity.birthdayText.setText(y + "년 " + (m + 1) + "월 " + d + "일");
    }

}
