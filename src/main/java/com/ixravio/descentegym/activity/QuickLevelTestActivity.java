/*
 * Runs a six-question multiple-choice quiz. An intro layer comes first, and its start button
 * reveals the test layer, which shows one question at a time with four radio options. Each checked
 * radio writes its option number into answers at the current questionIndex, and showQuestion
 * redraws the title, options, progress image and check state from those two fields. Next will not
 * advance until the current question has an answer; on the last question it opens a popup whose
 * button goes to QuickLevelTestResultClickListener. ButterKnife.bind in onCreate fills in the
 * views, so no view method may run before that.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.view.RadioKoPubLight;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class QuickLevelTestActivity extends BaseActivity {

    LinearLayout layerIntro;
    LinearLayout layerTest;
    TextViewKoPubLight btnNext;
    TextViewKoPubLight btnPrev;
    RadioGroup radioGroup;
    RadioKoPubLight radio4;
    RadioKoPubLight radio3;
    RadioKoPubLight radio2;
    RadioKoPubLight radio1;
    TextViewKoPubLight tvQuestionTitle;
    TextViewHelvetical tvIndex;
    ImageView ivProgress;
    TextViewKoPubLight tvTitle;
    Button btnStart;
    ImageButton btnMenu;
    ImageButton btnBack;
    ImageView ivLogo;

    String[] questionTitles;
    String[] question1Options, question2Options, question3Options, question4Options, question5Options, question6Options;

    int questionIndex, counter;
    int trainingLevel;
    /**
     * One slot per question: 0 means unanswered and 1 to 4 is the chosen option. Slots keep their
     * values across Back, Next and a restart through onClickStart.
     */
    int[] answers = new int[6];

    LoadingDialog loadingDialog;
    RequestFeed requestFeed;

    /**
     * Created with the instance, so it already exists when onCreate hands it to RequestFeed.
     */
    private Handler handler = new QuickLevelTestHandler(this);

    private void showQuestion() {
        btnPrev.setVisibility(questionIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        tvIndex.setText("Q" + (questionIndex + 1));
        tvQuestionTitle.setText(questionTitles[questionIndex]);

        // The switch covers indexes 0 to 5, and each option array must hold at least four strings
        // for the lookups below.
        String[] options = null;
        switch (questionIndex) {
            case 0:
                options = question1Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_01_step);
                break;
            case 1:
                options = question2Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_02_step);
                break;
            case 2:
                options = question3Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_03_step);
                break;
            case 3:
                options = question4Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_04_step);
                break;
            case 4:
                options = question5Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_05_step);
                break;
            case 5:
                options = question6Options;
                ivProgress.setBackgroundResource(R.drawable.leveltest_research_06_step);
                break;
        }
        radio1.setText(options[0]);
        radio2.setText(options[1]);
        radio3.setText(options[2]);
        radio4.setText(options[3]);

        // clearCheck fires the check listeners with false, which they ignore, so the stored answer
        // survives. The setChecked calls then fire with true for the saved option, writing the
        // same value into the slot again.
        radioGroup.clearCheck();
        radio1.setChecked(answers[questionIndex] == 1);
        radio2.setChecked(answers[questionIndex] == 2);
        radio3.setChecked(answers[questionIndex] == 3);
        radio4.setChecked(answers[questionIndex] == 4);
    }

    /**
     * The listeners act only when isChecked is true, so unchecking never erases an answer. For
     * example, choosing option 3 on the second question sets answers[1] = 3.
     */
    void onCheckChange1(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            answers[questionIndex] = 1;
        }
    }

    void onCheckChange2(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            answers[questionIndex] = 2;
        }
    }

    void onCheckChange3(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            answers[questionIndex] = 3;
        }
    }

    void onCheckChange4(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            answers[questionIndex] = 4;
        }
    }

    // Actions
    void onClickBack() {
        finish();
    }

    void onClickMenu() {
    }

    void onClickNext() {
        // Not yet on the last question: move on only if this question is answered.
        if (questionIndex < questionTitles.length - 1) {
            if (answers[questionIndex] > 0) {
                questionIndex++;
                showQuestion();
                return;
            }
        }
        else {
            // Last question answered: the result popup is shown instead of advancing, and
            // setDismissOnClick closes it when a button is pressed.
            if (answers[questionIndex] > 0) {
                CommonPopup dialog = new CommonPopup(getBaseActivity(), getString(R.string.done_level_test),
                        getString(R.string.done_level_test), getString(R.string.check_your_level_result), null,
                        getString(R.string.show_your_result), null, new QuickLevelTestResultClickListener(this));

                dialog.setDismissOnClick(true);
                dialog.show();

                return;
            }
        }

        // Reached only when the current question has no answer, that is, its slot is still 0.
        Toast.makeText(QuickLevelTestActivity.this, R.string.must_check_answer, Toast.LENGTH_SHORT).show();
    }

    void onClickPrevious() {
        // Guards the lower bound only; showQuestion also hides btnPrev at index 0.
        if (questionIndex > 0) {
            questionIndex--;
            showQuestion();
        }
    }

    void onClickStart() {
        // Resets the position but keeps the answers, so a restart shows earlier choices already
        // checked.
        questionIndex = 0;
        showQuestion();

        layerIntro.setVisibility(View.INVISIBLE);
        layerTest.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_level_test);

        ButterKnife.bind(this);

        ivLogo.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.quick_level_test);

        layerIntro.setVisibility(View.VISIBLE);

        // The strings are loaded once here and read by showQuestion, so onClickStart relies on
        // onCreate having run.
        questionTitles = getResources().getStringArray(R.array.question_title);
        question1Options = getResources().getStringArray(R.array.question_1);
        question2Options = getResources().getStringArray(R.array.question_2);
        question3Options = getResources().getStringArray(R.array.question_3);
        question4Options = getResources().getStringArray(R.array.question_4);
        question5Options = getResources().getStringArray(R.array.question_5);
        question6Options = getResources().getStringArray(R.array.question_6);

        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);
    }

}
