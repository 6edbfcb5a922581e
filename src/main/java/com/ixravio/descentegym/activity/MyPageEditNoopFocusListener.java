/*
 * Focus listener for the profile edit screen with an empty callback, so gaining or losing focus
 * changes nothing.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MyPageEditNoopFocusListener implements View.OnFocusChangeListener {
    final MyPageEditActivity activity;

    MyPageEditNoopFocusListener(MyPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }
}
