/*
 * Opens VideoActivity with NetworkConst.LEVEL_TEST_URL[currentIndex] as URI_TAG, so the activity's
 * currentIndex must be a valid index into that array when the play button is clicked.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.network.NetworkConst;

class LevelTestVideoClickListener implements View.OnClickListener {
    final LevelTestActivity activity;

    LevelTestVideoClickListener(LevelTestActivity levelTestActivity) {
        this.activity = levelTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, VideoActivity.class);
        intent.putExtra("URI_TAG", NetworkConst.LEVEL_TEST_URL[this.activity.currentIndex]);
        this.activity.startActivity(intent);
    }
}
