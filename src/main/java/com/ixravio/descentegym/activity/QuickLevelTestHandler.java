/*
 * Handles the reply to a quick level test submission. The loading dialog is dismissed for every
 * message, and codes 99 and 100 show error dialogs. For 116, a TestResultSetVo is parsed; on
 * success the cached login body gets plan id "0" and the new training level, LevelUpActivity opens
 * with QUICK_TEST and LEVEL extras, and this screen finishes. On failure the server's error
 * message is shown as a toast.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.TestResultSetVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class QuickLevelTestHandler extends Handler {
    final QuickLevelTestActivity quickTestActivity;


    QuickLevelTestHandler(QuickLevelTestActivity act)
    {
        quickTestActivity = act;
    }
    @Override
    public void handleMessage(Message msg) {


        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if ( quickTestActivity.loadingDialog != null ) {
            quickTestActivity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(quickTestActivity.getBaseActivity());
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(quickTestActivity.getBaseActivity(),
                        (String) msg.obj);
                break;

            case 116:
                try {
                    JsonParser jp = jsonFactory.createParser((String) msg.obj);
                    TestResultSetVo response = om.readValue(jp, TestResultSetVo.class);
                    if ( response.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK) ) {
                        // The cached login body is updated before LevelUpActivity starts.
                        LoginManager2.getInstance().loadLogin(quickTestActivity.getBaseActivity()).getBody().setPlan_id("0");
                        // The level is stored as a string here, while the LEVEL extra below
                        // carries trainingLevel in its original type.
                        LoginManager2.getInstance().loadLogin(quickTestActivity.getBaseActivity()).getBody().setTraining_level(String.valueOf(quickTestActivity.trainingLevel));

                        Intent intent = new Intent(quickTestActivity.getBaseActivity(), LevelUpActivity.class);
                        intent.putExtra("QUICK_TEST", true);
                        intent.putExtra("LEVEL", quickTestActivity.trainingLevel);
                        quickTestActivity.startActivity(intent);
                        // Finishing after the start means pressing back on the level-up screen
                        // does not return to the test.
                        quickTestActivity.finish();

                    } else {
                        // After a failure the test screen stays open, so the user can submit
                        // again.
                        Toast.makeText(quickTestActivity.getBaseActivity(), response.getError_msg(), Toast.LENGTH_SHORT).show();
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
