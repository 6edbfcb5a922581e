/*
 * Marks the first-name label and its underline as selected while the watched field has focus, and
 * clears both when focus leaves.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MyPageEditSelectedFocusListener implements View.OnFocusChangeListener {
    final MyPageEditActivity activity;

    MyPageEditSelectedFocusListener(MyPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        activity.firstNameLabel.setSelected(b);
        activity.firstNameLine.setSelected(b);
    }
}
