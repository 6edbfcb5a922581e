/*
 * Start screen for the fitness level test. It plays four icon animations and then opens either the
 * level test list or the trial screen. A click stores its choice as a tag on the first icon and
 * starts the enter animations. When the first of them ends, onAnimationEnd reads the tag and
 * starts the chosen screen with request 10000, and on return the icons play their in animations
 * again. A notice passed in the intent may first open NotiActivity, after which a delayed message
 * 30000 goes to FitnessLevelTestResponseHandler.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.NotiItem;

public class FitnessLevelTestActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    RequestFeed feedRequest;
    LoadingDialog loadingDialog;

    ImageView animIcon1;
    Animation enterAnim1, exitAnim1;

    ImageView animIcon2;
    Animation enterAnim2, exitAnim2;

    ImageView animIcon3;
    Animation enterAnim3, exitAnim3;

    ImageView animIcon4;
    Animation enterAnim4, exitAnim4;

    boolean isBusy = false;

    /**
     * The tag is read only when enterAnim1 ends. 0 leads to the level test list and 1 to the trial
     * screen.
     */
    private void startAnimations(int tag) {

        animIcon1.startAnimation(enterAnim1);
        animIcon2.startAnimation(enterAnim2);
        animIcon3.startAnimation(enterAnim3);
        animIcon4.startAnimation(enterAnim4);

        animIcon1.setTag(tag);
    }

    /**
     * Plays the animations loaded from the _in resources and makes each icon visible, since
     * initViews starts them INVISIBLE.
     */
    final void playEntranceAnimations() {

        animIcon1.startAnimation(exitAnim1);
        animIcon1.setVisibility(View.VISIBLE);
        animIcon2.startAnimation(exitAnim2);
        animIcon2.setVisibility(View.VISIBLE);
        animIcon3.startAnimation(exitAnim3);
        animIcon3.setVisibility(View.VISIBLE);
        animIcon4.startAnimation(exitAnim4);
        animIcon4.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the filled-after end state of the enter animations so the icons can animate again.
     */
    private void clearAnimations() {

        animIcon1.clearAnimation();
        animIcon2.clearAnimation();
        animIcon3.clearAnimation();
        animIcon4.clearAnimation();
    }

    private void initViews() {

        animIcon1 = (ImageView) findViewById(R.id.iv_anim1);
        animIcon1.setVisibility(View.INVISIBLE);

        animIcon2 = (ImageView) findViewById(R.id.iv_anim2);
        animIcon2.setVisibility(View.INVISIBLE);

        animIcon3 = (ImageView) findViewById(R.id.iv_anim3);
        animIcon3.setVisibility(View.INVISIBLE);

        animIcon4 = (ImageView) findViewById(R.id.iv_anim4);
        animIcon4.setVisibility(View.INVISIBLE);

        animIcon4.getViewTreeObserver().addOnGlobalLayoutListener(new FitnessLevelLayoutListener(this));

        enterAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_1);
        exitAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_1_in);
        // Fill-after holds each icon where its enter animation ends, through the opening of the
        // next screen, until clearAnimations runs.
        enterAnim1.setFillAfter(true);

        enterAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_2);
        exitAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_2_in);
        enterAnim2.setFillAfter(true);

        enterAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_3);
        exitAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_3_in);
        enterAnim3.setFillAfter(true);

        enterAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_4);
        exitAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xml_anim_main_4_in);
        enterAnim4.setFillAfter(true);

        // Only enterAnim1 has a listener, so the first icon alone decides when to navigate; the
        // ends of the other animations are not observed.
        enterAnim1.setAnimationListener(this);
    }

    boolean isNavigating;

    /**
     * Posts message 30000 after a one-second delay, at most once, because nothing in this class
     * clears isNavigating.
     */
    public void scheduleNavigation() {

        if (!isNavigating) {
            isNavigating = true;
            handler.sendEmptyMessageDelayed(30000, 1000);
        }
    }

    ProfileMenu menuPopup;

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        super.onActivityResult( requestCode, resultCode, data );
        // 10000 is the return from the level test list or the trial screen, and the icons are
        // reset and replayed whatever the result code. 20000 is the return from NotiActivity.
        if ( 10000 == requestCode ) {

            clearAnimations();
            playEntranceAnimations();
        } else if ( 20000 == requestCode ) {

            scheduleNavigation();
        }
    }

    @Override
    public void onClick ( View v ) {

        switch ( v.getId() ) {

            case R.id.ib_menu:
                menuPopup.refreshProfile();
                break;
            case R.id.tv_start_level_test:
                startAnimations(0);
                break;
            case R.id.btn_trial:
                startAnimations(1);
                break;
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_fitness_level_test );

        NotiItem notiItem = (NotiItem) getIntent().getSerializableExtra( "NOTI_ITEM" );

        if ( notiItem != null ) {

            // When isNaverShowEvent returns false for the notice id, NotiActivity opens with no
            // transition and navigation waits for request 20000. When it returns true, navigation
            // is scheduled at once. Without a notice nothing is scheduled.
            if ( !GymUtils.isNaverShowEvent( this, notiItem.getNotice_id() ) ) {

                overridePendingTransition( 0, 0 );
                startActivityForResult( new Intent( this, NotiActivity.class )
                        .putExtra("NOTI_ITEM", notiItem), 20000);
            } else {

                scheduleNavigation();
            }
        }

        findViewById( R.id.tv_title ).setVisibility( View.INVISIBLE );
        findViewById( R.id.ib_menu ).setOnClickListener( this );
        menuPopup = new ProfileMenu( this, 10 );
        TextView level_msg_view = (TextView) findViewById( R.id.tv_start_level_test );
        level_msg_view.setText( Html.fromHtml(getString( R.string.level_test_start_menu)) );

        initViews();

        findViewById( R.id.tv_start_level_test ).setOnClickListener( this );
        findViewById( R.id.btn_trial ).setOnClickListener( this );
        feedRequest = new RequestFeed( this, handler );
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Assigned during construction, before onCreate hands it to RequestFeed.
     */
    private Handler handler = new FitnessLevelTestResponseHandler(this);

    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation != enterAnim1) {
            return;
        } else {
            // The tag is an Integer set by startAnimations; any value other than 0 or 1 starts
            // nothing.
            int status = (Integer) animIcon1.getTag();

            Intent intent;

            switch (status) {

                case 0:
                    intent = new Intent(this, LevelTestListActivity.class);
                    startActivityForResult(intent, 10000);
                    break;
                case 1:
                    intent = new Intent(this, TrialActivity.class);
                    startActivityForResult(intent, 10000);
                    break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
