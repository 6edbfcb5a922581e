/*
 * Runs a guided workout from the program passed in the intent. Exercises with set group "0" form a
 * plain list, and the rest form a grouped list with a 60-second break item wherever the set
 * changes. The pager, horizontal strip, title and progress bars are rebuilt from whichever list is
 * active. The plain list plays first when it has items, and the skip button or its last page
 * switches to the grouped list, keeping the accumulated time. Playback steps are queued as delayed
 * handler messages 100, 101 and 102, which are recorded and dropped on pause and reposted on
 * resume. Countdown words are spoken unless sound is off, and finishing adds this session to the
 * month's saved exercise time before the share screen opens.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ExerciseHlistAdapter;
import com.ixravio.descentegym.adapter.ExercisePagerAdapter;
import com.ixravio.descentegym.adapter.ExerciseProgramListAdapter;
import com.ixravio.descentegym.listener.ExerciseListener;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.view.CustViewPager;
import com.ixravio.descentegym.view.HorizontalListView;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.ProgramItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ExerciseActivity extends BaseActivity implements View.OnClickListener {

    PowerManager.WakeLock		wakeLock;
    int							restCounter;
    /**
     * Length of the current item in milliseconds, set from its time in seconds; updateTimer takes
     * its spoken and displayed count from this value, not from the remaining time it is given.
     */
    long						itemDurationMs;
    private boolean				pendingExerciseTick;		// True if message 100 was pending when paused
    private boolean				pendingStartTick;
    private boolean				pendingRestTick;
    long						elapsedMs;					// Accumulated exercise time
    String						setGroup;					// Set group of the first exercise
    boolean						finishedFlag;

    ProgramItem					program;
    List<ExerciseItem>			exercises;
    ExerciseProgramListAdapter	programListAdapter;
    StickyListHeadersListView	exerciseListView;
    ViewPager.OnPageChangeListener	pageChangeListener;
    ImageButton					closeListButton;
    LinearLayout						programLayer;
    ImageButton					startButton;
    ImageButton					pauseButton;
    ImageButton					skipButton;
    ImageButton					soundButton;
    TextView					titleText;
    TextViewHelvetical			totalPercent;
    ProgressBar					totalProgress;
    TextView					timerText;
    TextView					exerciseTimerText;
    ProgressBar					timerProgress;
    TextView					exerciseNameText;
    /**
     * Exit popup, built on the first showExitDialog call and reused after that; ExitDialogListener
     * dismisses it before finishing.
     */
    CommonPopup					dialog;
    LinearLayout						autoPlayToggle;
    ExercisePagerAdapter		exercisePagerAdapter;

    RequestFeed					requestFeed;
    private LoadingDialog		feedHelper;

    int							currentIndex;					// Current item displayed to user

    CustViewPager				viewPager;
    HorizontalListView			horizontalList;
    ExerciseHlistAdapter		horizontalAdapter;

    boolean						listShown;
    FrameLayout					timerLayer;
    FrameLayout					programButtonLayer;
    LinearLayout					programPanel;
    boolean						trialVersion;

    List<ExerciseItem>			normalExercises = new ArrayList<ExerciseItem>();		// Exercises with set group "0"
    List<ExerciseItem>			exercisesWithBreaks = new ArrayList<ExerciseItem>();	// Grouped exercises with break items between sets

    String						planId;
    String						planName;
    /**
     * Reset to -2 whenever setupExercises rebuilds the screen for a list.
     */
    int lastSelectedIndex = -2;

    /**
     * Set by pausePlayback and cleared by resumePlayback; the pause button reads it to choose
     * between the two.
     */
    private boolean paused;
    boolean						soundOn = true;
    TextToSpeech				tts;

    /**
     * Carries the playback messages 100, 101 and 102, and is also handed to RequestFeed in
     * onCreate.
     */
    Handler				handler = new ExerciseMessageHandler(this);
    ExerciseListener exerciseListener = new ExerciseStepListener(this);

    /* Sync exercise playback label with current item being played.
       * param: index - Index in ArrayList */
    private void setDurationFromItem(int index) {
        // The item's time is a string of whole seconds, so "45" gives 45000 ms, and a non-numeric
        // value throws NumberFormatException; the progress max is the same value, so the bar
        // starts full.
        itemDurationMs = Integer.valueOf(exercises.get(index).getTime()) * 1000L;
        timerProgress.setMax((int) itemDurationMs);
        updateTimer(itemDurationMs, false);
    }
    
    /* Show accumulated exercise time
       * param: elapsedMs - Playback time in ms  */
    void showElapsedTime(long elapsedMs) {
        // Elapsed time is shown as total minutes and seconds: 3725000 ms shows "62:05".
        exerciseTimerText.setText(String.format("%02d:%02d", elapsedMs / 60000, (elapsedMs / 1000) % 60));
    }
    
    /* Update time remaining counter on screen
       * param: remainMs - Time remaining in ms
       * param: second - Whether to announce and show the countdown  */
    final void updateTimer(long remainMs, boolean second) {
        SimpleDateFormat				date;
        Date				exerciseDate;
        TextView			text;
        View				view;
        int					time;

        // The mm:ss pattern in UTC keeps the time zone from adding an offset to the millisecond
        // value; mm is the minute of the hour, so 3725000 ms shows "02:05 " with its trailing
        // space.
        date = new SimpleDateFormat("mm:ss ");
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        exerciseDate = new Date(remainMs);
        timerText.setText(date.format(exerciseDate));
        timerProgress.setProgress((int)remainMs);
        // The count is itemDurationMs in whole seconds, truncated, so 9500 ms gives 9.
        time = (int)(itemDurationMs / 1000);
        // Only counts 1 to 10 are announced, and only when the caller asks for it.
        if(second && time <= 10 && time > 0) {
            speak(time + "");
        }

        // Pages are found by the tag "View_<position>", and page 0 gets no on-screen count because
        // it has no item before it. When the item before the current page is a break, the page's
        // break_time label gets the count on every call.
        if(viewPager.getCurrentItem() - 1 >= 0) {
            if(exercises.get(viewPager.getCurrentItem() - 1).is_breaktime()) {
                view = viewPager.findViewWithTag("View_" + viewPager.getCurrentItem());
                if(view == null) return;
                text = (TextView)view.findViewById(R.id.break_time);
                text.setText(time + "");
            } else {
                // Other pages show the counter overlay only for counts 0 to 10 and only when
                // asked, with its background cleared to transparent, unlike the countdown overlay.
                if(!second || time > 10 || time < 0) return;
                if(viewPager == null) return;

                view = viewPager.findViewWithTag("View_" + viewPager.getCurrentItem());
                if(view == null) return;

                text = (TextView)view.findViewById(R.id.tv_counter);
                text.setVisibility(View.VISIBLE);
                text.setBackgroundColor(0);
                text.setText(time + "");
            }
        }
    }

    /* Save exercise time to SharedPreferences and launch
       * finish exercise screen. */
    private void saveAndLaunch(Intent intent) {
        Calendar	calendar;
        int			month;
        long		totalMs;

        // Calendar months are zero-based, so one is added to get 1 to 12.
        calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;

        totalMs = 0;
        // Only the stored month number is compared. With month 3 stored at 600000 ms and 120000 ms
        // elapsed, saving in March gives 720000, while saving in April starts over at 120000.
        if(GymUtils.getExerciseMonth(this) == month) totalMs = GymUtils.getExerciseTime(this);
        totalMs += elapsedMs;

        GymUtils.saveExerciseMonth(this, month);
        GymUtils.saveExerciseTime(this, totalMs);

        // The result is set and this screen finished before the share screen starts, so going back
        // from it does not return here.
        setResult(RESULT_OK);
        finish();
        startActivity(intent);
    }

    /* Show or hide the exercise program list
       * param: show - true to show, false to hide */
    private void toggleProgramList(boolean show) {
        TranslateAnimation  animation;
        float from, to;

        // Hiding runs only while the list is showing and showing only while it is not; any other
        // call returns without animating.
        if (!show && exerciseListView.getVisibility() == View.VISIBLE) {
            exerciseListView.setVisibility(View.VISIBLE);

            // The panel jumps to its collapsed y, its height minus the button layer, and the
            // animation starts at minus that offset, so it slides down from the top. With 800 and
            // 120 px it sits at 680 and slides 680 px in 200 ms.
            from = programPanel.getHeight() - programButtonLayer.getHeight();
            programPanel.setY(from);

            to = -from;
            animation = new TranslateAnimation(0, 0, to, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new HideViewsAnimationListener(this));
        } else if (show && !(exerciseListView.getVisibility() == View.VISIBLE)) {
            exerciseListView.setVisibility(View.VISIBLE);

            // The panel is set to y 0 at once and animated from its old y offset to 0, so it
            // appears to slide up from where it was.
            from = programPanel.getY();
            closeListButton.setVisibility(View.VISIBLE);
            programPanel.setY(0);
            to = 0;
            animation = new TranslateAnimation(0, 0, from, to);
            animation.setDuration(200);
        } else return;

        programPanel.startAnimation(animation);
    }

    /* Select an exercise to become active
       * param: index - Index within exercises arraylist */
    final void selectExercise(int index) {
        ExerciseItem item;
        int					width;

        // Queued messages 102 and 100 are dropped before any index change, even when exercises is
        // null; message 101 is kept.
        this.handler.removeMessages(102);
        this.handler.removeMessages(100);

        if(exercises == null) return;

        currentIndex = index;
        item = exercises.get(index);
        // The title shows a 1-based position, so index 2 of 10 gives "Title(3/10)".
        titleText.setText(item.getTitle() + "(" + (currentIndex + 1) + "/" + exercises.size() + ")") ;
        setDurationFromItem(index);
        totalProgress.setProgress(index);

        horizontalAdapter.setSelectedPosition(index);

        width = (int)getResources().getDimension(R.dimen.exercise_item_width);
        // The strip scrolls by a fixed item width per index, so index 4 with 90 px items scrolls
        // to 360.
        horizontalList.scrollTo(index * width);
    }

    /* Display count down timer, stop at zero
       * param: count - Seconds remaining before exercise start, -1 for stop, 0 to begin, 6 for the "ready" message
       * return: true to keep counting down, false to stop */
    final boolean showCountdown(int count) {
        View view;
        TextView text;

        // The current page must already be attached under its "View_<position>" tag, since the
        // view is used without a null check.
        view = (View)this.viewPager.findViewWithTag("View_" + this.viewPager.getCurrentItem());
        text = (TextView) view.findViewById(R.id.tv_counter);
        // A partly transparent ARGB background is set on every call, including -1.
        text.setBackgroundColor(0xCC18181A);

        if(count == -1) {
            text.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
            return false;
        }

        String cnt;
        if( count == 0 ) {
            cnt = getString(R.string.str_start);
            text.setText(cnt);
            // At 0, message 102 is posted after 2 seconds every time, and 101 only when no
            // exercise time has been accumulated yet.
            if(this.elapsedMs == 0) this.handler.sendEmptyMessageDelayed(101, 2000);
            this.handler.sendEmptyMessageDelayed(102, 2000);
        } else if (count == 6) {
            cnt = getString(R.string.exercise_ready);
            text.setText(cnt);
        } else {
            cnt = count + "";
            text.setText(cnt);
        }

        // Reached with any count other than -1. Counts of 0 and above are spoken and shown and
        // return true, while counts below -1 set the text but return false without speaking.
        if(count >= -1) {
            speak(cnt);
            text.setVisibility(View.VISIBLE);
            return true;
        }

        return false;
    }

    /* Show the play button on the current page */
    final void showPlayButton() {
        View view = this.viewPager.findViewWithTag("View_" + this.viewPager.getCurrentItem());
        if(view != null) {
            view.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
            // Each call attaches a new ExerciseGuideClickListener; if the page view is not found
            // nothing changes.
            view.findViewById(R.id.btn_play).setOnClickListener(new ExerciseGuideClickListener(this));
        }
    }

    /* Start Activity to share exercise completion */
    final void shareExerciseFinish() {
        Intent intent;

        intent = new Intent(this, FeedExerciseFinish.class);
        // Type 1 shares this session keyed by the plan id, with the program id added, while type 2
        // in shareProgramFinish is keyed by the program id alone; both save the time through
        // saveAndLaunch.
        intent.putExtra("SHARE_TYPE", 1);
        intent.putExtra("SHARE_RELATED_ID", this.planId);
        intent.putExtra("SHARE_PROGRAM", this.program);
        intent.putExtra("SHARE_RELATED_PROGRAM_ID", this.program.getProgram_id());
        saveAndLaunch(intent);
    }

    /* Start Activity to share program completion */
    final void shareProgramFinish() {
        Intent intent;

        intent = new Intent(this, FeedExerciseFinish.class);
        intent.putExtra("SHARE_TYPE", 2);
        intent.putExtra("SHARE_RELATED_ID", this.program.getProgram_id());
        intent.putExtra("SHARE_PROGRAM", this.program);
        saveAndLaunch(intent);
    }

    /* Pause exercise playback. Pause button resumes playback
       * if pressed while paused. */
    private void pausePlayback() {
        this.pauseButton.setImageResource(R.drawable.gymdetail_step_progress_btn_play);
        this.paused = true;

        // These flags are only set here, so a second pause with nothing queued keeps the flags
        // from the first; only resumePlayback clears them.
        if(this.handler.hasMessages(100)) this.pendingExerciseTick = true;
        if(this.handler.hasMessages(101)) this.pendingStartTick = true;
        if(this.handler.hasMessages(102)) this.pendingRestTick = true;

        this.handler.removeMessages(100);
        this.handler.removeMessages(101);
        this.handler.removeMessages(102);
    }

    /* Set up the exercise screen to the "exercises" array
       * list.  Used for initial setup and when switching
       * to the grouped list.
       */
    private void setupExercises() {
        // skipButton visible if the first exercise has set group "0" and a grouped list follows
        if(this.exercises.get(0).getSet_group().equals("0")) {
            // Skip is offered only when a grouped list exists to skip to.
            this.skipButton.setVisibility(this.exercisesWithBreaks.isEmpty() ? View.GONE : View.VISIBLE);
            // Starting the plain list resets accumulated time to 0 and drops a queued 101. The
            // grouped list's first item never has group "0", so switching to it keeps the time.
            this.elapsedMs = 0;
            this.handler.removeMessages(101);
        } else this.skipButton.setVisibility(View.GONE);

        this.showElapsedTime(this.elapsedMs);
        this.lastSelectedIndex = -2;
        // The list must hold at least one item, since get(0) here and above throws on an empty
        // list.
        this.setGroup = this.exercises.get(0).getSet_group();

        // New adapters are built for the active list each time, so the pager and strip follow a
        // switch to the grouped list.
        this.exercisePagerAdapter = new ExercisePagerAdapter(this, this.exercises);
        this.exercisePagerAdapter.setListener(this.exerciseListener);
        this.viewPager.setAdapter(exercisePagerAdapter);
        this.horizontalAdapter = new ExerciseHlistAdapter(getBaseActivity(), this.exercises);
        this.horizontalList.setAdapter(horizontalAdapter);

        this.selectExercise(0);
        this.viewPager.setCurrentItem(0);
        // The page-selected handling is run directly for page 0, so the first page gets the same
        // setup as later pages whether or not the pager reports the selection itself.
        this.pageChangeListener.onPageSelected(0);

        // Clears the title that selectExercise just set.
        this.titleText.setText("");
        // The percent is currentIndex over the list size, truncated, so 3 of 12 gives "Total 25%".
        this.totalPercent.setText(getString(R.string.total) + " " + (int)(((float)(currentIndex) / this.exercises.size()) * 100f) + "%");
        this.totalProgress.setProgress(currentIndex);
        this.timerLayer.setVisibility(View.INVISIBLE);
        this.totalProgress.setMax(exercises.size());
    }

    /**
     * Used by the skip button and by goToNextExercise at the end of the plain list.
     */
    private void switchToBreakList() {
        this.skipButton.setVisibility(View.GONE);
        this.exercises = this.exercisesWithBreaks;
        setupExercises();
    }

    /* Resume exercise playback after pause was removed */
    private void resumePlayback() {
        this.pauseButton.setImageResource(R.drawable.gymdetail_step_progress_btn_pause);
        this.paused = false;

        // Each message that was queued at pause is reposted with a fixed 1000 ms delay, not its
        // remaining delay.
        if(this.pendingExerciseTick) {
            this.handler.sendEmptyMessageDelayed(100, 1000);
            this.pendingExerciseTick = false;
        }
        if(this.pendingStartTick) {
            this.handler.sendEmptyMessageDelayed(101, 1000);
            this.pendingStartTick = false;
        }
        if(this.pendingRestTick) {
            this.handler.sendEmptyMessageDelayed(102, 1000);
            this.pendingRestTick = false;
        }
    }

    /* Display dialog to quit exercise */
    private void showExitDialog() {
        // trialVersion is fixed in onCreate and the popup is built only once, so the kind of popup
        // never changes afterwards.
        if(trialVersion) {
            if (dialog == null)
                dialog = new CommonPopup(this, getString(R.string.info), getString(R.string.trial_version_exit), getString(R.string.cancel), getString(R.string.ok),
                        new ExerciseDismissListener(this), new ExerciseCloseListener(this));
        } else {
            if (dialog == null)
                dialog = new CommonPopup(this, getString(R.string.exercise_stop), null, getString(R.string.cancel), getString(R.string.str_finish),
                        new ExerciseStopCancelListener(this), new ExitDialogListener(this));
        }
        dialog.show();
    }

    /* Show next exercise item, or end exercise */
    final void goToNextExercise() {
        View	view;
        int		currentIndex;

        // This local shadows the currentIndex field and holds the pager's page.
        currentIndex = this.viewPager.getCurrentItem();
        if(currentIndex == this.exercisePagerAdapter.getCount() - 1) {
            // At the end of the list without set groups, playback moves on to the grouped list,
            // if it has items, instead of finishing.
            if(exercises.get(0).getSet_group().equals("0") && !this.exercisesWithBreaks.isEmpty()) switchToBreakList();
            else {
                // Otherwise the last page is put into its finish state and the listener's
                // onComplete runs.
                view = (View)viewPager.findViewWithTag("View_" + viewPager.getCurrentItem());
                this.exercisePagerAdapter.showFinishState(view, currentIndex);
                this.exerciseListener.onComplete();
            }
        } else {
            // selectExercise gets the current page's index, dropping queued 100 and 102, before
            // the pager moves to the next page; with autoplay selected, the listener's onAction is
            // then called.
            this.selectExercise(currentIndex);
            this.viewPager.setCurrentItem(currentIndex + 1);
            if(this.autoPlayToggle.isSelected()) this.exerciseListener.onAction();
        }
    }

    public void speak(String str) {
        // QUEUE_FLUSH drops any speech still queued, so each new countdown word replaces the last.
        if(soundOn) tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_pause:
                // The same button switches between pause and resume, based on paused.
                if(this.paused) resumePlayback();
                else pausePlayback();
                break;
            case R.id.btn_skip:
                switchToBreakList();
                break;
            case R.id.btn_close:
                showExitDialog();
                break;
            case R.id.btn_program_list:
                toggleProgramList(true);
                break;
            case R.id.btn_close_list:
                toggleProgramList(false);
                break;
            case R.id.btn_sound:
                // Turning sound off also cuts off speech in progress; speak checks soundOn before
                // each utterance.
                if(soundOn) {
                    soundOn = false;
                    soundButton.setImageResource(R.drawable.common_top_icon_sound_off);
                    if(tts.isSpeaking()) tts.stop();
                } else {
                    soundOn = true;
                    soundButton.setImageResource(R.drawable.common_top_icon_sound);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exercise);

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_pause).setOnClickListener(this);
        this.pauseButton = (ImageButton)findViewById(R.id.btn_pause);
        this.skipButton = (ImageButton)findViewById(R.id.btn_skip);
        this.skipButton.setBackgroundResource(R.drawable.gymdetail_step_movie_skip);

        this.skipButton.setOnClickListener(this);
        this.exerciseNameText = (TextView)findViewById(R.id.tv_exercise_name);

        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // The full wake lock keeps the screen on during playback; it is acquired in onResume and
        // released in onPause.
        this.wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LevelTestActivity");

        this.titleText = (TextView)findViewById(R.id.tv_title);
        this.timerLayer = (FrameLayout)findViewById(R.id.layer_timer);
        findViewById(R.id.btn_program_list).setOnClickListener(this);

        this.viewPager = (CustViewPager)findViewById(R.id.view_pager);
        this.viewPager.disableSwiping();

        this.totalProgress = (ProgressBar)findViewById(R.id.progressbar_total);
        this.totalPercent = (TextViewHelvetical)findViewById(R.id.tv_total_percent);
        this.pageChangeListener = new ExercisePageListener(this);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        this.soundButton = (ImageButton)findViewById(R.id.btn_sound);
        this.soundButton.setOnClickListener(this);

        this.timerText = (TextView)findViewById(R.id.tv_timer);
        this.timerText.setTypeface(headingTypeface);
        this.timerProgress = (ProgressBar)findViewById(R.id.progressbar);
        this.autoPlayToggle = (LinearLayout)findViewById(R.id.tv_autoplay);
        // The autoplay toggle starts from the saved preference, and goToNextExercise reads its
        // selected state.
        this.autoPlayToggle.setSelected(GymUtils.isAutoPlay(this));
        this.autoPlayToggle.setOnClickListener(new ExerciseToggleClickListener(this));
        this.closeListButton = (ImageButton)findViewById(R.id.btn_close_list);
        this.closeListButton.setOnClickListener(this);
        this.programLayer = (LinearLayout)findViewById(R.id.layer_program);
        this.exerciseTimerText = (TextView)findViewById(R.id.tv_exercise_timer);
        this.exerciseTimerText.setTypeface(headingTypeface);

        this.tts = new TextToSpeech(this, new ExerciseTtsInitListener(this));
        this.startButton = (ImageButton)findViewById(R.id.btn_start);
        this.startButton.setOnClickListener(new ExerciseClickListener(this));

        // The program arrives serialized under "PROGRAM_LIST" and is read at once for the list
        // adapter and titles.
        this.program = (ProgramItem)getIntent().getSerializableExtra("PROGRAM_LIST");
        this.planId = getIntent().getStringExtra("PLAN_ID");
        this.planName = getIntent().getStringExtra("PLAN_NAME");
        this.trialVersion = getIntent().getBooleanExtra("TRIAL_VERSION", false);

        this.exerciseListView = (StickyListHeadersListView)findViewById(R.id.list_exercise);
        this.programListAdapter = new ExerciseProgramListAdapter(this, program.getList_exercise(), false);
        this.exerciseListView.setAdapter(this.programListAdapter);

        this.horizontalList = (HorizontalListView)findViewById(R.id.exercise_list);

        this.exerciseNameText.setText(this.program.getTitle());
        ((TextView)findViewById(R.id.tv_sub_title)).setText(this.program.getList_exercise().size() + getString(R.string.exercise_count));

        if(this.program != null) {
            ExerciseItem setGroupExercise;
            String currentSet = null;
            String nextSet;
            // Items in group "0" go to the plain list, and the others go to the grouped list with
            // a break item inserted whenever the group differs from the previous grouped item.
            // Groups "1","1","0","2","1" give plain [third] and grouped [1, 1, break, 2, break,
            // 1], since "0" items in between do not reset the last group.
            for(ExerciseItem exerciseItem : this.program.getList_exercise()) {
                nextSet = exerciseItem.getSet_group();
                if(nextSet.equals("0")) {				// "0" = no set separation
                    this.normalExercises.add(exerciseItem);
                } else {
                    if(currentSet != null && !currentSet.equals(nextSet)) {
                        setGroupExercise = new ExerciseItem();
                        setGroupExercise.setIs_breaktime(true);
                        // The break time is given in seconds like other items' time, so
                        // setDurationFromItem turns it into 60000 ms.
                        setGroupExercise.setTime("60");
                        setGroupExercise.setTitle(getString(R.string.exercise_break_time));
                        this.exercisesWithBreaks.add(setGroupExercise);
                    }
                    this.exercisesWithBreaks.add(exerciseItem);
                    currentSet = nextSet;
                }
            }
        }

        this.programButtonLayer = (FrameLayout)findViewById(R.id.btn_program);
        this.programButtonLayer.setOnClickListener(this);
        this.programPanel = (LinearLayout)findViewById(R.id.layer_program);
        this.programPanel.setVisibility(View.VISIBLE);
        // The listener runs on layout passes of the panel's view tree, after which heights such as
        // those read in toggleProgramList are set.
        this.programPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ExerciseLayoutListener(this));

        // The plain list is shown first, if it has items; the grouped list follows via skip or at the end.
        this.exercises = this.normalExercises.isEmpty() ? this.exercisesWithBreaks : this.normalExercises;
        // At least one of the two lists must have items, since setupExercises reads item 0.
        this.setupExercises();
        // The handler that carries playback messages is also given to RequestFeed.
        this.requestFeed = new RequestFeed(this, this.handler);
        this.feedHelper = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // TextToSpeech is stopped and shut down to release the engine, then the field is set to
        // null.
        if(this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
            this.tts = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The wake lock is released only if held, and playback is paused so no queued message runs
        // while the screen is away.
        if(this.wakeLock.isHeld()) this.wakeLock.release();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the first after onCreate, when no flags are set and
        // it only resets the pause button and paused. It also resumes playback that was paused
        // with the button before leaving.
        resumePlayback();
        if(!this.wakeLock.isHeld()) this.wakeLock.acquire();
    }
}
