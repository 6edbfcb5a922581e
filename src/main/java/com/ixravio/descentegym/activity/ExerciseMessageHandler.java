/*
 * Runs on the exercise screen's message loop. It decodes two server replies about a finished set,
 * and it drives three one-second timers by posting the same message code again to
 * activity.handler. Replies arrive as JSON strings in msg.obj. On success with a badge id, a badge
 * popup is shown and its dismiss listener takes over; otherwise the share-finish step runs at
 * once. The timer cases read and write counters held on the activity (restCounter, elapsedMs,
 * itemDurationMs), so those fields must be set before the first tick is posted.
 */
package com.ixravio.descentegym.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.popup.AcquireBadgePopup;
import com.ixravio.descentegym.vo.PlanSetStateVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ExerciseMessageHandler extends Handler {

    final ExerciseActivity activity;

    ExerciseMessageHandler(ExerciseActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        switch (msg.what){
            // plan set state result
            case 132:
                JsonFactory f2 = new JsonFactory();
                ObjectMapper mapper2 = new ObjectMapper();
                // Turned off so that extra fields in the reply are ignored instead of failing the
                // parse.
                mapper2.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    // Any parse failure goes to the catch blocks below, which only print the
                    // trace, so the screen stays as it is.
                    PlanSetStateVo  dataSet = mapper2.readValue(f2.createParser((String) msg.obj), PlanSetStateVo.class);
                    if (dataSet.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

                        AcquireBadgePopup acquireBadgePopup  = null;
                        // With a badge, the finish step is left to ExerciseDismissCloseListener
                        // when the popup is dismissed. The null check below then skips the direct
                        // call, so the finish step is started from one place only.
                        if(dataSet.getBody().getBadge_id() != null) {
                            acquireBadgePopup = new AcquireBadgePopup(activity, Integer.valueOf(dataSet.getBody().getBadge_id()));
                            acquireBadgePopup.setOnDismissListener(new ExerciseDismissCloseListener(ExerciseMessageHandler.this));
                            acquireBadgePopup.show();

                        }

                        if(acquireBadgePopup == null) {
                            activity.shareExerciseFinish();
                        }
                    }
                }
                catch (JsonParseException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // plan set state result, finishing either the plan exercise or the program
            case 135:
                JsonFactory f3 = new JsonFactory();
                ObjectMapper mapper3 = new ObjectMapper();
                mapper3.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    PlanSetStateVo  dataSet = mapper3.readValue(f3.createParser((String) msg.obj), PlanSetStateVo.class);
                    if (dataSet.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

                        AcquireBadgePopup acquireBadgePopup  = null;
                        if(dataSet.getBody().getBadge_id() != null) {
                            acquireBadgePopup = new AcquireBadgePopup(activity, Integer.valueOf(dataSet.getBody().getBadge_id()));
                            acquireBadgePopup.setOnDismissListener(new ExerciseBadgeDismissListener(ExerciseMessageHandler.this

                            ));
                           acquireBadgePopup.show();

                        }

                        // The choice below is made only when no badge popup was shown; a non-null
                        // plan id takes the exercise path.
                        if(acquireBadgePopup == null) {
                            if(activity.program.getPlanId() != null) {
                                activity.shareExerciseFinish();
                            }else {
                                activity.shareProgramFinish();
                            }
                        }
                    }
                }
                catch (JsonParseException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                break;


            // rest countdown tick
            case 100:
                // Clearing any queued tick first keeps a single countdown chain running, even if
                // this code was posted twice.
                activity.handler.removeMessages(100);
                // Post-decrement: showCountdown sees the current value, e.g. 3, and restCounter
                // becomes 2 for the next tick. The chain stops once showCountdown returns false.
                if (activity.showCountdown(activity.restCounter--)) {
                    activity.handler.sendEmptyMessageDelayed(100, 1000);
                }
                break;

            // elapsed exercise time tick
            case 101:
                activity.handler.removeMessages(101);
                // Nothing in this case ends the chain; each tick adds 1000 ms and posts the next
                // one.
                activity.elapsedMs += 1000;
                activity.showElapsedTime(activity.elapsedMs);
                activity.handler.sendEmptyMessageDelayed(101, 1000);
                break;

            // remaining set time tick
            case 102:
                activity.handler.removeMessages(102);
                activity.itemDurationMs -= 1000;
                // Trace from 2000: ticks show 1000 and then 0, and the next tick reaches -1000 and
                // moves on. So zero stays on screen for one full second before advancing.
                if (activity.itemDurationMs >= 0) {
                    activity.handler.sendEmptyMessageDelayed(102, 1000);
                    activity.updateTimer(activity.itemDurationMs, true);
                } else {
                    activity.goToNextExercise();
                }
                break;
        }
    }
}
