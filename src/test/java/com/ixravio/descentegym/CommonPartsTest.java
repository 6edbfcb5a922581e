/*
 * Drives screens that share the side menu and a horizontal related-exercise list, each against a
 * reset test server and after logging in as a test user. The first test opens and closes the menu,
 * checking that the entry for the screen already shown starts nothing and that another entry
 * starts its screen. The second test walks from the challenge intro to an exercise list. It checks
 * that the related items lie edge to edge and that a real touch on an item opens its detail for a
 * result.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixravio.descentegym.activity.ChallengeActivity;
import com.ixravio.descentegym.activity.TrainingItemActivity;
import com.ixravio.descentegym.vo.ExerciseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parts that many screens share: the side menu and the horizontal list. */
@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

    /**
     * Application context from Robolectric, used to build the explicit intents that start each
     * screen.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is reset before every test and the login follows it, so each test starts from
        // the same seeded data with a fresh session.
        AppDriver.startServer().reset();
        AppDriver.logIn("common@test.example", "1");
    }

    @Test
    public void theSideMenuOpensAndAnEntryStartsItsSection() {
        Activity shop = AppDriver.start(new Intent(app, TrainingItemActivity.class));
        TextView name = shop.findViewById(R.id.tv_name);
        // The user name lives in the side menu, so it is hidden until the menu button opens the
        // menu.
        assertFalse(name.isShown());
        shop.findViewById(R.id.ib_menu).performClick();
        // The condition never holds, so this call only lets its full 300 ms pass, giving the menu
        // time to open before the visibility check.
        AppDriver.waitFor(() -> false, 300);
        assertTrue(name.isShown());
        assertEquals("tester", name.getText().toString());

        // The entry of the screen already shown only closes the menu.
        shop.findViewById(R.id.tv_training_item).performClick();
        AppDriver.waitFor(() -> false, 300);
        assertFalse(name.isShown());
        // A null next activity shows that no screen was started for the current section.
        assertNull(shadowOf(shop).getNextStartedActivity());

        shop.findViewById(R.id.ib_menu).performClick();
        AppDriver.waitFor(() -> false, 300);
        shop.findViewById(R.id.tv_challenge).performClick();
        // next waits up to a second for the activity that the tapped entry starts.
        assertEquals(ChallengeActivity.class, AppDriver.next(shop, 1000).getClass());
    }

    @Test
    public void theHorizontalListShowsTheItemsSideBySideAndReportsATap() {
        Activity intro = AppDriver.start(new Intent(app, ChallengeActivity.class));
        intro.findViewById(R.id.btn_skip).performClick();
        Activity main = AppDriver.next(intro, 1000);
        main.findViewById(R.id.btn_regular).performClick();
        Activity list = AppDriver.next(main, 1000);
        AdapterView<?> related = list.findViewById(R.id.list_ralative);
        // The related list gets its adapter only after the exercise data has loaded, which can
        // take up to 5 s here.
        AppDriver.waitFor(() -> related.getAdapter() != null, 5000);
        list.findViewById(R.id.btn_related_exercise).performClick();
        // The related section is shown by this button, and the wait holds until both items are
        // laid out as children.
        AppDriver.waitFor(() -> related.getChildCount() == 2, 1000);

        View first = related.getChildAt(0), second = related.getChildAt(1);
        assertEquals("Plank", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Jumping Jack", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Side by side with no gap: the second item starts exactly where the first ends.
        assertEquals(first.getRight(), second.getLeft());

        // The point lies 10 px inside the second item's lower left corner, so the touch falls on
        // it and on no other child.
        float x = second.getLeft() + 10, y = second.getBottom() - 10;
        long t = SystemClock.uptimeMillis();
        related.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN followed by an UP 50 ms later at the same spot counts as a tap, which goes
        // through the list's own touch handling rather than performClick.
        related.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tapped item opens its screen for a result, and the exercise passed in the
        // "VO_PARAM_TAG" extra must be the one with id "e1".
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("e1", ((ExerciseItem) opened.getSerializableExtra("VO_PARAM_TAG")).getExercise_id());
    }
}
