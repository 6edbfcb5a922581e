/*
 * Shows the five fitness-test scores and turns them into a training level from 1 to 3. onCreate
 * fills the five result views from the TestResultVo passed under "RESULT". Tapping the result
 * button runs calculateLevel, which reads the numbers back from those views together with the
 * saved member's birth year and gender. It then sends the level through RequestFeed and shows a
 * loading dialog. goToLevelUp clears the activity stack and opens LevelUpActivity with that same
 * level, and the back key is ignored.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.vo.TestResultVo;

import java.util.Calendar;

public class LevelTestResultActivity extends BaseActivity implements View.OnClickListener {
    TestResultVo testResult;
    int selectedLevel;
    LoadingDialog loadingDialog;
    RequestFeed feed;
    /**
     * One view per test, filled in order by the index constants; calculateLevel reads its input
     * from these views, not from testResult.
     */
    TextView[] resultViews = new TextView[5];

    /**
     * Names for the five test slots, used both to fill resultViews and to read the scores back.
     */
    private final int indexZero = 0, indexOne = 1, indexTwo = 2, indexThree = 3, indexFour = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_test_result);

        ((TextView)findViewById(R.id.tv_title_1)).setTypeface(headingTypeface);
        ((TextView)findViewById(R.id.tv_title_2)).setTypeface(headingTypeface);
        ((TextView)findViewById(R.id.tv_title_3)).setTypeface(headingTypeface);
        ((TextView)findViewById(R.id.tv_title_4)).setTypeface(headingTypeface);
        ((TextView)findViewById(R.id.tv_title_5)).setTypeface(headingTypeface);

        // Null when the extra is missing; the views then keep their layout text.
        testResult = (TestResultVo)getIntent().getSerializableExtra("RESULT");

        TextView btnResult = (TextView)findViewById(R.id.btn_result);
        btnResult.setText(Html.fromHtml(getString(R.string.level_test_result_text)));
        ((TextView)findViewById(R.id.tv_fitness_test)).setTypeface(headingTypeface);

        resultViews[indexZero] = (TextView)findViewById(R.id.ed_result_1);
        resultViews[indexOne] = (TextView)findViewById(R.id.ed_result_2);
        resultViews[indexTwo] = (TextView)findViewById(R.id.ed_result_3);
        resultViews[indexThree] = (TextView)findViewById(R.id.ed_result_4);
        resultViews[indexFour] = (TextView)findViewById(R.id.ed_result_5);

        if (testResult != null) {
            // getResult must hold at least five values, since each index from 0 to 4 is read.
            int[] result = testResult.getResult();
            for (int index = 0; index < resultViews.length; index ++) {
                resultViews[index].setText(String.valueOf(result[index]));
                resultViews[index].setTypeface(headingTypeface);
            }
        }

        // handler is set by its field initializer at construction, so it already exists here even
        // though it is declared below onCreate.
        feed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.btn_result).setOnClickListener(this);

        // Posts the LevelTestResultRunnable to this thread's looper to run after one second.
        new Handler().postDelayed(new LevelTestResultRunnable(this), 1000);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
            case R.id.btn_result:
                // Stored in the field so goToLevelUp forwards the same level that was just sent.
                selectedLevel = calculateLevel();
                // Sends the member id from the saved login, the computed level and the fixed
                // string "0"; the dialog is shown after the request call returns.
                feed.RequestSetTrainingLevel(LoginManager2.getInstance().loadLogin(this).getBody().getMember_id(), selectedLevel, "0");
                loadingDialog.show();
                break;
        }
    }

    private Handler handler = new LevelTestResultHandler(this);

    /**
     * Clears the activity stack with finishAll and this screen with finish before starting
     * LevelUpActivity, which reads "LEVEL" with a default of 1.
     */
    final void goToLevelUp() {
        finishAll();
        finish();
        Intent intent = new Intent(this, LevelUpActivity.class);
        intent.putExtra("LEVEL", selectedLevel);
        startActivity(intent);
    }

    /**
     * Scores five tests in turn. The first test sets pt to 2 or 4 or leaves it at 6, and the other
     * four add to it. A score in a test's lowest band sets minGrade, which skips all later tests
     * and forces level 1. Otherwise a pt of 15 or less gives level 1, up to 22 gives level 2, and
     * anything higher gives level 3. Example: male, age 25, scores 20, 25, 5, 30, 40: pt becomes
     * 4, then 8, 10, 14 and 16, so level 2.
     */
    private int calculateLevel() {
        String birth = LoginManager2.getInstance().loadLogin(this).getBody().getBirth();
        String gender = LoginManager2.getInstance().loadLogin(this).getBody().getGender();
        // Defaults: age 25 when the birth string is too short, and pt 6, the score kept when the
        // first test clears every band.
        int age = 25;
        int pt = 6;

        // birth must be longer than four characters and start with a four-digit year, or
        // Integer.valueOf throws NumberFormatException.
        if (birth != null && birth.length() > 4) {
            age = Integer.valueOf(birth.substring(0, 4));
            // Date.getYear counts from 1900, so age is the current year minus the birth year plus
            // one; someone born this year gets age 1.
            age = Calendar.getInstance().getTime().getYear() + 1900 - age + 1;
        }

        // A blank view leaves its value at 0; nonblank text must parse as an int.
        int[] value = new int[resultViews.length];
        boolean minGrade = false;

        for(int index = 0; index < resultViews.length; index ++) {
            // Only the trimmed text counts, so a view holding just spaces counts as blank.
            if (resultViews[index].getText().toString().trim().length() > 0)
                value[index] = Integer.valueOf(resultViews[index].getText().toString().trim());
        }

        // An unknown gender is scored like "M"
        if (gender == null || gender.equals("M")) {
            // Age bands are 19 or under, then up to 29, 39, 49 and 59, then older; a male aged 19
            // or under has no 2-point band, only minGrade, 4 or 6.
            if(age <= 19) {
                if(value[indexZero] <= 10)
                    minGrade = true;
                else if(value[indexZero] <= 46)
                    pt = 4;
            } else if(age <= 29) {
                if(value[indexZero] <= 4)
                    minGrade = true;
                else if(value[indexZero] <= 9)
                    pt = 2;
                else if(value[indexZero] <= 39)
                    pt = 4;
            } else if(age <= 39) {
                if(value[indexZero] <= 3)
                    minGrade = true;
                else if(value[indexZero] <= 7)
                    pt = 2;
                else if(value[indexZero] <= 33)
                    pt = 4;
            } else if(age <= 49) {
                if(value[indexZero] <= 2)
                    minGrade = true;
                else if(value[indexZero] <= 5)
                    pt = 2;
                else if(value[indexZero] <= 28)
                    pt = 4;
            } else if(age <= 59) {
                if(value[indexZero] <= 1)
                    minGrade = true;
                else if(value[indexZero] <= 4)
                    pt = 2;
                else if(value[indexZero] <= 24)
                    pt = 4;
            } else {
                if(value[indexZero] <= 0)
                    minGrade = true;
                else if(value[indexZero] <= 2)
                    pt = 2;
                else if(value[indexZero] <= 23)
                    pt = 4;
            }
        } else {
            // Any gender other than null or "M" uses these lower cut-offs; a first score of 0 sets
            // minGrade in every band of both tables, so an empty first field always gives level 1.
            if(age <= 19) {
                if(value[indexZero] <= 2)
                    minGrade = true;
                else if(value[indexZero] <= 5)
                    pt = 2;
                else if(value[indexZero] <= 27)
                    pt = 4;
            } else if(age <= 29) {
                if(value[indexZero] <= 3)
                    minGrade = true;
                else if(value[indexZero] <= 6)
                    pt = 2;
                else if(value[indexZero] <= 29)
                    pt = 4;
            } else if(age <= 39) {
                if(value[indexZero] <= 2)
                    minGrade = true;
                else if(value[indexZero] <= 4)
                    pt = 2;
                else if(value[indexZero] <= 30)
                    pt = 4;
            } else if(age <= 49) {
                if(value[indexZero] <= 1)
                    minGrade = true;
                else if(value[indexZero] <= 3)
                    pt = 2;
                else if(value[indexZero] <= 24)
                    pt = 4;
            } else if(age <= 59) {
                if(value[indexZero] <= 0)
                    minGrade = true;
                else if(value[indexZero] <= 2)
                    pt = 2;
                else if(value[indexZero] <= 20)
                    pt = 4;
            } else {
                if(value[indexZero] <= 0)
                    minGrade = true;
                else if(value[indexZero] <= 1)
                    pt = 2;
                else if(value[indexZero] <= 18)
                    pt = 4;
            }
        }

        // The second test checks for non-"M" first, so a null gender still falls to the "M"
        // cut-offs; it adds 2, 4 or 6 across five age bands.
        if(!minGrade) {
            if (gender != null && !gender.equals("M")) {
                if (age <= 29) {
                    if (value[indexOne] <= 8)
                        minGrade = true;
                    else if (value[indexOne] <= 17)
                        pt += 2;
                    else if (value[indexOne] <= 23)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 39) {
                    if (value[indexOne] <= 7)
                        minGrade = true;
                    else if (value[indexOne] <= 14)
                        pt += 2;
                    else if (value[indexOne] <= 20)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 49) {
                    if (value[indexOne] <= 5)
                        minGrade = true;
                    else if (value[indexOne] <= 11)
                        pt += 2;
                    else if (value[indexOne] <= 17)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 59) {
                    if (value[indexOne] <= 4)
                        minGrade = true;
                    else if (value[indexOne] <= 8)
                        pt += 2;
                    else if (value[indexOne] <= 14)
                        pt += 4;
                    else
                        pt += 6;
                } else {
                    if (value[indexOne] <= 2)
                        minGrade = true;
                    else if (value[indexOne] <= 5)
                        pt += 2;
                    else if (value[indexOne] <= 11)
                        pt += 4;
                    else
                        pt += 6;
                }
            } else {
                if (age <= 29) {
                    if (value[indexOne] <= 11)
                        minGrade = true;
                    else if (value[indexOne] <= 23)
                        pt += 2;
                    else if (value[indexOne] <= 29)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 39) {
                    if (value[indexOne] <= 10)
                        minGrade = true;
                    else if (value[indexOne] <= 20)
                        pt += 2;
                    else if (value[indexOne] <= 26)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 49) {
                    if (value[indexOne] <= 8)
                        minGrade = true;
                    else if (value[indexOne] <= 17)
                        pt += 2;
                    else if (value[indexOne] <= 23)
                        pt += 4;
                    else
                        pt += 6;
                } else if (age <= 59) {
                    if (value[indexOne] <= 7)
                        minGrade = true;
                    else if (value[indexOne] <= 14)
                        pt += 2;
                    else if (value[indexOne] <= 20)
                        pt += 4;
                    else
                        pt += 6;
                } else {
                    if (value[indexOne] <= 5)
                        minGrade = true;
                    else if (value[indexOne] <= 11)
                        pt += 2;
                    else if (value[indexOne] <= 17)
                        pt += 4;
                    else
                        pt += 6;
                }
            }
        }

        // The third test uses strict less-than and ignores age and gender: 0 sets minGrade, 1 to 2
        // adds 1, 3 to 7 adds 2, and 8 or more adds 3.
        if(!minGrade) {
            if(value[indexTwo] < 1)
                minGrade = true;
            else if(value[indexTwo] < 3)
                pt ++;
            else if(value[indexTwo] <= 7)
                pt += 2;
            else
                pt += 3;
        }

        // Fourth test: below 5 sets minGrade, 5 to 14 adds 2, 15 to 59 adds 4, and 60 or more adds
        // 6.
        if(!minGrade) {
            if(value[indexThree] < 5)
                minGrade = true;
            else if(value[indexThree] < 15)
                pt += 2;
            else if(value[indexThree] < 60)
                pt += 4;
            else
                pt += 6;
        }

        // Fifth test: below 10 sets minGrade, 10 to 29 adds 1, 30 to 59 adds 2, and 60 or more
        // adds 3. The largest possible pt is 6+6+3+6+3 = 24.
        if(!minGrade) {
            if (value[indexFour] < 10)
                minGrade = true;
            else if (value[indexFour] < 30)
                pt++;
            else if (value[indexFour] < 60)
                pt += 2;
            else
                pt += 3;
        }

        // Level 1 is both the minGrade result and the lowest points band.
        int level = 1;
        if(!minGrade) {
            if(pt <= 15)
                level = 1;
            else if(pt <= 22)
                level = 2;
            else
                level = 3;
        }

        return level;
    }

    /**
     * Back does nothing, so the back key cannot dismiss the result screen.
     */
    @Override
    public void onBackPressed() {}
}
