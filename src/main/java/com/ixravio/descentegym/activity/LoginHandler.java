/*
 * Handles network replies for the email login screen. Every message closes the loading dialog; 99
 * and 100 show network dialogs, and 111 parses a LoginVo and on success saves the login and token.
 * Code 103 leaves the sign-in screens.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class LoginHandler extends Handler {
  final LoginActivity activity;

  LoginHandler(LoginActivity activity) {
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
      case 99:
        GymUtils.showNetworkUnreachableDialog(activity);
        break;
      case 100:
        GymUtils.showNetworkErrorDialog(activity, (String) inputMessage.obj);
        break;
      case 103:
        // 103 closes the sign-in screens, this one too, and moves to the next one.
        activity.finishAll();
        activity.finish();
        activity.goToNextScreen();
        break;
      case 111:
        try {
          LoginVo vo = mapper
              .readValue(
                  jf.createParser((String) inputMessage.obj),
                  LoginVo.class);
          if (vo.getIs_success().equals(
              NetworkConst.X_RESULT_CODE_OK)) {
            // The raw JSON string is passed along with the parsed object, and the token saved is
            // the body's certify id.
            LoginManager2.getInstance().saveLogin(vo,activity, (String) inputMessage.obj);
            GymUtils.saveToken(activity, vo.getBody().getCertify_id());

            // When a push id is stored, it is sent to the server and the loading dialog is
            // reopened instead of moving on here; without one, the next screen opens at once.
            if (GymUtils.getPushId(activity.getApplicationContext()) != null) {
              activity.feed.SendPushId(GymUtils.getPushId(activity.getApplicationContext()));
              activity.loadingDialog.show();
            }
            else
              activity.goToNextScreen();
          }
          else {
            // A parsed reply with a non-success code shows the failure view, while parse errors
            // only print a stack trace and leave the screen as it is.
            activity.loginFailView.setVisibility(View.VISIBLE);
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
