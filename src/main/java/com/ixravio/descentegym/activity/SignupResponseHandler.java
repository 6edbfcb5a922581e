/*
 * Handles network replies for SignupActivity by msg.what. A 115 reply carries login JSON, 103
 * finishes and navigates, 100 shows a network error with the message text, and 99 shows an
 * unreachable dialog. On a successful 115 the login is saved, the certify id is stored as the
 * token, and the push id is sent if one exists.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class SignupResponseHandler extends Handler {
    final SignupActivity activity;

    SignupResponseHandler(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
//        network data format
        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored instead of failing the whole parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LoginVo obj;

        // Every reply closes the loader first, and the success path reopens it while the push id
        // request runs.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        switch (msg.what) {
            case 115:
                try {
                    obj = objectMapper.readValue(jsonFactory.createParser((String) msg.obj), LoginVo.class);
                    if (obj.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The raw JSON is saved together with the parsed object.
                        LoginManager2.getInstance().saveLogin(obj, activity, (String) msg.obj);
                        GymUtils.saveToken(activity, obj.getBody().getCertify_id());
                        final String ID = GymUtils.getPushId(activity.getApplicationContext());
                        // Without a push id there is nothing to register, so signup ends at once.
                        if (ID == null) {
                            activity.finishAndNavigate();
                            return;
                        }
                        activity.requestFeed.SendPushId(ID);
                        activity.loadingDialog.show();
                    } else {
                        activity.showInfo(obj.getError_msg());
                    }
                } catch (JsonParseException e) {
                    // Parse failures are only logged, so the user sees no message and stays on the
                    // screen.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 103:
                activity.finishAndNavigate();
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;
            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
        }
    }
}
