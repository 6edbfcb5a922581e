/*
 * After each edit, compares the text of the watched field with newPassword1Input and shows either
 * the matching or the mismatching message. Only afterTextChanged does any work.
 */
package com.ixravio.descentegym.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixravio.descentegym.R;

class PasswordMatchWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    PasswordMatchWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The message becomes visible on the first edit and stays visible, even if the field is
        // emptied. An empty field counts as a match only when newPassword1Input is empty too.
        activity.mismatchText.setVisibility(View.VISIBLE);

        if (activity.newPassword1Input.getText().toString().equals(s.toString())) {
            activity.mismatchText.setText(activity.getString(R.string.match_password));

        } else {
            activity.mismatchText.setText(activity.getString(R.string.mismatch_password));
        }
    }
}
