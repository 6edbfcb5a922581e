/*
 * Converts a touch on a TextView into a character offset and tags the view with 0 or 1, depending
 * on which of two offset ranges the touch falls in. Touches outside both ranges are swallowed.
 */
package com.ixravio.descentegym.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.util.Logger2;

class TextTouchSelectListener implements View.OnTouchListener {
    final SelectLoginActivity activity;

    TextTouchSelectListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TextView widget = (TextView) view;
        // Before the text has been laid out, getLayout returns null, so the touch is consumed and
        // nothing is tagged.
        Object text = widget.getLayout();
        if (text == null)
            return true;

        int x = (int) event.getX();
        int y = (int) event.getY();
        Layout layout = (Layout) text;
        int line = layout.getLineForVertical(y);
        int index = layout.getOffsetForHorizontal(line, x);
        Logger2.warn("index", "" + index);
        // Tags which character range was touched; touches outside both ranges are consumed
        if (index >= 18 && index <= 22) {
            // Example: a touch at offset 20 tags 0 and one at offset 30 tags 1. Offsets 23, 24,
            // below 18 or above 34 return true without any tag.
            widget.setTag(0);
        } else if (index >= 25 && index <= 34) {
            widget.setTag(1);
        } else {
            return true;
        }

        // Returning false lets the event continue to the view's own touch handling, such as a
        // click listener, which can then read the tag just set.
        return false;
    }
}
