/*
 * Handles network replies for the training item screen on the handler's thread. The loading dialog
 * is closed before the switch, so a reply with any code closes it. Codes 99 and 100 show network
 * dialogs, and code 190 parses the training item list into the activity's items. On success, the
 * light, intense and extreme lists are replaced with empty ones and the light button is selected.
 * showCategory is then called with that button and the full item list.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.TrainingItemVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

class TrainingItemHandler extends Handler {
    private final TrainingItemActivity activity;

    TrainingItemHandler(TrainingItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so a reply with extra fields still maps onto
        // TrainingItemVo.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 99: {
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
            }
            case 100: {
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;
            }
            case 190: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    TrainingItemVo vo = objectMapper.readValue(parser, TrainingItemVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        activity.items = (ArrayList) vo.getBody().getList();
                        // The three per-category lists are new and empty on each successful reply,
                        // so items from an earlier reply are not carried over.
                        activity.lightItems = new ArrayList<>();
                        activity.intenseItems = new ArrayList<>();
                        activity.extremeItems = new ArrayList<>();

                        // The light category becomes the selection each time the list arrives,
                        // whatever button was selected before.
                        activity.selectedButton = activity.lightButton;
                        activity.showCategory(activity.selectedButton, activity.items);
                    }
                } catch (JsonParseException e) {
                    // Parse or read errors are only printed, and the screen keeps its previous
                    // items.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
