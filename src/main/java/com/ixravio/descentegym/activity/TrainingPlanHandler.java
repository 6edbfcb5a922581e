/*
 * Handles server replies for the training plan screen: what selects a branch, and obj holds a JSON
 * string or error text. After dismissing any loading dialog, the handler parses the reply with
 * Jackson and updates the activity. Replies form a chain: 131 stores the user programs and, unless
 * resetPlan returns true, requests plans. 130 picks the user's plan, computes progress from those
 * programs and requests the plan message. 193 then shows or hides the advice. Other codes open a
 * program, refresh the view, load the issue image, open a notice and fill the event banner pager.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.EventBannerPagerAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.BadgeIdVo;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.EventBannerListVo;
import com.ixravio.descentegym.vo.MainIssueTrainingVo;
import com.ixravio.descentegym.vo.NotiItem;
import com.ixravio.descentegym.vo.NotiVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.PlanMessageVo;
import com.ixravio.descentegym.vo.PlanVo;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.ixravio.descentegym.vo.UserProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

class TrainingPlanHandler extends Handler {

    //region ------------------------------------------------------------------------ fields
    private final TrainingPlanActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    TrainingPlanHandler(final TrainingPlanActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors



    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Overrides with the same protected access and only calls the superclass, so cloning
        // behaves exactly as inherited.
        return super.clone();
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory jf = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        // A fresh mapper is made for each message, and unknown JSON fields are skipped instead of
        // failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Dismissing up front ends the loading state for every reply. Branches that send a
        // follow-up request show the dialog again.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case 100:
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;

            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;

            case 131:
                try {
                    // The cast relies on Jackson filling a List field with an ArrayList, which is
                    // its default.
                    UserProgramVo vo = mapper.readValue(jf.createParser((String) msg.obj), UserProgramVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        activity.programs = (ArrayList<UserProgramItem>) vo.getBody().getList();
                        // refresh
                        if(!activity.resetPlan()) {
                            // The plan list is fetched only when resetPlan returns false, and the
                            // dialog stays up until that reply arrives. The plan reply reads the
                            // programs stored just above, so this reply has to come first.
                            activity.feed.GetPlan();
                            activity.loadingDialog.show();
                        }
                    }
                    else {
                        activity.showErrorDialog(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 132:
                try {
                    // Parsed as BadgeIdVo, but only the success flag and error message are read.
                    BaseVo vo = mapper.readValue(jf.createParser((String) msg.obj), BadgeIdVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // refresh
                        activity.feed.GetUserProgram(LoginManager2.getInstance().loadLogin(activity).getBody().getMember_id());
                        // Fetching the user programs again starts the 131 to 130 chain, which
                        // recomputes progress.
                        activity.loadingDialog.show();

                        // Opens the program at currentIndex in the current plan, passing the plan
                        // id and title as extras. planItem and currentIndex come from the latest
                        // 130 reply, so that reply must have set them.
                        Intent intent = new Intent(activity.getBaseActivity(), ProgramActivity.class)
                                .putExtra("PROGRAM_ITEM", (Serializable) activity.planItem.getList_program().get(activity.currentIndex));
                        intent.putExtra("PLAN_ID", activity.planItem.getPlan_id());
                        intent.putExtra("PLAN_NAME", activity.planItem.getTitle());
                        activity.startActivity(intent);
                    }
                    else {
                        activity.showErrorDialog(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 133:
                try {
                    // Only the success flag is checked. The view is redrawn from the data already
                    // on the activity.
                    BaseVo vo = mapper.readValue(jf.createParser((String) msg.obj), UserProgramVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // refresh view
                        activity.refreshPlanView();
                    }
                    else {
                        activity.showErrorDialog(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case 130:
                try {
                    PlanVo vo = mapper.readValue(jf.createParser((String) msg.obj), PlanVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // refresh the update
                        // and rebuild the view
                        ArrayList<PlanItem> list = (ArrayList<PlanItem>) vo.getBody().getList_plan();
                        // Takes the first plan whose id equals the logged-in user's plan id. If
                        // none matches, planItem keeps whatever value it already had, because it
                        // is not reset here.
                        for (PlanItem item : list) {
                            if (item.getPlan_id().equals(LoginManager2.getInstance().loadLogin(activity).getBody().getPlan_id())) {
                                activity.planItem = item;
                                break;
                            }
                        }

                        // The whole list is cached whether or not a plan matched.
                        ProgramDataCache.getInstance().setPlanList(list);

                        // With no plan, the percent layer and advice text are hidden and no
                        // message is requested.
                        if (activity.planItem == null) {
                            // hide the cover layer
                            activity.percentLayer.setVisibility(View.INVISIBLE);
                            // hide the plan advise as well
                            activity.planAdviseText.setVisibility(View.INVISIBLE);
                        } else {
                            // currentIndex is reset on each reply and then counts the leading
                            // programs, stopping at the first one whose state is not "2". The same
                            // index later picks the program that 132 opens.
                            activity.currentIndex = 0;
                            // count the leading programs in state "2"
                            for (UserProgramItem programItem : activity.programs) {
                                if (programItem.getState().equals("2")) {
                                    activity.currentIndex++;
                                }
                                else {
                                    break;
                                }
                            }

                            // The float division keeps the fraction until the final cast. For
                            // example, 3 counted programs in a 4-program plan give 3/4*100 = 75,
                            // and 1 of 3 gives 33 because the cast drops the decimals.
                            int percent = (int)((float)activity.currentIndex / activity.planItem.getList_program().size() * 100);
                            // change the cover layer
                            activity.percentLayer.setVisibility(View.VISIBLE);
                            activity.percentBarView.setPercent(percent);
                            activity.percentText.setText(percent + "");

                            // request the message
                            activity.feed.GetPlanMessage(activity.planItem.getPlan_level());
                        }

                        // The plan view is redrawn in both branches.
                        activity.refreshPlanView();
                    }
                    else {
                        activity.showErrorDialog(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 192:
                try {
                    JsonParser parser = jf.createParser((String) msg.obj);
                    // The parsed reply is stored on the activity even when it reports failure. On
                    // success, the image path goes through rewriteToSecureUrl and Picasso loads it
                    // into issueImage asynchronously.
                    activity.issueProgram = mapper.readValue(parser, MainIssueTrainingVo.class);
                    if (activity.issueProgram.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

                        activity.issueNameText.setText(activity.issueProgram.getBody().getIssue_name());
                        Picasso.with(activity)
                                .load(ServerUrlRewriter.rewriteToSecureUrl(activity.issueProgram.getBody().getImg_path()))
                                .into(activity.issueImage);
                    } else {
                        activity.showErrorDialog(activity.issueProgram.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 102:
                try {
                    NotiVo vo = mapper.readValue(jf.createParser((String) msg.obj), NotiVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Only the first notice is considered. It opens NotiActivity with the
                        // notice as the NOTI_ITEM extra, unless isNaverShowEvent returns true for
                        // its notice id, and the transition is set to 0, 0 first.
                        if(vo.getBody().getList().size() > 0) {
                            NotiItem item = (NotiItem) vo.getBody().getList().get(0);
                            if (item != null && !GymUtils.isNaverShowEvent(activity.getBaseActivity(), item.getNotice_id())) {
                                activity.getBaseActivity().overridePendingTransition(0, 0);
                                activity.startActivity(new Intent(activity.getBaseActivity(), NotiActivity.class).putExtra("NOTI_ITEM", item));
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 193:
                try {
                    PlanMessageVo vo = mapper.readValue(jf.createParser((String) msg.obj), PlanMessageVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The advice is hidden when no plan matched or when the message is null or
                        // empty; otherwise it is shown with the message text.
                        if (activity.planItem == null || vo.getBody() == null || vo.getBody().getMessage() == null || vo.getBody().getMessage().length() <= 0) {
                            activity.planAdviseText.setVisibility(View.INVISIBLE);
                        } else {
                            activity.planAdviseText.setText(vo.getBody().getMessage());
                            activity.planAdviseText.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        activity.showErrorDialog(vo.getError_msg());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // ---------------- event banner -------------------------------------------------------------
            case 194:
                try {
                    JsonParser parser = jf.createParser((String) msg.obj);
                    // Each reply replaces the stored banners and the pager adapter. The navigation
                    // layer is cleared first so repeated replies do not stack indicators; one row
                    // is then inflated per banner, so 3 banners give 3 rows, and the first row is
                    // highlighted.
                    activity.eventBanner = mapper.readValue(parser, EventBannerListVo.class);
                    if (activity.eventBanner.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // update the latest
                        activity.viewPager.setAdapter(new EventBannerPagerAdapter(activity.getBaseActivity(), activity.eventBanner.getBody().getList()));
                        // add the page navigation item
                        activity.navigationLayer.removeAllViews();
                        for (int i = 0; i < activity.eventBanner.getBody().getList().size(); i++) {
                            View rowView = View.inflate(activity.getBaseActivity(),R.layout.page_navigation_item, null);
                            activity.navigationLayer.addView(rowView);
                        }
                        // highlight on the first item
                        activity.highlightNavi(0);
                    } else {
                        activity.showErrorDialog(activity.eventBanner.getError_msg());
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
