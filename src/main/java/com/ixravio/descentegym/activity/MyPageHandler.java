/*
 * Applies network replies to the my-page screen on the handler's thread. The message's what code
 * picks a branch, and every code except 99 and 100 parses msg.obj as JSON. Shared plan, program
 * and challenge lists go into ProgramDataCache. The user's own plans, challenges and programs are
 * bound to new adapters on their list views, and a progress percentage is derived from the user's
 * program states. Feed pages are appended to, replaced in, or removed from the activity's
 * feedItems. Each branch acts only when is_success equals the OK code, and parse errors are only
 * printed.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.MyChallengeAdapter;
import com.ixravio.descentegym.adapter.MyPlanAdapter;
import com.ixravio.descentegym.adapter.MyProgramAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ChallengeListVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.LoginVo;
import com.ixravio.descentegym.vo.MyChallengeVo;
import com.ixravio.descentegym.vo.MyPlanVo;
import com.ixravio.descentegym.vo.MyProgramVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.PlanVo;
import com.ixravio.descentegym.vo.ProgramVo;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.ixravio.descentegym.vo.UserProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

class MyPageHandler extends Handler {
    private final MyPageActivity activity;

    MyPageHandler(MyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so replies with extra fields still parse into the value
        // objects.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Dismissed before the switch, so a reply with any code closes the dialog, including codes
        // that no branch handles.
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
            case 120: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    LoginVo loginVo = objectMapper.readValue(parser, LoginVo.class);
                    if (loginVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The raw reply string is stored along with the parsed login. Saving comes
                        // before bindProfile, so the profile is rebound only after the new login
                        // is stored.
                        LoginManager2.getInstance().saveLogin(loginVo, activity, (String) msg.obj);
                        activity.bindProfile();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 130: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    PlanVo vo = objectMapper.readValue(parser, PlanVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The raw cast keeps the plan list's element type unchecked, so a wrong
                        // element type would only fail later, where an item is read as PlanItem.
                        ArrayList<PlanItem> planList = (ArrayList) vo.getBody().getList_plan();
                        // The plan list is cached first, then the next missing list is requested
                        // and the plan view and progress are redrawn.
                        ProgramDataCache.getInstance().setPlanList(planList);
                        activity.loadInitialData();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 140: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    ProgramVo vo = objectMapper.readValue(parser, ProgramVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The program list is cached, then the next missing list is requested and
                        // the plan view redrawn.
                        ProgramDataCache.getInstance().setProgramList(vo.getBody().getList_program());
                        activity.loadInitialData();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 151: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    ChallengeListVo vo = objectMapper.readValue(parser, ChallengeListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // For this code only the cache is updated; no view on this screen changes.
                        ProgramDataCache.getInstance().setChallengeList(vo);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 134: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    MyPlanVo vo = objectMapper.readValue(parser, MyPlanVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Each successful reply replaces planItems and builds a new adapter
                        // instead of refreshing the old one. The empty-plan text is hidden only
                        // when the list has items, and nothing here shows it again.
                        activity.planItems = (ArrayList) vo.getBody().getList();
                        activity.planAdapter = new MyPlanAdapter(activity, activity.planItems);
                        activity.lvTrainingPlan.setAdapter(activity.planAdapter);
                        if (activity.planItems.size() > 0) activity.findViewById(R.id.tv_empty_plan).setVisibility(View.GONE);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 154: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    MyChallengeVo vo = objectMapper.readValue(parser, MyChallengeVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Same pattern as the plan list: a new list and a new adapter. The
                        // empty-challenge text is hidden only for a non-empty list.
                        activity.challengeItems = (ArrayList) vo.getBody().getList();
                        activity.challengeAdapter = new MyChallengeAdapter(activity, activity.challengeItems);
                        activity.lvChallenge.setAdapter(activity.challengeAdapter);
                        if (activity.challengeItems.size() > 0) activity.findViewById(R.id.tv_empty_challenge).setVisibility(View.GONE);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 131: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    UserProgramVo vo = objectMapper.readValue(parser, UserProgramVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        activity.userPrograms = (ArrayList<UserProgramItem>) vo.getBody().getList();
                        // pageIndex counts programs from the start of the list and stops at the
                        // first state other than "2". For example, states "2", "2", "1", "2" give
                        // 2.
                        activity.pageIndex = 0;
                        // count the leading programs in state "2"
                        for (UserProgramItem item : activity.userPrograms) {
                            if (item.getState().equals("2")) activity.pageIndex++; else break;
                        }
                        // The percent is that count divided by the selected plan's program count,
                        // then truncated to an int. For 2 of 3 programs, 0.6666667 × 100 becomes
                        // 66.
                        int percent = (int) (((float) activity.pageIndex / activity.selectedPlan.getList_program().size()) * 100);
                        // The crop views and the percent layer become visible only once a
                        // successful reply has arrived.
                        activity.bgCropView.setVisibility(View.VISIBLE);
                        activity.percentCropView.setVisibility(View.VISIBLE);
                        activity.percentLayer.setVisibility(View.VISIBLE);
                        activity.percentCropView.setPercent(percent);
                        activity.tvPercent.setText("" + percent);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 141: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    MyProgramVo response = objectMapper.readValue(parser, MyProgramVo.class);
                    if (response.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The user's programs use the same rebuild: a new list and adapter, with
                        // the empty-program text hidden only when items exist.
                        activity.programItems = (ArrayList) response.getBody().getList();
                        activity.programAdapter = new MyProgramAdapter(activity, activity.programItems);
                        activity.lvProgram.setAdapter(activity.programAdapter);
                        if (activity.programItems.size() > 0) activity.findViewById(R.id.tv_empty_program).setVisibility(View.GONE);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 161: {
                try {
                    // isFeedEnded is reset before parsing, so it is false even when the reply is
                    // unsuccessful or parsing throws.
                    activity.isFeedEnded = false;
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    FeedListVo response = objectMapper.readValue(parser, FeedListVo.class);
                    if (response.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Each page is appended to feedItems rather than replacing it, so repeated
                        // replies grow the list. An empty page sets isBottomBarVisible.
                        activity.feedItems.addAll(response.getBody().getList());
                        activity.feedAdapter.setItems(activity.feedItems);
                        activity.feedAdapter.notifyDataSetChanged();
                        if (msg.what == 161 && response.getBody().getList().size() == 0) {
                            activity.isBottomBarVisible = true;
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 165:
            case 168: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    FeedListVo vo = objectMapper.readValue(parser, FeedListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Codes 165 and 168 both update feeds in place. Each returned feed
                        // overwrites the first item with the same feed_id, and returned feeds that
                        // are not in the list are ignored. The adapter is notified once per match.
                        for (FeedVo feedVo : vo.getBody().getList()) {
                            for (int i = 0; i < activity.feedItems.size(); i++) {
                                if (activity.feedItems.get(i).getFeed_id() == feedVo.getFeed_id()) {
                                    activity.feedItems.set(i, feedVo);
                                    activity.feedAdapter.setItems(activity.feedItems);
                                    activity.feedAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 166: {
                try {
                    JsonParser parser = jsonFactory.createParser((String) msg.obj);
                    FeedListVo vo = objectMapper.readValue(parser, FeedListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // lastFeedIndex is compared with feed ids, and -1 means no feed is
                        // pending. The first item carrying that id is removed. The field resets to
                        // -1 and the adapter is notified whether or not a match was found.
                        if (activity.lastFeedIndex > -1) {
                            FeedVo deleted = null;
                            for (FeedVo feedVo : activity.feedItems) {
                                if (feedVo.getFeed_id() == activity.lastFeedIndex) {
                                    deleted = feedVo;
                                    break;
                                }
                            }

                            if (deleted != null) {
                                activity.feedItems.remove(deleted);
                            }
                        }

                        activity.lastFeedIndex = -1;
                        activity.feedAdapter.notifyDataSetChanged();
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
