/*
 * Robolectric tests drive the level-test screens with taps, simulated sensor events and the main
 * looper's clock, then check which screens open, their intent extras and the member record read
 * back from the server that AppDriver starts. Every test starts from setUp, which resets that
 * server, registers a proximity sensor and an accelerometer with the shadow SensorManager, and
 * gives every media source a 200 ms duration with no preparation delay. The click helper idles the
 * main looper after each tap so that posted work runs before the next assertion. startCounting,
 * sense and touch build on this to step the level test through its countdown, reps and holds. A
 * level is read from the LEVEL extra of the LevelUp screen and from the training_level and
 * level_type fields that member() fetches.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.ixravio.descentegym.activity.ChoosePracticeVideoActivity;
import com.ixravio.descentegym.activity.ExerciseActivity;
import com.ixravio.descentegym.activity.FitnessLevelTestActivity;
import com.ixravio.descentegym.activity.LevelTestActivity;
import com.ixravio.descentegym.activity.LevelTestIntroActivity;
import com.ixravio.descentegym.activity.LevelTestListActivity;
import com.ixravio.descentegym.activity.LevelTestResultActivity;
import com.ixravio.descentegym.activity.LevelUpActivity;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.PracticeVideoActivity;
import com.ixravio.descentegym.activity.ProgramVideoActivity;
import com.ixravio.descentegym.activity.QuickLevelTestActivity;
import com.ixravio.descentegym.activity.SelectLoginActivity2;
import com.ixravio.descentegym.activity.TrialActivity;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.popup.TrialFinishPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ProgramItem;
import com.ixravio.descentegym.vo.TestResultVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Practice videos, the full level test, the quick questionnaire and the free trial. */
@RunWith(RobolectricTestRunner.class)
public class LevelTestTest {

    /**
     * Application context that supplies string resources, the sensor service and the preferences
     * that GymUtils writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp and passed to sense, which uses them to address each simulated event.
     */
    private Sensor proximity;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // Each test then logs in or signs up its own member, so no server data carries over from
        // an earlier test.
        AppDriver.startServer().reset();
        AppDriver.installPlayServices();
        // The phone's sounds play, and it has the two sensors the level test counts with.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Each sensor is added to the shadow SensorManager, so lookups of these types return it
        // and sendSensorEventToListeners can target it.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void practiceVideoOfTheChosenLevelPlaysFromTheSignInChoice() {
        // With the tutorial flag saved, the launcher path that is waited on for up to 5 s ends at
        // SelectLoginActivity2, as the next line asserts.
        GymUtils.saveTutorialDone(app, true);
        Activity choice = AppDriver.next(AppDriver.launchLauncher(), 5000);
        assertEquals(SelectLoginActivity2.class, choice.getClass());
        click(choice, R.id.btn_start);
        Activity levels = AppDriver.next(choice, 1000);
        // Medium maps to PRACTICE_URL[1]; the My Page test below picks high and gets
        // PRACTICE_URL[2].
        click(levels, R.id.btn_medium);
        Activity practice = AppDriver.next(levels, 1000);
        assertEquals(PracticeVideoActivity.class, practice.getClass());
        click(practice, R.id.btn_play);
        Activity video = AppDriver.next(practice, 1000);
        // The player did not close itself, so it was handed a video URI to play.
        assertFalse(video.isFinishing());
        assertEquals(NetworkConst.PRACTICE_URL[1], videoUri(video));
    }

    @Test
    public void levelTestCountsRepsAndSendsTheLevelOfItsFiveResults() throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));  // drawing hardly moves the test's clock
        // The token is kept so that member() can read the stored level back after the test.
        String token = AppDriver.logIn("level@test.example", "0");
        Activity intro = AppDriver.next(AppDriver.launchLauncher(), 5000);
        assertEquals(LevelTestIntroActivity.class, intro.getClass());
        click(intro, R.id.btn_level_test);
        Activity list = AppDriver.next(intro, 1000);
        click(list, R.id.btn_start);
        Activity test = AppDriver.next(list, 1000);
        assertEquals(LevelTestActivity.class, test.getClass());
        // Fetched before counting starts so that its spoken-text list records the whole countdown.
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();

        startCounting(test);
        assertTrue(shadowOf(voice).getSpokenTextList().containsAll(List.of(app.getString(R.string.exercise_ready), "3", app.getString(R.string.str_start))));
        for (int i = 0; i < 20; i++) {  // push-ups: the body comes near the phone and leaves it
            sense(proximity, 0f, 0f, 0f);
            sense(proximity, 5f, 0f, 0f);
        }
        // Each near/far pair of proximity readings (0 then 5) counts as one rep, so 20 pairs show
        // "20".
        assertEquals("20", counter(test).getText().toString());
        // The extra second past 120 s makes sure the timer has fired before the result field is
        // read.
        idle(121_000);                  // two minutes run out
        assertEquals("20", result(test).getText().toString());
        // Start on a finished page moves the pager on, so counter() and result() then look at the
        // next exercise's page.
        click(test, R.id.btn_start);

        startCounting(test);
        for (int i = 0; i < 30; i++) {  // squats: up and down along the y axis
            // Each pair of y readings, 12 then 8, counts one squat, so 30 pairs give "30"; 61 s
            // idles past the one-minute limit.
            sense(accelerometer, 0f, 12f, 0f);
            sense(accelerometer, 0f, 8f, 0f);
        }
        idle(61_000);
        assertEquals("30", result(test).getText().toString());
        click(test, R.id.btn_start);

        // The last three exercises are timed holds, lasting as long as the finger stays on the
        // counter.
        for (int seconds : new int[] {5, 30, 40}) {  // held as long as the user holds the counter
            startCounting(test);
            touch(counter(test), MotionEvent.ACTION_DOWN);
            // The extra 500 ms makes sure the whole number of seconds has passed; a 5.5 s hold
            // shows "5".
            idle(seconds * 1000L + 500);
            touch(counter(test), MotionEvent.ACTION_UP);
            // Lets the release of the touch be handled before the result is read.
            idle(10);
            assertEquals("" + seconds, result(test).getText().toString());
            click(test, R.id.btn_start);
        }

        // Start on the fifth page leads to the result screen, which shows the five values.
        Activity result = AppDriver.next(test, 1000);
        assertEquals(LevelTestResultActivity.class, result.getClass());
        assertEquals("40", ((TextView) result.findViewById(R.id.ed_result_5)).getText().toString());
        click(result, R.id.btn_result);
        Activity levelUp = AppDriver.next(result, 5000);
        assertEquals(LevelUpActivity.class, levelUp.getClass());
        // The results 20, 30, 5, 30 and 40 give level 2, which the server also stores with
        // level_type "0" for the full test.
        assertEquals(2, levelUp.getIntent().getIntExtra("LEVEL", 0));
        assertTrue(AppDriver.texts(levelUp).contains(app.getString(R.string.medium)));
        assertEquals("2", member(token).path("training_level").asText());
        assertEquals("0", member(token).path("level_type").asText());
        click(levelUp, R.id.btn_start_gym);
        // Reads the intent that was started without launching it, so the check needs no
        // MainActivity setup.
        assertEquals(MainActivity.class.getName(), shadowOf(levelUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionnaireGivesTheLevelOfItsAnswers() throws Exception {
        String token = AppDriver.logIn("quick@test.example", "0");
        Activity intro = AppDriver.next(AppDriver.launchLauncher(), 5000);
        click(intro, R.id.btn_quick_level_test);
        // The answers are the radio positions 1 to 4 for each of the six questions.
        Activity levelUp = answer(AppDriver.next(intro, 1000), 4, 4, 3, 3, 2, 2);  // 16 points
        assertEquals(LevelUpActivity.class, levelUp.getClass());
        assertTrue(levelUp.getIntent().getBooleanExtra("QUICK_TEST", false));
        assertEquals(2, levelUp.getIntent().getIntExtra("LEVEL", 0));
        assertTrue(AppDriver.texts(levelUp).contains(app.getString(R.string.quick_level_test)));
        assertEquals("2", member(token).path("training_level").asText());
        // The questionnaire stores level_type "1", while the full test stores "0".
        assertEquals("1", member(token).path("level_type").asText());
    }

    @Test
    public void trialWorkoutEndsInTheTrialPopupAndSavesNoHistory() throws Exception {
        // The member is only signed up, not logged in, so the test goes through the e-mail login
        // form.
        AppDriver.signUp("trial@test.example", "pass1234!");
        GymUtils.saveTutorialDone(app, true);
        Activity choice = AppDriver.next(AppDriver.launchLauncher(), 5000);
        click(choice, R.id.btn_login);
        Activity login = AppDriver.next(choice, 1000);
        ((EditText) login.findViewById(R.id.et_email)).setText("trial@test.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("pass1234!");
        click(login, R.id.tv_login);
        Activity landing = AppDriver.next(login, 5000);  // e-mail members without a level land here
        assertEquals(FitnessLevelTestActivity.class, landing.getClass());
        click(landing, R.id.btn_trial);
        Activity trial = AppDriver.next(landing, 3000);
        assertEquals(TrialActivity.class, trial.getClass());
        // The latest dialog closing is the sign that the trial screen finished loading.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);  // the programs came
        click(trial, R.id.tv_trail_start);
        Activity workout = AppDriver.next(trial, 3000);
        assertEquals(ExerciseActivity.class, workout.getClass());
        assertTrue(workout.getIntent().getBooleanExtra("TRIAL_VERSION", false));
        // The first trial program, pg1, is passed on to the workout as PROGRAM_LIST.
        assertEquals("pg1", ((ProgramItem) workout.getIntent().getSerializableExtra("PROGRAM_LIST")).getProgram_id());
        assertTrue(trial.isFinishing());
        View start = workout.findViewById(R.id.btn_start);
        start.performClick();
        idle(1000);
        ViewPager pager = workout.findViewById(R.id.view_pager);
        // The play button sits on the pager page tagged "View_" plus its index, found the same way
        // that page() finds it.
        pager.findViewWithTag("View_" + pager.getCurrentItem()).findViewById(R.id.btn_play).performClick();
        Intent guide = shadowOf(workout).getNextStartedActivity();  // VIDEO on the exercise on screen
        assertEquals("Jumping Jack", guide.getStringExtra("EXERCISE_NAME_TAG"));
        assertTrue(guide.getStringExtra("URI_TAG").endsWith("/media/guide_e1.mp4"));
        // Advances one simulated second at a time for at most 600 s, tapping start whenever it
        // shows, so each step of the workout moves on until the trial popup appears.
        for (int s = 0; s < 600 && !(ShadowDialog.getLatestDialog() instanceof TrialFinishPopup); s++) {
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
            idle(1000);
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof TrialFinishPopup);
        assertEquals(app.getString(R.string.trial_finish), ((TextView) popup.findViewById(R.id.tv_finish)).getText().toString());
        // The member's history is empty, because a trial workout leaves no record.
        assertEquals(0, AppDriver.post("/program/member/history.do", "certify_id", GymUtils.getToken(app)).path("list").size());
        popup.findViewById(R.id.btn_action).performClick();
        assertTrue(workout.isFinishing());
        // The popup's action button ends the workout and opens the list of level tests.
        assertEquals(LevelTestListActivity.class, AppDriver.next(workout, 1000).getClass());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void questionnaireDoesNotGoOnWithoutAnAnswer() {
        // Started directly without a login, since the answer check needs no server.
        Activity quick = AppDriver.start(new Intent(app, QuickLevelTestActivity.class));
        click(quick, R.id.btn_start);
        // Next is pressed with no radio chosen.
        click(quick, R.id.btn_next);
        assertEquals(app.getString(R.string.must_check_answer), ShadowToast.getTextOfLatestToast());
        // The question index stays at Q1.
        assertEquals("Q1", ((TextView) quick.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void questionnaireLevelBounds() throws Exception {
        AppDriver.logIn("bounds@test.example", "0");
        int[][] answers = {{4, 4, 3, 3, 2, 1}, {4, 4, 4, 4, 3, 3}, {4, 4, 4, 4, 4, 3}};  // 15, 22, 23 points
        int[] levels = {1, 2, 3};
        for (int i = 0; i < answers.length; i++) {
            // Lowering the sixth answer from 2 to 1 moves the first set from level 2 (as in the
            // earlier test) to level 1. Raising the fifth answer from 3 to 4 moves 22 points to 23
            // and level 2 to 3.
            Activity levelUp = answer(AppDriver.start(new Intent(app, QuickLevelTestActivity.class)), answers[i]);
            assertEquals(levels[i], levelUp.getIntent().getIntExtra("LEVEL", 0));
        }
    }

    @Test
    public void levelTestResultScoring() throws Exception {
        // levelOf opens a new result screen for each call, so both checks use the same logged-in
        // member.
        AppDriver.logIn("score@test.example", "0");
        // A result in the lowest band of any test gives level 1, whatever the others.
        assertEquals(1, levelOf(20, 30, 0, 60, 60));
        // Top bands everywhere give level 3.
        assertEquals(3, levelOf(40, 40, 10, 60, 60));
    }

    @Test
    public void levelTestCancelledOrRefusedByTheServerSavesNoLevel() throws Exception {
        String token = AppDriver.logIn("cancel@test.example", "0");
        Activity test = AppDriver.start(new Intent(app, LevelTestActivity.class));
        // Close asks for confirmation; its right button ends the test without sending anything.
        click(test, R.id.btn_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(test.isFinishing());

        // The server does not know this token, so the result screen's request is refused; the
        // empty TestResultVo is only there so the screen can open.
        GymUtils.saveToken(app, "expired-token");
        TestResultVo results = new TestResultVo();
        Activity result = AppDriver.start(new Intent(app, LevelTestResultActivity.class).putExtra("RESULT", results));
        click(result, R.id.btn_result);
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Your login has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertFalse(result.isFinishing());
        // No LevelUp screen is started after a refusal, and the result screen stays open.
        assertNull(shadowOf(result).getNextStartedActivity());
        // The member read with the real token still has level "0".
        assertEquals("0", member(token).path("training_level").asText());
    }

    @Test
    public void videosFromMyPageAndThePlayerWithoutAVideo() {
        // Started without a login; the video pages here need no member.
        Activity intro = AppDriver.start(new Intent(app, LevelTestIntroActivity.class));
        click(intro, R.id.btn_play_video);
        Activity levels = AppDriver.next(intro, 1000);
        assertEquals(ChoosePracticeVideoActivity.class, levels.getClass());
        click(levels, R.id.btn_high);
        Activity program = AppDriver.next(levels, 1000);
        assertEquals(ProgramVideoActivity.class, program.getClass());
        click(program, R.id.btn_play);
        assertEquals(NetworkConst.PRACTICE_URL[2], videoUri(AppDriver.next(program, 1000)));
        // The program screen is still alive after starting the player, so its level-test button
        // can be pressed next.
        click(program, R.id.btn_level_test);
        assertEquals(LevelTestListActivity.class, AppDriver.next(program, 1000).getClass());

        // A PATH_TAG extra is played as a file path, not as a URI.
        Activity local = AppDriver.start(new Intent(app, VideoActivity.class).putExtra("PATH_TAG", "/sdcard/guide.mp4"));
        assertEquals("/sdcard/guide.mp4", shadowOf((VideoView) local.findViewById(R.id.video_view)).getVideoPath());
        // Without PATH_TAG the player finishes at once.
        assertTrue(AppDriver.start(new Intent(app, VideoActivity.class)).isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward and runs every task that falls due,
        // including delayed ones such as timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so this assertion also
        // fails for a button that is not wired up.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String videoUri(Activity video) {
        return shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString();
    }

    /** The page that the level test shows. */
    private static View page(Activity test) {
        // Each pager page is tagged "View_" plus its index, so this gives the page currently on
        // screen.
        ViewPager pager = test.findViewById(R.id.view_pager);
        return pager.findViewWithTag("View_" + pager.getCurrentItem());
    }

    private static TextView counter(Activity test) {
        return page(test).findViewById(R.id.tv_exercise_count);
    }

    private static EditText result(Activity test) {
        return page(test).findViewById(R.id.et_result);
    }

    /** From a test's first page: OK on the sensor notice, start, and the countdown from 6 to 0. */
    private static void startCounting(Activity test) {
        // The first start opens the sensor notice; its left button accepts it, and the second
        // start begins the countdown.
        click(test, R.id.btn_start);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        click(test, R.id.btn_start);
        // Nine simulated seconds outlast the countdown, after which the counter must be showing.
        idle(9000);
        assertEquals(View.VISIBLE, counter(test).getVisibility());
    }

    /**
     * Sends one reading to every listener registered for the sensor. The timestamp follows the
     * looper's clock, and the 10 ms idle gives the next reading a later time and lets the app
     * handle this one first.
     */
    private void sense(Sensor sensor, float x, float y, float z) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z})
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
        idle(10);
    }

    private static void touch(View view, int action) {
        // Down and event times are both now, at point (1, 1) inside the view; the event is
        // recycled once it has been dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Answers the six questions with radio 1 to 4 each, asks for the result and returns LevelUp. */
    private static Activity answer(Activity quick, int... answers) {
        // The answers are 1-based, so answer a clicks radios[a - 1]; a value outside 1 to 4
        // throws.
        int[] radios = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4};
        click(quick, R.id.btn_start);
        for (int a : answers) {
            quick.findViewById(radios[a - 1]).performClick();
            click(quick, R.id.btn_next);
        }
        // The right button of the final dialog asks for the result, which opens LevelUp.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        return AppDriver.next(quick, 5000);
    }

    /** Level that the result screen sends for the five results, as LevelUp receives it. */
    private int levelOf(int... values) {
        // setResult takes the index 0 to 4 of each test in order.
        TestResultVo results = new TestResultVo();
        for (int i = 0; i < values.length; i++) {
            results.setResult(i, values[i]);
        }
        Activity result = AppDriver.start(new Intent(app, LevelTestResultActivity.class).putExtra("RESULT", results));
        click(result, R.id.btn_result);
        // A default of 0 marks a LevelUp intent that carries no level.
        return AppDriver.next(result, 5000).getIntent().getIntExtra("LEVEL", 0);
    }

    private static JsonNode member(String token) throws Exception {
        // The autoLogin endpoint returns the member record for the token, including training_level
        // and level_type.
        return AppDriver.post("/member/autoLogin.do", "certify_id", token);
    }
}
