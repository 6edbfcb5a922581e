/*
 * Draws an oval inset by the stroke width, then a progress arc over it that starts at the top (270
 * degrees) and sweeps clockwise. setPercent sets the sweep and triggers a redraw, and setColor
 * sets the arc's colour and stroke width.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravio.descentegym.R;

public class BitmapCropView extends View {

    Context context;
    Bitmap bitmap;
    /**
     * Starts as a full circle until setPercent is called.
     */
    float sweepAngle = 360f;
    float strokeWidth = 0f;
    private Paint arcPaint = new CropBorderPaint(this),
                ovalPaint = new CropMaskPaint(this);

    public BitmapCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        strokeWidth = context.getResources().getDimension(R.dimen.circle_line_width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset on every side keeps the arc's stroke from being clipped at the view's edges.
        RectF rect = new RectF( strokeWidth, strokeWidth, getWidth()-strokeWidth, getHeight()-strokeWidth);
        canvas.drawOval(rect, ovalPaint);
        canvas.drawArc(rect, 270f, sweepAngle, false, arcPaint);
    }

    public void setBitmap(int resId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
    }

    public void setColor (int color){
        arcPaint.setColor(color);
        arcPaint.setStrokeWidth(strokeWidth);
    }



    public void setPercent (float percent){
        // For example, 25 percent gives 360 * 25 / 100 = 90 degrees, a quarter turn; values are
        // not clamped to 0–100.
        float sweepAngle = 360*percent / 100;
        this.sweepAngle = sweepAngle;

        invalidate();
    }
}
