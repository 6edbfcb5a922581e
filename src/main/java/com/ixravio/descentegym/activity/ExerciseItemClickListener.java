/*
 * Opens VideoActivity when a row of the issue program list is tapped. It passes the guide URL of
 * the entry at the tapped position as the "URI_TAG" extra. It reads the activity's
 * issueProgramList through the handler, so that list must be filled before this listener is
 * attached, as IssueProgramMessageHandler does.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
    final IssueProgramMessageHandler handler;

    ExerciseItemClickListener(IssueProgramMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {

        Intent i = new Intent(handler.activity.getBaseActivity(), VideoActivity.class);
        i.putExtra("URI_TAG", handler.activity.issueProgramList.getBody().getList().get(position).getGuide_url());
        handler.activity.startActivity(i);
    }
}
