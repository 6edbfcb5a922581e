/*
 * Shows the agreement popup on click. SignupActivity is started only when the popup invokes the
 * supplied callback, never directly from the click itself.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.popup.AgreePopup;

class SelectLoginSignupListener implements View.OnClickListener {
    final SelectLoginActivity2 activity;

    SelectLoginSignupListener(SelectLoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AgreePopup.showAgreePopup(activity.getBaseActivity(), agreeView -> {
                activity.startActivity(new Intent(activity.getBaseActivity(), SignupActivity.class));
        });
    }
}
