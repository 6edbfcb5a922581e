/*
 * Handles network results posted to the login screen as Messages keyed by what. It dismisses any
 * loading dialog, then reports network failures (99, 100) or parses JSON replies into LoginVo. A
 * successful login reply (115 or 111) saves the login and its token, sends the push id and reopens
 * the loading dialog. A failed 115 reply shows the server's message, but a failed 111 reply sends
 * a Facebook signup request built from the activity's Facebook fields. Code 103 closes the login
 * screens and opens the next screen according to the saved training level.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class FacebookSignupHandler extends Handler {
    final SelectLoginActivity activity;

    FacebookSignupHandler(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // A new factory and mapper are built for every message. Turning off
        // FAIL_ON_UNKNOWN_PROPERTIES lets replies carry fields that LoginVo does not declare.
        JsonFactory f = new JsonFactory();
        JsonParser jp;
        ObjectMapper mapper = new ObjectMapper();
        LoginVo loginVo;
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Dismissing first means every outcome, including unhandled codes, leaves the dialog
        // closed unless a branch shows it again for a follow-up request.
        if(activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }


        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
            case 100:
                // For code 100, msg.obj carries the error text to display.
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;

            case 115:
                try {
                    jp = f.createParser((String) msg.obj);
                    loginVo = mapper.readValue(jp, LoginVo.class);

                    // A reply without is_success makes this comparison throw NullPointerException,
                    // which the catch blocks below do not handle.
                    if (loginVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The raw JSON string is saved along with the parsed object. The certify
                        // id is then stored as the token before the push id request is sent, and
                        // the dialog is reopened to cover that request.
                        LoginManager2.getInstance().saveLogin(loginVo, activity, (String) msg.obj);
                        GymUtils.saveToken(activity, loginVo.getBody().getCertify_id());
                        activity.requestFeed.SendPushId(GymUtils.getPushId(activity.getApplicationContext()));
                        activity.loadingDialog.show();
                    } else {
                        activity.showMessage(loginVo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    // Parse failures are only printed, so the loading dialog stays closed and the
                    // user sees nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // The success path is the same as case 115. On failure it falls back to a signup
            // request built from the Facebook profile fields.
            case 111: {
                try {
                    jp = f.createParser((String) msg.obj);
                    loginVo = mapper.readValue(jp, LoginVo.class);

                    if (loginVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        LoginManager2.getInstance().saveLogin(loginVo, activity, (String) msg.obj);
                        GymUtils.saveToken(activity, loginVo.getBody().getCertify_id());
                        activity.requestFeed.SendPushId(GymUtils.getPushId(activity.getApplicationContext()));

                        activity.loadingDialog.show();

                    } else {
                        // The signup takes every profile value from the activity's Facebook
                        // fields, so these must already be filled when a failed 111 reply arrives.
                        activity.requestFeed.RequestSignup(2,activity.facebookId, "", activity.facebookFirstName, activity.facebookLastName,
                                activity.facebookName, activity.facebookGender, activity.facebookPicture,"",1,"y");
                        activity.loadingDialog.show();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 103:
                // Both this screen and the rest of the stack are finished before the next screen
                // starts. A saved training level of "0" leads to the level test intro; any other
                // value leads to MainActivity.
                this.activity.finish();
                this.activity.finishAll();
                // loadLogin must return a saved login with a body here, as the success branches of
                // 115 and 111 store one.
                if (LoginManager2.getInstance().loadLogin(activity).getBody().getTraining_level().equals("0")) {
                    activity.startActivity(new Intent(activity, LevelTestIntroActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                break;

            default:
                break;
        }
    }
}
