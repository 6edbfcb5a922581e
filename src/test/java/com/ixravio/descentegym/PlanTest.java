/*
 * Runs the app's home, notice, plan, program and guided-workout screens under Robolectric against
 * a server that is reset before each test, with one member logged in. Tests move from screen to
 * screen by catching the Intent an activity starts (started, next), checking its class and extras,
 * and then starting it themselves (open, AppDriver.start). Plan progress is set up through server
 * posts (onPlanWithDone). After the UI acts, the results are read back from /plan/member/list.do
 * or /program/member/history.do. Time rules are tested by moving the plan rows' timestamps back
 * inside the detail Intent before it starts (later). workOut runs a whole workout by advancing the
 * main looper one second at a time.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.activity.ExerciseActivity;
import com.ixravio.descentegym.activity.FeedExerciseFinish;
import com.ixravio.descentegym.activity.IssueProgramActivity;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.NotiActivity;
import com.ixravio.descentegym.activity.PlanDetailActivity;
import com.ixravio.descentegym.activity.PlanListActivity;
import com.ixravio.descentegym.activity.ProgramActivity;
import com.ixravio.descentegym.activity.ProgramListActivity;
import com.ixravio.descentegym.activity.TrainingPlanActivity;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.activity.WebViewActivity;
import com.ixravio.descentegym.activity.WomanProgramActivity;
import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** Home, notices, plans, programs and the guided workout against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /**
     * Context for building intents, finding the files directory and reading string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp and sent as certify_id, so server queries and changes apply to this test's
     * member.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The server is reset before logging in, so the login and every later post work on the
        // server's initial data.
        AppDriver.startServer().reset();
        token = AppDriver.logIn("planner@test.example", "1");
        AppDriver.freeStorage();
    }

    /** The next screen of the class that the app starts; others (the notice, the permission request) are passed by. */
    private static Intent started(Class<? extends Activity> cls, long timeoutMs) {
        // A one-element array lets the lambda set the result, because locals captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            // Takes intents off Robolectric's started queue until one matches. Each non-matching
            // intent taken here is dropped, so the notice or permission screen never blocks a
            // later lookup. Intents queued after a match stay for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent without a component has a null class name, which never equals
                // cls.getName(), so it is skipped.
                found[0] = cls.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) ? i : null;
            }
            // False keeps the wait polling. If nothing matches before the timeout, found[0] stays
            // null and the caller gets null.
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    private static Intent next(Class<? extends Activity> cls) {
        // The wait uses a 5000 ms timeout. If no matching intent appears, the test fails with the
        // activity's simple name as the message.
        Intent intent = started(cls, 5000);
        assertNotNull(cls.getSimpleName(), intent);
        return intent;
    }

    private static Activity open(Class<? extends Activity> cls) {
        return AppDriver.start(next(cls));
    }

    /** The plan screen as the home screen's plan button opens it, once the member's plan is loaded. */
    private Activity planScreen() {
        // Started directly, so any notice that the screen starts is queued and later passed over
        // by started().
        Activity plan = AppDriver.start(new Intent(app, TrainingPlanActivity.class));
        // The plan button gets its listener only after the member's plan has loaded, so this wait
        // also waits for the load.
        assertTrue(AppDriver.waitFor(() -> plan.findViewById(R.id.btn_plan).hasOnClickListeners(), 5000));
        return plan;
    }

    @Test
    public void homeShowsTheServersBannersGearAndWomensProgram() {
        AppDriver.installPlayServices();
        AppDriver.launchLauncher();
        Activity home = open(MainActivity.class);
        ViewPager banners = home.findViewById(R.id.view_pager);
        ViewPager gear = home.findViewById(R.id.item_view_pager);
        // Both adapters are set only after the server answers. The counts then match the server's
        // data: 2 banners and 6 gear items.
        assertTrue(AppDriver.waitFor(() -> banners.getAdapter() != null && gear.getAdapter() != null, 5000));
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(6, gear.getAdapter().getCount());
        ViewGroup dots = home.findViewById(R.id.layer_navigation);
        // Changing the banner page must move the selection to the matching indicator dot, with the
        // first dot cleared.
        banners.setCurrentItem(1);
        assertTrue(dots.getChildAt(1).findViewById(R.id.iv_navi).isSelected());
        assertFalse(dots.getChildAt(0).findViewById(R.id.iv_navi).isSelected());

        View item = gear.getChildAt(0);
        // Tapping a gear image opens a dialog. The item's name must show both on the row and in
        // the dialog's description.
        item.findViewById(R.id.iv_item).performClick();
        assertEquals("Training Mat", ((TextView) item.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("Training Mat", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc_1)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The first banner page is tagged View_0, and tapping it leads to the women's program
        // screen.
        banners.findViewWithTag("View_0").findViewById(R.id.iv_event_banner).performClick();
        Activity woman = open(WomanProgramActivity.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(woman).contains("Slim Line for Women"), 5000));
        woman.findViewById(R.id.btn_play).performClick();
        Intent video = next(VideoActivity.class);
        // The play button hands VideoActivity a URI_TAG that ends with the program's media path.
        assertTrue(video.getStringExtra("URI_TAG").endsWith("/media/woman_1.mp4"));
    }

    @Test
    public void noticeOpensOnThePlanScreenUntilItIsTickedAway() {
        AppDriver.start(new Intent(app, TrainingPlanActivity.class));
        Activity notice = open(NotiActivity.class);
        notice.findViewById(R.id.iv_noti).performClick();
        assertTrue(next(WebViewActivity.class).getStringExtra("URL_LINK").endsWith("/notice/view.do?notice_id=1"));
        // The box is ticked before closing. This order is what keeps the notice from opening on
        // the next visit to the plan screen.
        notice.findViewById(R.id.cb_checkbox).performClick();
        notice.findViewById(R.id.ib_close).performClick();
        assertTrue(notice.isFinishing());

        planScreen();
        // A 1500 ms window with no NotiActivity start shows the notice stayed away.
        assertNull(started(NotiActivity.class, 1500));
    }

    @Test
    public void issueTrainingListsItsExercisesWithTheirGuides() {
        Activity plan = planScreen();
        // Waiting for this text confirms the issue section has loaded before its button is tapped.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(plan).contains("This week's pick"), 5000));
        plan.findViewById(R.id.btn_issue_training).performClick();
        Activity issue = open(IssueProgramActivity.class);
        ListView list = issue.findViewById(R.id.list_view);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null, 5000));
        assertEquals(4, list.getAdapter().getCount());
        // Robolectric does not lay out list rows by itself. Populating them creates the row views,
        // so texts() can find "Push Up".
        shadowOf(list).populateItems();
        assertTrue(AppDriver.texts(issue).contains("Push Up"));
        // A tap on row 0 opens the guide video for exercise e3.
        list.performItemClick(null, 0, 0);
        assertTrue(next(VideoActivity.class).getStringExtra("URI_TAG").endsWith("/media/guide_e3.mp4"));
    }

    /**
     * Returns the adapter position whose title matches. Items are read as PlanItem or
     * ExerciseItem, and anything else is cast to ProgramItem. If no row matches, the test fails
     * with the title as the message.
     */
    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (title.equals(item instanceof PlanItem ? ((PlanItem) item).getTitle()
                    : item instanceof ExerciseItem ? ((ExerciseItem) item).getTitle() : ((ProgramItem) item).getTitle())) {
                return i;
            }
        }
        throw new AssertionError(title);
    }

    private static ListView planList(Activity list) {
        ListView plans = list.findViewById(R.id.lv_plan);
        // The adapter is attached only after the server's plan list arrives, so callers wait here
        // before reading rows.
        assertTrue(AppDriver.waitFor(() -> plans.getAdapter() != null, 5000));
        return plans;
    }

    @Test
    public void pickedPlanIsShownOnThePlanScreen() throws Exception {
        planScreen().findViewById(R.id.btn_plan).performClick();
        Activity list = open(PlanListActivity.class);
        ListView plans = planList(list);
        // Tapping the plan asks for confirmation in a popup, and btn_right accepts it.
        plans.performItemClick(null, row(plans, "Regular Start"), 0);
        assertTrue(AppDriver.popupText().contains("Regular Start"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        Activity plan = open(TrainingPlanActivity.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(plan).contains("Start slowly and keep going."), 5000));
        assertTrue(AppDriver.texts(plan).contains("Regular Start"));
        // Accepting a plan closes the plan list and opens the plan screen with the new plan's
        // description.
        assertTrue(list.isFinishing());
        // After the plan is accepted, the server lists 3 rows for the member.
        assertEquals(3, AppDriver.post("/plan/member/list.do", "certify_id", token).path("list").size());
    }

    @Test
    public void planAboveTheMembersLevelCannotBePicked() {
        ListView plans = planList(AppDriver.start(new Intent(app, PlanListActivity.class)));
        // Counts dialogs before the taps, so plans that cannot be picked are shown to open no
        // dialog at all.
        int shown = ShadowDialog.getShownDialogs().size();
        plans.performItemClick(null, row(plans, "Medium Challenge"), 0);
        plans.performItemClick(null, row(plans, "High Intensity"), 0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        plans.performItemClick(null, row(plans, "Diet Plan"), 0);
        // A plan the member may take still shows its confirmation popup.
        assertTrue(AppDriver.popupText().contains("Diet Plan"));
    }

    @Test
    public void filterNarrowsTheProgramList() {
        Activity list = AppDriver.start(new Intent(app, ProgramListActivity.class));
        ListView programs = list.findViewById(R.id.lv_program);
        // Waiting for all 6 programs ensures the filter narrows the full list, not a partly loaded
        // one.
        assertTrue(AppDriver.waitFor(() -> programs.getAdapter() != null && programs.getAdapter().getCount() == 6, 5000));
        list.findViewById(R.id.tv_open_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.level_check_2).performClick();
        // The main looper is idled between the two option taps, so the second tap lands on a new
        // frame.
        shadowOf(Looper.getMainLooper()).idle(); // the options take one tap a frame
        filter.findViewById(R.id.position_check_2).performClick();
        filter.findViewById(R.id.btn_close_list).performClick();
        // Level option 2 together with position option 2 leaves only Upper Starter. The level
        // label then shows the regular string.
        assertEquals(1, programs.getAdapter().getCount());
        assertEquals("Upper Starter", ((ProgramItem) programs.getAdapter().getItem(0)).getTitle());
        assertEquals(app.getString(R.string.regular), ((TextView) list.findViewById(R.id.tv_level)).getText().toString());
    }

    /**
     * Lets the queued guide downloads run as the phone's download service does, then does the
     * workout to its end and presses Finish once.
     */
    private Activity workOut(Activity program) {
        // The program shown comes from the activity's own PROGRAM_ITEM extra, so its exercises are
        // the ones whose guides must arrive.
        ProgramItem item = (ProgramItem) program.getIntent().getSerializableExtra("PROGRAM_ITEM");
        File complete = new File(app.getFilesDir(), "complete");
        // Waits up to 20000 ms until each exercise has no pending task and its guide file exists
        // under files/complete. The file name is the last segment of the URL; for example,
        // .../media/guide_e3.mp4 becomes complete/guide_e3.mp4.
        assertTrue(AppDriver.downloaded(() -> item.getList_exercise().stream().allMatch(e -> DownloadListener.getInstance().findTaskByUrl(e.getGuide_url()) == null
                && new File(complete, e.getGuide_url().substring(e.getGuide_url().lastIndexOf('/') + 1)).isFile()), 20000));

        program.findViewById(R.id.tv_workout_start).performClick();
        Activity workout = open(ExerciseActivity.class);
        View start = workout.findViewById(R.id.btn_start);
        TextView total = workout.findViewById(R.id.tv_total_percent);
        // Allows up to 900 one-second ticks (15 simulated minutes) until the total ends with "
        // 100%". The start button is tapped whenever it shows, which moves the workout through
        // each pause.
        for (int s = 0; s < 900 && !total.getText().toString().endsWith(" 100%"); s++) {
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // At 100% the start button shows once more. This press is the one Finish press.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        return workout;
    }

    /** The member has taken plan 1 and done its first programs (the backend as the workouts report them). */
    private void onPlanWithDone(int done) throws IOException {
        // Assigns plan 1, then marks pg1 to pgN done (state 2) in order 1 to N. For example, done
        // = 2 posts pg1 with order 1 and pg2 with order 2.
        AppDriver.post("/plan/member/set2.do", "certify_id", token, "plan_id", "1");
        for (int i = 1; i <= done; i++) {
            AppDriver.post("/plan/member/setState.do", "certify_id", token, "plan_id", "1", "program_id", "pg" + i,
                    "order", "" + i, "state", "2");
        }
        // Logs in again with the token, so the app loads the plan state the posts just set.
        AppDriver.autoLogin(token);
    }

    /** The plan's detail as the plan screen opens it, seen the given days after the plan's dates. */
    private PlanDetailActivity planDetail(int daysLater) {
        Intent intent = planDetailIntent();
        // The rows are moved before the activity starts, so the screen sees the shifted dates from
        // its first check.
        later(intent.getParcelableArrayListExtra("TAG_USER_PROGRAM"), daysLater);
        return (PlanDetailActivity) AppDriver.start(intent);
    }

    /** What the plan screen's plan button starts the plan's detail with. */
    private Intent planDetailIntent() {
        planScreen().findViewById(R.id.btn_plan).performClick();
        return next(PlanDetailActivity.class);
    }

    /** The plan screen opens and the backend no longer holds a plan for the member. */
    private void assertPlanLetGo() throws IOException {
        open(TrainingPlanActivity.class);
        assertEquals(0, AppDriver.post("/plan/member/list.do", "certify_id", token).path("list").size());
    }

    /** Moves the plan's dates the given days back, as if that many days had passed. */
    private static void later(ArrayList<UserProgramItem> rows, int days) {
        for (UserProgramItem r : rows) {
            // Timestamps are in seconds, so one day is 86400. For example, days = 7 subtracts
            // 604800. The L suffix keeps the product in long arithmetic.
            r.setCreate_dt("" + (Long.parseLong(r.getCreate_dt()) - days * 86400L));
            // An empty complete_dt means the row is not done. It is left alone, since parsing an
            // empty string would throw NumberFormatException.
            if (!r.getComplete_dt().isEmpty()) {
                r.setComplete_dt("" + (Long.parseLong(r.getComplete_dt()) - days * 86400L));
            }
        }
    }

    private String programOnStart(PlanDetailActivity detail) {
        detail.findViewById(R.id.tv_start).performClick();
        // Returns the title of the program the start button opens, read from the intent's
        // PROGRAM_ITEM.
        return ((ProgramItem) next(ProgramActivity.class).getSerializableExtra("PROGRAM_ITEM")).getTitle();
    }

    @Test
    public void plansFirstWorkoutDownloadsItsGuidesRunsToTheEndAndIsRecorded() throws Exception {
        onPlanWithDone(0);
        // With nothing done and no days passed, the start button opens the plan's first program.
        planDetail(0).findViewById(R.id.tv_start).performClick();
        Activity program = open(ProgramActivity.class);
        assertEquals("Basic Full Body", ((TextView) program.findViewById(R.id.tv_title)).getText().toString());
        program.findViewById(R.id.tv_workout_start).performClick();
        // Accepts the dialog raised by the workout start button. workOut then waits for the guides
        // to download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        Activity workout = workOut(program);
        Intent share = next(FeedExerciseFinish.class);
        // The workout screen returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(workout).getResultCode());
        // Share type 1 marks a plan workout, and the related id is plan 1.
        assertEquals(1, share.getIntExtra("SHARE_TYPE", 0));
        assertEquals("1", share.getStringExtra("SHARE_RELATED_ID"));
        JsonNode rows = AppDriver.post("/plan/member/list.do", "certify_id", token).path("list");
        // Only the first row becomes done (state 2). The next row stays at 0.
        assertEquals("2", rows.get(0).path("state").asText());
        assertEquals("0", rows.get(1).path("state").asText());
    }

    /** The program list, with the given program tapped. */
    private Activity programTapped(String title) {
        Activity list = AppDriver.start(new Intent(app, ProgramListActivity.class));
        ListView programs = list.findViewById(R.id.lv_program);
        // Waits only for a non-empty list, because the tapped row just has to exist.
        assertTrue(AppDriver.waitFor(() -> programs.getAdapter() != null && programs.getAdapter().getCount() > 0, 5000));
        programs.performItemClick(null, row(programs, title), 0);
        return list;
    }

    @Test
    public void programFromTheListIsDoneWithoutAPlanAndKeptInTheHistory() throws Exception {
        Activity list = programTapped("Upper Starter");
        Activity program = open(ProgramActivity.class);
        // The download button queues the guides that workOut then waits for.
        program.findViewById(R.id.ib_download).performClick();

        workOut(program);
        // Share type 2 marks a workout done outside a plan. The history holds exactly that
        // program, pg2.
        assertEquals(2, next(FeedExerciseFinish.class).getIntExtra("SHARE_TYPE", 0));
        JsonNode history = AppDriver.post("/program/member/history.do", "certify_id", token).path("list");
        assertEquals(1, history.size());
        assertEquals("pg2", history.get(0).path("program_id").asText());

        list.findViewById(R.id.tv_exercise).performClick();  // an exercise row plays its downloaded guide
        ListView exercises = list.findViewById(R.id.lv_exercise);
        exercises.performItemClick(null, row(exercises, "Push Up"), 0);
        Intent guide = next(VideoActivity.class);
        // PATH_TAG points at the guide file downloaded during the workout, not at a URL.
        assertTrue(new File(guide.getStringExtra("PATH_TAG")).isFile());
        assertEquals("e3", guide.getStringExtra("EXERCISE_ID_TAG"));
    }

    @Test
    public void programsWithoutAWarmUpOrWithOnlyAWarmUpRunToTheirEnd() throws Exception {
        // Each pass gives every exercise the same set group value, first "1" and then "0". It then
        // edits the extra before the program screen starts.
        for (String setGroup : new String[] {"1", "0"}) {
            programTapped("Upper Starter");
            Intent intent = next(ProgramActivity.class);
            for (ExerciseItem e : ((ProgramItem) intent.getSerializableExtra("PROGRAM_ITEM")).getList_exercise()) {
                e.setSet_group(setGroup);
            }
            Activity program = AppDriver.start(intent);
            program.findViewById(R.id.ib_download).performClick();
            workOut(program);
            assertEquals(2, next(FeedExerciseFinish.class).getIntExtra("SHARE_TYPE", 0));
        }
        // Both passes finish and record, so the history holds 2 entries.
        assertEquals(2, AppDriver.post("/program/member/history.do", "certify_id", token).path("list").size());
    }

    @Test
    public void plansLastWorkoutEarnsItsBadgeAndTheFinishedPlanIsLetGo() throws Exception {
        onPlanWithDone(2);
        // With two programs done and 7 days passed, the start button opens the plan's last
        // program.
        planDetail(7).findViewById(R.id.tv_start).performClick();
        Activity program = open(ProgramActivity.class);
        program.findViewById(R.id.ib_download).performClick();
        Activity workout = workOut(program);
        // Finishing the last program shows a badge dialog, and the workout stays open until that
        // dialog is closed.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_badge) != null, 5000));
        assertFalse(workout.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        // Closing the badge dialog leads on to sharing, still as a plan workout.
        assertEquals(1, next(FeedExerciseFinish.class).getIntExtra("SHARE_TYPE", 0));

        planScreen();
        // Opening the plan screen again leaves the server with no plan rows for the member.
        assertEquals(0, AppDriver.post("/plan/member/list.do", "certify_id", token).path("list").size());
    }

    @Test
    public void nextProgramOfTheWeekWaitsForTheNextDay() throws Exception {
        onPlanWithDone(1);
        PlanDetailActivity today = planDetail(0);
        today.findViewById(R.id.tv_start).performClick();
        // The next program in the same week is refused on the same day.
        assertEquals(app.getString(R.string.not_yet_day), AppDriver.popupText());

        // One day later, the same start opens Upper Starter.
        assertEquals("Upper Starter", programOnStart(planDetail(1)));
    }

    @Test
    public void nextWeeksProgramWaitsForItsWeek() throws Exception {
        onPlanWithDone(2);
        planDetail(6).findViewById(R.id.tv_start).performClick();
        // At 6 days, the next week's program is still refused.
        assertEquals(app.getString(R.string.not_yet_week), AppDriver.popupText());

        // At 7 days, the start opens Core Builder.
        assertEquals("Core Builder", programOnStart(planDetail(7)));
    }

    @Test
    public void missedWeekEndsThePlan() throws Exception {
        onPlanWithDone(1);
        planDetail(7).findViewById(R.id.tv_start).performClick();
        // With one program done and a full week passed, the start reports the missed week.
        // btn_left then ends the plan.
        assertEquals(app.getString(R.string.pass_week), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();

        assertPlanLetGo();
    }

    @Test
    public void missedWeekEndsThePlanAlsoAfterAWaitMessage() throws Exception {
        onPlanWithDone(1);
        Intent intent = planDetailIntent();
        // The list is taken before the activity starts, so later() can move the open screen's
        // dates afterwards.
        ArrayList<UserProgramItem> rows = intent.getParcelableArrayListExtra("TAG_USER_PROGRAM");
        PlanDetailActivity detail = (PlanDetailActivity) AppDriver.start(intent);
        detail.findViewById(R.id.tv_start).performClick();
        assertEquals(app.getString(R.string.not_yet_day), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();

        later(rows, 7);  // the screen stays open for a week
        detail.findViewById(R.id.tv_start).performClick();
        assertEquals(app.getString(R.string.pass_week), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertPlanLetGo();
    }

    @Test
    public void aPlanWhoseWeeksAreAllDoneIsLetGoFromItsDetail() throws Exception {
        // Marking the last row done as well leaves no week left in the plan.
        onPlanWithDone(2);
        Intent intent = planDetailIntent();
        ArrayList<UserProgramItem> rows = intent.getParcelableArrayListExtra("TAG_USER_PROGRAM");
        rows.get(rows.size() - 1).setState("2");  // the last week was done meanwhile
        PlanDetailActivity detail = (PlanDetailActivity) AppDriver.start(intent);
        detail.findViewById(R.id.tv_start).performClick();
        assertPlanLetGo();
    }
}
