/*
 * Drives the exercise finish screen after each message, dispatching on the message code once the
 * loading dialog is dismissed. Code 162 handles a feed post: for shareType 4 it goes on to set the
 * challenge state of relatedId to 1 instead of finishing; otherwise it toasts and finishes with
 * RESULT_OK. Code 156 sets the completion result and either finishes or shows a badge popup, whose
 * dismissal asks for member info again. Code 120 saves the returned login data and finishes. Code
 * 1001 shares the saved image through a chooser, and code 167 finishes on an OK edit.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.popup.AcquireBadgePopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ChallengeStateVo;
import com.ixravio.descentegym.vo.FeedEditVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.IOException;

class FeedExerciseFinishResponseHandler extends Handler {

    final FeedExerciseFinish owner;
    FeedExerciseFinishResponseHandler(FeedExerciseFinish owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JsonParser jp;
        // Dismissed for every code, including 200 and 1001, which don't read msg.obj.
        if(owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        switch(msg.what) {
            case 167:
                try {
                    jp = f.createParser((String) msg.obj);
                    FeedEditVo vo = mapper.readValue(jp, FeedEditVo.class);
                    // A failed edit leaves the screen open with no message.
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        owner.finish();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 162:
                try {
                    jp = f.createParser((String) msg.obj);
                    FeedListVo vo = mapper.readValue(jp, FeedListVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Challenge shares don't finish yet: the activity stays open and a
                        // challenge state request is sent instead.
                        if(owner.shareType == 4) {
                            owner.feedRequest.SetChallengeState(owner.relatedId, 1);
                        } else {
                            Toast.makeText(owner, R.string.share_done, Toast.LENGTH_SHORT).show();
                            // RESULT_OK is set without extras here, unlike the challenge path
                            // under code 156.
                            owner.setResult(Activity.RESULT_OK);
                            owner.finish();
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 156:
                try {
                    jp = f.createParser((String) msg.obj);
                    ChallengeStateVo vo = mapper.readValue(jp, ChallengeStateVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The completion extras, which match FeedExerciseFinishClickListener, are
                        // returned with or without a badge. Without one, the activity ends here.
                        Intent i = new Intent();
                        i.putExtra("COMPLETE_ID", owner.relatedId);
                        i.putExtra("STATE", 1);
                        owner.setResult(Activity.RESULT_OK, i);
                        // A null badge_id means the activity finishes now. Otherwise the id string
                        // is turned into an int for the popup.
                        if(vo.getBody().getBadge_id() == null) {
                            Toast.makeText(owner, R.string.share_done, Toast.LENGTH_SHORT).show();
                            owner.finish();
                        } else {
                            AcquireBadgePopup popup = new AcquireBadgePopup(owner, Integer.valueOf(vo.getBody().getBadge_id()));
                            // The activity isn't finished on this path; what happens next starts
                            // from the popup's dismissal, which requests member info.
                            popup.setOnDismissListener(new BadgeDialogDismissListener(this));
                            popup.show();
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 120:
                try {
                    jp = f.createParser((String)msg.obj);
                    LoginVo vo = mapper.readValue(jp, LoginVo.class);
                    if(vo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // The raw JSON string is passed along with the parsed object.
                        LoginManager2.getInstance().saveLogin(vo,owner, (String)msg.obj);
                        owner.finish();
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 200:
                // No action besides the loading dialog dismissal above.
                break;

            case 1001: // share the saved image
                // The image is read from savedImagePath, so that path must be set before this
                // message is sent.
                Uri imageUri = Uri.fromFile(new File(owner.savedImagePath));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
                // The chooser is started for a result with request code 1000 and takes its title
                // from exercise_share_sns. The analytics event that follows is logged only for
                // shareType 1 (share_plan action) or 2 (share_program action).
                owner.startActivityForResult(Intent.createChooser(shareIntent, owner.getResources().getText(R.string.exercise_share_sns)), 1000);

                // GA
                if(owner.shareType == 1) {
                    owner.tracker.trackSelectContent(
                            new HitBuilders.EventBuilder()
                                    .setCategory(owner.getString(R.string.ga_category_7))
                                    .setAction(owner.getString(R.string.ga_action_share_plan))
                                    .build()
                    );
                } else if(owner.shareType == 2) {
                    owner.tracker.trackSelectContent(
                            new HitBuilders.EventBuilder()
                                    .setCategory(owner.getString(R.string.ga_category_7))
                                    .setAction(owner.getString(R.string.ga_action_share_program))
                                    .build()
                    );
                }
                break;

            case 99:
                GymUtils.showNetworkUnreachableDialog(owner);
                break;
            case 100:
                // Here msg.obj is the error text shown in the dialog.
                GymUtils.showNetworkErrorDialog(owner, (String)msg.obj);
                break;
        }
    }
}
