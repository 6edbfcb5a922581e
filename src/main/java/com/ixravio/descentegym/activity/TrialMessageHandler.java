/*
 * Handles network results for the trial screen. After dismissing any loading dialog, it reports
 * network failures (99, 100). For code 140 it parses the reply into ProgramVo, ignoring unknown
 * fields. On success, the first program in the list becomes the activity's program and its
 * background is loaded from it.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ProgramItem;
import com.ixravio.descentegym.vo.ProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class TrialMessageHandler extends Handler {
    final TrialActivity activity;

    TrialMessageHandler(TrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory f = new JsonFactory();
        JsonParser jp;
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        ProgramVo trialList;
        ProgramItem program;

        if(activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }


        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;

            case 140:
                try {
                    jp = f.createParser((String) msg.obj);
                    trialList = mapper.readValue(jp, ProgramVo.class);

                    // A reply whose is_success is not OK is ignored silently: no message is shown
                    // and the activity's program stays unchanged.
                    if (trialList.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Only the first entry is used. An empty list_program makes get(0) throw
                        // IndexOutOfBoundsException, which the catch blocks below do not handle.
                        program = trialList.getBody().getList_program().get(0);
                        activity.program = program;
                        activity.loadBackground(program);

                    }
                } catch (JsonParseException e) {
                    // Parse errors are only printed, leaving activity.program as it was.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
