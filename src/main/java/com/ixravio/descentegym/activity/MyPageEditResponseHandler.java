/*
 * Handles the profile edit screen's replies. An OK reply to code 118 calls saveProfile on the
 * activity. An OK reply to code 117 stores the returned login data, saves the certify_id as the
 * token and closes the screen; a failed 117 shows the server's error message. Codes 99 and 100
 * show the shared network dialogs, and the loading dialog is dismissed first in every case.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class MyPageEditResponseHandler extends Handler {

    final MyPageEditActivity owner;
    MyPageEditResponseHandler(MyPageEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }

        JsonParser jp;
        switch(msg.what) {

            case 118:
                try {
                    jp = f.createParser((String)msg.obj);
                    BaseVo vo = mapper.readValue(jp, BaseVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // A non-OK reply here is ignored: no message is shown and the screen stays
                        // open.
                        owner.saveProfile();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 117:
                try {
                    jp = f.createParser((String)msg.obj);
                    LoginVo vo = mapper.readValue(jp, LoginVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Login data and token are both saved before finish, so both are stored by
                        // the time the screen closes.
                        LoginManager2.getInstance().saveLogin(vo, owner, (String)msg.obj);
                        // certify_id comes from the reply body and is stored separately through
                        // GymUtils.saveToken.
                        GymUtils.saveToken(owner, vo.getBody().getCertify_id());
                        owner.finish();
                    } else {
                        owner.showMessage(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    // Parse errors are only printed; the loading dialog is already closed and the
                    // screen stays open.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 99:
                GymUtils.showNetworkUnreachableDialog(owner);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(owner, (String)msg.obj);
                break;
        }
    }
}
