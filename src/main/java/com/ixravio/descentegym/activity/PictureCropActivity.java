/*
 * Loads an image file, downsamples very large images while decoding, turns the image upright from
 * its EXIF orientation and, after the first layout pass, hands it to the pinch-zoom view together
 * with a screen rectangle the size of the crop area. When decoding returns nothing, it asks for
 * external-storage read permission and repeats the whole load from the permission result. On Done,
 * the pixels under the crop area are cut from the image view's drawing cache, not from the decoded
 * bitmap. The activity owns both bitmap fields and recycles them in onDestroy.
 */
package com.ixravio.descentegym.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.view.PinchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image whose path arrives in "TAG_FILE_PATH" inside a pinch-zoom view under a fixed
 * crop area. Done writes the area as a JPEG to GymUtils.tempImagePath and returns that path
 * under "PATH" with RESULT_OK.
 */
public class PictureCropActivity extends BaseActivity implements
    OnClickListener {

  /**
   * Layout view whose size defines the crop rectangle; its on-screen bounds are read again on
   * Done.
   */
  LinearLayout cropArea;

  PinchImageView imageView;

  /**
   * Decoded, possibly downsampled and rotated image; stays null when the file is missing or cannot
   * be decoded, and Done then does nothing.
   */
  Bitmap sourceBitmap;
  /**
   * Bitmap that Done writes out; it is recycled right after a successful write.
   */
  Bitmap croppedBitmap;

  /**
   * Kept so onRequestPermissionsResult can repeat the load with the same path.
   */
  String filePath;

  /* PERMISSION_REQUEST */
  private final int permissionRequestCode = 2030;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_picture_crop);

    cropArea = (LinearLayout) findViewById(R.id.crop_area);
    imageView = (PinchImageView) findViewById(R.id.imageview);

    findViewById(R.id.btn_crop_back).setOnClickListener(this);
    findViewById(R.id.btn_crop_done).setOnClickListener(this);

    // The extra is required: when it is missing, filePath is null and new File in loadImage throws
    // NullPointerException.
    filePath = getIntent().getStringExtra("TAG_FILE_PATH");
    loadImage(filePath);
  }

  @Override
  protected void onDestroy() {
    // Frees native pixel memory for both bitmaps; either may be null if loading failed or no crop
    // was made.
    if (sourceBitmap != null) {
      sourceBitmap.recycle();
      sourceBitmap = null;
    }
    if (croppedBitmap != null) {
      croppedBitmap.recycle();
      croppedBitmap = null;
    }
    super.onDestroy();
  }

  public void loadImage(String path) {
    // When the file does not exist, decoding is skipped but the layout listener below is still
    // registered and passes sourceBitmap as it stands.
    File imageFile = new File(path);
    if (imageFile.exists()) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // First pass fills only outWidth and outHeight, without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);

      // Sampling is chosen from the longer side. A 6000x4000 image has 6000 > 5000, so
      // inSampleSize is 4 and the bitmap is 1500x1000. A 4500 px side gives 2, and 4000 px or less
      // decodes at full size.
      int imageSizeReference = options.outWidth > options.outHeight ?
          options.outWidth : options.outHeight;
      if (imageSizeReference > 5000) {
        options.inSampleSize = 4;
      } else if (imageSizeReference > 4000) {
        options.inSampleSize = 2;
      }

      /*
        options.outWidth 이미지의 가로 크기
        options.outHeight 이미지의 세로 크기
        options.inJustDecodeBounds 에서 필요한 것은 이미지의 길이입니다.
        inSampleSize는 가로/세로의 축소 비율을 의미합니다. 만약 inSampleSize가 4라면 사진은 1/4로 줄어듭니다.
      */

      options.inJustDecodeBounds = false;
      sourceBitmap = BitmapFactory.decodeFile(path, options);
      // A null decode is treated as a read-permission problem. After a granted permission result,
      // loading starts again from onRequestPermissionsResult.
      if (sourceBitmap == null) {
        requestStoragePermission();
        return;
      }

      // Only the three plain rotations are handled; normal, missing or mirrored orientation values
      // keep 0, and the bitmap is used as decoded.
      int orientation = 0;
      try {
        ExifInterface exif = new ExifInterface(path);
        exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            orientation = 90;
            break;

          case ExifInterface.ORIENTATION_ROTATE_180:
            orientation = 180;
            break;

          case ExifInterface.ORIENTATION_ROTATE_270:
            orientation = 270;
            break;
        }

        if (orientation > 0) {
          // rotateBitmap recycles the bitmap it receives, so the field must be reassigned to the
          // returned copy.
          sourceBitmap = rotateBitmap(sourceBitmap, orientation);
        }
      } catch (IOException e) {
        // An unreadable EXIF block only skips rotation; the decoded bitmap is still shown.
        e.printStackTrace();
      }
    }

    // The crop area has no size before layout, so initialisation waits for the first global layout
    // pass.
    ViewTreeObserver ob = cropArea.getViewTreeObserver();
    ob.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so this loadImage call initialises the pinch view once, even though later
        // layouts fire the observer again.
        cropArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();

        // The rectangle is centred on the display rather than read from cropArea's position. On a
        // 1080x1920 display with an 800x800 crop area, centre (540, 960) gives left 140, top 560
        // and Rect(140, 560, 940, 1360).
        int centerX = getResources().getDisplayMetrics().widthPixels / 2;
        int centerY = getResources().getDisplayMetrics().heightPixels / 2;
        int left = (int) (centerX - cropArea.getWidth() / 2.f);
        int top = (int) (centerY - cropArea.getHeight() / 2.f);

        imageView.init(sourceBitmap,
            new Rect(left, top, left + cropArea.getWidth(), top + cropArea.getHeight()));
      }
    });
  }

  /**
   * Rotates by angle around the origin with filtering. createBitmap returns a new bitmap sized for
   * the rotation, so w and h swap for 90 and 270. The input is recycled, so the caller must not
   * touch it afterwards.
   */
  private Bitmap rotateBitmap(Bitmap source, int angle) {
    int w = source.getWidth();
    int h = source.getHeight();

    Matrix matrix = new Matrix();
    matrix.postRotate(angle);

    Bitmap res = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    source.recycle();

    return res;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_crop_back:
        finish();
        break;

      case R.id.btn_crop_done:
        // With no decoded image there is nothing to crop, and the screen stays open.
        if (sourceBitmap == null) {
          break;
        }

        // The crop is read from what the image view currently draws, so the user's current zoom
        // and pan are part of the result.
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Bitmap screen = imageView.getDrawingCache(true);
        Matrix matrix = imageView.getMatrix();

        Rect imv = new Rect();
        imageView.getGlobalVisibleRect(imv);

        Rect rf = new Rect();
        cropArea.getGlobalVisibleRect(rf);
        int x = rf.left - imv.left;
        int y = rf.top - imv.top;

        float[] values = new float[9];
        matrix.getValues(values);

        float tX = values[Matrix.MTRANS_X];
        float tY = values[Matrix.MTRANS_Y];
        float sX = values[Matrix.MSCALE_X];
        float sY = values[Matrix.MSCALE_Y];

        float w = rf.right - rf.left;
        float h = rf.bottom - rf.top;

        int cropX = (int) (Math.abs(tX - x) / sX);
        int cropY = (int) (Math.abs(tY - y) / sY);
        int cropW = (int) (w / sX);
        int cropH = (int) (h / sY);

        if (cropW - cropX > sourceBitmap.getWidth()) {
          cropW = sourceBitmap.getWidth();
        }

        if (cropH - cropY > sourceBitmap.getHeight()) {
          cropH = sourceBitmap.getHeight();
        }

        // Cuts a region the size of cropArea from the drawing cache. It starts at rf.left
        // horizontally and at cropArea's top, measured from the image view's top, vertically.
        croppedBitmap = Bitmap.createBitmap(screen, rf.left, rf.top - imv.top, cropArea.getWidth(), cropArea.getHeight());
        try {
          FileOutputStream fos = new FileOutputStream(GymUtils.tempImagePath);
          // JPEG at quality 100. The bitmap is recycled and a result is set only after compress
          // and close succeed.
          croppedBitmap.compress(CompressFormat.JPEG, 100, fos);
          fos.close();
          croppedBitmap.recycle();

          Intent intent = new Intent();
          intent.putExtra("PATH", GymUtils.tempImagePath);
          setResult(Activity.RESULT_OK, intent);
          finish();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;

      default:
        break;
    }
  }

  private void requestStoragePermission() {
    // When the permission is already held, nothing is shown or requested.
    int permissionCheck = ContextCompat.checkSelfPermission(this,
        Manifest.permission.READ_EXTERNAL_STORAGE);

    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

      boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.READ_EXTERNAL_STORAGE);

      // After an earlier denial no permission request is made here; the popup is shown instead,
      // with OpenSettingsListener as its second listener.
      if (shouldProvideRationale) {
        final CommonPopup dialog = new CommonPopup(this, getString(R.string.info), getString(R.string.external_memory_access_authorize),
            getString(R.string.cancel), getString(R.string.move), null, new OpenSettingsListener(this));
        dialog.setDismissOnClick(true);
        dialog.show();
      } else {
        // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The load is retried only when the permission was granted.
    if (permissionRequestCode == requestCode && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      loadImage(filePath);
    }
  }

}
