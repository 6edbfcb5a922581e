/*
 * Shows a dimmed panel offering camera or picture, which slides in and out over 300 ms. The camera
 * and picture buttons go straight to the caller's listeners and do not close the popup.
 * SlideInLayoutListener starts the slide-in once after layout, guarded by slideInStarted. dismiss
 * runs the slide-out, and the dialog closes when that animation ends.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.ixravio.descentegym.R;

public class PicturePopup extends BasePopup implements View.OnClickListener {
	
	public PicturePopup(Context context, View.OnClickListener cameraListener, View.OnClickListener pictureListener) {
		super(context);
		this.cameraListener = cameraListener;
		this.pictureListener = pictureListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
		
		setContentView(R.layout.popup_select_picture);
		
		this.layerSelect = (LinearLayout) findViewById(R.id.layer_select);
		findViewById(R.id.btn_camera).setOnClickListener(cameraListener);
		findViewById(R.id.btn_picture).setOnClickListener(pictureListener);
		// The global layout callback fires after layout, when getHeight gives the real distance
		// for the slide-in.
		layerSelect.getViewTreeObserver().addOnGlobalLayoutListener(new SlideInLayoutListener(this));
		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.btn_bg).setOnClickListener(this);
	}

	// The dialog is actually dismissed when the slide-out animation ends
	@Override
	public void dismiss() {
		slideOut(layerSelect);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bg:
		case R.id.btn_close:
			dismiss();
			break;
		}
	}
	
	private void slideOut(final View view) {
		// If the layer is not visible, no animation starts and this call does not close the
		// dialog.
		if (view.getVisibility() == View.VISIBLE) {
			// Moves the layer down by its own height; with a height of 400 px it travels from 0 to
			// 400.
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, view.getHeight());
			translateAnimation.setDuration(300);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.INVISIBLE);
					// PicturePopup.super.dismiss() reaches Dialog.dismiss directly instead of the
					// override, which would start another slide-out.
					PicturePopup.super.dismiss();
				}
			});
			view.startAnimation(translateAnimation);
		}
	}
	
	final void slideIn(final View view) {  
		TranslateAnimation translateAnimation = new TranslateAnimation(0,0, view.getHeight(), 0);  
		translateAnimation.setDuration(300);  
		view.startAnimation(translateAnimation);  
		// The layer is made visible as the animation starts, so it is drawn sliding up from one
		// height below into place.
		view.setVisibility(View.VISIBLE);  	
    }
	
	View.OnClickListener cameraListener;	
	View.OnClickListener pictureListener;
	LinearLayout layerSelect;
	boolean slideInStarted;
}
