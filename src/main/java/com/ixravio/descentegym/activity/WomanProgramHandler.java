/*
 * Handles network replies for the woman program screen. Every message first dismisses the loading
 * dialog; codes 99 and 100 show network dialogs. Code 196 parses a WomanProgramVo into the
 * activity's program field. On success it shows the program's title and loads its main and
 * description images through secure URLs. A failed reply shows the server's error message, and a
 * parse error is only printed.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.WomanProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class WomanProgramHandler extends Handler {
    final WomanProgramActivity activity;

    WomanProgramHandler(WomanProgramActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        JsonFactory JsonF = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(this.activity.getBaseActivity());
                return;
            case 100:
                GymUtils.showNetworkErrorDialog(this.activity.getBaseActivity(), (String) msg.obj);
                return;
            case 196:
                try {
                    // The parsed reply is stored on the activity before the success check, so
                    // program also holds a failed reply afterwards.
                    this.activity.program = mapper.readValue(JsonF.createParser((String) msg.obj), WomanProgramVo.class);
                    if (this.activity.program.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        this.activity.titleView.setText(this.activity.program.getBody().getTitle());
                        // Picasso loads asynchronously, so both images may appear after this
                        // method has returned.
                        Picasso.with(this.activity.getBaseActivity()).load(ServerUrlRewriter.rewriteToSecureUrl(this.activity.program.getBody().getImage_url())).into(this.activity.videoImage);
                        Picasso.with(this.activity.getBaseActivity()).load(ServerUrlRewriter.rewriteToSecureUrl(this.activity.program.getBody().getDes_url())).into(this.activity.descImage);
                        return;
                    }
                    this.activity.showMessage(this.activity.program.getError_msg());
                    return;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
