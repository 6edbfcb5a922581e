/*
 * Handles the change-password reply. The loading dialog is dismissed first. Code 119's JSON is
 * then parsed as a BaseVo: an OK result closes the screen, and any other result shows the password
 * failure message. Codes 99 and 100 show the shared network dialogs, and parse errors are only
 * printed.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ChangePasswordResponseHandler extends Handler {

    final ChangePasswordActivity owner;
    ChangePasswordResponseHandler(ChangePasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        // Ignoring unknown fields lets the generic BaseVo read any reply that carries the success
        // flag.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 119:
                JsonParser jp;
                try {
                    jp = f.createParser((String) msg.obj);
                    BaseVo vo = mapper.readValue(jp, BaseVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.finish();
                    } else {
                        // The server's own error text is not shown here; the same localized
                        // message is used for every failure.
                        owner.showMessage(owner.getString(R.string.password_fail));
                    }
                } catch (JsonParseException e) {
                    // On a parse error the loading dialog is already gone, but the screen doesn't
                    // close and no message appears.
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
