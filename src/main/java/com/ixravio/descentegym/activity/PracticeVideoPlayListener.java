/*
 * On click, opens VideoActivity from the activity's base activity, passing practiceUrl under
 * "URI_TAG". The URL is read at click time, so later changes to it take effect.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class PracticeVideoPlayListener implements View.OnClickListener
{
    final PracticeVideoActivity activity;

    PracticeVideoPlayListener(PracticeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getBaseActivity(), VideoActivity.class);
        intent.putExtra("URI_TAG", activity.practiceUrl);
        activity.startActivity(intent);
    }
}
