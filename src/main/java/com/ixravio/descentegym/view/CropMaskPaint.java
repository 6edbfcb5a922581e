/*
 * Fill paint for a BitmapCropView whose colour is fully transparent, so anything filled with it
 * draws nothing visible.
 */
package com.ixravio.descentegym.view;

import android.graphics.Paint;

class CropMaskPaint extends Paint {
	final BitmapCropView owner;

	CropMaskPaint(BitmapCropView bitmapcropview) {
		owner = bitmapcropview;
		setStyle(android.graphics.Paint.Style.FILL);
		setColor(0x00000000);
	}
}
