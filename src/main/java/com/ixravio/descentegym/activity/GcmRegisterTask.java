/*
 * Registers with GCM off the main thread and saves the registration id. Back on the UI thread, it
 * either sends the stored push id to the server and shows the loading dialog when a login token
 * exists, or posts message 103 to the splash handler.
 */
package com.ixravio.descentegym.activity;

import android.os.AsyncTask;

import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.Logger2;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void,Void,String> {

    final SplashActivity splashActivity;

    GcmRegisterTask(SplashActivity act) {
        splashActivity = act;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The result is the registration id or an "Error :" text; onPostExecute only logs it.
        String msg = "";

        try {
            // The GoogleCloudMessaging instance is created on the first run and kept on the splash
            // activity for later runs.
            if(splashActivity.gcm == null) {
                splashActivity.gcm = GoogleCloudMessaging.getInstance(splashActivity.getApplicationContext());
            }

            // This is a blocking network call. On IOException, registrationId and the saved push
            // id stay as they were.
            splashActivity.registrationId = splashActivity.gcm.register("YOUR_GCM_SENDER_ID");
            msg = splashActivity.registrationId;

            GymUtils.savePushId(splashActivity.getApplicationContext(), splashActivity.registrationId);

        } catch (IOException e) {
            msg = "Error :" + e.getMessage();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {

        Logger2.info("MainActivity.java | onPostExecute", "|" + msg + "|");

        if (GymUtils.getToken(splashActivity.getApplicationContext()) != null) {

            // Sends whatever push id is stored, so a failed registration sends the value saved
            // before.
            splashActivity.requestFeed.SendPushId(GymUtils.getPushId(splashActivity.getApplicationContext()));
            splashActivity.loadingDialog.show();

        } else {
            // Message 103 makes SplashHandler run its deferred step one second later.
            splashActivity.handler.sendEmptyMessage(103);
        }
    }
}
