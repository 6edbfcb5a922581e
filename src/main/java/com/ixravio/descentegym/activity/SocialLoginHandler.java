/*
 * Main-thread handler that drives the social login flow from network and provider replies. Code
 * 191 carries a Naver profile; its fields are copied into the activity and sent as a login
 * request. Codes 111 and 115 carry login replies. On an OK result, either code stores the login,
 * saves the token, sends the push id and shows the loader again. On failure, 111 falls back to a
 * signup request and 115 shows the server error. Code 103 closes the login screens and opens
 * either the level test intro or the main screen.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;
import com.ixravio.descentegym.vo.NaverLoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.nhn.android.naverlogin.OAuthLogin;

import java.io.IOException;

class SocialLoginHandler extends Handler {
    final SocialLoginActivity loginActivity;

    SocialLoginHandler(SocialLoginActivity socialLoginActivity) {
        loginActivity = socialLoginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        JsonFactory jf = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Ignoring unknown properties keeps readValue from throwing when a reply has fields
        // LoginVo does not declare.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // This runs before the switch, so every message closes the loading dialog; paths that send
        // another request show it again afterward.
        if (loginActivity.progressDialog != null) loginActivity.progressDialog.dismiss();
        switch (message.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(loginActivity);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(loginActivity, (String) message.obj);
                break;
            case 103:
                // Both finish calls come before startActivity, which is still called on this
                // activity; the next screen is chosen from the login that LoginManager2 saved.
                loginActivity.finish();
                loginActivity.finishAll();

                // 레벨미설정 여부에 따라 level test로 이동
                LoginVo loginVo = LoginManager2.getInstance().loadLogin(loginActivity.getBaseActivity());
                // A training_level of "0" opens the level test intro; any other value opens
                // MainActivity.
                if (loginVo.getBody().getTraining_level().equals("0"))
                    loginActivity.startActivity(new Intent(loginActivity.getBaseActivity(), LevelTestIntroActivity.class));
                else
                    loginActivity.startActivity(new Intent(loginActivity.getBaseActivity(), MainActivity.class));

                break;
            case 115:
                try {
                    JsonParser jp = jf.createParser((String) message.obj);
                    LoginVo loginVo1 = objectMapper.readValue(jp, LoginVo.class);

                    if (loginVo1.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The parsed object and the raw JSON string are saved first, then the
                        // certify id is saved as the token, and only then is the push id request
                        // sent.
                        LoginManager2.getInstance().saveLogin(loginVo1, loginActivity.getBaseActivity(), (String) message.obj);
                        GymUtils.saveToken(loginActivity.getBaseActivity(), loginVo1.getBody().getCertify_id());
                        loginActivity.apiRequest.SendPushId(GymUtils.getPushId(loginActivity.getApplicationContext()));
                        // The loader is shown again because the push id request is still pending;
                        // the next message that arrives closes it.
                        loginActivity.progressDialog.show();

                    } else {
                        loginActivity.showErrorMessage(loginVo1.getError_msg());
                    }

                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                break;
            case 111:

                try {
                    JsonParser jp = jf.createParser((String) message.obj);
                    LoginVo loginVo1 = objectMapper.readValue(jp, LoginVo.class);

                    if (loginVo1.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        LoginManager2.getInstance().saveLogin(loginVo1, loginActivity.getBaseActivity(), (String) message.obj);
                        GymUtils.saveToken(loginActivity.getBaseActivity(), loginVo1.getBody().getCertify_id());
                        loginActivity.apiRequest.SendPushId(GymUtils.getPushId(loginActivity.getApplicationContext()));
                        loginActivity.progressDialog.show();

                    } else {
                        // Any non-OK login reply leads to a signup request built from the stored
                        // profile fields, with empty strings in the fourth and ninth arguments and
                        // the fixed values 1 and "y".
                        loginActivity.apiRequest.RequestSignup(loginActivity.loginType, loginActivity.email, "", loginActivity.phoneNumber, loginActivity.birthDate, loginActivity.nickname, loginActivity.gender, loginActivity.profileImageUrl, "", 1, "y");
                        loginActivity.progressDialog.show();
                    }

                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 191:
                // Gson parses the Naver profile from the string form of message.obj; a nonzero
                // resultcode makes this case do nothing.
                NaverLoginVo naverLoginVo = new Gson().fromJson(message.obj.toString(), NaverLoginVo.class);
                if (naverLoginVo.getResultcode() == 0) {
                    // 가져온 정보를 회원가입 API 전송 데이터에 대입
                    loginActivity.loginType = 4;
                    // Every value other than exactly "M", including a lowercase "m", is stored as
                    // "F"; a null gender makes equals throw a NullPointerException.
                    loginActivity.gender = naverLoginVo.getResponse().getGender().equals("M") ? "M" : "F";
                    loginActivity.password = "";
                    loginActivity.nickname = naverLoginVo.getResponse().getNickname();
                    loginActivity.birthDate = "";
                    loginActivity.phoneNumber = "";
                    loginActivity.profileImageUrl = naverLoginVo.getResponse().getProfile_image();
                    loginActivity.email = naverLoginVo.getResponse().getEmail();
                    // isEmailValid shows the failure popup itself when the Naver email is null or
                    // empty.
                    if (loginActivity.isEmailValid(loginActivity.email)) {
                        // The login type is sent as the string "4", with an empty third argument.
                        loginActivity.apiRequest.RequestLogin(loginActivity.loginType + "", loginActivity.email, "");
                        loginActivity.progressDialog.show();
                    } else {
                        // When the email is missing, the Naver session is logged out and no login
                        // request is sent.
                        OAuthLogin.getInstance().logout(loginActivity.getBaseActivity());
                    }
                }
                break;
        }


    }
}
