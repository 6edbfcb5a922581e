/*
 * Marks the first new-password label and its underline as selected while the watched field has
 * focus, and clears both when focus leaves.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ChangePasswordFirstFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    ChangePasswordFirstFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        activity.newPassword1Label.setSelected(b);
        activity.newPassword1Line.setSelected(b);
    }
}
