package com.ixravio.descentegym.activity;

import android.view.View;

/**
 * Picture button of the profile PicturePopup: closes the popup, then picks from the gallery.
 */
class MyPageEditRefreshListener implements View.OnClickListener {
    final MyPageEditActivity activity;

    MyPageEditRefreshListener(MyPageEditActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
        activity.profileImagePopup.dismiss();
        activity.startGallery();
    }
}
