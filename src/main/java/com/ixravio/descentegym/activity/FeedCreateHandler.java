/*
 * Handles network replies for the feed creation screen. The loading dialog is dismissed for every
 * message, and then msg.what chooses the action: 99 and 100 show error dialogs, while 162 and 167
 * parse the JSON string in msg.obj with Jackson. Code 162 reads a FeedListVo and, on success,
 * returns RESULT_OK. Code 167 reads a FeedEditVo and returns its body under "FEED_VO". The
 * activity finishes only after a successful reply.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.FeedEditVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class FeedCreateHandler extends Handler {

    final FeedCreateActivity feedCreateActivity;

    FeedCreateHandler(FeedCreateActivity act) {
        feedCreateActivity = act;
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper om = new ObjectMapper();
        // Unknown JSON fields are ignored, so extra fields from the server do not make parsing
        // fail.
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Dismissed before the switch, so the spinner is cleared for every code, including ones
        // the switch does not handle.
        if (feedCreateActivity.loadingDialog != null) {
            feedCreateActivity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(feedCreateActivity);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(feedCreateActivity, (String) msg.obj);
                break;
            case 162:
                try {
                    JsonParser jp = jsonFactory.createParser((String) msg.obj);
                    FeedListVo rsp = om.readValue(jp, FeedListVo.class);

                    // If is_success is not the OK code, nothing is shown and the screen stays open
                    // for another attempt.
                    if (rsp.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        feedCreateActivity.setResult(Activity.RESULT_OK);
                        feedCreateActivity.finish();
                    }
                } catch (JsonParseException e) {
                    // A parse failure is only printed; the screen stays open with the dialog
                    // already dismissed.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 167:
                try {
                    JsonParser jp = jsonFactory.createParser((String) msg.obj);
                    FeedEditVo rsp = om.readValue(jp, FeedEditVo.class);

                    if (rsp.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        Intent intent = new Intent();
                        // The caller reads the created or edited feed from the "FEED_VO" extra in
                        // onActivityResult.
                        intent.putExtra("FEED_VO", rsp.getBody());
                        feedCreateActivity.setResult(Activity.RESULT_OK, intent);
                        feedCreateActivity.finish();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
