/*
 * Exercises the community feed end to end against the test server: likes, paging, grid tiles,
 * writing posts with cropped photos or recorded videos, comments and replies, editing and
 * deleting, and sharing finished programs and plan steps. Each test logs in fresh and either
 * drives the screens or posts straight to the server with the session token, then checks what the
 * screens show or what the server's own-feed list returns. Screens opened for a result are started
 * by hand, and their result is fed back to the caller with receiveResult. The row and find helpers
 * locate a post by its exact text, scrolling every list on the screen.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravio.descentegym.activity.FeedActivity;
import com.ixravio.descentegym.activity.FeedCreateActivity;
import com.ixravio.descentegym.activity.FeedDetailActivity;
import com.ixravio.descentegym.activity.FeedExerciseFinish;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.PictureCropActivity;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The community feed against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Session id returned by the login, sent as certify_id when a test writes posts or reads lists
     * directly on the server.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer().reset();
        // Play services are installed for the test runtime before any screen starts.
        AppDriver.installPlayServices();
        token = AppDriver.logIn("feed@test.example", "2");
        // Storage permissions are granted up front so the photo, video and share flows run without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void theMenuOpensTheFeedWhereALikeAndAnUnlikeChangeTheCount() {
        // launchLauncher starts the app's entry screen, which must hand over to MainActivity
        // within 5 s because the session already exists.
        Activity main = AppDriver.next(AppDriver.launchLauncher(), 5000);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.btn_menu).performClick();
        // The condition never holds, so this only waits out 500 ms while the side menu opens.
        AppDriver.waitFor(() -> false, 500);
        main.findViewById(R.id.tv_feed).performClick();
        Activity feed = AppDriver.next(main, 3000);
        assertEquals(FeedActivity.class, feed.getClass());
        assertEquals("0", likes(feed));
        // The like button toggles: the first tap raises the count from 0 to 1 and the second
        // lowers it back to 0, each confirmed through the server's reply.
        row(feed, "Morning run done.").findViewById(R.id.btn_like).performClick();
        assertTrue(AppDriver.waitFor(() -> "1".equals(likes(feed)), 5000));
        row(feed, "Morning run done.").findViewById(R.id.btn_like).performClick();
        assertTrue(AppDriver.waitFor(() -> "0".equals(likes(feed)), 5000));

        // The list type button switches the feed to its grid, whose rows may hold several tiles;
        // only children with a feed_grid_body are collected.
        feed.findViewById(R.id.btn_list_type).performClick();
        AppDriver.waitFor(() -> false, 200);
        ViewGroup grid = feed.findViewById(R.id.feed_grid);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.feed_grid_body) != null) {
                tiles.add(grid.getChildAt(i).findViewById(R.id.feed_grid_body));
            }
        }
        tiles.get(0).performClick(); // the staff's event post opens its link
        assertEquals(Intent.ACTION_VIEW, shadowOf(feed).getNextStartedActivity().getAction());
        // A normal post tile opens the detail screen for a result with the post passed in the
        // "TAG_FEED" extra.
        tiles.get(1).performClick();
        Intent open = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(FeedDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Morning run done.", ((FeedVo) open.getSerializableExtra("TAG_FEED")).getText());
    }

    /**
     * Reads the like count shown on the seeded "Morning run done." post, finding its row again on
     * each call because the list may rebuild its rows.
     */
    private static String likes(Activity feed) {
        return ((TextView) row(feed, "Morning run done.").findViewById(R.id.tv_like)).getText().toString();
    }

    @Test
    public void theFeedPagesOnWhenScrolledToItsEnd() throws Exception {
        // Thirty extra posts push the seeded posts past the first page the feed loads.
        for (int i = 0; i < 30; i++) {
            AppDriver.post("/feed/write.do", "certify_id", token, "feed_type", "3", "text", "Post " + i);
        }
        Activity feed = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class));
        // row() scrolls the list through all its rows while looking for the oldest post, which is
        // what makes the feed load its next page; the count is checked only after that.
        assertNotNull(row(feed, "Keep your core tight during squats.")); // the oldest, on the second page
        assertEquals(1 + 34, ((ListView) feed.findViewById(R.id.feed_list)).getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen cuts real pixels
    public void aPostWrittenWithACroppedPhotoAppearsInItsTab() throws Exception {
        // openFeed returns only once the seeded post is shown, so the first page has loaded.
        Activity feed = openFeed();
        feed.findViewById(R.id.btn_feed_write).performClick();
        // The write screen is opened for a result; the test starts it by hand and later returns
        // its result to the feed.
        IntentForResult write = shadowOf(feed).getNextStartedActivityForResult();
        Activity create = AppDriver.start(write.intent);
        create.findViewById(R.id.tv_category).performClick();
        pick(ShadowDialog.getLatestDialog(), 1); // free
        create.findViewById(R.id.btn_picture).performClick();
        // The picture dialog's own btn_picture is the gallery choice, which starts a picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture).performClick(); // gallery
        IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        // The photo is registered in the media store before the picker's answer arrives, so the
        // content URI below resolves to a real file.
        AppDriver.putMedia(AppDriver.photo(), null);
        // Answering the picker with a content URI makes the write screen start the crop screen for
        // a result.
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        IntentForResult cropping = shadowOf(create).getNextStartedActivityForResult();
        Activity crop = AppDriver.start(cropping.intent);
        assertEquals(PictureCropActivity.class, crop.getClass());
        crop.findViewById(R.id.btn_crop_done).performClick();
        // The crop screen's result code and intent are handed back as the write screen would
        // receive them, after which the attachment layer is shown.
        shadowOf(create).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, create.findViewById(R.id.layer_attach).getVisibility());
        ((EditText) create.findViewById(R.id.feed_text)).setText("Leg day with a photo");
        create.findViewById(R.id.btn_feed).performClick();
        // The write screen finishes only after the server accepts the post.
        assertTrue(AppDriver.waitFor(create::isFinishing, 5000));

        // Passing the write result to the feed makes it reload, so the new post can appear in the
        // tabs.
        shadowOf(feed).receiveResult(write.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // The post went to the free category, so it shows with its image under the free tab, while
        // the auth tab shows the seeded post and not this one.
        feed.findViewById(R.id.btn_free).performClick();
        View row = row(feed, "Leg day with a photo");
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_content).getVisibility());
        feed.findViewById(R.id.btn_auth).performClick();
        assertNotNull(row(feed, "Morning run done."));
        assertFalse(shows(feed, "Leg day with a photo"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding, which fails on a file that is no picture
    public void aPictureThatCannotBeReadIsNotCropped() throws Exception {
        // A file holding plain text under a .jpg name, which the crop screen cannot decode as an
        // image.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        Activity crop = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PictureCropActivity.class)
                .putExtra("TAG_FILE_PATH", broken.getPath()));
        crop.findViewById(R.id.btn_crop_done).performClick();
        // With no picture loaded, the done button must leave the crop screen open rather than
        // finish it.
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aVideoPostCarriesTheRecordingAndItsThumbnail() throws Exception {
        Activity feed = openFeed();
        Activity create = AppDriver.start(new Intent(feed, FeedCreateActivity.class));
        create.findViewById(R.id.tv_category).performClick();
        pick(ShadowDialog.getLatestDialog(), 1); // free
        create.findViewById(R.id.tv_title).performClick();
        // Choosing item 1 of the visibility popup marks the post private, which the server stores
        // as private_yn "y".
        pick(ShadowDialog.getLatestDialog(), 1); // only me
        record(create, AppDriver.photo());
        // The play button shows once a recorded clip is attached.
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_play).getVisibility());
        create.findViewById(R.id.btn_feed).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 5000));
        // The first entry of the user's own list from the server is taken as the post just
        // written.
        JsonNode posted = myFeeds().get(0);
        // Both the clip and its thumbnail are uploaded, so each URL points under the server's
        // upload path.
        assertTrue(posted.path("video_url").asText().contains("/media/up/"));
        assertTrue(posted.path("video_thumb_url").asText().contains("/media/up/"));
        assertEquals("y", posted.path("private_yn").asText());
    }

    @Test
    public void aVideoWithoutAThumbnailIsPostedWithoutOne() throws Exception {
        Activity create = AppDriver.start(new Intent(openFeed(), FeedCreateActivity.class));
        create.findViewById(R.id.tv_category).performClick();
        pick(ShadowDialog.getLatestDialog(), 1); // free
        record(create, null);
        create.findViewById(R.id.btn_feed).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 5000));
        JsonNode posted = myFeeds().get(0);
        assertTrue(posted.path("video_url").asText().contains("/media/up/"));
        // With no thumbnail in the media store the post still goes out with its clip, and the
        // thumbnail URL is empty.
        assertEquals("", posted.path("video_thumb_url").asText());
    }

    /** Records a clip with the camera app, which hands it back through the media store with the given thumbnail, or none. */
    private static void record(Activity create, String thumbnail) throws IOException {
        // The video button must launch the camera's capture action for a result; the test plays
        // the camera's part.
        create.findViewById(R.id.btn_video).performClick();
        IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        String clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 2048 zero bytes are enough for an upload, since the clip's content is never played.
            out.write(new byte[2048]);
        }
        // The clip and its thumbnail are entered in the media store so the returned content URI
        // leads to them.
        AppDriver.putMedia(clip, thumbnail);
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
    }

    @Test
    public void aCommentAndAReplyAppearAndTheOwnCommentCanBeDeleted() throws Exception {
        // A second account writes a comment so the post carries a comment this user does not own.
        String other = AppDriver.signUp("other@test.example", "pass1234!");
        AppDriver.post("/feed/comment/write.do", "certify_id", other, "feed_id", feedId("Morning run done."), "text", "Great pace");
        Activity feed = openFeed();
        row(feed, "Morning run done.").findViewById(R.id.btn_comment).performClick();
        IntentForResult open = shadowOf(feed).getNextStartedActivityForResult();
        Activity detail = AppDriver.start(open.intent);
        // The delete button is hidden on another user's comment and shown on the user's own.
        assertEquals(View.INVISIBLE, row(detail, "Great pace").findViewById(R.id.btn_delete).getVisibility());
        EditText input = detail.findViewById(R.id.edit_comment);
        input.setText("Nice run");
        detail.findViewById(R.id.send_comment).performClick();
        assertEquals(View.VISIBLE, row(detail, "Nice run").findViewById(R.id.btn_delete).getVisibility());

        ListView list = detail.findViewById(R.id.feed_detail_list);
        View great = row(detail, "Great pace");
        // Tapping a comment starts a reply by filling the field with "@" and the author's name
        // plus one space.
        list.performItemClick(great, list.getPositionForView(great), 0);
        assertEquals("@tester ", input.getText().toString());
        input.append("thanks");
        detail.findViewById(R.id.send_comment).performClick();
        // The field held "@tester thanks" with one space, yet the row shown after sending has two,
        // and the check expects exactly the shown text.
        assertNotNull(row(detail, "@tester  thanks"));

        row(detail, "Nice run").findViewById(R.id.btn_delete).performClick();
        // Deleting the own comment removes only it; the reply stays.
        assertTrue(AppDriver.waitFor(() -> !shows(detail, "Nice run"), 5000));
        assertNotNull(row(detail, "@tester  thanks"));
        detail.findViewById(R.id.btn_back).performClick();
        // The detail's result goes back to the feed, whose count becomes 2: the other user's
        // comment and the reply.
        shadowOf(feed).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("2", ((TextView) row(feed, "Morning run done.").findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void anOwnPostIsEditedAndThenDeleted() throws Exception {
        // The post is written straight on the server as public, owned by this user, so its row has
        // the owner's menu.
        AppDriver.post("/feed/write.do", "certify_id", token, "feed_type", "3", "text", "First try", "private_yn", "n");
        Activity feed = openFeed();
        menu(feed, "First try", 1); // edit
        IntentForResult edit = shadowOf(feed).getNextStartedActivityForResult();
        Activity create = AppDriver.start(edit.intent);
        EditText text = create.findViewById(R.id.feed_text);
        assertEquals("First try", text.getText().toString());
        text.setText("Second try");
        create.findViewById(R.id.btn_feed).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 5000));
        // Returning the edit screen's result to the feed makes it show the changed text.
        shadowOf(feed).receiveResult(edit.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertNotNull(row(feed, "Second try"));

        menu(feed, "Second try", 0); // delete
        // btn_right confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(AppDriver.waitFor(() -> !shows(feed, "Second try"), 5000));
        // The server no longer lists any post of this user.
        assertEquals(0, myFeeds().size());
    }

    @Test
    public void theDetailScreenLikesEditsAndDeletesTheOwnPost() throws Exception {
        AppDriver.post("/feed/write.do", "certify_id", token, "feed_type", "3", "text", "First try", "private_yn", "n");
        Activity feed = openFeed();
        row(feed, "First try").findViewById(R.id.feed_detail_body).performClick();
        IntentForResult open = shadowOf(feed).getNextStartedActivityForResult();
        Activity detail = AppDriver.start(open.intent);
        TextView like = detail.findViewById(R.id.body_like);
        like.performClick();
        // The like shows both as a count of 1 and as the selected state of the like view.
        assertTrue(AppDriver.waitFor(() -> "1".equals(like.getText().toString()) && like.isSelected(), 5000));

        menu(detail, "First try", 1); // edit
        IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        Activity create = AppDriver.start(edit.intent);
        ((EditText) create.findViewById(R.id.feed_text)).setText("Second try");
        create.findViewById(R.id.btn_feed).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 5000));
        // The edited text appears in the detail screen itself once the edit result reaches it.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertNotNull(row(detail, "Second try"));

        menu(detail, "Second try", 0); // delete
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Deleting from the detail screen closes it, and its result tells the feed to drop the
        // post.
        assertTrue(AppDriver.waitFor(detail::isFinishing, 5000));
        shadowOf(feed).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertFalse(shows(feed, "First try"));
        assertEquals(0, myFeeds().size());
    }

    @Test
    public void aFinishedProgramIsSharedToTheFeedAndToOtherApps() {
        Activity feed = openFeed();
        // The first program in the cache is used because a share needs a real program with a title
        // and image.
        ProgramItem program = ProgramDataCache.getInstance().getProgramList().get(0);
        Activity share = AppDriver.start(programShare(feed, program));
        ((CheckBox) share.findViewById(R.id.check_feed)).setChecked(true);
        ((CheckBox) share.findViewById(R.id.check_sns)).setChecked(true);
        ((EditText) share.findViewById(R.id.et_content)).setText("Program done");
        // Checking both boxes both posts to the feed and offers the image to other apps.
        share.findViewById(R.id.done).performClick();
        IntentForResult[] chooser = new IntentForResult[1];
        // The holder array lets the lambda keep the chooser it found, and the wait lasts until the
        // image is fetched and the chooser started.
        assertTrue(AppDriver.waitFor(() -> (chooser[0] = shadowOf(share).getNextStartedActivityForResult()) != null, 5000));
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser[0].intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The shared stream must be a written, non-empty image file.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        // Only after the chooser returns does the share screen finish with RESULT_OK.
        shadowOf(share).receiveResult(chooser[0].intent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

        // The exercise tab shows the shared post with the program's title and its picture.
        feed.findViewById(R.id.btn_exercise).performClick();
        View row = row(feed, "Program done");
        assertEquals(program.getTitle(), ((TextView) row.findViewById(R.id.tv_program_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_content).getVisibility());
    }

    @Test
    public void aProgramImageSentWithoutItsLengthIsSharedWholeAndOneThatCannotBeFetchedIsReported() throws Exception {
        byte[] image = new byte[3000];
        // A local server on a free port answers with the image but no stated length.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", x -> {
            // A length of 0 in sendResponseHeaders makes the response chunked, so the image
            // arrives without a Content-Length header.
            x.sendResponseHeaders(200, 0); // chunked, so no Content-Length
            x.getResponseBody().write(image);
            x.close();
        });
        chunked.start();
        try {
            Activity feed = openFeed();
            ProgramItem program = ProgramDataCache.getInstance().getProgramList().get(0);
            program.setImage_url("http://127.0.0.1:" + chunked.getAddress().getPort() + "/program.png");
            Activity share = AppDriver.start(programShare(feed, program));
            ((CheckBox) share.findViewById(R.id.check_sns)).setChecked(true);
            share.findViewById(R.id.done).performClick();
            IntentForResult[] chooser = new IntentForResult[1];
            assertTrue(AppDriver.waitFor(() -> (chooser[0] = shadowOf(share).getNextStartedActivityForResult()) != null, 5000));
            Intent send = chooser[0].intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // The saved file must hold all 3000 bytes, so the download reads to the end of the
            // stream rather than by a stated length.
            assertEquals(image.length, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length());

            // A path the test server does not serve, so fetching the image fails.
            program.setImage_url(AppDriver.server.baseUrl() + "/missing/program.png");
            Activity failed = AppDriver.start(programShare(feed, program));
            ((CheckBox) failed.findViewById(R.id.check_sns)).setChecked(true);
            failed.findViewById(R.id.done).performClick();
            assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
            assertEquals(failed.getString(R.string.err_netwrok), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // After the failure an error alert shows the network message and no chooser is
            // started.
            assertNull(shadowOf(failed).getNextStartedActivityForResult());
        } finally {
            // The local server is stopped even when an assertion fails.
            chunked.stop(0);
        }
    }

    @Test
    public void aSharedPlanStepShowsItsWeekAndStepAndTheLastOneTheFinishedPlan() {
        Activity feed = openFeed();
        PlanItem plan = ProgramDataCache.getInstance().getPlanList().get(0);
        List<ProgramItem> steps = plan.getList_program();
        // The second step and the last step of the first plan are each shared to the feed.
        for (ProgramItem step : new ProgramItem[] {steps.get(1), steps.get(steps.size() - 1)}) {
            // as ExerciseActivity.shareExerciseFinish starts it
            Activity share = AppDriver.start(new Intent(feed, FeedExerciseFinish.class).putExtra("SHARE_TYPE", 1)
                    .putExtra("SHARE_RELATED_ID", plan.getPlan_id()).putExtra("SHARE_PROGRAM", step)
                    .putExtra("SHARE_RELATED_PROGRAM_ID", step.getProgram_id()));
            ((CheckBox) share.findViewById(R.id.check_feed)).setChecked(true);
            ((EditText) share.findViewById(R.id.et_content)).setText("Step " + step.getProgram_id());
            share.findViewById(R.id.done).performClick();
            assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
        }
        feed.findViewById(R.id.btn_exercise).performClick();
        // The second step's row reads week 1, step 2, while the last step's row reads as the
        // finished plan.
        assertEquals(feed.getString(R.string.feed_week_step, 1, 2),
                ((TextView) row(feed, "Step " + steps.get(1).getProgram_id()).findViewById(R.id.tv_program_desc)).getText().toString());
        assertEquals(feed.getString(R.string.feed_complete),
                ((TextView) row(feed, "Step " + steps.get(steps.size() - 1).getProgram_id()).findViewById(R.id.tv_program_desc)).getText().toString());
    }

    @Test
    public void emptyPostsAndCommentsAreRefused() throws Exception {
        Activity feed = openFeed();
        Activity create = AppDriver.start(new Intent(feed, FeedCreateActivity.class));
        // Posting before a category is chosen shows a popup asking for one, and btn_left closes
        // it.
        create.findViewById(R.id.btn_feed).performClick(); // no category yet
        assertEquals(create.getString(R.string.select_category), AppDriver.popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        create.findViewById(R.id.tv_category).performClick();
        pick(ShadowDialog.getLatestDialog(), 0); // auth
        ((EditText) create.findViewById(R.id.feed_text)).setText("   ");
        create.findViewById(R.id.btn_feed).performClick();
        AppDriver.waitFor(() -> false, 500);
        assertFalse(create.isFinishing());
        assertEquals(0, myFeeds().size());

        row(feed, "Morning run done.").findViewById(R.id.btn_comment).performClick();
        Activity detail = AppDriver.start(shadowOf(feed).getNextStartedActivityForResult().intent);
        // Sending an empty comment adds no row, so the detail list keeps its count of 2.
        detail.findViewById(R.id.send_comment).performClick();
        AppDriver.waitFor(() -> false, 500);
        assertEquals(2, ((ListView) detail.findViewById(R.id.feed_detail_list)).getAdapter().getCount());
    }

    @Test
    public void leavingAStartedPostOrShareAsksFirst() {
        Activity feed = openFeed();
        Activity create = AppDriver.start(new Intent(feed, FeedCreateActivity.class));
        ((EditText) create.findViewById(R.id.feed_text)).setText("half written");
        // Back with unsent text asks first: btn_left keeps the screen open and btn_right leaves
        // it.
        create.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertFalse(create.isFinishing());
        create.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(create.isFinishing());

        Activity share = AppDriver.start(programShare(feed, ProgramDataCache.getInstance().getProgramList().get(0)));
        // The share screen asks the same way whether it is left by its close button or by back.
        share.findViewById(R.id.btn_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertFalse(share.isFinishing());
        share.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(share.isFinishing());
        // A share left this way sets no result intent.
        assertNull(shadowOf(share).getResultIntent());
    }

    /** The screen a finished program opens, as ExerciseActivity.shareProgramFinish starts it. */
    private static Intent programShare(Activity from, ProgramItem program) {
        // SHARE_TYPE 2 marks a program share with the program's own id as the related id, while
        // plan steps use 1 with the plan id.
        return new Intent(from, FeedExerciseFinish.class).putExtra("SHARE_TYPE", 2)
                .putExtra("SHARE_RELATED_ID", program.getProgram_id()).putExtra("SHARE_PROGRAM", program);
    }

    private JsonNode myFeeds() throws Exception {
        // Lists up to 30 of this user's own posts, newest first from feed_id 0, by posting
        // straight to the server.
        return AppDriver.post("/feed/list2.do", "certify_id", token, "feed_id", "0", "myfeed_yn", "Y", "end", "30").path("list");
    }

    private String feedId(String text) throws Exception {
        // Searches the first 30 posts of the whole feed for one whose text matches exactly.
        for (JsonNode f : AppDriver.post("/feed/list2.do", "certify_id", token, "feed_id", "0", "end", "30").path("list")) {
            if (text.equals(f.path("text").asText())) {
                return f.path("feed_id").asText();
            }
        }
        // A missing post fails the test with its text as the message.
        throw new AssertionError(text);
    }

    /**
     * Starts the feed and waits for the seeded post, so callers get a screen whose first page has
     * loaded.
     */
    private static Activity openFeed() {
        Activity feed = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class));
        assertNotNull(row(feed, "Morning run done."));
        return feed;
    }

    /** The list row (a child of a ListView) that shows the text, once it is there. */
    private static View row(Activity activity, String text) {
        // One-element array so the lambda can store the view it finds; the search repeats for up
        // to 5 s while the list loads.
        View[] found = new View[1];
        AppDriver.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null, 5000);
        // Fails with the missing text as the message if nothing showed it in time.
        assertNotNull(text, found[0]);
        return found[0];
    }

    /**
     * Searches once with no waiting, so it suits checks that a post is gone after a wait has
     * already run.
     */
    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Scrolls each list of the screen through its rows until one shows the text, as a user would. */
    private static View find(View view, String text) {
        // Hidden views and all their children are skipped, so a closed tab or menu never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches, so "Post 1" does not match "Post 10".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                // Selecting each position in turn scrolls it into view, so rows beyond the screen
                // get built; reaching the end is what makes paged lists load more.
                list.setSelection(i);
                // Running the main looper for 20 ms lets the list lay out its new children before
                // they are searched.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int c = 0; c < list.getChildCount(); c++) {
                    if (find(list.getChildAt(c), text) != null) {
                        // For a list the hit is the whole row, not the text view inside it, so
                        // callers can reach the row's buttons.
                        return list.getChildAt(c);
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Outside lists the text view itself is returned, so row() gives a real row only
                // when the text sits in a ListView.
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Also reached for a list with no matching row, which is then left scrolled to its last
        // position.
        return null;
    }

    /** Chooses item i of the latest list popup (category or menu). */
    private static void pick(Dialog popup, int i) {
        // The popup fills its list after showing, so this waits until item i exists, that is, more
        // than i children.
        AppDriver.waitFor(() -> ((ListView) popup.findViewById(R.id.listview)).getChildCount() > i, 2000);
        ((ListView) popup.findViewById(R.id.listview)).getChildAt(i).findViewById(R.id.layer).performClick();
    }

    /** Opens the own post's menu and chooses item i (0 delete, 1 edit). */
    private static void menu(Activity feed, String text, int i) {
        // The menu button appears only on the user's own posts, so this serves only for them.
        row(feed, text).findViewById(R.id.btn_feed_bagde_menu).performClick();
        pick(ShadowDialog.getLatestDialog(), i);
    }
}
