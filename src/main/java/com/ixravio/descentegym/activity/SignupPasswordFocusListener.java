/*
 * Marks the first-name label and underline selected while the watched field has focus and
 * unselected when it loses it, so selected-state styling follows focus.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SignupPasswordFocusListener implements View.OnFocusChangeListener
{
    final SignupActivity activity;

    SignupPasswordFocusListener(SignupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View paramView, final boolean paramBoolean) {
        activity.firstNameLabel.setSelected(paramBoolean);
        activity.firstNameLine.setSelected(paramBoolean);
    }
}
