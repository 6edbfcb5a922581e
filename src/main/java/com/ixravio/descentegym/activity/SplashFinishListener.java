/*
 * Finishes the splash activity when its dialog button is pressed; the button index is ignored.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

class SplashFinishListener implements DialogInterface.OnClickListener
{

    final SplashActivity splashActivity;

    SplashFinishListener(SplashActivity act)
    {
        splashActivity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        splashActivity.finish();
    }

}
