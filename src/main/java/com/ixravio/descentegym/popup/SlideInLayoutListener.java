package com.ixravio.descentegym.popup;

import android.view.ViewTreeObserver;

/**
 * Global-layout callback that triggers PicturePopup's slide-in.
 */
class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PicturePopup popup;

	SlideInLayoutListener(PicturePopup activity) {
		this.popup = activity;
	}

	// Starts the slide-in once, after the first layout has given the layer its height
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The listener stays registered, so this flag stops later layouts from restarting the
		// animation.
		if (!popup.slideInStarted) {
			popup.slideInStarted = true;
			popup.slideIn(popup.layerSelect);
		}
	}
}
