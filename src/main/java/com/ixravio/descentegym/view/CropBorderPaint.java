/*
 * Stroke-only paint for a BitmapCropView's crop outline: anti-aliased, dithered blue lines with
 * square caps and round joins.
 */
package com.ixravio.descentegym.view;

import android.graphics.Color;
import android.graphics.Paint;

class CropBorderPaint extends Paint {
	final BitmapCropView body;

	CropBorderPaint(BitmapCropView bitmapCropView) {
		body = bitmapCropView;
		setDither(true);
		setStyle(Paint.Style.STROKE);
		setStrokeCap(Paint.Cap.SQUARE);
		setStrokeJoin(Paint.Join.ROUND);
		setColor(Color.BLUE);
		setAntiAlias(true);
	}
}
