/*
 * Runs a five-exercise level test screen. The first two exercises are timed (2 and 1 minutes) and
 * the last three are not, and showExercise gives each exercise its own ViewPager adapter. Timing
 * runs through Handler messages 100, 101 and 102: pausing records which of them were queued and
 * removes them, and resuming reposts each one after a second. onPause and onResume tie this to the
 * lifecycle, together with the wake lock and the sensor listeners. updateTimer draws the clock and
 * triggers spoken counts and sound cues, while showCountdown moves a page from the pre-start count
 * to its exercise panel.
 */
package com.ixravio.descentegym.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ExerciseHlistAdapter;
import com.ixravio.descentegym.adapter.ExercisePagerAdapter2;
import com.ixravio.descentegym.adapter.ExerciseProgramListAdapter;
import com.ixravio.descentegym.listener.ExerciseListener;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.sound.BackgroundMusic;
import com.ixravio.descentegym.view.CustViewPager;
import com.ixravio.descentegym.view.HorizontalListView;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.TestResultVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LevelTestActivity extends BaseActivity implements View.OnClickListener {
    private Sensor accelerometerSensor;
    SensorEventListener accelerometerListener;
    ImageButton closeListButton;
    CommonPopup cancelDialog;
    /**
     * Index 0 to 4 into the parallel per-exercise arrays; showExercise sets it, and updateTimer,
     * showCountdown and the video listener read it.
     */
    int currentIndex;
    LinearLayout autoplayLayout;
    LinearLayout programPanel;
    FrameLayout programButtonLayer;
    /**
     * Five entries, one per exercise, in the same order as exerciseTypes, exerciseMinutes and the
     * title resource arrays.
     */
    private int[] thumbnails = {R.drawable.leveltest_01_thumb, R.drawable.leveltest_02_thumb, R.drawable.leveltest_03_thumb, R.drawable.leveltest_04_thumb, R.drawable.leveltest_05_thumb};
    FrameLayout timerLayer;
    ExerciseHlistAdapter exerciseListAdapter;
    ImageButton skipButton;
    HorizontalListView exerciseList;
    StickyListHeadersListView programList;
    ExerciseProgramListAdapter programListAdapter;
    LinearLayout programLayer;
    /**
     * showCountdown sets one of these when exercise 0 or 1 starts its rep panel, and updateTimer
     * clears it when that exercise's clock reaches zero.
     */
    boolean secondExerciseCounting;
    boolean firstExerciseCounting;
    MediaPlayer alarmPlayer = null;
    PowerManager.WakeLock wakeLock;
    /**
     * When elapsedMillis is zero, showCountdown queues message 101; updateTimer checks
     * remainingMillis for cues; totalMillis keeps the last timed length and is not reset when an
     * untimed exercise is prepared.
     */
    long elapsedMillis;
    long remainingMillis;
    long totalMillis;
    String[] exerciseTitles;
    String[] exerciseGuides;
    /**
     * Type 0 lasts exerciseMinutes at the same index; type 1 starts its clock at zero and gets no
     * progress update or spoken count in updateTimer.
     */
    int[] exerciseTypes = {0, 0, 1, 1, 1};
    int[] exerciseMinutes = {2, 1, 0, 0, 0};
    private TextView guideTitleText;
    TextView counterText;
    boolean pendingGuide;
    CustViewPager viewPager;
    ExercisePagerAdapter2 exercisePagerAdapter;
    ImageButton pauseButton;
    ProgressBar exerciseProgress;
    ProgressBar totalProgress;
    TextView exerciseTimerText;
    int unusedCount;
    TextViewHelvetical totalPercent;
    TextToSpeech textToSpeech;
    TestResultVo testResult = new TestResultVo();
    int firstRepCount = 0;
    int secondRepCount = 0;
    float exerciseTotal = 5.0f;
    boolean finished = false;
    TextView timerText;
    TextView titleText;
    boolean soundEnabled = true;
    ImageButton soundButton;
    ImageButton startButton;
    private boolean paused;
    /**
     * These flags remember which Handler messages were queued at pause time, so resumeExercise
     * reposts exactly those.
     */
    private boolean pendingExerciseTimer;
    private boolean pendingCountdownTimer;
    private boolean pendingRestTimer;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    SensorEventListener proximityListener;
    CommonPopup proximityDialog;
    ExerciseListener exerciseCallback;
    List<ExerciseItem> exerciseItems = new ArrayList<>();
    Handler timerHandler;

    /**
     * The listeners and the handler are built here, so they exist before onCreate wires them to
     * views and onResume registers the sensors.
     */
    public LevelTestActivity() {
        this.accelerometerListener = new StepSensorListener(this);
        this.proximityListener = new LevelTestSensorListener(this);
        this.exerciseCallback = new LevelTestStepListener(this);
        this.timerHandler = new LevelTestHandler(this);
    }

    /**
     * A timed exercise starts its clock and its progress maximum at the full length, e.g. index 0
     * gives 2 × 60 × 1000 = 120000 ms; an untimed one starts at zero with empty progress.
     * updateTimer reads currentIndex, so currentIndex must already equal nIndex.
     */
    private void prepareExercise(int nIndex) {
        if (this.exerciseTypes[nIndex] == 0) {
            this.totalMillis = this.exerciseMinutes[nIndex] * 60L * 1000L;
            this.remainingMillis = this.totalMillis;
            this.exerciseProgress.setMax((int) this.remainingMillis);
        } else {
            this.remainingMillis = 0L;
            this.exerciseProgress.setProgress(0);
        }
        updateTimer(this.remainingMillis);
    }

    /**
     * Formats a duration by treating millis as an instant in UTC, so 90000 shows as 01:30; with
     * only minutes and seconds, a duration of an hour or more wraps around.
     */
    void updateExerciseTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = new Date(millis);
        this.exerciseTimerText.setText(format.format(now));
    }

    /**
     * Passing true opens a hidden list: the panel slides from its old Y up to 0 and the close
     * button appears. Passing false collapses an open list to the panel height minus the button
     * layer height. Any other combination returns without animating.
     */
    private void toggleProgramList(boolean isHide) {
        TranslateAnimation animation;
        if (!isHide && this.programList.getVisibility() == View.VISIBLE) {
            this.programList.setVisibility(View.VISIBLE);
            float slide = this.programPanel.getHeight() - this.programButtonLayer.getHeight();
            this.programPanel.setY(slide);
            // With the panel already placed at slide, a delta from -slide to 0 makes it appear to
            // travel from the top down to its collapsed position.
            animation = new TranslateAnimation(0.0f, 0.0f, -slide, 0.0f);
            animation.setDuration(200L);
            animation.setAnimationListener(new LevelTestAnimationListener(this));
        } else if (!isHide || this.programList.getVisibility() == View.VISIBLE) {
            return;
        } else {
            this.programList.setVisibility(View.VISIBLE);
            float startY = this.programPanel.getY();
            this.closeListButton.setVisibility(View.VISIBLE);
            this.programPanel.setY(0.0f);
            animation = new TranslateAnimation(0.0f, 0.0f, startY, 0.0f);
            animation.setDuration(200L);
        }
        this.programPanel.startAnimation(animation);
    }

    /**
     * Any queued message 102 is removed first, so it cannot fire on the new exercise. A fresh
     * pager adapter is then built, and currentIndex is set before prepareExercise, which depends
     * on it.
     */
    void showExercise(int nIndex) {
        this.timerHandler.removeMessages(102);
        this.exercisePagerAdapter = new ExercisePagerAdapter2(this, this.exerciseTitles[nIndex], this.exerciseGuides[nIndex], this.exerciseTypes[nIndex], this.exerciseMinutes[nIndex], nIndex);
        this.exercisePagerAdapter.setExerciseListener(this.exerciseCallback);
        this.viewPager.setAdapter(this.exercisePagerAdapter);
        this.viewPager.setCurrentItem(0);
        // With five titles, index 2 gives a title ending in (3/5).
        this.titleText.setText(this.exerciseTitles[nIndex] + "(" + (nIndex + 1) + "/" + this.exerciseTitles.length + ")");
        this.currentIndex = nIndex;
        prepareExercise(nIndex);
        // The timer layer stays hidden at least until the runnable posted below runs one second
        // later.
        this.timerLayer.setVisibility(View.INVISIBLE);
        this.timerHandler.postDelayed(new LevelTestDelayedRunnable(this), 1000L);
        this.totalProgress.setProgress(nIndex);
        this.exerciseListAdapter.setSelectedPosition(nIndex);
        int width = (int) getResources().getDimension(R.dimen.exercise_item_width);
        // Scrolls the thumbnail strip to item width × index.
        this.exerciseList.scrollTo(width * nIndex);
        // Only finished exercises count: index 2 gives 2 / 5 × 100 = 40%, and the last exercise
        // shows 80%.
        this.totalPercent.setText(getString(R.string.total) + " " + ((int) ((this.currentIndex / 5.0f) * 100.0f)) + "%");
        this.totalProgress.setProgress(this.currentIndex);
        this.skipButton.setVisibility(View.VISIBLE);
    }

    /**
     * Writes millis to the timer text and, for a timed exercise, to the progress bar. The spoken
     * count and the sound cues read the remainingMillis field, not the argument, so callers must
     * update the field before calling.
     */
    void updateTimer(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss ");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = new Date(millis);
        this.timerText.setText(format.format(now));
        if (this.exerciseTypes[this.currentIndex] == 0) {
            this.exerciseProgress.setProgress((int) millis);
            // Speaks the whole-second count when it lies between 0 and 10, e.g. 9500 ms gives 9;
            // speak stays silent while sound is off.
            int count = (int) (this.remainingMillis / 1000);
            if (count <= 10 && count >= 0) {
                speak("" + count);
            }
        }
        // Reaching zero ends the rep-counting phase that showCountdown started for exercise 0 or
        // 1.
        if (millis == 0 && this.currentIndex == 0 && this.firstExerciseCounting) {
            this.firstExerciseCounting = false;
        } else if (millis == 0 && this.currentIndex == 1 && this.secondExerciseCounting) {
            this.secondExerciseCounting = false;
        }
        // five seconds in, announce the exercise; otherwise cue the one-minute and half-minute marks
        if (this.totalMillis - 5000L != this.remainingMillis) {
            // Exercise 0 (120000 ms) is announced at 115000. A clock still at its full length
            // skips the minute check, so exercise 1 (60000 ms) gets no one-minute cue at its
            // start, while exercise 0 gets one at 60000.
            if (this.totalMillis > this.remainingMillis) {
                if (this.remainingMillis == 60000) {
                    BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[6]);
                    return;
                } else if (this.remainingMillis == 30000) {
                    BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[7]);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        // Each exercise queues two clips that play in order; exercises 2 to 4 share the second
        // clip.
        List<Integer> list = new ArrayList<>();
        switch (this.currentIndex) {
            case 0:
                list.add(Integer.valueOf(BackgroundMusic.soundIds[4]));
                list.add(Integer.valueOf(BackgroundMusic.soundIds[5]));
                break;
            case 1:
                list.add(Integer.valueOf(BackgroundMusic.soundIds[10]));
                list.add(Integer.valueOf(BackgroundMusic.soundIds[11]));
                break;
            case 2:
                list.add(Integer.valueOf(BackgroundMusic.soundIds[13]));
                list.add(Integer.valueOf(BackgroundMusic.soundIds[14]));
                break;
            case 3:
                list.add(Integer.valueOf(BackgroundMusic.soundIds[18]));
                list.add(Integer.valueOf(BackgroundMusic.soundIds[14]));
                break;
            case 4:
                list.add(Integer.valueOf(BackgroundMusic.soundIds[21]));
                list.add(Integer.valueOf(BackgroundMusic.soundIds[14]));
                break;
        }
        BackgroundMusic.getInstance().playSequence(list);
    }

    /**
     * Shows one step of the pre-start count on the current page: 6 shows the ready text, 0 the
     * start text and other values their number, each spoken, made visible and returning true.
     * Values below -1 set the text silently and return false. -1 ends the count: it hides the
     * counter, queues message 101 if nothing has elapsed yet and shows the exercise panel.
     */
    final boolean showCountdown(int nIndex) {
        // Pages are found by the tag View_ plus their position, so the current page must be laid
        // out and tagged, or findViewById is called on null.
        View parent = this.viewPager.findViewWithTag("View_" + this.viewPager.getCurrentItem());
        TextView textView = (TextView) parent.findViewById(R.id.tv_counter);
        if (nIndex == -1) {
            textView.setVisibility(View.INVISIBLE);
            int type = this.exerciseTypes[this.currentIndex];
            if (this.elapsedMillis == 0) {
                this.timerHandler.sendEmptyMessageDelayed(101, 1000L);
            }
            parent.findViewById(R.id.count_bg).setVisibility(View.VISIBLE);
            this.guideTitleText = (TextView) parent.findViewById(R.id.tv_exercise_count_desc);
            this.guideTitleText.setVisibility(View.VISIBLE);
            this.counterText = (TextView) parent.findViewById(R.id.tv_exercise_count);
            this.counterText.setVisibility(View.VISIBLE);
            this.counterText.setTypeface(BaseActivity.headingTypeface);
            // Exercises 0 and 1 show a live rep count and queue message 102; the others show a
            // press-here link with click and touch listeners instead.
            switch (this.currentIndex) {
                case 0:
                    this.firstExerciseCounting = true;
                    this.guideTitleText.setText(R.string.level_test_guide_exercise_1);
                    this.counterText.setText("" + this.firstRepCount);
                    this.timerHandler.sendEmptyMessageDelayed(102, 1000L);
                    break;
                case 1:
                    this.secondExerciseCounting = true;
                    this.guideTitleText.setText(R.string.level_test_guide_exercise_2);
                    this.counterText.setText("" + this.secondRepCount);
                    this.timerHandler.sendEmptyMessageDelayed(102, 1000L);
                    break;
                default:
                    this.guideTitleText.setText(R.string.level_test_guide_exercise_other);
                    this.counterText.setText(Html.fromHtml(getString(R.string.level_test_guide_exercise_press_here)));
                    this.counterText.setOnClickListener(new LevelTestBackClickListener(this));
                    this.counterText.setOnTouchListener(new LevelTestTouchListener(this));
                    break;
            }
            parent.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
            return false;
        }
        String sCount = null;
        switch (nIndex) {
            case 0:
                sCount = getString(R.string.str_start);
                break;
            case 6:
                sCount = getString(R.string.exercise_ready);
                break;
            default:
                sCount = "" + nIndex;
                break;
        }
        textView.setText(sCount);
        if (nIndex < -1) {
            return false;
        }
        speak(sCount);
        textView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * A new popup is built on each call and set to dismiss on click.
     */
    final void showProximityWarning() {
        this.proximityDialog = new CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null, null, null);
        this.proximityDialog.setDismissOnClick(true);
        this.proximityDialog.setContent(getString(R.string.not_working_proximity));
        this.proximityDialog.show();
    }

    /**
     * Wires the current page's play button to open the level-test video for currentIndex; it uses
     * the same tag lookup as showCountdown.
     */
    final void showPlayButton() {
        View parent = this.viewPager.findViewWithTag("View_" + this.viewPager.getCurrentItem());
        parent.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn_play).setOnClickListener(new LevelTestVideoClickListener(this));
    }

    /**
     * Records which of messages 100, 101 and 102 were queued, then removes all three. This method
     * only ever sets the flags, so a second pause, such as onPause after the pause button, keeps
     * the record from the first.
     */
    private void pauseExercise() {
        this.pauseButton.setImageResource(R.drawable.gymdetail_step_progress_btn_play);
        this.paused = true;
        if (this.timerHandler.hasMessages(100)) {
            this.pendingExerciseTimer = true;
        }
        if (this.timerHandler.hasMessages(101)) {
            this.pendingCountdownTimer = true;
        }
        if (this.timerHandler.hasMessages(102)) {
            this.pendingRestTimer = true;
        }
        this.timerHandler.removeMessages(100);
        this.timerHandler.removeMessages(101);
        this.timerHandler.removeMessages(102);
    }

    /**
     * Item time is stored in seconds as text, e.g. 2 minutes becomes "120" and an untimed exercise
     * "0". exerciseTitles must already be loaded and have at least as many entries as
     * exerciseMinutes.
     */
    private void buildExerciseList() {
        for (int i = 0; i < this.exerciseMinutes.length; i++) {
            ExerciseItem item = new ExerciseItem();
            item.setTime("" + (this.exerciseMinutes[i] * 60));
            item.setTitle(this.exerciseTitles[i]);
            item.setLocalThumbnail(this.thumbnails[i]);
            item.setSet_group("-1");
            this.exerciseItems.add(item);
        }
    }

    /**
     * Stops background audio, then moves the pager to its third page.
     */
    private void skipExercise() {
        BackgroundMusic.getInstance().stop();
        this.viewPager.setCurrentItem(2);
    }

    /**
     * Reposts each recorded message with a full one-second delay and clears its flag. onResume
     * calls this too, so returning to the activity restarts the timers even if the pause button
     * had been pressed.
     */
    private void resumeExercise() {
        this.pauseButton.setImageResource(R.drawable.gymdetail_step_progress_btn_pause);
        this.paused = false;
        if (this.pendingExerciseTimer) {
            this.timerHandler.sendEmptyMessageDelayed(100, 1000L);
            this.pendingExerciseTimer = false;
        }
        if (this.pendingCountdownTimer) {
            this.timerHandler.sendEmptyMessageDelayed(101, 1000L);
            this.pendingCountdownTimer = false;
        }
        if (this.pendingRestTimer) {
            this.timerHandler.sendEmptyMessageDelayed(102, 1000L);
            this.pendingRestTimer = false;
        }
    }

    /**
     * The dialog is built once and then reused.
     */
    private void showCancelDialog() {
        if (this.cancelDialog == null) {
            this.cancelDialog = new CommonPopup(this, null, getString(R.string.str_cancel_level_test), getString(R.string.str_cancel_level_test_desc), getString(R.string.cancel), getString(R.string.str_finish), new LevelTestDismissListener(this), new LevelTestExitListener(this));
        }
        this.cancelDialog.show();
    }

    /**
     * Unlike skipExercise, this leaves background audio and message 101 alone and drops only
     * messages 100 and 102 before moving to the third page.
     */
    final void skipToRest() {
        this.timerHandler.removeMessages(100);
        this.timerHandler.removeMessages(102);
        this.viewPager.setCurrentItem(2);
    }

    /**
     * Queue mode 0 is QUEUE_FLUSH, so a new utterance interrupts the one in progress.
     */
    public void speak(String utterText) {
        if (this.soundEnabled) {
            this.textToSpeech.speak(utterText, 0, null);
        }
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                showCancelDialog();
                break;
            case R.id.btn_close_list:
                toggleProgramList(false);
                break;
            case R.id.btn_pause:
                if (this.paused) {
                    resumeExercise();
                } else {
                    pauseExercise();
                }
                break;
            case R.id.btn_program_list:
                toggleProgramList(true);
                break;
            case R.id.btn_skip:
                skipExercise();
                break;
            case R.id.btn_sound:
                // Muting also cuts off speech already in progress; unmuting only affects later
                // calls to speak.
                if (this.soundEnabled) {
                    this.soundEnabled = false;
                    this.soundButton.setImageResource(R.drawable.common_top_icon_sound_off);
                    if (this.textToSpeech.isSpeaking()) {
                        this.textToSpeech.stop();
                    }
                } else {
                    this.soundEnabled = true;
                    this.soundButton.setImageResource(R.drawable.common_top_icon_sound);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view that showExercise(0) touches through prepareExercise and updateTimer must be
        // found before that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.accelerometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        findViewById(R.id.tv_autoplay).setVisibility(View.GONE);
        this.timerLayer = (FrameLayout) findViewById(R.id.layer_timer);
        this.programLayer = (LinearLayout) findViewById(R.id.layer_program);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_pause).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_exercise_name)).setText(R.string.level_test);
        ((TextView) findViewById(R.id.tv_sub_title)).setText(this.exerciseTypes.length + getString(R.string.exercise_count));
        this.pauseButton = (ImageButton) findViewById(R.id.btn_pause);
        this.skipButton = (ImageButton) findViewById(R.id.btn_skip);
        this.skipButton.setOnClickListener(this);
        findViewById(R.id.btn_program_list).setOnClickListener(this);
        this.exerciseTitles = getResources().getStringArray(R.array.level_test_title);
        this.exerciseGuides = getResources().getStringArray(R.array.level_test_title_guide);
        buildExerciseList();
        this.programList = (StickyListHeadersListView) findViewById(R.id.list_exercise);
        this.programListAdapter = new ExerciseProgramListAdapter(this, this.exerciseItems, true);
        this.programList.setAdapter(this.programListAdapter);
        this.closeListButton = (ImageButton) findViewById(R.id.btn_close_list);
        this.closeListButton.setOnClickListener(this);
        this.alarmPlayer = MediaPlayer.create(this, R.raw.alarm_clock_beep);
        // This full wake lock keeps the screen on; onResume acquires it and onPause releases it.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "GymApp:LevelTestActivity");
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.totalPercent = (TextViewHelvetical) findViewById(R.id.tv_total_percent);
        this.autoplayLayout = (LinearLayout) findViewById(R.id.tv_autoplay);
        this.autoplayLayout.setOnClickListener(new LevelTestClickListener(this));
        this.startButton = (ImageButton) findViewById(R.id.btn_start);
        this.startButton.setOnClickListener(new LevelTestStartClickListener(this));
        this.viewPager = (CustViewPager) findViewById(R.id.view_pager);
        this.viewPager.disableSwiping();
        this.exerciseList = (HorizontalListView) findViewById(R.id.exercise_list);
        this.exerciseListAdapter = new ExerciseHlistAdapter(getBaseActivity(), this.thumbnails, this.exerciseTitles);
        this.exerciseList.setAdapter(this.exerciseListAdapter);
        this.exerciseCallback.onNext();
        this.viewPager.setOnPageChangeListener(new LevelTestPageChangeListener(this));
        this.soundButton = (ImageButton) findViewById(R.id.btn_sound);
        this.soundButton.setOnClickListener(this);
        this.timerText = (TextView) findViewById(R.id.tv_timer);
        this.timerText.setTypeface(headingTypeface);
        this.exerciseProgress = (ProgressBar) findViewById(R.id.progressbar);
        this.totalProgress = (ProgressBar) findViewById(R.id.progressbar_total);
        this.totalProgress.setMax(5);
        this.exerciseTimerText = (TextView) findViewById(R.id.tv_exercise_timer);
        this.exerciseTimerText.setTypeface(headingTypeface);
        // textToSpeech is created only after this call. The first updateTimer sees 120000 ms, so
        // it neither speaks (count 120) nor plays a cue, and the engine that is still null is
        // never used.
        showExercise(0);
        this.textToSpeech = new TextToSpeech(this, new LevelTestTtsInitListener(this));
        this.programButtonLayer = (FrameLayout) findViewById(R.id.btn_program);
        this.programPanel = (LinearLayout) findViewById(R.id.layer_program);
        this.programPanel.setVisibility(View.VISIBLE);
        this.programPanel.getViewTreeObserver().addOnGlobalLayoutListener(new LevelTestLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            // Stops and shuts down the speech engine, then sets it to null.
            this.textToSpeech.shutdown();
            this.textToSpeech = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isHeld checks keep acquire and release paired, because releasing a reference-counted
        // lock that is not held throws.
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        // Removes queued Handler messages while the activity is in the background; onResume
        // reposts them.
        pauseExercise();
        this.sensorManager.unregisterListener(this.proximityListener);
        this.sensorManager.unregisterListener(this.accelerometerListener);
    }

    @Override // android.app.Activity
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override // android.app.Activity
    @TargetApi(19)
    protected void onResume() {
        super.onResume();
        resumeExercise();
        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
        // Proximity uses delay constant 3 (SENSOR_DELAY_NORMAL). The accelerometer uses 1
        // (SENSOR_DELAY_GAME) with a 2 µs maximum report latency through the API 19 overload,
        // hence @TargetApi(19).
        this.sensorManager.registerListener(this.proximityListener, this.proximitySensor, 3);
        this.sensorManager.registerListener(this.accelerometerListener, this.accelerometerSensor, 1, 2);
    }
}
