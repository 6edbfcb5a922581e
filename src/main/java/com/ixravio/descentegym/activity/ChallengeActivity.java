/*
 * Screen that plays a challenge intro video in a VideoView driven by a custom media controller,
 * and then hands the challenge list on to ChallengeMainActivity. onCreate wires the views and
 * listeners, starts the challenge list request through RequestFeed with a handler bound to this
 * activity, and shows a loading dialog. challengeList is assigned outside onCreate; the skip
 * button and loadIntroVideo both depend on it. Rotation is handled in place by resizing the video
 * layer between its saved portrait layout and full screen.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.widget.VideoMediaController;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.ChallengeListVo;

public class ChallengeActivity extends BaseActivity implements View.OnClickListener
{
	VideoMediaController controller;

	VideoView videoView;

	FrameLayout videoLayer;

	/**
	 * Assigned outside onCreate. While it is null the skip button does nothing, and loadIntroVideo
	 * must not be called.
	 */
	ChallengeListVo challengeList;

	private RequestFeed requestFeed;
	LoadingDialog loadingDialog;

	private Handler handler = new ChallengeActivityHandler( this );

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_challenge );
		( ( TextView ) findViewById( R.id.tv_title ) ).setText( R.string.challenge );
		findViewById( R.id.ib_menu ).setOnClickListener( this );

		// Profile menu panel, refreshed each time the menu button is tapped.
		overlayPanel = new ProfileMenu( this, 3 );

		( ( TextView ) findViewById( R.id.tv_title ) ).setText( R.string.challenge );

		controller = new VideoMediaController( this );

		videoLayer = ( FrameLayout ) findViewById( R.id.layer_video );
		videoLayer.setOnClickListener( this );
		videoView = ( VideoView ) findViewById( R.id.video_view );
		videoView.setOnPreparedListener( new ChallengeMediaPreparedListener( this ) );
		videoView.setOnCompletionListener( new ChallengeCompletionListener( this ) );

		controller.setAnchorView( ( FrameLayout ) findViewById( R.id.layout_controler ) );
		controller.setMediaPlayer( new ChallengeMediaController( this ) );

		findViewById( R.id.btn_skip ).setOnClickListener( this );

		requestFeed = new RequestFeed( this, handler );
		loadingDialog = new LoadingDialog( this );
		requestFeed.RequestChallengeList();
		loadingDialog.show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Pauses only a video that is playing, then clears the controller's play flag and redraws
		// it so its button shows the stopped state.
		if( videoView.isPlaying() )
		{
			videoView.pause();
			controller.setIsPlaying(false);
			controller.refreshPlayState();
		}
	}

	/**
	 * Portrait top margin and height of the video layer. They are captured on entering landscape
	 * and restored on leaving it, and both stay 0 until the first landscape switch.
	 */
	int savedTopMargin;
	int savedHeight;

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{

		int currentOrientation = newConfig.orientation;

		// 2 is Configuration.ORIENTATION_LANDSCAPE. The layer's top margin drops to 0 and its
		// height becomes the display height, so a display 1080 px tall gives a layer 1080 px high
		// at the top, and the window goes full screen.
		if( currentOrientation == 2 )
		{
			controller.setmFullscreenButton(R.drawable.xml_btn_size_min);
			final FrameLayout.LayoutParams params = ( FrameLayout.LayoutParams ) videoLayer.getLayoutParams();
			savedTopMargin = params.topMargin;
			savedHeight = params.height;

			params.topMargin = 0;
			params.height = getWindowManager().getDefaultDisplay().getHeight();
			videoLayer.setLayoutParams( params );

			getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}
		else
		{
			// Any other orientation puts back the margin and height saved on the last switch to
			// landscape and leaves full screen.
			controller.setmFullscreenButton(R.drawable.xml_btn_size_max);
			FrameLayout.LayoutParams params = ( FrameLayout.LayoutParams ) videoLayer.getLayoutParams();
			params.topMargin = savedTopMargin;
			params.height = savedHeight;
			videoLayer.setLayoutParams( params );

			getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}

		super.onConfigurationChanged( newConfig );
	}

	@Override
	public void onClick( View view )
	{
		switch( view.getId() )
		{
			case R.id.ib_menu:
			{
				overlayPanel.refreshProfile( );
				break;

			}
			case R.id.btn_skip:
			{
				// Skip proceeds only once the list exists, because openChallengeMain passes it on.
				if( challengeList != null )
				{
					openChallengeMain();
				}
				break;
			}

			case R.id.layer_video:
			{
				// Each tap on the video layer toggles the controller between shown and hidden.
				if( controller.isShowing() )
				{
					controller.hide();
				}
				else
				{
					controller.show( true );
				}
				break;
			}
		}
	}

	/**
	 * Sends the list as the TAG_VO extra, opens the next screen with no transition animation, and
	 * finishes this one so Back does not return here.
	 */
	final void openChallengeMain(){
		Intent intent = new Intent( this, ChallengeMainActivity.class );
		intent.putExtra( "TAG_VO", challengeList );
		startActivity( intent );
		overridePendingTransition( 0, 0 );
		finish();
	}

	final void loadIntroVideo()
	{
		// Requires challengeList and its body to be non-null.
		String intro_url = challengeList.getBody().getIntro_url();

		// A null or empty URL leaves the player without a source. Otherwise the URL goes through
		// ServerUrlRewriter.rewriteToSecureUrl before it is parsed.
		if( intro_url != null && intro_url.length() > 0 )
		{
			videoView.setVideoURI( Uri.parse( ServerUrlRewriter.rewriteToSecureUrl( intro_url ) ));
		}

	}
}
