/*
 * Radio button that applies FontManager's light typeface when created and turns off the font's
 * extra top and bottom padding; only the attribute-set constructor used by XML inflation exists.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.ixravio.descentegym.util.FontManager;

public class RadioKoPubLight extends RadioButton {
    public RadioKoPubLight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        this.setTypeface(FontManager.getLightTypeface(context));
	    this.setIncludeFontPadding(false);
    }
}
