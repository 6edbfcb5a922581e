/*
 * Scores the six quick-test answers into a training level, stores it on the activity, sends it to
 * the server for the logged-in member and shows the loading dialog. An answer of 2, 3 or 4 adds
 * points; any other value, such as 0 or 1, adds none.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;

class QuickLevelTestResultClickListener implements View.OnClickListener {
    final QuickLevelTestActivity quickLevelTestActivity;

    QuickLevelTestResultClickListener(QuickLevelTestActivity quickLevelTestActivity) {
        this.quickLevelTestActivity = quickLevelTestActivity;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // Answers 0, 1, 4 and 5 add 1, 2 or 3 for values 2, 3 or 4. Answers 2 and 3 count double
        // (2, 4 or 6), so the highest score is 3+3+6+6+3+3 = 24.
        switch(this.quickLevelTestActivity.answers[0]) {
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            case 4:
                i = 3;
                break;
        }
        switch(this.quickLevelTestActivity.answers[1]) {
            case 2:
                i++;
                break;
            case 3:
                i += 2;
                break;
            case 4:
                i += 3;
                break;
        }
        switch(this.quickLevelTestActivity.answers[2]) {
            case 2:
                i += 2;
                break;
            case 3:
                i += 4;
                break;
            case 4:
                i += 6;
                break;
        }
        switch(this.quickLevelTestActivity.answers[3]) {
            case 2:
                i += 2;
                break;
            case 3:
                i += 4;
                break;
            case 4:
                i += 6;
                break;
        }
        switch(this.quickLevelTestActivity.answers[4]) {
            case 2:
                i++;
                break;
            case 3:
                i += 2;
                break;
            case 4:
                i += 3;
                break;
        }
        switch(this.quickLevelTestActivity.answers[5]) {
            case 2:
                i++;
                break;
            case 3:
                i += 2;
                break;
            case 4:
                i += 3;
                break;
        }
        // A 0 in either doubled answer sets the score to 0 and therefore level 1, whatever the
        // other answers gave.
        if (this.quickLevelTestActivity.answers[2] == 0 || this.quickLevelTestActivity.answers[3] == 0) {
            i = 0;
        }
        this.quickLevelTestActivity.trainingLevel = 1;
        // The score maps 0–15 to level 1, 16–22 to level 2 and 23–24 to level 3. With every answer
        // 3 the score is 2+2+4+4+2+2 = 16, which is level 2; with every answer 4 it is 24, which
        // is level 3.
        if (i <= 15) {
            this.quickLevelTestActivity.trainingLevel = 1;
        } else if (i <= 22) {
            this.quickLevelTestActivity.trainingLevel = 2;
        } else {
            this.quickLevelTestActivity.trainingLevel = 3;
        }
        // The member id comes from the stored login, so a saved login must exist before this
        // click.
        this.quickLevelTestActivity.requestFeed.RequestSetTrainingLevel(LoginManager2.getInstance().loadLogin(this.quickLevelTestActivity.getBaseActivity()).getBody().getMember_id(), this.quickLevelTestActivity.trainingLevel, "1");
        this.quickLevelTestActivity.loadingDialog.show();
    }
}
