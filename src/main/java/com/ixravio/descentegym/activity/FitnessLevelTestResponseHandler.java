/*
 * Reacts to messages for the fitness level test screen. Every message dismisses the loading
 * dialog, and code 30000 also triggers a sound.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.sound.BackgroundMusic;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

class FitnessLevelTestResponseHandler extends Handler {

    final FitnessLevelTestActivity owner;

    FitnessLevelTestResponseHandler(final FitnessLevelTestActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The null check covers messages that arrive before the dialog is created.
        if(owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }


        // Any other code, including the network error codes, gets only the dismissal above.
        switch(msg.what) {
            case 30000:
                // Plays soundIds[0] through the BackgroundMusic singleton.
                BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[0]);
                break;
        }

    }
}
