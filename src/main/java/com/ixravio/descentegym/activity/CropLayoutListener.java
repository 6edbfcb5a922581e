/*
 * Global layout callback for PictureCropActivity that hands the image view a Rect, fills that Rect
 * with the crop area's on-screen bounds and then shows the source bitmap.
 */
package com.ixravio.descentegym.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	// Член변수

	final PictureCropActivity activity;

	// 구조기.

	CropLayoutListener(PictureCropActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {

		//global 구역을 얻는다.
		Rect globalRect = new Rect(); 
		// setCropRect receives the Rect before getGlobalVisibleRect, on the next line, writes the
		// crop area's bounds into that same object.
		activity.imageView.setCropRect(globalRect);
		activity.cropArea.getGlobalVisibleRect(globalRect);
		
		//image를 화면에 디스플레이한다.
		activity.imageView.setImageBitmap(activity.sourceBitmap);
	}
}
