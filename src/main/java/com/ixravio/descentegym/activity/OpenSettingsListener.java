package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Move" on the storage-permission popup of PictureCropActivity: opens this app's settings page,
 * where the permission can be granted.
 */
class OpenSettingsListener implements View.OnClickListener {
    private final PictureCropActivity activity;

    OpenSettingsListener(PictureCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
