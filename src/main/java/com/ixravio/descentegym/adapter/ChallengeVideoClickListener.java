/*
 * Opens VideoActivity for a challenge's guide video when the guide button is tapped. It passes the
 * file path from the button's tag, plus the challenge id and title looked up by position in the
 * adapter's items.
 */
package com.ixravio.descentegym.adapter;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.activity.VideoActivity;

class ChallengeVideoClickListener implements View.OnClickListener {
    final ChallengePagerAdapter adapter;
    final int position;

    ChallengeVideoClickListener(ChallengePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ChallengePagerAdapter sets this tag to the complete directory plus the URL's last
        // segment. Nothing here checks that the file exists.
        String path = (String) view.getTag();
        Intent intent = new Intent(adapter.activity, VideoActivity.class);
        intent.putExtra("PATH_TAG", path);
        intent.putExtra("CHALLENGE_ID_TAG", adapter.items.get(position).getChallenge_id());
        intent.putExtra("CHALLENGE_NAME_TAG", adapter.items.get(position).getTitle());
        adapter.activity.startActivity(intent);
    }
}
