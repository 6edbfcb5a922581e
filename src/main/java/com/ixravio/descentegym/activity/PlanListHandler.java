/*
 * Handles network replies for the plan list screen. Each message dismisses the loading dialog
 * first; codes 99 and 100 show network dialogs. For code 130 the plans are grouped by level 1, 2
 * and 3 and appended to the activity's plans in that order, then cached in ProgramDataCache. A
 * random plan at or before the last plan of the user's training level is marked and moved to the
 * front, and a new PlanListAdapter is set. For code 133 a successful reply opens
 * TrainingPlanActivity and finishes this activity, while a failure shows the server's message.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.adapter.PlanListAdapter;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.PlanVo;
import com.ixravio.descentegym.vo.UserProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

class PlanListHandler extends Handler {
    final PlanListActivity activity;

    PlanListHandler(PlanListActivity activity) {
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
                GymUtils.showNetworkUnreachableDialog(this.activity);
                return;
            case 100:
                GymUtils.showNetworkErrorDialog(this.activity, (String) msg.obj);
                return;
            case 130:
                try {
                    PlanVo planVo = mapper.readValue(JsonF.createParser((String) msg.obj), PlanVo.class);
                    if (planVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        ArrayList<PlanItem> planItems = (ArrayList) planVo.getBody().getList_plan();
                        ArrayList<PlanItem> level1 = new ArrayList();
                        ArrayList<PlanItem> level2 = new ArrayList();
                        ArrayList<PlanItem> level3 = new ArrayList();
                        Iterator it = planItems.iterator();
                        while (it.hasNext()) {
                            PlanItem item = (PlanItem) it.next();
                            // Plans with a level other than 1, 2 or 3 are dropped, and a
                            // non-numeric level throws NumberFormatException, which neither catch
                            // below handles.
                            int plan_level = Integer.parseInt(item.getPlan_level());
                            if (plan_level == 1) {
                                level1.add(item);
                            } else if (plan_level == 2) {
                                level2.add(item);
                            } else if (plan_level == 3) {
                                level3.add(item);
                            }
                        }
                        // The groups are appended, not swapped in, so plans the activity already
                        // holds stay ahead of them.
                        this.activity.plans.addAll(level1);
                        this.activity.plans.addAll(level2);
                        this.activity.plans.addAll(level3);
                        ProgramDataCache.getInstance().setPlanList(this.activity.plans);
                        // Finds the last index whose level equals trainingLevel. With levels
                        // [1,1,2,2,3] and trainingLevel 2 it ends at 3, so the pick comes from
                        // indexes 0 to 3. With no match it stays 0 and the first plan is chosen.
                        // With no plans at all, get(0) throws.
                        int maxRandomIndex = 0;
                        int excludeLevel = Integer.parseInt(this.activity.trainingLevel);
                        for (int i = 0; i < this.activity.plans.size(); i++) {
                            if (excludeLevel == Integer.parseInt(((PlanItem) this.activity.plans.get(i)).getPlan_level())) {
                                maxRandomIndex = i;
                            }
                        }
                        int recommendationIndex = new Random().nextInt(maxRandomIndex + 1);
                        PlanItem recommendedPlan = (PlanItem) this.activity.plans.get(recommendationIndex);
                        recommendedPlan.setRandomRecommend(true);
                        // remove takes out the first element equal to the chosen plan, and the
                        // plan is then put back at index 0 so the adapter shows it first.
                        this.activity.plans.remove(recommendedPlan);
                        this.activity.plans.add(0, recommendedPlan);
                        this.activity.adapter = new PlanListAdapter(this.activity, this.activity.plans);
                        this.activity.planList.setAdapter(this.activity.adapter);
                        return;
                    }
                    // A reply that is not a success shows no message here, unlike code 133.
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
                    // The reply is parsed as UserProgramVo, but only the success flag and error
                    // message from BaseVo are used.
                    BaseVo baseVo = (UserProgramVo) mapper.readValue(JsonF.createParser((String) msg.obj), UserProgramVo.class);
                    if (baseVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        this.activity.startActivity(new Intent(this.activity, TrainingPlanActivity.class));
                        this.activity.finish();
                        return;
                    }
                    this.activity.showMessage(baseVo.getError_msg());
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
