/*
 * Opens the signup birthday picker at the Date kept in the birthday field's tag, or at a fixed
 * default if no tag is set. Date years count from 1900, hence the added 1900, and months count
 * from 0, as the picker's months do.
 */
package com.ixravio.descentegym.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class SignupBirthDateClickListener implements View.OnClickListener {

    final SignupActivity activity;

    SignupBirthDateClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Date date = (Date) activity.birthdayText.getTag();
        if (date == null) {
            date = new Date(80, 0, 1);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new SignupBirthDateListener(this), date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.show();
    }

}
