package com.ixravio.descentegym.activity;

import android.view.View;

/**
 * Camera button of the profile PicturePopup: closes the popup, then takes a photo.
 */
class MyPageEditCameraListener implements View.OnClickListener {
    final MyPageEditActivity activity;

    MyPageEditCameraListener(MyPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.profileImagePopup.dismiss();
        activity.startCamera();
    }
}
