/*
 * SwipeRefreshLayout subclass that adds nothing beyond the constructor used when inflating from
 * XML with attributes.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeFrameLayout extends SwipeRefreshLayout {
    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
