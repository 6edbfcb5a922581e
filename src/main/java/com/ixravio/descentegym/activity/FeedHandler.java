/*
 * Handles the result messages that network requests post back to the feed screen, keyed by
 * Message.what, with the response JSON as a String in obj. Every message first closes the loading
 * dialog and both pull-to-refresh spinners. Codes 99 and 100 show network dialogs, and 130, 140
 * and 151 store plans, programs and challenges in ProgramDataCache and call refreshUi. Codes 160
 * and 161 load or page the feed list, 165 and 168 replace changed feeds in place, and 166 removes
 * the feed whose id the activity stored in deleteFeedId. It shares feedList, both adapters,
 * isLoading and reachedEnd with FeedActivity.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.ChallengeListVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.PlanVo;
import com.ixravio.descentegym.vo.ProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

class FeedHandler extends Handler {
    final FeedActivity activity;

    FeedHandler(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        // A new mapper is built for each message, and unknown JSON properties are ignored so that
        // fields the value classes lack don't make readValue throw.
        JsonFactory jf = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // This runs for every code, including ones the switch ignores, so any reply closes the
        // dialog.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        // Both spinners stop whichever view is showing, since the activity keeps both a list and a
        // grid refresh layout.
        activity.listRefresh.setRefreshing(false);
        activity.gridRefresh.setRefreshing(false);

        switch (inputMessage.what) {
            default:
                break;

            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;

            case 100:
                GymUtils.showNetworkErrorDialog(activity, (String) inputMessage.obj);
                break;

            case 130:
                try {
                    PlanVo vo2 = mapper.readValue(
                            jf.createParser((String) inputMessage.obj),
                            PlanVo.class);
                    // Only a success code updates the cache. Any other result, and any parse
                    // failure below, is dropped with at most a stack trace, so the screen shows no
                    // error.
                    if (vo2.getIs_success().equals(
                            NetworkConst.X_RESULT_CODE_OK)) {
                        // The plan list taken from the body is cast to ArrayList before it goes to
                        // the cache.
                        ArrayList<PlanItem> planList = (ArrayList<PlanItem>) vo2.getBody().getList_plan();
                        ProgramDataCache.getInstance().setPlanList(planList);
                        activity.refreshUi();
                    }
                } catch (JsonParseException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                break;

            case 140:
                try {
                    ProgramVo vo1 = mapper.readValue(
                            jf.createParser((String) inputMessage.obj),
                            ProgramVo.class);
                    if (vo1.getIs_success().equals(
                            NetworkConst.X_RESULT_CODE_OK)) {
                        ProgramDataCache.getInstance().setProgramList(
                                vo1.getBody().getList_program());
                        activity.refreshUi();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 151:
                try {
                    ChallengeListVo vo2 = mapper.readValue(
                            jf.createParser((String) inputMessage.obj),
                            ChallengeListVo.class);
                    if (vo2.getIs_success().equals(
                            NetworkConst.X_RESULT_CODE_OK)) {
                        // The whole response object is cached here, not just its list.
                        ProgramDataCache.getInstance().setChallengeList(vo2);
                        activity.refreshUi();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 160:
                // falls through: 160 reloads the first page, 161 appends the next one
            case 161:
                try {
                    // isLoading is cleared before parsing, so even a failed parse lets the
                    // activity request another page.
                    activity.isLoading = false;
                    FeedListVo vo = mapper.readValue(
                            jf.createParser((String) inputMessage.obj),
                            FeedListVo.class);
                    if (vo.getIs_success()
                            .equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Code 160 is a reload: the old items are dropped first, and a first page
                        // shorter than 30 marks the end. For example, 12 items sets reachedEnd,
                        // while exactly 30 leaves it as it was.
                        if (inputMessage.what == 160) {
                            activity.feedList.clear();
                            if (vo.getBody().getList().size() < 30) {
                                activity.reachedEnd = true;
                            }
                        }

                        // Both adapters get the same list so that switching between list and grid
                        // shows the same items, but only the visible adapter is notified.
                        activity.feedList.addAll(vo.getBody().getList());
                        activity.listAdapter.setItems(activity.feedList);
                        activity.gridAdapter.setItems(activity.feedList);

                        ((activity.listRefresh.getVisibility() == View.VISIBLE) ? activity.listAdapter : activity.gridAdapter).notifyDataSetChanged();

                        // Paging stops only when a next page comes back empty, and returning here
                        // ends the method just as the break would.
                        if (inputMessage.what == 161
                                && vo.getBody().getList().size() == 0) {
                            activity.reachedEnd = true;
                            return;
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 165:
            case 168:
                try {
                    FeedListVo vo = mapper.readValue(
                            jf.createParser((String) inputMessage.obj),
                            FeedListVo.class);
                    if (vo.getIs_success()
                            .equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // For each returned feed, the first entry in feedList with the same id is
                        // replaced and the visible adapter is notified. Returned feeds that are
                        // not already in the list are ignored, so these codes never add or reorder
                        // items.
                        for (FeedVo msgFeed : vo.getBody().getList())
                        {
                            for (int i = 0; i < activity.feedList.size(); i++) {
                                FeedVo oldFeed = activity.feedList.get(i);
                                if (oldFeed.getFeed_id() == msgFeed
                                        .getFeed_id()) {
                                    activity.feedList.set(i, msgFeed);
                                    activity.listAdapter.setItems(activity.feedList);
                                    activity.gridAdapter.setItems(activity.feedList);
                                    (activity.listRefresh.getVisibility() == View.VISIBLE ? activity.listAdapter : activity.gridAdapter).notifyDataSetChanged();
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

            case 166:
                try {
                    // The body is parsed as FeedListVo, but only the success flag from BaseVo is
                    // read.
                    BaseVo vo = (BaseVo) mapper
                            .readValue(jf.createParser((String) inputMessage.obj),
                                    FeedListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // A deleteFeedId of -1 means no delete is pending; otherwise the first
                        // feed with the stored id is removed.
                        if (activity.deleteFeedId > -1) {
                            Iterator<FeedVo> iterator = activity.feedList.iterator();
                            while (iterator.hasNext()) {
                                FeedVo feed = iterator.next();
                                if (feed.getFeed_id() == activity.deleteFeedId) {
                                    // Removal goes through the list rather than the iterator, so
                                    // the loop breaks at once and the iterator is never advanced
                                    // after the change.
                                    activity.feedList.remove(feed);
                                    break;
                                }
                            }
                        }
                        // The pending id is cleared after any successful reply, whether or not a
                        // matching feed was found.
                        activity.deleteFeedId = -1;
                        ((activity.listRefresh.getVisibility() == View.VISIBLE) ? activity.listAdapter : activity.gridAdapter).notifyDataSetChanged();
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
