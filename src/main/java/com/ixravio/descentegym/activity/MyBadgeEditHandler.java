/*
 * Handles network replies for the badge edit screen on the handler's thread. The loader is
 * dismissed before the switch, so a reply with any code closes it. Codes 99 and 100 show network
 * dialogs, and code 170 parses a basic success-or-error reply. On success, the three badges the
 * user picked are written into the login body from LoginManager2 and the screen closes; otherwise
 * the server's error message is shown.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class MyBadgeEditHandler extends Handler {
    private final MyBadgeEditActivity activity;

    MyBadgeEditHandler(MyBadgeEditActivity activity) {
        this.activity = activity;
    }

    @Override public void handleMessage(Message msg) {
        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so a reply with extra fields still maps onto BaseVo.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if (activity.loader != null) activity.loader.dismiss();
        switch (msg.what) {
            case 99: {
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
            }
            case 100: {
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;
            }
            case 170: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    BaseVo o = objectMapper.readValue(parser, BaseVo.class);
                    if (o.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Badge slots 1 to 3 take selectedBadgeId1 to selectedBadgeId3 in order.
                        // This happens before finish, so the login data holds the new badges by
                        // the time the screen closes.
                        LoginManager2.getInstance().loadLogin(activity).getBody().setBadge_01(activity.selectedBadgeId1);
                        LoginManager2.getInstance().loadLogin(activity).getBody().setBadge_02(activity.selectedBadgeId2);
                        LoginManager2.getInstance().loadLogin(activity).getBody().setBadge_03(activity.selectedBadgeId3);
                        activity.finish();
                    } else {
                        // On a failed save the screen stays open with the server's message, so the
                        // user can change the selection and try again.
                        activity.showMessage(o.getError_msg());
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
}
