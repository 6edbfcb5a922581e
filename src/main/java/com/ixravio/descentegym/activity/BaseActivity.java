/*
 * Base class for the app's activities, holding state that all of them share. Each instance adds
 * itself to a static list when created and removes itself when destroyed, which lets finishAll
 * close every live screen. onCreate picks an analytics screen name from the runtime type and
 * reports it. setContentView loads three typefaces from assets once per process and gives the
 * italic face to italic text. Touch and back handling first give an open overlay panel the chance
 * to react; touch handling also hides the soft keyboard when a tap ends outside the focused
 * EditText.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravio.descentegym.DesenteApplication;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.sound.BackgroundMusic;
import com.ixravio.descentegym.util.AnalyticsTracker;
import com.ixravio.descentegym.view.ProfileMenu;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;

public class BaseActivity extends Activity {

    /**
     * Shared by every activity in the process and kept in creation order; an entry stays from
     * onCreate until onDestroy, so it holds strong references to all live screens.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<Activity>();
    /**
     * Subclasses set this to true so that tapping outside the focused text field leaves the soft
     * keyboard open.
     */
    protected boolean keyboardHidingDisabled;
    View rootView;
    AnalyticsTracker tracker;
    protected ProfileMenu overlayPanel;
    /**
     * These are static, so they are created on the first setContentView call and then reused by
     * every later activity; of the three, only italicTypeface is applied in this class.
     */
    static Typeface regularTypeface;
    public static Typeface italicTypeface;
    public static Typeface headingTypeface;

    Animation.AnimationListener animationListener = new HideOnAnimationEndListener(this);

    /**
     * Walks the tree depth first. Only a TextView whose current style is ITALIC or BOLD_ITALIC
     * gets italicTypeface; a TextView with a null typeface keeps it. Call this only after
     * italicTypeface is loaded, as setContentView does.
     */
    public static void applyCustomTypeface(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (tv.getTypeface() != null && (tv.getTypeface().getStyle() == Typeface.ITALIC || tv.getTypeface().getStyle() == Typeface.BOLD_ITALIC)) {
                    tv.setTypeface(italicTypeface);
                }
            } else if (child instanceof ViewGroup) {
                // Recursion reaches only plain ViewGroups, because a view that is a TextView takes
                // the first branch.
                applyCustomTypeface((ViewGroup) child);
            }
        }
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }

    /**
     * Activity.finish only schedules destruction, and removal from the list happens later in
     * onDestroy, so the list does not change while this loop runs. The calling activity is
     * finished as well.
     */
    public void finishAll() {
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN can be taken by the panel, and only while isImageEnabled is false;
        // later events of the same gesture go through normal dispatch.
        if (overlayPanel != null && !overlayPanel.isImageEnabled() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect outRect = new Rect();
            overlayPanel.getMenuContent().getGlobalVisibleRect(outRect);

            // A touch inside the panel content's visible rectangle calls refreshProfile and
            // returns true, so the views underneath never see that down event.
            if (outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                overlayPanel.refreshProfile();
                return true;
            }
        }

        // Focus is read before dispatch, so the keyboard check runs only when an EditText already
        // had focus before this touch.
        View v = getCurrentFocus();

        boolean ret = super.dispatchTouchEvent(ev);

        if (!keyboardHidingDisabled && v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns raw screen coordinates into the focused view's parent coordinates. For
            // example, a view at screen x=100 with left=20 and a touch at rawX=90 gives
            // x=90+20-100=10, which is less than 20, so the touch is outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when the finger lifts. The right edge counts as outside
            // and the bottom edge counts as inside.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }


    @Override
    public void finish() {
            super.finish();
    }

    @Override
    public void onBackPressed() {
        // While the panel is in this state, back calls refreshProfile and does not close the
        // activity.
        if (overlayPanel != null && !overlayPanel.isImageEnabled()) {
            overlayPanel.refreshProfile();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate; the matching removal is in onDestroy.
        activityStack.add(this);
        super.onCreate(savedInstanceState);

        // The cast requires the application class to be DesenteApplication.
        tracker = ((DesenteApplication) getApplication()).getAnalytics();

        // A value of -1 means no screen name matched, and then nothing is tracked.
        int strvalue = -1;

        // The first matching instanceof wins, so a subclass of an activity listed earlier reports
        // the earlier screen name.
        if (this instanceof SelectLoginActivity) {
            strvalue = R.string.ga_screen_1;
        } else if (this instanceof LoginActivity) {
            strvalue = R.string.ga_screen_2;
        } else if (this instanceof SignupActivity) {
            strvalue = R.string.ga_screen_3;
        } else if (this instanceof LevelTestListActivity) {
            strvalue = R.string.ga_screen_4;
        } else if (this instanceof LevelTestActivity) {
            strvalue = R.string.ga_screen_5;
        } else if (this instanceof LevelTestResultActivity) {
            strvalue = R.string.ga_screen_6;
        } else if (this instanceof LevelUpActivity) {
            strvalue = R.string.ga_screen_7;
        } else if (this instanceof TrainingPlanActivity) {
            strvalue = R.string.ga_screen_8;
        } else if (this instanceof ProgramActivity) {
            strvalue = R.string.ga_screen_9;
        } else if (this instanceof ExerciseActivity) {
            strvalue = R.string.ga_screen_10;
        } else if (this instanceof FeedExerciseFinish) {
            strvalue = R.string.ga_screen_11;
        } else if (this instanceof ProgramListActivity) {
            strvalue = R.string.ga_screen_12;
        } else if (this instanceof FeedActivity) {
            strvalue = R.string.ga_screen_14;
        } else if (this instanceof FeedDetailActivity) {
            strvalue = R.string.ga_screen_15;
        } else if (this instanceof FeedCreateActivity) {
            strvalue = R.string.ga_screen_16;
        } else if (this instanceof ChallengeActivity) {
            strvalue = R.string.ga_screen_17;
        } else if (this instanceof ChallengeMainActivity) {
            strvalue = R.string.ga_screen_18;
        } else if (this instanceof ChallengeListActivity) {
            strvalue = R.string.ga_screen_19;
        } else if (this instanceof MyPageActivity) {
            strvalue = R.string.ga_screen_20;
        } else if (this instanceof MyPageEditActivity) {
            strvalue = R.string.ga_screen_21;
        } else if (this instanceof TrialActivity) {
            strvalue = R.string.ga_screen_23;
        }

        // Activity types not in the chain above report no screen view.
        if (strvalue != -1) {
            tracker.trackScreen(getBaseActivity(), getString(strvalue), null);
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared background music whenever any of these activities pauses; onResume
        // here does not start it again.
        BackgroundMusic.getInstance().pause();
        // Pairs with activateApp in onResume, so Facebook app events see every foreground period.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        if (overlayPanel != null) {
            // Refreshes the panel's profile data each time the screen returns to the foreground.
            overlayPanel.updateProfileInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The typefaces are loaded lazily and only once, because the fields are static.
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Regular.ttf");
        }
        if (italicTypeface == null) {
            italicTypeface = Typeface.createFromAsset(getAssets(), "fonts/Anton-Italic_160301.ttf");
        }
        if (headingTypeface == null) {
            headingTypeface = Typeface.createFromAsset(getAssets(), "fonts/Anton_160128.ttf");
        }
        // Applied to the content frame right after inflation; views added later keep their
        // typeface unless this is called again.
        applyCustomTypeface((ViewGroup) findViewById(android.R.id.content));
    }
}
