/*
 * Closes the My Page reset dialog without acting on it; MyPageLevelTestClickListener is the choice
 * that starts the level test instead.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MyPageDismissClickListener implements View.OnClickListener {


    final MyPageActivity owner;
    MyPageDismissClickListener(MyPageActivity owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.resetDialog.dismiss();
    }
}
