/*
 * Positive-button handler of the permission rationale dialog. It issues the same system request as
 * PermissionActivity, for the shared PERMISSIONS array with request code 0, so the answer reaches
 * onRequestPermissionsResult.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRetryClickListener implements DialogInterface.OnClickListener
{
	final PermissionActivity owner;

	PermissionRetryClickListener( PermissionActivity owner_ )
	{
		owner = owner_;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		int REQUEST_PERMISSION_WRITE = 0;
		ActivityCompat.requestPermissions( owner.getBaseActivity(), PermissionActivity.PERMISSIONS, REQUEST_PERMISSION_WRITE );
	}
}
