/*
 * Marks the password label and underline selected while the watched field has focus and unselected
 * when it loses it, so selected-state styling follows focus.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SignupEmailFocusListener implements View.OnFocusChangeListener
{
    final SignupActivity activity;

    SignupEmailFocusListener(SignupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View paramView, final boolean paramBoolean) {
        activity.passwordLabel.setSelected(paramBoolean);
        activity.passwordLine.setSelected(paramBoolean);
    }
}
