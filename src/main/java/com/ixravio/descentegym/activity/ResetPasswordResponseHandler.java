/*
 * Handles the reset-password reply. Code 121 is parsed as a BaseVo: an OK result hands off to
 * onResetSuccess, and any other result shows the server's error_msg. Codes 99 and 100 show the
 * shared network dialogs, and the loading dialog is dismissed before any of these.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ResetPasswordResponseHandler extends Handler {

    final ResetPasswordActivity owner;
    ResetPasswordResponseHandler(ResetPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        // Unknown fields are ignored so the minimal BaseVo can read the reply.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if(owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        switch(msg.what) {
            case 121:
                JsonParser jp;
                try {
                    jp = f.createParser((String) msg.obj);
                    BaseVo vo = mapper.readValue(jp, BaseVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.onResetSuccess();
                    } else {
                        // Unlike the change-password handler, this shows the server's own message
                        // text.
                        owner.showMessage(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    // A malformed reply is only printed: no message is shown and no success call
                    // is made.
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
