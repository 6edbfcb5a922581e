/*
 * Receives network result messages for the level-up screen. Every message dismisses the loading
 * dialog if one exists; then code 99 shows the unreachable-network dialog and code 100 shows the
 * error dialog with the String in obj. Other codes do nothing more.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.util.GymUtils;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

class LevelUpHandler extends Handler {
    final LevelUpActivity activity;

    LevelUpHandler(LevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        JsonFactory jf = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        switch (inputMessage.what) {
            case 100:
                GymUtils.showNetworkErrorDialog(activity, (String) inputMessage.obj);
                break;

            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
        }
    }
}
