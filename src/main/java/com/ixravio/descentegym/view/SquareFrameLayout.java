package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that maintains a 1:1 measure ratio.
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: 300x500 gives 300x300. 0x500 gives 500x500, since a zero side counts as free.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width == 0 && height == 0) {
            // if the measured width and height are 0, then just set it like FrameLayout
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Then, make it square using the smaller of the measured sides
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            int square = Math.min(width, height);
            setMeasuredDimension(square, square);
        } else {
            // Otherwise, use the smaller non-zero size for both sides
            int newWidth = 0;
            if (width == 0 || height == 0) {
                newWidth = Math.max(width, height);
            } else {
                newWidth = Math.min(width, height);
            }
            // The same EXACTLY spec is used for both sides, so children measure in a square.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
