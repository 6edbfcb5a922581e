/*
 * Handles network results for the issue program screen. After dismissing any loading dialog, it
 * reports network failures (99, 100). For code 195 it parses the JSON reply, ignoring unknown
 * fields, into an IssueProgramListVo stored on the activity. On success it fills the list view
 * with the activity's TrainingListAdapter and attaches ExerciseItemClickListener, which reads that
 * same stored list when a row is tapped. On failure the server's error message is shown in the
 * info dialog.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.IssueProgramListVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class IssueProgramMessageHandler extends Handler {
    final IssueProgramActivity activity;

    IssueProgramMessageHandler(IssueProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory f = new JsonFactory();
        JsonParser jp;
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }


        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(activity.getBaseActivity());
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(activity.getBaseActivity(), (String) msg.obj);
                break;

            case 195:
                try {
                    jp = f.createParser((String) msg.obj);
                    // The parsed reply is stored before the success check. Even a failed reply
                    // therefore replaces issueProgramList, and the error branch reads error_msg
                    // from it.
                    activity.issueProgramList = mapper.readValue(jp, IssueProgramListVo.class);

                    if (activity.issueProgramList.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        ListView listView = (ListView) activity.findViewById(R.id.list_view);
                        // The inner-class syntax binds the new adapter to this activity, and every
                        // successful reply installs a fresh adapter.
                        listView.setAdapter(activity.new TrainingListAdapter());
                        // Passing this handler gives the click listener its route to the activity
                        // and the stored program list.
                        listView.setOnItemClickListener(new ExerciseItemClickListener(this));

                    } else {
                        activity.showInfoDialog(activity.issueProgramList.getError_msg());
                    }
                } catch (JsonParseException e) {
                    // Parse errors are only printed, so the list keeps whatever adapter it already
                    // had, if any.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
