/*
 * Handles server replies for the feed detail screen: each message's what selects a branch, and obj
 * holds a JSON string or error text. After dismissing any loading dialog, the handler parses the
 * reply with Jackson and updates the activity's feed, comment list, adapter, counts and input. Two
 * codes show network dialogs, 165 and 168 load the feed, 163 and 164 load comments, 166 finishes
 * the screen and 169 removes the selected comment. Parse failures are printed and otherwise
 * ignored, and codes without a case do nothing.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.FeedCommentListVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.ixravio.descentegym.vo.FeedVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

class FeedDetailHandler extends Handler {

    //region ------------------------------------------------------------------------ fields
    private final FeedDetailActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    FeedDetailHandler(final FeedDetailActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void handleMessage(Message msg) {

        // A new factory and mapper are built for each message. Turning off
        // FAIL_ON_UNKNOWN_PROPERTIES lets replies carry fields the value classes lack without a
        // parse error.
        JsonFactory jf = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // The dialog is dismissed before the switch, so every reply ends the loading state,
        // including errors and unhandled codes.
        if(activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 100:
                // For this code obj is the error text handed to the dialog, not JSON.
                GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
                break;

            case 99:
                GymUtils.showNetworkUnreachableDialog(activity);
                break;

            case 165:
            case 168:
                // resolve the feed from result
                try {
                    // Only the first entry of the returned list becomes the screen's feed. A null
                    // or empty list leaves the current feed and view unchanged.
                    FeedListVo vo = mapper.readValue(jf.createParser((String)msg.obj), FeedListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        List<FeedVo> list = vo.getBody().getList();
                        if(list != null && list.size() > 0) {
                            activity.feed = list.get(0);
                            activity.detailBody.setFeedVo(activity.feed);
                            // refresh the view
                            activity.detailBody.bindFeed();
                        }
                    }
                }
                catch(JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 163:
            case 164:
                try {
                    // The flag is cleared before parsing, so it resets even when the JSON fails or
                    // the result is not OK.
                    activity.isRefreshing = false;
                    FeedCommentListVo vo = mapper.readValue(jf.createParser((String)msg.obj), FeedCommentListVo.class);
                    if (vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Code 164 clears the loaded comments and then adds the reply's list, so
                        // the list is replaced. Code 163 appends the reply's page to what is
                        // already loaded.
                        if(msg.what == 164) {
                            activity.comments.clear();
                        }
                        activity.comments.addAll(vo.getBody().getList());
                        // A page shorter than 30 entries sets hasPendingSend; for example, a reply
                        // with 12 comments sets it, while a full page of 30 leaves it as it was.
                        // This handler never sets it back to false.
                        if(vo.getBody().getList().size() < 30) {
                            activity.hasPendingSend = true;
                        }

                        // The adapter is given the activity's own list instance, and
                        // notifyDataSetChanged then makes it rebind its rows.
                        activity.adapter.setList(activity.comments);
                        // and also notify the data set changed
                        activity.adapter.notifyDataSetChanged();

                        // if the action is posting new comment, need increase the count
                        if(msg.what == 164) {
                            // The count is raised locally rather than read from the reply, so a
                            // count of 7 becomes 8. activity.feed must already be loaded at this
                            // point.
                            activity.feed.setCount(activity.feed.getCount() + 1);
                            activity.detailBody.setComment(activity.feed.getCount());
                            // also clear the input
                            activity.commentInput.setText("");
                        }
                    }
                }
                catch(JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 166:
                try {
                    // The reply is read as FeedListVo, but only its success flag is checked.
                    // isEdited is set before finish, so the value is in place as the activity
                    // closes.
                    BaseVo vo = mapper.readValue(jf.createParser((String)msg.obj), FeedListVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        activity.isEdited = true;
                        activity.finish();
                    }
                }
                catch (JsonParseException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 169:
                try {
                    // Only the success flag is used. The entry removed is the one at
                    // selectedIndex, so that index must still point at the chosen comment when
                    // this reply arrives.
                    BaseVo vo = mapper.readValue(jf.createParser((String)msg.obj), BaseVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // remove the item
                        activity.comments.remove(activity.selectedIndex);
                        // also decrease the comment count
                        activity.feed.setCount(activity.feed.getCount() - 1);
                        // The header shows the count after the decrement, so 8 becomes 7.
                        activity.detailBody.setComment(activity.feed.getCount());
                        // notify the change
                        activity.adapter.setList(activity.comments);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                catch (JsonParseException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
