package com.ixravio.descentegym.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * Button of the storage rationale popup: asks for read permission, and the answer comes back to
 * the activity's onRequestPermissionsResult with requestCode.
 */
class StoragePermissionListener implements View.OnClickListener {
	final Activity activity;
	final int requestCode;

	StoragePermissionListener(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, requestCode);
	}
}
