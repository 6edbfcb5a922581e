/*
 * Finishes the splash activity when its dialog button is pressed, whichever button it was.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

class SplashFinishAltListener implements DialogInterface.OnClickListener
{

    final SplashActivity splashActivity;

    SplashFinishAltListener(SplashActivity act) {
        splashActivity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashActivity.finish();
    }
}
