/*
 * Receives network results for the challenge list screen and routes them by message code. Codes
 * 152, 153 and 155 each carry a JSON string. It is parsed into a ranking, relative or history
 * value object and stored on the activity. Only when the result code is OK does the matching
 * refresh or list setup call follow. Codes 99 and 100 show the shared network dialogs. The
 * challenge helper dialog is dismissed first for every message, so it closes whatever the outcome.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ChallengeHistoryVo;
import com.ixravio.descentegym.vo.ChallengeRankingVo;
import com.ixravio.descentegym.vo.ChallengeRelativeVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ChallengeListResponseHandler extends Handler {

    final ChallengeListActivity owner;
    ChallengeListResponseHandler(ChallengeListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so replies with extra fields still parse instead of
        // failing.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Dismissed before the switch so it also closes on errors and on codes the switch doesn't
        // handle.
        if(owner.challengeHelper != null) {
            owner.challengeHelper.dismiss();
        }

        JsonParser jp;
        switch(msg.what) {
            case 152:
                try {
                    jp = f.createParser((String)msg.obj);
                    ChallengeRankingVo vo = mapper.readValue(jp, ChallengeRankingVo.class);
                    // Stored even when the result isn't OK; only the refresh depends on the result
                    // code.
                    owner.challengeRanking = vo;
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.refreshContent();
                    }
                } catch (JsonParseException e) {
                    // Parse failures are printed and swallowed: no field is updated and no dialog
                    // is shown.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 153:
                try {
                    jp = f.createParser((String)msg.obj);
                    ChallengeRelativeVo vo = mapper.readValue(jp, ChallengeRelativeVo.class);
                    owner.challengeRelative = vo;
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.setupRelativeList();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 155:
                try {
                    jp = f.createParser((String)msg.obj);
                    ChallengeHistoryVo vo = mapper.readValue(jp, ChallengeHistoryVo.class);
                    owner.challengeHistory = vo;
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.setupChallengeList();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 99:
                GymUtils.showNetworkUnreachableDialog(owner);
                break;
            case 100:
                // Here msg.obj is the error text passed to the dialog, not JSON.
                GymUtils.showNetworkErrorDialog(owner, (String)msg.obj);
                break;
        }

    }
}
