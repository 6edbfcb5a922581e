/*
 * Runs the challenge screens against the stub backend under Robolectric, logged in as a level 1
 * member on a phone with free storage. openLevel goes from the intro video, past skip, to
 * ChallengeMainActivity and then to the chosen level's ChallengeListActivity. It waits until the
 * first pager page and the participant count are shown. Recordings are faked: recordVideo writes a
 * small file and a thumbnail and registers them with AppDriver's media provider. The camera's
 * reply then points at a media content URI, which the list resolves through that provider.
 * Downloads are awaited with AppDriver.downloaded, which runs the FileDownloader service the app
 * asks for.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixravio.descentegym.activity.ChallengeActivity;
import com.ixravio.descentegym.activity.ChallengeListActivity;
import com.ixravio.descentegym.activity.ChallengeMainActivity;
import com.ixravio.descentegym.activity.ExerciseVideoActivity;
import com.ixravio.descentegym.activity.FeedExerciseFinish;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Challenges against the replacement backend: browse a level, take one, related exercises. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The camera's recording and its thumbnail in the phone's storage. */
    private final File recording = new File(app.getCacheDir(), "VID_0001.mp4");
    /**
     * Path of the JPEG that recordVideo makes. The share screen is expected to receive it as the
     * video thumbnail.
     */
    private String thumb;
    /**
     * The member's token, used to ask the backend for the ranking directly.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer().reset();
        // At level "1" the regular list offers a start, while the medium list is blinded, as the
        // last test checks.
        token = AppDriver.logIn("challenger@test.example", "1");
        // FileDownloader checks free space before a download, and the guide downloads below need
        // it.
        AppDriver.freeStorage();
    }

    /** From the menu's intent through the intro video to the list of the given level (1-3). */
    private ChallengeListActivity openLevel(int buttonId) {
        // ChallengeActivity is started from a plain intent, without going through the menu screen.
        Activity intro = AppDriver.start(new Intent(app, ChallengeActivity.class));
        VideoView video = intro.findViewById(R.id.video_view);
        // The intro video's URI is set after start, so the test waits for it before checking its
        // path.
        assertTrue(AppDriver.waitFor(() -> shadowOf(video).getVideoURIString() != null, 5000));
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/media/ch_intro.mp4"));
        intro.findViewById(R.id.btn_skip).performClick();
        Activity main = AppDriver.next(intro, 1000);
        assertEquals(ChallengeMainActivity.class, main.getClass());
        main.findViewById(buttonId).performClick();
        ChallengeListActivity list = (ChallengeListActivity) AppDriver.next(main, 1000);
        TextView participants = list.findViewById(R.id.tv_total);
        // The wait's result is not asserted. If the page never appears, the later lookups on it
        // fail instead.
        AppDriver.waitFor(() -> page(list, 0) != null && participants.length() > 0, 5000);
        return list;
    }

    private static View page(Activity list, int position) {
        // Pager pages are found by the tag "View_" plus their position, so position 0 is the first
        // page. The lookup is null until the pager has built that page.
        return list.findViewById(R.id.view_pager).findViewWithTag("View_" + position);
    }

    @Test
    public void levelShowsItsChallengesWithGuideAndTheRankingWithVideos() {
        ChallengeListActivity list = openLevel(R.id.btn_regular);
        String page = AppDriver.texts(list);
        // The regular level lists Plank and Squat but not Push-up, which the medium level shows.
        assertTrue(page, page.contains("Plank 1 min") && page.contains("Squat 50") && !page.contains("Push-up 30"));

        View guide = page(list, 0).findViewById(R.id.btn_guide);
        page(list, 0).findViewById(R.id.btn_download).performClick();
        // The guide button only becomes visible once the download has finished, so its visibility
        // is the done condition, with up to 10 s.
        assertTrue(AppDriver.downloaded(() -> guide.getVisibility() == View.VISIBLE, 10000));
        guide.performClick();
        Intent played = shadowOf(list).getNextStartedActivity();
        assertTrue(new File(played.getStringExtra("PATH_TAG")).isFile());
        assertEquals("c1", played.getStringExtra("CHALLENGE_ID_TAG"));

        list.findViewById(R.id.btn_hall_of_frame).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("Gym Official"), 5000));
        // The expected time is formatted with the JVM's default locale and time zone from the same
        // instant, so the check does not depend on where the test runs.
        assertEquals(new SimpleDateFormat("MM월 dd일 aa hh:mm").format(new Date(1500003600000L)),
                ((TextView) list.findViewById(R.id.time_2)).getText().toString());
        // The third ranking slot's video button stays invisible.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.video_3).getVisibility());

        list.findViewById(R.id.video_2).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertTrue(video.getStringExtra("URI_TAG").endsWith("/media/rank_c1_12.mp4"));
        // The ranking video is asked to play in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getIntExtra("ORIENTATION_TAG", -1));
    }

    /** The camera's recording, as the phone's media store lists it, and the intent it answers with. */
    private Intent recordVideo() throws Exception {
        // Only a file that exists is needed here. The checks below look at its path and URI, not
        // its content.
        Files.write(recording.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        thumb = AppDriver.photo();
        AppDriver.putMedia(recording.getPath(), thumb);
        // The provider answers any query with the registered path, or with the thumbnail for a
        // thumbnails path, so id 7 is never looked up.
        return new Intent().setData(Uri.parse("content://media/external/video/media/7"));
    }

    /** Start on the list's current page, confirmed in the popup: the camera is asked to record. */
    private Intent startChallenge(Activity list) {
        list.findViewById(R.id.btn_start).performClick();
        // btn_right confirms the start popup, after which the camera is asked to record.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // 1000 is the code the camera result comes back under. The storage permission request uses
        // the same code.
        assertEquals(1000, camera.requestCode);
        return camera.intent;
    }

    @Test
    public void recordedAndSharedChallengeIsShownAsDone() throws Exception {
        Intent recorded = recordVideo();
        // With both storage permissions granted up front, the list goes straight to the share
        // screen. The next test covers the path without them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChallengeListActivity list = openLevel(R.id.btn_regular);
        View status = page(list, 0).findViewById(R.id.tv_status);
        assertEquals(View.INVISIBLE, status.getVisibility());
        shadowOf(list).receiveResult(startChallenge(list), Activity.RESULT_OK, recorded);

        // Peeking leaves the intent queued so next() can still start it. It is kept so the share
        // screen's result can be handed back to the list later.
        Intent shareIntent = shadowOf(list).peekNextStartedActivity();
        FeedExerciseFinish share = (FeedExerciseFinish) AppDriver.next(list, 1000);
        assertTrue(AppDriver.texts(share).contains("Plank 1 min"));
        // With SNS ticked, done opens a chooser that wraps a send intent whose stream is the
        // recording's file URI.
        share.findViewById(R.id.check_sns).performClick();
        share.findViewById(R.id.done).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(recording), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Reporting the chooser as finished lets the screen go on to post.
        shadowOf(share).receiveResult(chooser, Activity.RESULT_OK, null);

        // The post and the challenge's new state earn its badge; closing the badge ends the screen.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_action) != null, 5000));
        // btn_close closes the badge dialog, and closing it ends the share screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertEquals("c1", shadowOf(share).getResultIntent().getStringExtra("COMPLETE_ID"));

        // The share screen's result is handed to the list by hand, paired with the intent that
        // started it, so the list marks the challenge complete.
        shadowOf(list).receiveResult(shareIntent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(list.getString(R.string.complete), ((TextView) status).getText().toString());
        // The backend's ranking now has the tester's upload as its third entry (index 2), with an
        // mp4 URL.
        JsonNode ranking = AppDriver.post("/challenge/rank.do", "certify_id", token, "challenge_id", "c1").path("list");
        assertEquals("tester", ranking.get(2).path("nickname").asText());
        assertTrue(ranking.get(2).path("video_url").asText().endsWith(".mp4"));
    }

    @Test
    public void firstRecordingAsksForStorageAccessThenOpensTheShareScreen() throws Exception {
        Intent recorded = recordVideo();
        ChallengeListActivity list = openLevel(R.id.btn_regular);
        shadowOf(list).receiveResult(startChallenge(list), Activity.RESULT_OK, recorded);
        // Without storage access, the list asks for it under code 1000 before opening the share
        // screen.
        assertEquals(1000, shadowOf(list).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(list).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The callback is called directly, as the system would call it after the user grants
        // access.
        list.onRequestPermissionsResult(1000, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedExerciseFinish.class.getName(), share.getComponent().getClassName());
        // The path and thumbnail come from the media provider's row for the recorded URI.
        assertEquals(recording.getPath(), share.getStringExtra("SHARE_VIDEO_PATH"));
        assertEquals(thumb, share.getStringExtra("SHARE_VIDEO_THUMB"));
    }

    @Test
    public void relatedExerciseOpensAndPlaysItsDownloadedGuide() {
        ChallengeListActivity list = openLevel(R.id.btn_regular);
        AdapterView<?> related = list.findViewById(R.id.list_ralative);
        // Once loaded, the related list holds two exercises.
        assertTrue(AppDriver.waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() == 2, 5000));
        list.findViewById(R.id.btn_related_exercise).performClick();
        // Rows are laid out only after the related list is shown. The wait's result is not
        // asserted.
        AppDriver.waitFor(() -> related.getChildCount() > 0, 1000);
        related.performItemClick(related.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // The exercise screen is opened for a result under code 1002, carrying exercise e5.
        assertEquals(1002, opened.requestCode);
        assertEquals("e5", ((ExerciseItem) opened.intent.getSerializableExtra("VO_PARAM_TAG")).getExercise_id());
        ExerciseVideoActivity exercise = (ExerciseVideoActivity) AppDriver.start(opened.intent);
        View play = exercise.findViewById(R.id.btn_play);
        // Play stays invisible until the exercise video has been downloaded.
        assertEquals(View.INVISIBLE, play.getVisibility());
        exercise.findViewById(R.id.ib_download).performClick();
        assertTrue(AppDriver.downloaded(() -> play.getVisibility() == View.VISIBLE, 10000));

        play.performClick();
        Intent video = shadowOf(exercise).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(new File(video.getStringExtra("PATH_TAG")).isFile());
        assertEquals("e5", video.getStringExtra("EXERCISE_ID_TAG"));
    }

    @Test
    public void challengeAboveTheUsersLevelOffersNoStart() {
        // Medium is above the member's level 1.
        ChallengeListActivity list = openLevel(R.id.btn_medium);
        assertTrue(AppDriver.texts(list).contains("Push-up 30"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_start).getVisibility());
        View page = page(list, 0);
        // The blind overlay covers the page and download is disabled, so this challenge can be
        // neither downloaded nor started.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_blind).getVisibility());
        assertFalse(page.findViewById(R.id.btn_download).isEnabled());
    }
}
