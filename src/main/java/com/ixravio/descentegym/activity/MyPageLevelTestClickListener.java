/*
 * Closes the reset dialog and opens LevelTestIntroActivity for a result, using request code 10000.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class MyPageLevelTestClickListener implements View.OnClickListener {


    final MyPageActivity owner;
    MyPageLevelTestClickListener(MyPageActivity owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.resetDialog.dismiss();
        Intent i = new Intent(owner, LevelTestIntroActivity.class);
        owner.startActivityForResult(i, 10000);
    }
}
