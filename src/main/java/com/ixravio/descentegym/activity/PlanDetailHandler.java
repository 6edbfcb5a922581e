/*
 * Handles network replies for the plan detail screen. Every message first dismisses the loading
 * dialog. Codes 99 and 100 show network dialogs. Code 132 parses a BadgeIdVo and on success opens
 * ProgramActivity for the current week's program. Code 133 parses a UserProgramVo and on success
 * calls finishAll and opens TrainingPlanActivity. A failed reply shows its error message; a parse
 * error is only printed.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BadgeIdVo;
import com.ixravio.descentegym.vo.UserProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;

class PlanDetailHandler extends Handler {
    final PlanDetailActivity activity;

    PlanDetailHandler(PlanDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        JsonFactory JsonF = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so extra fields in a reply do not make parsing
        // fail.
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
            case 132:
                try {
                    // For codes 132 and 133, msg.obj must hold the raw JSON string of the reply.
                    BadgeIdVo badgeIdVo = (BadgeIdVo) mapper.readValue(JsonF.createParser((String) msg.obj), BadgeIdVo.class);
                    if (badgeIdVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The week's program is picked from planItem's program list by
                        // currentWeekIndex and passed as PROGRAM_ITEM, with the plan id and title
                        // as further extras.
                        Intent intent = new Intent(this.activity.getBaseActivity(), ProgramActivity.class).putExtra("PROGRAM_ITEM", (Serializable) this.activity.planItem.getList_program().get(this.activity.currentWeekIndex));
                        intent.putExtra("PLAN_ID", this.activity.planItem.getPlan_id());
                        intent.putExtra("PLAN_NAME", this.activity.planItem.getTitle());
                        // Request code 3333 identifies this launch when its result comes back to
                        // the activity.
                        this.activity.startActivityForResult(intent, 3333);
                        return;
                    }
                    this.activity.showErrorMessage(badgeIdVo.getError_msg());
                    return;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            case 133:
                try {
                    UserProgramVo programVo = (UserProgramVo) mapper.readValue(JsonF.createParser((String) msg.obj), UserProgramVo.class);
                    if (programVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        this.activity.finishAll();
                        this.activity.startActivity(new Intent(this.activity.getBaseActivity(), TrainingPlanActivity.class));
                        return;
                    }
                    this.activity.showErrorMessage(programVo.getError_msg());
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
