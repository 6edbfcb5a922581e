/*
 * Full-screen translucent dialog without a title bar that shows the progress_dialog layout; show
 * and hide only delegate to Dialog.
 */
package com.ixravio.descentegym.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixravio.descentegym.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        // Not cancelable, so the back key and outside touches do not close it; the code that shows
        // it must dismiss it.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }
}
