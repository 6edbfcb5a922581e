/*
 * Runs a two-step result chain: a camera or gallery request leads to a crop request, and only the
 * crop result reaches the subclass. The camera path needs a MediaStore entry made before the
 * capture, and cameraUri is the only state kept between that request and its result. For that
 * reason it is saved and restored with the instance state.
 */
package com.ixravio.descentegym.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixravio.descentegym.util.GymUtils;

/**
 * Base of the screens that attach a picture (FeedCreateActivity, MyPageEditActivity). The two
 * buttons of their PicturePopup call startCamera() or startGallery(); the chosen picture is cropped
 * in PictureCropActivity and its path handed to onImageSelected.
 */
public abstract class ActionBarBaseActivity extends BaseActivity {

	/**
	 * These codes let onActivityResult tell the three results apart, so they must stay distinct.
	 */
	static final int REQUEST_CAMERA = 775;
	static final int REQUEST_GALLERY = 776;
	static final int REQUEST_CROP = 779;

	/**
	 * The empty MediaStore entry the camera writes its photo into. It stays null until startCamera
	 * runs.
	 */
	private Uri cameraUri;

	/**
	 * Called with the path of the cropped JPEG.
	 */
	protected abstract void onImageSelected(String filePath);

	final void startCamera() {
		// Inserting an empty row yields a content URI, and EXTRA_OUTPUT makes the camera write the
		// full photo there.
		cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The activity may be recreated while the camera is open. Without this, cameraUri would be
		// null when the result arrives.
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cameraUri = savedInstanceState.getParcelable("cameraUri");
	}

	final void startGallery() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) {
			// Cancelling the camera would otherwise leave the empty row inserted by startCamera
			// behind.
			if (requestCode == REQUEST_CAMERA && cameraUri != null) {
				getContentResolver().delete(cameraUri, null, null);
			}
			return;
		}

		if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY) {
			Intent intent = new Intent(this, PictureCropActivity.class);
			// A camera photo sits at cameraUri, which the camera filled; a gallery pick comes back
			// as the result's data URI.
			Uri uri = requestCode == REQUEST_CAMERA ? cameraUri : data.getData();
			intent.putExtra("TAG_FILE_PATH", GymUtils.getDataPathFromUri(this, uri));
			startActivityForResult(intent, REQUEST_CROP);
		} else if (requestCode == REQUEST_CROP) {
			onImageSelected(data.getStringExtra("PATH"));
		}
	}
}
