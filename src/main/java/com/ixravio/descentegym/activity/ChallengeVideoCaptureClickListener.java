/*
 * Closes the start popup and launches the system video recorder for a result with request code
 * 1000. It then logs an analytics event labelled with the challenge currently shown in the pager.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.vo.ChallengeItem;
import com.google.android.gms.analytics.HitBuilders;

class ChallengeVideoCaptureClickListener implements View.OnClickListener {


    final ChallengeListActivity owner;

    ChallengeVideoCaptureClickListener(ChallengeListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startPopup.dismiss();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        // Caps the recording at 30 * 1024 * 1024 = 31,457,280 bytes; the long cast keeps the
        // product a long, as this extra expects.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) 30 * 1024 * 1024);
        // Quality 0 asks the camera app for low-quality video.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        owner.startActivityForResult(intent, 1000);

        // The pager position indexes challengeItems, so the two must stay in the same order.
        ChallengeItem currentChallenge = owner.challengeItems.get(owner.viewPager.getCurrentItem());
        owner.tracker.trackSelectContent(
                new HitBuilders.EventBuilder()
                        .setCategory(owner.getString(R.string.ga_category_3))
                        .setAction(owner.getString(R.string.ga_action_challenge_5))
                        .setLabel(currentChallenge.getTitle())
                        .build()
        );
    }
}
