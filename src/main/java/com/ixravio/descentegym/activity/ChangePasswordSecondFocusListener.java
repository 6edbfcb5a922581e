/*
 * While the watched field has focus, marks newPassword1Label and newPassword2Line as selected, and
 * clears both when focus leaves.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ChangePasswordSecondFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    ChangePasswordSecondFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        activity.newPassword1Label.setSelected(b);
        activity.newPassword2Line.setSelected(b);
    }
}
