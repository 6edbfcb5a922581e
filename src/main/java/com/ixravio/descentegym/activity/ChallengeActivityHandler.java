/*
 * Turns network replies for the challenge screen into UI updates on the handler's thread. The
 * message's what code picks a branch: 99 and 100 show a connectivity or error dialog, and 151
 * parses a JSON challenge list into the activity's challengeList field. Any loading dialog is
 * closed before the switch, so a reply with any code closes it, including codes that no branch
 * handles.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ChallengeListVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ChallengeActivityHandler extends Handler {
    private final ChallengeActivity activity;

    ChallengeActivityHandler(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so replies carrying extra fields still parse into the
        // known ones.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 99: {
                GymUtils.showNetworkUnreachableDialog(activity);
                break;
            }
            case 100: {
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;
            }
            // Challenge list: shown and kept in the shared cache
            case 151: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    activity.challengeList = objectMapper.readValue(parser, ChallengeListVo.class);
                    // The intro video loads and the list is cached only when is_success equals the
                    // OK code; otherwise the parsed list stays in challengeList and nothing else
                    // changes. A parse or read error is only printed, which leaves the screen as
                    // it was.
                    if (activity.challengeList.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        activity.loadIntroVideo();

                        ProgramDataCache.getInstance().setChallengeList(activity.challengeList);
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
