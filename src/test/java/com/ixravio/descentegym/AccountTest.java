/*
 * Robolectric tests that drive the account screens by tapping their views, then check both the
 * next screen started and what the server holds, through AppDriver's server and form posts. Before
 * each test, setUp registers the Facebook init provider, starts and resets the server, and saves
 * the tutorial flag and a push id. After each test, the teardown destroys every sign-in choice
 * opened and signs out of the social sessions. Facebook's Graph calls are answered by the
 * FacebookGraph shadow, and its login screen by facebookGrants.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.ixravio.descentegym.activity.LevelTestIntroActivity;
import com.ixravio.descentegym.activity.LoginActivity;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.FitnessLevelTestActivity;
import com.ixravio.descentegym.activity.ResetPasswordActivity;
import com.ixravio.descentegym.activity.SelectLoginActivity2;
import com.ixravio.descentegym.activity.SettingActivity;
import com.ixravio.descentegym.activity.SignupActivity;
import com.ixravio.descentegym.activity.WebViewActivity;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.kakao.auth.Session;
import com.nhn.android.naverlogin.OAuthLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Account jobs: sign-in choice, sign-up, login, password reset, social sign-in, settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.FacebookGraph.class)
public class AccountTest {

    /**
     * Application context shared with GymUtils, LoginManager2 and the screens under test, so the
     * token and login read here are the ones the app saved.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The sign-in choices opened here; closed after each test as the phone would close them. */
    private final List<ActivityController<SelectLoginActivity2>> choices = new ArrayList<>();

    @Before
    public void setUp() {
        // The phone starts the providers of the manifest with the app; Facebook's sets up its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixravio.descentegym.FacebookInitProvider");
        // Started and reset before every test, before any screen sends a request.
        AppDriver.startServer().reset();
        // As the start leaves a phone: tutorial seen, push id registered.
        GymUtils.saveTutorialDone(app, true);
        GymUtils.savePushId(app, "push-id-of-this-phone");
    }

    @After
    public void signOutOfTheSocialApps() {
        // Each choice goes through pause, stop and destroy in that order, the order the lifecycle
        // requires after setup resumed it.
        for (ActivityController<SelectLoginActivity2> c : choices) {
            c.pause().stop().destroy();
        }
        // Social sessions outlive a test, and closing them keeps one test's Kakao, Naver or
        // Facebook login from carrying into the next.
        Session.getCurrentSession().close();
        OAuthLogin.getInstance().logout(app);
        LoginManager.getInstance().logOut();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tap finds the link by the text's real layout
    public void termsLinkOpensTheTermsPage() {
        Activity choice = signInChoice();
        TextView agree = choice.findViewById(R.id.tv_agree_info);
        // A tap on the middle of the terms link ("서비스약관", characters 18-22).
        Layout layout = agree.getLayout();
        // Offset 20 lies inside the link. x is the midpoint between the left edges of characters
        // 20 and 21, shifted by the padding because layout coordinates start inside it, and y is
        // the middle of that line.
        int line = layout.getLineForOffset(20);
        float x = agree.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(20) + layout.getPrimaryHorizontal(21)) / 2;
        float y = agree.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        agree.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        agree.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap queued on the main looper before looking for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(choice).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL_LINK").endsWith("/util/term.do"));
    }

    @Test
    public void emailSignUpCreatesTheAccountAndOpensTheLevelTest() throws Exception {
        Activity choice = signInChoice();
        choice.findViewById(R.id.btn_signup).performClick();
        agree();
        Activity signup = AppDriver.next(choice, 1000);
        fillSignup(signup, "new@test.example", "pass1234!", "pass1234!");
        signup.findViewById(R.id.layout_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is the fifth month, which is the month both the
        // label and the server's birth value show.
        picker.updateDate(1990, 4, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990년 5월 3일", ((TextView) signup.findViewById(R.id.tv_birthday)).getText().toString());
        signup.findViewById(R.id.tv_signup).performClick();

        assertEquals(LevelTestIntroActivity.class.getName(), nextScreen(signup));
        // The stored login keeps the typed e-mail as its channel_id.
        assertEquals("new@test.example", LoginManager2.getInstance().loadLogin(app).getBody().getChannel_id());
        // Reads the member back from the server with the saved token, so the birthday from the
        // picker and the male radio set in fillSignup are checked where they were stored.
        JsonNode member = AppDriver.post("/member/info2.do", "certify_id", GymUtils.getToken(app));
        assertEquals("19900503", member.path("birth").asText());
        assertEquals("M", member.path("gender").asText());
        // No assertion follows, because the post itself fails the test if the server refuses these
        // credentials.
        AppDriver.post("/member/login.do", "channel_type", "1", "channel_id", "new@test.example", "password", "pass1234!");
    }

    @Test
    public void emailLoginOpensTheLevelTestOrHomeAsTheTrainingLevelSays() throws Exception {
        // A fresh member has no training level, so login sends them to the level test.
        AppDriver.signUp("fresh@test.example", "pass1234!");
        Activity login = loginScreen();
        type(login, R.id.et_email, "fresh@test.example");
        type(login, R.id.et_password, "pass1234!");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(FitnessLevelTestActivity.class.getName(), nextScreen(login));
        assertNotNull(GymUtils.getToken(app));

        String token = AppDriver.signUp("trained@test.example", "pass1234!");
        // Setting a training level first makes the same login path go home instead.
        AppDriver.post("/member/setLevel.do", "certify_id", token, "training_level", "2", "level_type", "1", "plan_id", "");
        login = loginScreen();
        type(login, R.id.et_email, "trained@test.example");
        type(login, R.id.et_password, "pass1234!");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheMailNoticeShown() throws Exception {
        AppDriver.signUp("forgot@test.example", "pass1234!");
        Activity login = loginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity reset = AppDriver.next(login, 1000);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        type(reset, R.id.et_email, "forgot@test.example");
        reset.findViewById(R.id.tv_reset_password).performClick();
        // The notice appears only after the server answers, so the test waits for it. btn_left
        // then closes it and finishes the reset screen.
        Dialog notice = waitForPopup(app.getString(R.string.sand_email));
        notice.findViewById(R.id.btn_left).performClick();
        assertTrue(reset.isFinishing());
        // The old password is refused afterwards, which shows it was replaced.
        assertRefused("/member/login.do", "channel_type", "1", "channel_id", "forgot@test.example", "password", "pass1234!");
    }

    @Test
    public void kakaoSignInSignsUpTheNewMember() throws Exception {
        socialSignIn(R.id.btn_kakao);
        // channel_type values across these tests are 1 for e-mail, 2 for Facebook, 3 for Kakao and
        // 4 for Naver. Social members log in with an empty password.
        AppDriver.post("/member/login.do", "channel_type", "3", "channel_id", "kakao.tester@localhost", "password", "");
    }

    @Test
    public void naverSignInReadsTheNaverProfileAndSignsUp() throws Exception {
        socialSignIn(R.id.btn_naver);
        // The nickname saved with the login comes from the Naver profile.
        assertEquals("Naver Tester", LoginManager2.getInstance().loadLogin(app).getBody().getNickname());
        AppDriver.post("/member/login.do", "channel_type", "4", "channel_id", "naver.tester@localhost", "password", "");
    }

    @Test
    public void facebookSignInSignsUpWithTheFacebookProfile() throws Exception {
        // Set before the flow starts, because the Graph shadow answers the app's "me" request with
        // this object.
        FacebookGraph.me = new JSONObject("{\"id\":\"10200000001\",\"name\":\"Face Tester\",\"first_name\":\"Face\","
                + "\"last_name\":\"Tester\",\"gender\":\"female\",\"age_range\":{\"min\":21},"
                + "\"picture\":{\"data\":{\"url\":\"https://graph.facebook.example/10200000001/picture\"}}}");
        Activity choice = socialSignInChoice(R.id.btn_facebook);
        // Facebook's login screen: the member allows the login.
        Intent screen = shadowOf(choice).getNextStartedActivity();
        // Hands the granted result back to the choice as if Facebook's login screen had finished
        // with RESULT_OK.
        shadowOf(choice).receiveResult(screen, Activity.RESULT_OK, facebookGrants(screen, "10200000001"));

        assertEquals(LevelTestIntroActivity.class.getName(), nextScreen(choice));
        // The Facebook user id becomes the channel_id, and the profile's "female" is stored as
        // "F".
        JsonNode member = AppDriver.post("/member/login.do", "channel_type", "2", "channel_id", "10200000001", "password", "");
        assertEquals("Face", member.path("first_name").asText());
        assertEquals("F", member.path("gender").asText());
    }

    @Test
    public void resettingThePlanDropsItOnTheServerAndReturnsHome() throws Exception {
        String token = AppDriver.logIn("planner@test.example", "2");
        // Gives the member a plan, so the reset has one to drop.
        AppDriver.post("/plan/member/set2.do", "certify_id", token, "plan_id", "1");
        Activity setting = settings();
        setting.findViewById(R.id.tv_reset_plan).performClick();
        // btn_right of the confirm popup accepts the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitForPopup(app.getString(R.string.init_plan_done)).findViewById(R.id.btn_left).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(setting));
        // After the reset, the server reports plan_id "0".
        assertEquals("0", AppDriver.post("/member/info2.do", "certify_id", token).path("plan_id").asText());
    }

    @Test
    public void logoutForgetsTheLoginAndReturnsToTheSignInChoice() throws Exception {
        AppDriver.logIn("leaving@test.example", "2");
        Activity setting = settings();
        setting.findViewById(R.id.tv_logout).performClick();
        // Confirming clears the saved token and finishes settings before the sign-in choice opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertNull(GymUtils.getToken(app));
        assertTrue(setting.isFinishing());
        assertEquals(SelectLoginActivity2.class.getName(), nextScreen(setting));
    }

    @Test
    public void signUpFormRefusesABadEmailDifferingOrWeakPasswordsAndATakenEmail() throws Exception {
        Activity signup = AppDriver.start(new Intent(app, SignupActivity.class));
        // Accepting the picker's default date fills the birthday, so each check below fails only
        // on the field it changes.
        signup.findViewById(R.id.layout_birthday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A malformed address is refused by the form with the invalid_param popup.
        fillSignup(signup, "new@test", "pass1234!", "pass1234!");
        signup.findViewById(R.id.tv_signup).performClick();
        assertEquals(app.getString(R.string.invalid_param), AppDriver.popupText());

        // Passwords that differ show the mismatch label instead of a popup.
        fillSignup(signup, "new@test.example", "pass1234!", "pass1234?");
        signup.findViewById(R.id.tv_signup).performClick();
        assertEquals(View.VISIBLE, signup.findViewById(R.id.tv_mismatch).getVisibility());

        // A password the form's rules refuse brings up the invalid_password popup.
        fillSignup(signup, "new@test.example", "password", "password");
        signup.findViewById(R.id.tv_signup).performClick();
        assertEquals(app.getString(R.string.invalid_password), AppDriver.popupText());

        // A taken address passes the form's checks but the server refuses it: its message is
        // shown, no screen opens and no token is saved.
        AppDriver.signUp("taken@test.example", "pass1234!");
        fillSignup(signup, "taken@test.example", "pass1234!", "pass1234!");
        signup.findViewById(R.id.tv_signup).performClick();
        waitForPopup("This account is already registered.");
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertNull(GymUtils.getToken(app));
    }

    @Test
    public void loginRefusesAMalformedEmailAndAWrongPassword() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.et_email, "someone@");
        type(login, R.id.et_password, "pass1234!");
        login.findViewById(R.id.tv_login).performClick();
        // A malformed address fails before any request is sent, so the label is checked at once
        // without waiting.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_fail).getVisibility());

        AppDriver.signUp("member@test.example", "pass1234!");
        login = loginScreen();
        type(login, R.id.et_email, "member@test.example");
        type(login, R.id.et_password, "wrong1234!");
        login.findViewById(R.id.tv_login).performClick();
        View failure = login.findViewById(R.id.tv_login_fail);
        // A wrong password fails only after the server answers, so the label is polled for up to
        // 5000 ms.
        assertTrue(AppDriver.waitFor(() -> failure.getVisibility() == View.VISIBLE, 5000));
        assertNull(GymUtils.getToken(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordResetRefusesAMalformedOrUnknownEmail() {
        Activity reset = AppDriver.start(new Intent(app, ResetPasswordActivity.class));
        type(reset, R.id.et_email, "someone@");
        reset.findViewById(R.id.tv_reset_password).performClick();
        // A malformed address is flagged on the screen without a request.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_invalid_email).getVisibility());

        type(reset, R.id.et_email, "nobody@test.example");
        reset.findViewById(R.id.tv_reset_password).performClick();
        // The server refuses an unknown address, and dismissing its popup leaves the reset screen
        // open, unlike the success case.
        waitForPopup("No account uses this e-mail address.").findViewById(R.id.btn_left).performClick();
        assertFalse(reset.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The sign-in choice as the start opens it. */
    private Activity signInChoice() {
        // setup takes the activity through create, start and resume. The controller is kept so the
        // teardown can destroy it.
        choices.add(Robolectric.buildActivity(SelectLoginActivity2.class, new Intent(app, SelectLoginActivity2.class)).setup());
        return choices.get(choices.size() - 1).get();
    }

    private Activity loginScreen() {
        Activity choice = signInChoice();
        choice.findViewById(R.id.btn_login).performClick();
        Activity login = AppDriver.next(choice, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Settings as the side menu opens them. */
    private Activity settings() {
        return AppDriver.start(new Intent(app, SettingActivity.class));
    }

    /** Taps a social button, agrees to the terms and confirms the e-mail notice. */
    private Activity socialSignInChoice(int button) {
        Activity choice = signInChoice();
        choice.findViewById(button).performClick();
        agree();
        // Confirms the e-mail notice, then idles the looper so the social login it triggers can
        // run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return choice;
    }

    private void socialSignIn(int button) {
        Activity choice = socialSignInChoice(button);
        assertEquals(LevelTestIntroActivity.class.getName(), nextScreen(choice));
        assertNotNull(GymUtils.getToken(app));
    }

    /** Ticks all boxes of the terms popup and agrees. */
    private static void agree() {
        // The terms popup is the newest dialog right after the button tap, and cbAll ticks every
        // box before btnAgree.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.cbAll).performClick();
        popup.findViewById(R.id.btnAgree).performClick();
    }

    private static void fillSignup(Activity signup, String email, String password, String confirm) {
        type(signup, R.id.et_first_name, "Tester");
        type(signup, R.id.et_email, email);
        type(signup, R.id.et_password, password);
        type(signup, R.id.et_password_confirm, confirm);
        signup.findViewById(R.id.radio_male).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Dialog waitForPopup(String text) {
        // All three checks are needed: the newest dialog may be an older popup or already
        // dismissed, so only a showing popup with exactly this text counts. Waits up to 5000 ms.
        assertTrue("no popup: " + text, AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && text.equals(AppDriver.popupText()), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /** The class of the screen the activity opens next (not started here). */
    private static String nextScreen(Activity from) {
        // Waits up to 5000 ms for the activity to start another screen, which covers screens
        // opened after a server reply.
        Intent started = AppDriver.nextIntent(from, 5000);
        assertNotNull("no screen opened", started);
        return started.getComponent().getClassName();
    }

    private static void assertRefused(String path, String... form) {
        try {
            AppDriver.post(path, form);
            // Reaching this line means the post returned normally, so the path accepted what it
            // should have refused.
            fail(path + " accepted");
        } catch (IOException expected) {
            // refused as it should be
        }
    }

    // ------------------------------------------------------------------ Facebook, played here

    /** What Facebook's login screen returns when the member allows the login the app asked for. */
    private static Intent facebookGrants(Intent loginScreen, String userId) throws ReflectiveOperationException {
        // The login screen's intent carries the app's login request, and the result is built for
        // that same request so the app accepts it.
        Parcelable request = loginScreen.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token grants only public_profile, and its user id matches the id in the Graph reply
        // the test sets.
        AccessToken token = new AccessToken("fb-token-" + userId, FacebookSdk.getApplicationId(), userId,
                Collections.singleton("public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // createTokenResult isn't public, so it is reached by reflection.
        Method granted = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        granted.setAccessible(true);
        // The result goes under the key the Facebook login fragment reads its result from.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) granted.invoke(null, request, token));
    }

    /** Facebook's Graph service: "me" answers with the signed-in member's profile. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        /**
         * Profile the shadow returns; each test that signs in with Facebook sets it first.
         */
        static JSONObject me;

        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws ReflectiveOperationException {
            // Only "me" requests with a callback get an answer. Every other request is dropped and
            // returns no task.
            if (!"me".equals(request.getGraphPath()) || request.getCallback() == null) {
                return null;
            }
            // GraphResponse has no public constructor taking a JSON object, so the private one is
            // used, with no connection and the JSON given as both raw text and parsed object.
            Constructor<GraphResponse> reply = GraphResponse.class.getDeclaredConstructor(
                    GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
            reply.setAccessible(true);
            GraphResponse response = reply.newInstance(request, null, me.toString(), me);
            // The callback is posted to the main looper, so like a real async reply it runs only
            // when the test idles the looper.
            new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(response));
            return null;
        }
    }
}
