package com.ixravio.descentegym.activity;

import android.view.View;

/**
 * Camera button of the profile PicturePopup: closes the popup, then takes a photo.
 */
class MyPageEditDismissListener2 implements View.OnClickListener {
    final MyPageEditActivity activity;

    MyPageEditDismissListener2(MyPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.profileImagePopup.dismiss();
        activity.startCamera();
    }
}
