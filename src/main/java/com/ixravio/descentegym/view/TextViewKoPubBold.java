/*
 * Text view that sets the typeface from FontManager.getBoldTypeface at construction and removes
 * the font's extra top and bottom padding; only the XML-inflation constructor exists.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixravio.descentegym.util.FontManager;

public class TextViewKoPubBold extends TextView {
    public TextViewKoPubBold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        this.setTypeface(FontManager.getBoldTypeface(context));
        this.setIncludeFontPadding(false);
    }
}
