/*
 * Non-cancelable dialog shown over an Activity, offering to start the level test list or to close.
 * Either button finishes the owning activity and dismisses the dialog.
 */
package com.ixravio.descentegym.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.activity.LevelTestListActivity;

public class TrialFinishPopup extends BasePopup implements View.OnClickListener  {
    /**
     * Must be a BaseActivity, since onCreate casts it to read the heading typeface.
     */
    Activity activity;
    public TrialFinishPopup(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_action:
                // No break: after launching the test list, control falls into the close case, so
                // both buttons share the finish-and-dismiss path.
                activity.startActivity(new Intent(activity,LevelTestListActivity.class));
            case R.id.btn_close:
                break;
            default:
                // Any other view returns without closing anything.
                return;
        }
        activity.finish();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_trial_finish);
        setCancelable(false);
        TextView textView = (TextView)findViewById(R.id.btn_action);
        textView.setText(Html.fromHtml(getContext().getString(R.string.level_test_start)));

        textView = (TextView)findViewById(R.id.tv_finish);
        textView.setTypeface(((BaseActivity) activity).headingTypeface);

        findViewById(R.id.btn_action).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }
}
