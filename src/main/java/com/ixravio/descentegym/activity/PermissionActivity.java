/*
 * Base activity for screens that need storage write and phone state access. A subclass calls
 * requestPermissionsIfNeeded. When everything is already granted it reports success at once
 * through onPermissionResult. Otherwise it shows a rationale dialog or asks the system directly,
 * and the answer later reaches onRequestPermissionsResult, which turns it into a single
 * onPermissionResult call.
 */
package com.ixravio.descentegym.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixravio.descentegym.R;

abstract class PermissionActivity extends BaseActivity
{
	protected static String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE };

	abstract void onPermissionResult( boolean result, int[] grantResults );

	private boolean hasAllPermissions()
	{
		// Stops at the first permission not granted. A single missing permission triggers a
		// request for the whole array.
		for( String permission : PERMISSIONS )
		{
			if( ContextCompat.checkSelfPermission( this, permission ) != PackageManager.PERMISSION_GRANTED )
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns true when a rationale dialog or system request is now pending and the result will
	 * come later. Returns false after onPermissionResult(true, null) has already run
	 * synchronously.
	 */
	boolean requestPermissionsIfNeeded()
	{
		if( !hasAllPermissions() )
		{
			// The rationale is shown if any one permission calls for it, and its OK button repeats
			// the request through PermissionRetryClickListener.
			if( shouldShowRationale() )
			{
				new AlertDialog.Builder( getBaseActivity() ).setMessage( R.string.str_need_permission )
						.setPositiveButton( android.R.string.ok, new PermissionRetryClickListener( this ) ).show();

				return true;
			}

			int REQUEST_PERMISSION_WRITE = 0;
			ActivityCompat.requestPermissions( getBaseActivity(), PERMISSIONS, REQUEST_PERMISSION_WRITE );
			return true;
		}

		onPermissionResult( true, null );
		return false;
	}

	protected boolean shouldShowRationale()
	{
		for( String permission : PERMISSIONS )
		{
			if( ActivityCompat.shouldShowRequestPermissionRationale( this, permission ) )
			{
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults )
	{
		super.onRequestPermissionsResult( requestCode, permissions, grantResults );

		// requestCode is not checked. Any single denial reports false with the raw results, while
		// an empty results array, which the platform delivers when a request is cancelled, falls
		// through to the success call.
		if( grantResults.length > 0 )
		{
			for( int grantResult : grantResults )
			{
				if( grantResult != PackageManager.PERMISSION_GRANTED )
				{
					onPermissionResult( false, grantResults );
					return;
				}
			}
		}

		onPermissionResult( true, null );
	}
}
