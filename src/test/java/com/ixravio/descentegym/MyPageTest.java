/*
 * Robolectric tests of the member's own pages log in a member on the test server, add data through
 * direct POSTs, open an activity and wait for the text or state that the app's network replies
 * produce. openMyPage and login() tie the checks to the login record that LoginManager2 keeps.
 * openMyPage waits until that record's body is a different object from the one read before the
 * page opened, a sign that the page's resume request has saved fresh member data. Results that a
 * child activity sets are handed back to the calling activity with receiveResult. Checks read
 * either the text on screen through AppDriver.texts or the saved login record, and some fetch the
 * record again with autoLogin to confirm that the server kept a change.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixravio.descentegym.activity.ChangePasswordActivity;
import com.ixravio.descentegym.activity.MyBadgeActivity;
import com.ixravio.descentegym.activity.MyBadgeEditActivity;
import com.ixravio.descentegym.activity.MyPageActivity;
import com.ixravio.descentegym.activity.MyPageEditActivity;
import com.ixravio.descentegym.activity.PictureCropActivity;
import com.ixravio.descentegym.activity.ProductActivity;
import com.ixravio.descentegym.activity.TrainingItemActivity;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** My page, profile and password, badges, training gear and a video's products. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Before
    public void setUp() {
        // Each test then logs in its own member, so no server data carries over from an earlier
        // test.
        AppDriver.startServer().reset();
    }

    /** Opens my page and waits until it has saved the member's data that it asks for on resume. */
    private static Activity openMyPage() {
        // The comparison is by identity, so any new Body object ends the wait, even one with the
        // same content.
        LoginVo.Body before = login();
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class));
        AppDriver.waitFor(() -> login() != before, 5000);
        return page;
    }

    private static LoginVo.Body login() {
        // Reads the login record stored on the device, not the server's copy.
        return LoginManager2.getInstance().loadLogin(RuntimeEnvironment.getApplication()).getBody();
    }

    @Test
    public void myPageShowsTheMembersDataAndHistories() throws Exception {
        String token = AppDriver.logIn("page@test.example", "1");
        // These calls set up the plan, the program state, the history, a finished challenge and a
        // feed post directly on the server. autoLogin then refreshes the stored login record so
        // that it reflects them.
        AppDriver.post("/plan/member/set2.do", "certify_id", token, "plan_id", "1");
        AppDriver.post("/plan/member/setState.do", "certify_id", token, "plan_id", "1", "program_id", "pg1", "order", "1", "state", "2");
        AppDriver.post("/program/member/history/insert.do", "certify_id", token, "program_id", "pg2", "state", "2");
        AppDriver.post("/challenge/member/update.do", "certify_id", token, "challenge_id", "c1", "state", "1");
        AppDriver.post("/feed/write.do", "certify_id", token, "feed_type", "5", "text", "My first post");
        AppDriver.autoLogin(token);
        // The month is saved 1-based, because Calendar.MONTH counts from 0. 5,430,000 ms is 5,430
        // s, which is 1 h 30 min 30 s, so "01:30:30" is expected.
        GymUtils.saveExerciseMonth(RuntimeEnvironment.getApplication(), Calendar.getInstance().get(Calendar.MONTH) + 1);
        GymUtils.saveExerciseTime(RuntimeEnvironment.getApplication(), 5430000L);

        Activity page = openMyPage();
        // The page fills in after its requests return, so the test waits for the figure before
        // reading all the text.
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("33"), 5000);
        String top = AppDriver.texts(page);
        assertTrue(top, top.contains("Regular Start\n33\n%") && top.contains("01:30:30"));

        // Each tab loads its own list, so each is waited on before its content is checked.
        page.findViewById(R.id.tv_my_diary).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("Upper Starter"), 5000);
        assertTrue(AppDriver.texts(page).contains("Upper Starter"));
        page.findViewById(R.id.tv_my_training_plan).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("Basic Full Body"), 2000);
        assertTrue(AppDriver.texts(page).contains("Basic Full Body"));
        page.findViewById(R.id.tv_my_challenge).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("Plank 1 min"), 2000);
        assertTrue(AppDriver.texts(page).contains("Plank 1 min"));

        page.findViewById(R.id.tv_my_feed).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("My first post"), 5000);
        assertTrue(AppDriver.texts(page).contains("My first post"));
    }

    @Test
    public void theProgramTabOpensAgainAfterAVisitToTheBadges() throws Exception {
        AppDriver.logIn("tabs@test.example", "1");
        Activity page = openMyPage();
        // Other tabs are shown before the badge screen is opened and cancelled. This checks that
        // the program tab can still be selected after the result comes back.
        page.findViewById(R.id.tv_my_diary).performClick();
        page.findViewById(R.id.tv_my_challenge).performClick();
        page.findViewById(R.id.ib_badge_plus).performClick();
        Intent badges = shadowOf(page).getNextStartedActivityForResult().intent;
        // Delivers a cancelled result by hand, as if the badge screen had been closed.
        shadowOf(page).receiveResult(badges, Activity.RESULT_CANCELED, null);
        page.findViewById(R.id.tv_my_program).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_program).getVisibility());
    }

    /**
     * Native graphics draw real bitmaps, so the gallery photo has pixels to crop.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileEditWithAGalleryPhotoIsSavedAndShown() throws Exception {
        AppDriver.logIn("edit@test.example", "2");
        // Registers a photo as media so that the gallery URI delivered below can be read.
        AppDriver.putMedia(AppDriver.photo(), null);

        Activity page = openMyPage();
        page.findViewById(R.id.ib_profile_change).performClick();
        Activity edit = AppDriver.next(page, 1000);
        assertEquals(MyPageEditActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_first_name)).setText("New Nick");

        edit.findViewById(R.id.ib_profile_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Peeking leaves the crop intent queued; it is kept so that the crop screen's result can
        // be paired with it later.
        Intent cropIntent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        Activity crop = AppDriver.next(edit, 1000);
        assertEquals(PictureCropActivity.class, crop.getClass());
        // The condition is never true, so this only lets 300 ms of work run, here giving the crop
        // screen time to load the image.
        AppDriver.waitFor(() -> false, 300);
        crop.findViewById(R.id.btn_crop_done).performClick();
        assertTrue(crop.isFinishing());
        // The crop screen's result is handed back to the edit screen, as the system would do on
        // return.
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        edit.findViewById(R.id.tv_modify).performClick();
        AppDriver.waitFor(edit::isFinishing, 5000);
        assertTrue(edit.isFinishing());
        assertEquals("New Nick", login().getNickname());
        // The stored image path contains "/media/up/", which shows that the photo was uploaded to
        // the server.
        assertTrue(login().getProfile_image(), login().getProfile_image().contains("/media/up/"));

        // The page receives a result so that it shows the profile again, now with the new
        // nickname.
        shadowOf(page).receiveResult(new Intent(page, MyPageEditActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(AppDriver.texts(page).contains("New Nick"));
    }

    /**
     * Reaches the password screen the way a member does, through my page and the profile editor.
     */
    private static Activity openPasswordChange() {
        Activity page = openMyPage();
        page.findViewById(R.id.ib_profile_change).performClick();
        Activity edit = AppDriver.next(page, 1000);
        edit.findViewById(R.id.btn_change_password).performClick();
        Activity change = AppDriver.next(edit, 1000);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        return change;
    }

    /**
     * Fills the old password and the new one twice, then submits.
     */
    private static void type(Activity change, String old, String new1, String new2) {
        ((EditText) change.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password1)).setText(new1);
        ((EditText) change.findViewById(R.id.et_new_password2)).setText(new2);
        change.findViewById(R.id.tv_change_password).performClick();
    }

    @Test
    public void passwordChangeWithTheRightOldPasswordSucceeds() throws Exception {
        AppDriver.logIn("pass@test.example", "1");
        Activity change = openPasswordChange();
        // pass1234! is the current password for a member created by logIn.
        type(change, "pass1234!", "Newpass12!", "Newpass12!");
        AppDriver.waitFor(change::isFinishing, 5000);
        assertTrue(change.isFinishing());
        // A login with the new password succeeds, so the server stored the change.
        assertNotNull(AppDriver.post("/member/login.do", "channel_type", "1", "channel_id", "pass@test.example", "password", "Newpass12!"));
    }

    @Test
    public void passwordChangeIsRefusedForAWeakOrMismatchedNewPassword() throws Exception {
        AppDriver.logIn("weak@test.example", "1");
        Activity change = openPasswordChange();

        // Eight lowercase letters are refused with the invalid-password popup; its left button
        // closes it.
        type(change, "pass1234!", "abcdefgh", "abcdefgh");
        assertEquals(change.getString(R.string.invalid_password), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();

        // The two new passwords differ only in the last character, so the screen shows the
        // mismatch text and stays open.
        type(change, "pass1234!", "Newpass12!", "Newpass12?");
        AppDriver.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, change.findViewById(R.id.tv_mismatch).getVisibility());
        assertEquals(change.getString(R.string.mismatch_password), ((TextView) change.findViewById(R.id.tv_mismatch)).getText().toString());
        assertTrue(!change.isFinishing());
        // The old password still works, so neither attempt changed anything on the server.
        assertNotNull(AppDriver.post("/member/login.do", "channel_type", "1", "channel_id", "weak@test.example", "password", "pass1234!"));
    }

    @Test
    public void threeChosenFeaturedBadgesAreShown() throws Exception {
        String token = AppDriver.logIn("badge@test.example", "1");
        // Four challenges are finished, so the badge grid has four entries to choose from.
        for (String challenge : new String[] {"c1", "c2", "c3", "c4"}) {
            AppDriver.post("/challenge/member/update.do", "certify_id", token, "challenge_id", challenge, "state", "1");
        }
        Activity page = openMyPage();
        page.findViewById(R.id.ib_badge_plus).performClick();
        Activity badges = AppDriver.next(page, 1000);
        assertEquals(MyBadgeActivity.class, badges.getClass());
        badges.findViewById(R.id.tv_selection_modify).performClick();
        Activity edit = AppDriver.next(badges, 1000);
        assertEquals(MyBadgeEditActivity.class, edit.getClass());

        GridView grid = edit.findViewById(R.id.gv_badge);
        AppDriver.waitFor(() -> grid.getChildCount() == 4, 2000);
        // Grid positions 0, 2 and 3 are ticked, which the saved record shows as featured badges 4,
        // 7 and 8.
        for (int i : new int[] {0, 2, 3}) {
            grid.getChildAt(i).findViewById(R.id.cb_badge).performClick();
        }
        edit.findViewById(R.id.tv_save).performClick();
        AppDriver.waitFor(edit::isFinishing, 5000);
        assertTrue(edit.isFinishing());
        assertEquals("4 7 8", login().getBadge_01() + " " + login().getBadge_02() + " " + login().getBadge_03());

        shadowOf(badges).receiveResult(new Intent(badges, MyBadgeEditActivity.class), Activity.RESULT_CANCELED, null);
        // The icon index is one less than the badge number, so badge 7 is drawn from
        // mediumBadgeIcons[6].
        assertEquals(GymUtils.mediumBadgeIcons[6], shadowOf(badges.findViewById(R.id.ib_badge_2).getBackground()).getCreatedFromResId());
        // Fetching the record again from the server confirms that the server kept the new featured
        // badge.
        AppDriver.autoLogin(token);
        assertEquals("7", login().getBadge_02());
    }

    @Test
    public void gearIsFilteredByCategory() throws Exception {
        AppDriver.logIn("gear@test.example", "1");
        Activity gear = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TrainingItemActivity.class));
        AppDriver.waitFor(() -> AppDriver.texts(gear).contains("Resistance Band"), 5000);
        assertTrue(AppDriver.texts(gear).contains("Training Mat"));

        // The category picker opens as a dialog whose list has four rows once it is filled.
        gear.findViewById(R.id.layout_all).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        AppDriver.waitFor(() -> list.getChildCount() == 4, 2000);
        list.getChildAt(3).findViewById(R.id.layer).performClick();  // equipment
        AppDriver.waitFor(() -> false, 300);
        String light = AppDriver.texts(gear);
        assertTrue(light, light.contains("Training Mat") && light.contains("Resistance Band"));

        // The extreme filter shows the Plyo Box and leaves out the Compression Tee.
        gear.findViewById(R.id.btn_extreme).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(gear).contains("Plyo Box"), 2000);
        String extreme = AppDriver.texts(gear);
        assertTrue(extreme, extreme.contains("Plyo Box") && !extreme.contains("Compression Tee"));
    }

    @Test
    public void aVideosProductsAreShown() throws Exception {
        AppDriver.logIn("video@test.example", "1");
        // The player needs only a file path to open; the exercise ID is what the products screen
        // uses to look up that exercise's items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("PATH_TAG", "/sdcard/guide_e4.mp4");
        intent.putExtra("EXERCISE_ID_TAG", "e4");
        intent.putExtra("EXERCISE_NAME_TAG", "Squat");
        Activity video = AppDriver.start(intent);
        video.findViewById(R.id.btn_items).performClick();
        Activity products = AppDriver.next(video, 1000);
        assertEquals(ProductActivity.class, products.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(products).contains("Training Shoes"), 5000);
        String shown = AppDriver.texts(products);
        assertTrue(shown, shown.contains("Training Mat") && shown.contains("Training Shoes"));

        // Tapping a product starts a view intent for its shop page, with the product ID in the
        // query.
        products.findViewById(R.id.tv_product_2).performClick();
        Intent shop = shadowOf(products).getNextStartedActivity();
        assertTrue(shop.getDataString(), shop.getDataString().endsWith("/shop/item.do?product_id=pr5"));
    }
}
