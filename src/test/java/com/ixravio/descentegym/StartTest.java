/*
 * Checks where the launcher's start path leads under Robolectric. Each test resets the server,
 * installs Play services, sets up stored state and server data, then launches and asserts the next
 * activity or the dialog shown. The stored tutorial flag and token are written through GymUtils
 * before launch, and server posts change the member's level or login beforehand.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ixravio.descentegym.activity.LevelTestIntroActivity;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.SelectLoginActivity2;
import com.ixravio.descentegym.activity.TutorialActivity;
import com.ixravio.descentegym.util.GymUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start (SplashActivity) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.startServer().reset();
        AppDriver.installPlayServices();
    }

    @Test
    public void newInstallGoesThroughTheTutorialToTheSignInChoice() {
        // With no stored tutorial flag, the first screen after launch is the tutorial.
        Activity tutorial = AppDriver.next(AppDriver.launchLauncher(), 5000);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        tutorial.findViewById(R.id.btn_next).performClick();
        // Pressing next saves the tutorial as done and then leads to the sign-in choice.
        assertTrue(GymUtils.isTutorialDone(tutorial));
        assertEquals(SelectLoginActivity2.class, AppDriver.next(tutorial, 1000).getClass());
    }

    @Test
    public void storedTokenLogsInAgainAndOpensTheScreenForTheLevel() throws Exception {
        String token = AppDriver.signUp("start@test.example", "pass1234!");
        GymUtils.saveTutorialDone(RuntimeEnvironment.getApplication(), true);
        GymUtils.saveToken(RuntimeEnvironment.getApplication(), token);
        // A stored token for a member without a level leads to the level test intro.
        assertEquals(LevelTestIntroActivity.class, AppDriver.next(AppDriver.launchLauncher(), 5000).getClass());

        // Once the server holds a training level, the same launch goes to the home screen.
        AppDriver.post("/member/setLevel.do", "certify_id", token, "training_level", "2", "level_type", "1", "plan_id", "");
        assertEquals(MainActivity.class, AppDriver.next(AppDriver.launchLauncher(), 5000).getClass());
    }

    @Test
    public void newerVersionOnTheServerAsksForAnUpdate() {
        // Setting a server version above the app's makes the start show an update dialog.
        AppDriver.server.setAppVersion("9.9");
        Activity splash = AppDriver.launchLauncher();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(splash).getNextStartedActivity();
        // Accepting opens the store page for the app's package, and the start screen finishes.
        assertEquals("market://details?id=com.ixravio.descentegym", market.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginOnAnotherPhoneLogsThisOneOutAtItsNextStart() throws Exception {
        GymUtils.saveTutorialDone(RuntimeEnvironment.getApplication(), true);
        GymUtils.saveToken(RuntimeEnvironment.getApplication(), AppDriver.signUp("other@test.example", "pass1234!"));
        // A new login for the same account replaces the session behind the stored token.
        AppDriver.post("/member/login.do", "channel_type", "1", "channel_id", "other@test.example", "password", "pass1234!");
        Activity splash = AppDriver.launchLauncher();
        // The start clears the stored token and explains why. Dismissing with btn_left leads to
        // the sign-in choice.
        AppDriver.waitFor(() -> GymUtils.getToken(splash) == null, 5000);
        assertNull(GymUtils.getToken(splash));
        assertEquals(splash.getString(R.string.login_other_device), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(SelectLoginActivity2.class, AppDriver.next(splash, 1000).getClass());
    }
}
