/*
 * Shows the challenges of one difficulty level as swipeable pages, with a panel of up to five
 * rankers and a row of related exercises for the page in view. onCreate binds the views, reads the
 * challenge list, starting level and optional related challenge id from the intent, and requests
 * the user's challenge history. setupChallengeList filters the list by level and builds the pager,
 * and it needs both listVo and challengeHistory set. Each page selection requests that challenge's
 * ranking and related exercises, and refreshContent draws the ranking once challengeRanking is
 * set. Starting a challenge goes through a video pick (request 1000) to a sharing screen (request
 * 1001), whose result updates the stored history.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ChallengePagerAdapter;
import com.ixravio.descentegym.adapter.ExerciseAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CoachPopup;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.CustViewPager;
import com.ixravio.descentegym.view.HorizontalListView;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.ChallengeHistoryItem;
import com.ixravio.descentegym.vo.ChallengeHistoryVo;
import com.ixravio.descentegym.vo.ChallengeItem;
import com.ixravio.descentegym.vo.ChallengeListVo;
import com.ixravio.descentegym.vo.ChallengeRankingItem;
import com.ixravio.descentegym.vo.ChallengeRankingVo;
import com.ixravio.descentegym.vo.ChallengeRelativeVo;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.google.android.gms.analytics.HitBuilders;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ChallengeListActivity extends BaseActivity implements OnClickListener {
	
	private Handler handler;
	private RequestFeed requestFeed;
	
	/**
	 * Full challenge list for every level, passed in by the caller; it also supplies the intro,
	 * warming-up and stretching video URLs read in onClick.
	 */
	private ChallengeListVo listVo;
	ChallengeRelativeVo challengeRelative;
	ChallengeHistoryVo challengeHistory;
	ChallengeRankingVo challengeRanking;
	
	LoadingDialog challengeHelper;
	
	private TextView titleText, levelText;
	private TextView periodText, participantText;
	private TextView startButton, hallButton, relatedButton;
	
	private String videoThumbPath, videoPath;
	private Uri videoUri;
	private HorizontalListView exerciseList;
	private ExerciseAdapter relativeAdapter;
	
	private LinearLayout hallLayer, relatedLayer;
	private FrameLayout bottomLayer;
	View shadowLayer;
	
	// Ranker Data.
	private LinearLayout rankerLayer;
	private TextView noMemberText;
	/**
	 * Five fixed ranker slots; index i of thumbImages, nameTexts, timeTexts and videoButtons
	 * belongs to the ranker at list position i.
	 */
	private CircularImageView[] thumbImages = new CircularImageView[5];
	private TextView[] nameTexts = new TextView[5];
	private TextView[] timeTexts = new TextView[5];
	private Button[] videoButtons = new Button[5];
	
	// Challenge Data.
	private ImageView iconImage;
	private LinearLayout indexLayer;
	CustViewPager viewPager;
	ChallengePagerAdapter challengeAdapter;
	/**
	 * Only the challenges of the current level, in listVo order; pager page n shows
	 * challengeItems.get(n), and every lookup by viewPager.getCurrentItem() indexes this list.
	 */
	List<ChallengeItem> challengeItems = new ArrayList<>();
	/**
	 * Level from the intent (default 1); setupChallengeList replaces it with the related
	 * challenge's level when that id is found.
	 */
	private int level;
	private String relatedId;
	/**
	 * Badges indexed by page position plus a per-level offset computed in refreshContent.
	 */
	private int[] badgeResIds = {R.drawable.badge_challenge_01_basic_m,
			R.drawable.badge_challenge_02_basic_m,
			R.drawable.badge_challenge_03_basic_m,
			R.drawable.badge_challenge_04_basic_m,
			R.drawable.badge_challenge_05_basic_m,
			R.drawable.badge_challenge_06_basic_m,
			R.drawable.badge_challenge_07_basic_m,
			R.drawable.badge_challenge_08_basic_m,
			R.drawable.badge_challenge_09_basic_m,
			R.drawable.badge_challenge_10_basic_m,
			R.drawable.badge_challenge_11_basic_m};
	
	// Popup.
	CommonPopup startPopup;
	
	/**
	 * Binds every view and click target, fills the five ranker slot arrays, reads the intent
	 * extras and sends the first request, for the challenge history; the pager is not built here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_list);
		
		TextView keyText = (TextView)findViewById(R.id.tv_title);
		keyText.setText(R.string.challenge);
		keyText.setOnClickListener(this);
		participantText = (TextView)findViewById(R.id.tv_total);
		periodText = (TextView)findViewById(R.id.tv_period);
		
		startButton = (TextView)findViewById(R.id.btn_start);
		startButton.setText(Html.fromHtml(getString(R.string.challenge_start)));
		startButton.setOnClickListener(this);
		keyText = (TextView)findViewById(R.id.tv_view_intro);
		keyText.setTypeface(headingTypeface);
		keyText.setOnClickListener(this);
		
		TextView relatedText = (TextView)findViewById(R.id.tv_related_title);
		relatedText.setTypeface(headingTypeface);
		findViewById(R.id.btn_warming_up).setOnClickListener(this);
		findViewById(R.id.btn_stretching).setOnClickListener(this);		
		
		overlayPanel = new ProfileMenu(this, 3);
		
		findViewById(R.id.ib_menu).setOnClickListener(this);
		
		iconImage = (ImageView)findViewById(R.id.iv_icon);
		levelText = (TextView)findViewById(R.id.tv_ranking_level);
		titleText = (TextView)findViewById(R.id.tv_ranking_title);
		
		viewPager = (CustViewPager)findViewById(R.id.view_pager);
		bottomLayer = (FrameLayout)findViewById(R.id.layer_bottom);
		
		relatedLayer = (LinearLayout)findViewById(R.id.layer_related);
		relatedLayer.setOnClickListener(this);
		
		hallLayer = (LinearLayout)findViewById(R.id.layer_hall_of_frame);
		hallLayer.setOnClickListener(this);
		hallButton = (TextView)findViewById(R.id.btn_hall_of_frame);
		hallButton.setTypeface(headingTypeface);
		keyText = (TextView)findViewById(R.id.tv_hall_of_frame);
		keyText.setTypeface(headingTypeface);

		relatedButton = (TextView)findViewById(R.id.btn_related_exercise);
		relatedButton.setTypeface(headingTypeface);
		relatedButton.setOnClickListener(this);
		shadowLayer = findViewById(R.id.layer_shadow);
		shadowLayer.setOnClickListener(this);
		
		indexLayer = (LinearLayout)findViewById(R.id.layer_index);
		indexLayer.setVisibility(View.INVISIBLE);
		
		// Ranker Data.
		rankerLayer = (LinearLayout)findViewById(R.id.layer_ranker);
		noMemberText = (TextView)findViewById(R.id.tv_no_member);
		
		exerciseList = (HorizontalListView)findViewById(R.id.list_ralative);
		// The clicked position indexes challengeRelative's list directly, so it has to match the
		// list the adapter was built from in setupRelativeList; the result of request 1002 is
		// handled in onActivityResult.
		exerciseList.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExerciseItem item = challengeRelative.getBody().getList().get(position);
				
				Intent intent = new Intent(ChallengeListActivity.this, ExerciseVideoActivity.class);
				intent.putExtra("VO_PARAM_TAG", item);
				startActivityForResult(intent, 1002);
			}
		});
		
		
		// Ranker Data.
		thumbImages[0] = (CircularImageView)findViewById(R.id.thumb_1);
		thumbImages[1] = (CircularImageView)findViewById(R.id.thumb_2);
		thumbImages[2] = (CircularImageView)findViewById(R.id.thumb_3);
		thumbImages[3] = (CircularImageView)findViewById(R.id.thumb_4);
		thumbImages[4] = (CircularImageView)findViewById(R.id.thumb_5);
		
		nameTexts[0] = (TextView)findViewById(R.id.name_1);
		nameTexts[1] = (TextView)findViewById(R.id.name_2);
		nameTexts[2] = (TextView)findViewById(R.id.name_3);
		nameTexts[3] = (TextView)findViewById(R.id.name_4);
		nameTexts[4] = (TextView)findViewById(R.id.name_5);
		
		timeTexts[0] = (TextView)findViewById(R.id.time_1);
		timeTexts[1] = (TextView)findViewById(R.id.time_2);
		timeTexts[2] = (TextView)findViewById(R.id.time_3);
		timeTexts[3] = (TextView)findViewById(R.id.time_4);
		timeTexts[4] = (TextView)findViewById(R.id.time_5);
		
		videoButtons[0] = (Button)findViewById(R.id.video_1);
		videoButtons[0].setOnClickListener(this);
		videoButtons[1] = (Button)findViewById(R.id.video_2);
		videoButtons[1].setOnClickListener(this);
		videoButtons[2] = (Button)findViewById(R.id.video_3);
		videoButtons[2].setOnClickListener(this);
		videoButtons[3] = (Button)findViewById(R.id.video_4);
		videoButtons[3].setOnClickListener(this);
		videoButtons[4] = (Button)findViewById(R.id.video_5);	
		videoButtons[4].setOnClickListener(this);
		
		// Swiping to a page calls selectChallenge, which updates the header and starts that page's
		// ranking and related-exercise requests.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				selectChallenge(position);				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		
		findViewById(R.id.btn_warming_up).setOnClickListener(this);
		findViewById(R.id.btn_stretching).setOnClickListener(this);
		hallButton.setOnClickListener(this);
		relatedButton.setOnClickListener(this);
		
		// The handler gets this activity and is handed to RequestFeed, so it exists before any
		// request is sent.
		handler = new ChallengeListResponseHandler(this);
		requestFeed = new RequestFeed(this, handler);
		challengeHelper = new LoadingDialog(this);
		
		// TAG_RELATED_ID is optional; when it is absent relatedId stays null and the level's first
		// challenge opens.
		listVo = (ChallengeListVo)getIntent().getSerializableExtra("TAG_VO");
		relatedId = getIntent().getStringExtra("TAG_RELATED_ID");
		level = getIntent().getIntExtra("TAG_LEVEL", 1);
		
		// Request History Data.
		requestFeed.GetChallengeHistory();
		
		CoachPopup.showIfNeeded(this, 3);
		
	}
	
	/**
	 * Picks the level, filters listVo into challengeItems, builds the pager and selects the start
	 * page. It reads challengeHistory's list, so it must run only after the history has been
	 * stored.
	 */
	final void setupChallengeList(){
		
		boolean isRelated = false;
		
		// Get current challenge and level from related info.
		if(relatedId != null){
			
			List<ChallengeItem> items = listVo.getBody().getList();
			for(int index = 0; index < items.size(); index++){
				
				ChallengeItem item = items.get(index);
				if(item.getChallenge_id().equals(relatedId)){
					level = item.getLevel();
					isRelated = true;
					break;
				}
			}
		}
		
		// Otherwise, look up the requested level.
		if(!isRelated){
			
			List<ChallengeItem> items = listVo.getBody().getList();
			for(int index = 0; index < items.size(); index++){
				
				ChallengeItem item = items.get(index);
				if(item.getLevel() == level){
					level = item.getLevel();
					break;
				}
			}
		}
		
		// Worked example: levels [1, 2, 2, 3] with relatedId matching the third item give level 2,
		// challengeItems holding items two and three, and startIndex 1 because that match is the
		// second item added.
		int startIndex = 0;
		challengeItems.clear();		
		for(int index = 0; index < listVo.getBody().getList().size(); index++){
			
			ChallengeItem item = listVo.getBody().getList().get(index);
			if(item.getLevel() == level)
				challengeItems.add(item);
			
			if(relatedId != null && item.getChallenge_id().equals(relatedId))
				startIndex = challengeItems.size() - 1;
		}
		
		// Setup adapter and layer indices.
		challengeAdapter = new ChallengePagerAdapter(this, challengeItems, challengeHistory.getBody().getList(), new 
				ChallengeProgressRefresher(this));
		// The adapter gets the current level's challenges and the user's history list; setting an
		// adapter puts the pager back on page zero, so the start page is set explicitly below.
		viewPager.setAdapter(challengeAdapter);
		
		indexLayer.setVisibility(View.VISIBLE);
		int index = 0;
		// One index label per child; labels beyond the challenge count are removed from layout,
		// e.g. three challenges and four labels leave the fourth GONE.
		for(; index < indexLayer.getChildCount(); index++){
			
			TextView child = (TextView)indexLayer.getChildAt(index);
			if(index < challengeItems.size())
				child.setVisibility(View.VISIBLE);
			else
				child.setVisibility(View.GONE);
			
			child.setTypeface(headingTypeface);
		}
		
		// selectChallenge is called directly so the start page gets its header and requests even
		// when the pager stays on page zero and fires no page change.
		selectChallenge(startIndex);
		viewPager.setCurrentItem(startIndex);
		
	}
	
	/**
	 * Shows challengeRelative's exercises in the horizontal row; the row's click handler indexes
	 * the same list.
	 */
	final void setupRelativeList(){
		
		relativeAdapter = new ExerciseAdapter(this, challengeRelative.getBody().getList());
		exerciseList.setAdapter(relativeAdapter);
	}
	
	/**
	 * Marks only the label at index as selected, shows the participant count and shows the start
	 * button only when the user's training level reaches the challenge level. Example: a training
	 * level of "2" shows it for levels 1 and 2 and hides it for level 3. Then requests the ranking
	 * and the related exercises of that challenge; index must lie within challengeItems.
	 */
	private void selectChallenge(int index){
		
		// Set selection state.
		for(int i = 0; i < indexLayer.getChildCount(); i++){
			indexLayer.getChildAt(i).setSelected((i == index)? true : false);
		}		
		
		// Display current challenge info.
		ChallengeItem challenge = challengeItems.get(index);		
		String participantText = String.format(getString(R.string.challenge_participant), challenge.getCount());
		this.participantText.setText(participantText);
		
		// Activate start button.
		String strLevel = LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level();
		// Integer.valueOf throws NumberFormatException when the stored training level is not a
		// decimal number.
		int trainingLevel = Integer.valueOf(strLevel);
		startButton.setVisibility((challenge.getLevel() <= trainingLevel)? View.VISIBLE : View.GONE);
		
		requestFeed.RequestChallengeRanking(challenge.getChallenge_id());
		requestFeed.RequestRelativeExercise(challenge.getChallenge_id());
	}

	/**
	 * Does nothing until a ranking has been stored. It draws the badge, title and colored level
	 * label of the current page, then fills the five ranker slots from challengeRanking.
	 */
	final void refreshContent(){
		
		// Display current challenge info.
		if(challengeRanking != null){
			
			int challengeIndex = viewPager.getCurrentItem();
			ChallengeItem currentItem = challengeItems.get(challengeIndex);
			// Badge offset per level.
			
			if(level == 2){
				// Level 1 pages use badges from entry 0, level 2 from entry 3 and level 3 from
				// entry 7; e.g. page 1 of level 2 gives 1 + 3 = 4, the fifth badge. level matches
				// the page's own level because challengeItems holds only that level.
				challengeIndex += 3;
			}else if(level == 3){
				challengeIndex += 7;
			}
			iconImage.setBackgroundResource(badgeResIds[challengeIndex]);
			
			titleText.setText(currentItem.getTitle());
			// Any level other than 1 or 2 gets the high label and red color.
			if(currentItem.getLevel() == 1){
				
				levelText.setText(R.string.regular);
				levelText.setTextColor(0xFFE5B000);				
			}else if(currentItem.getLevel() == 2){
				
				levelText.setText(R.string.medium);
				levelText.setTextColor(0xFFF27100);				
			}else{
				
				levelText.setText(R.string.high);
				levelText.setTextColor(0xFFD91626);				
			}
			
			// 챌린지 참가자 순위 출력
			List<ChallengeRankingItem> rankingItems = challengeRanking.getBody().getList();
			// An empty ranking hides all slots and shows the no-member text instead.
			if(rankingItems.size() == 0){
				
				rankerLayer.setVisibility(View.GONE);
				noMemberText.setVisibility(View.VISIBLE);
			}else{
				
				rankerLayer.setVisibility(View.VISIBLE);
				noMemberText.setVisibility(View.GONE);
				// Slots past the ranking count are cleared and their button hidden, e.g. two
				// rankers leave slots 2 to 4 empty.
				for(int index = 0; index < 5; index++){
					
					if(rankingItems.size() > index){
						
						ChallengeRankingItem item = rankingItems.get(index);
						// A missing or empty profile image gets the default picture; the pending
						// load for that slot is cancelled first so an earlier ranker's image
						// cannot arrive afterwards and overwrite it.
						if(item.getProfile_image() != null && item.getProfile_image().length() > 0)
							Picasso.with(ChallengeListActivity.this).load(ServerUrlRewriter.rewriteToSecureUrl(item.getProfile_image())).into(thumbImages[index]);
						else{
							Picasso.with(ChallengeListActivity.this).cancelRequest(thumbImages[index]);
							thumbImages[index].setImageResource(R.drawable.profile_default_img);
						}
						nameTexts[index].setText(item.getNickname());
						// create_dt is the ranker's completion time in seconds since the epoch.
						timeTexts[index].setText(new SimpleDateFormat("MM월 dd일 aa hh:mm").format(new Date(Long.parseLong(item.getCreate_dt()) * 1000)));
						videoButtons[index].setVisibility(View.VISIBLE);
					}else{
						
						Picasso.with(ChallengeListActivity.this).cancelRequest(thumbImages[index]);
						thumbImages[index].setImageDrawable(null);
						nameTexts[index].setText("");
						timeTexts[index].setText("");
						videoButtons[index].setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
	
	/**
	 * Slides the view up from one view-height below its place over 300 ms; visibility is set at
	 * once so the slide is seen.
	 */
	private void showView(View view){
		
		TranslateAnimation anim = new	TranslateAnimation (
			      0 , 0 , view.getHeight() , 0 );
		anim.setDuration(300);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Slides a visible view down by its height over 300 ms; visibility is not changed here, and
	 * the view is passed to ChallengeHideAnimationListener. A view that is not visible is left
	 * untouched, so hiding the panel that is not open does nothing.
	 */
	private void hideView(View view){
		
		// Slide down and hide.
		if(view.getVisibility() == View.VISIBLE){
			TranslateAnimation anim = new	TranslateAnimation (
				      0 , 0 , 0 , view.getHeight() );
				anim.setDuration(300);
				anim.setAnimationListener(new ChallengeHideAnimationListener(this, view));
			view.startAnimation(anim);
		}
	}
	
	/**
	 * Fades in only when the shadow is not yet visible, so opening the second panel does not
	 * restart the fade.
	 */
	private void showShadow(){
		
		if(shadowLayer.getVisibility() != View.VISIBLE){
			
			shadowLayer.setVisibility(View.VISIBLE);
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(300);
			shadowLayer.startAnimation(anim);
		}
	}
	
	/**
	 * Fades out only when visible; visibility is not changed here, and the animation end goes to
	 * ChallengeListAnimationListener.
	 */
	private void hideShadow(){
		
		// 페이드 아웃
		if(shadowLayer.getVisibility() == View.VISIBLE){		
			
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setDuration(300);
			anim.setAnimationListener(new ChallengeListAnimationListener(this));
			shadowLayer.startAnimation(anim);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// The title closes the screen; the menu refreshes the profile panel.
		switch (v.getId()) {
		
		case R.id.ib_menu:
			overlayPanel.refreshProfile();
			break;
			
		case R.id.tv_title:
			finish();
			break;
			
		// The related and hall panels are exclusive: opening one deselects and hides the other
		// while the shadow stays shown, and tapping the open one's button closes it with the
		// shadow.
		case R.id.btn_related_exercise:
			if(relatedButton.isSelected()){
				
				hideShadow();
				hideView(relatedLayer);
				relatedButton.setSelected(false);
			}else{
				
				showShadow();
				showView(relatedLayer);
				relatedButton.setSelected(true);
				hallButton.setSelected(false);
				hideView(hallLayer);
			}
			break;
		
		case R.id.btn_hall_of_frame:
			if(hallButton.isSelected()){
				
				hideShadow();
				hideView(hallLayer);
				hallButton.setSelected(false);
			}else{
				
				showShadow();
				hallButton.setSelected(true);
				showView(hallLayer);
				relatedButton.setSelected(false);
				hideView(relatedLayer);
			}
			break;
		// Stretching and warming-up open VideoActivity and send an analytics event only when the
		// URL is non-empty; otherwise the tap does nothing.
		case R.id.btn_stretching:
			
			if(listVo.getBody().getStretching_url() != null && listVo.getBody().getStretching_url().length() > 0){
				
				Intent intent = new Intent(this, VideoActivity.class);
				intent.putExtra("URI_TAG", listVo.getBody().getStretching_url());
				startActivity(intent);
				tracker.trackSelectContent(new HitBuilders.EventBuilder().setCategory(getString(R.string.ga_category_3))
						.setAction(getString(R.string.ga_action_challenge_2))
						.build());
			}
			break;
		
		// Tapping the shadow closes whichever panel is open and clears both buttons.
		case R.id.layer_shadow:
			hideShadow();
			relatedButton.setSelected(false);
			hallButton.setSelected(false);
			hideView(hallLayer);
			hideView(relatedLayer);
			break;
			
		case R.id.btn_warming_up:
			
			if(listVo.getBody().getWarming_up_url() != null && listVo.getBody().getWarming_up_url().length() > 0){
				
				Intent intent = new Intent(this, VideoActivity.class);
				intent.putExtra("URI_TAG", listVo.getBody().getWarming_up_url());				
				startActivity(intent);
				tracker.trackSelectContent(new HitBuilders.EventBuilder().setCategory(getString(R.string.ga_category_3))
						.setAction(getString(R.string.ga_action_challenge_1))
						.build());
			}
			break;
			
		// The confirmation popup is kept in startPopup; both of its listeners receive this
		// activity.
		case R.id.btn_start:
			
			// Show Confirm Popup.				
			startPopup = new CommonPopup(this, 
					getString(R.string.start_challenge), getString(R.string.start_challenge_desc),
					getString(R.string.cancel), getString(R.string.start_challenge),
					new ChallengeDismissClickListener(this),
					new ChallengeVideoCaptureClickListener(this));
			
			startPopup.show();
			break;
			
		case R.id.tv_view_intro:
			
			if(listVo.getBody().getIntro_url() != null && listVo.getBody().getIntro_url().length() > 0){
				
				Intent intent = new Intent(this, VideoActivity.class);
				intent.putExtra("URI_TAG", listVo.getBody().getIntro_url());
				startActivity(intent);
			}
			break;
			
		// Each ranker video button opens the video of its own slot, 0 to 4.
		case R.id.video_1:
			openVideo(0);
			break;
			
		case R.id.video_2:
			openVideo(1);
			break;
			
		case R.id.video_3:
			openVideo(2);
			break;
			
		case R.id.video_4:
			openVideo(3);
			break;

		case R.id.video_5:
			openVideo(4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens the video of the ranker in slot order in portrait orientation; a slot past the ranking
	 * list does nothing. challengeRanking must already be set.
	 */
	private void openVideo(int order){
		
		List<ChallengeRankingItem> items = challengeRanking.getBody().getList();
		if(items != null && items.size() > order){
			
			Intent intent = new Intent(ChallengeListActivity.this, VideoActivity.class);
			intent.putExtra("URI_TAG", items.get(order).getVideo_url());
			intent.putExtra("ORIENTATION_TAG", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			startActivity(intent);
		}
	}
	
	/**
	 * Continues only when onActivityResult has already stored a picked video path; it rebuilds the
	 * thumbnail from the stored videoUri and opens the sharing screen for the current page's
	 * challenge exactly as that method does.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1000 is shared with the video pick in onActivityResult. This path reuses
		// the video stored there and continues the same way.
		if(1000 == requestCode){
			
			if(videoPath != null){
				
				videoThumbPath = GymUtils.getVideoThumbnailPath(this, videoUri, 1000);
				if(videoThumbPath != null){
					
					ChallengeItem item = challengeItems.get(viewPager.getCurrentItem());
					
					Intent intent = new Intent(this, FeedExerciseFinish.class);
					intent.putExtra("SHARE_TYPE", 4);
					intent.putExtra("SHARE_RELATED_ID", item.getChallenge_id());
					intent.putExtra("SHARE_VIDEO_THUMB", videoThumbPath);
					intent.putExtra("SHARE_VIDEO_PATH", videoPath);
					startActivityForResult(intent, 1001);
				}
			}
		}
	}
	
	/**
	 * Handles three request codes: 1000 is a picked video sent on to the sharing screen, 1001 is
	 * the sharing result written into the history, and 1002 is the return from an exercise video.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == Activity.RESULT_OK && 1000 == requestCode){
				
			// The URI, file path and thumbnail are kept in fields so the permission result with
			// code 1000 can reuse them.
			videoUri = data.getData();
			videoPath = GymUtils.getDataPathFromUri(this, videoUri);
			videoThumbPath = GymUtils.getVideoThumbnailPath(this, data.getData(), 1000);
			// When no thumbnail can be made, nothing is opened and the stored video stays for the
			// permission path.
			if(videoThumbPath != null){
				
				ChallengeItem item = challengeItems.get(viewPager.getCurrentItem());
				
				Intent intent = new Intent(this, FeedExerciseFinish.class);
				intent.putExtra("SHARE_TYPE", 4);
				intent.putExtra("SHARE_RELATED_ID", item.getChallenge_id());
				intent.putExtra("SHARE_VIDEO_THUMB", videoThumbPath);
				intent.putExtra("SHARE_VIDEO_PATH", videoPath);
				startActivityForResult(intent, 1001);
			}
		}else if(resultCode == Activity.RESULT_OK && 1001 == requestCode){
			
			// Update the state of the shared challenge in the history list.
			String challengeId = data.getStringExtra("COMPLETE_ID");
			int state = data.getIntExtra("STATE", 0);
			// Only the first history entry with the returned id is updated; STATE defaults to 0
			// when absent, and 0 hides the status label below.
			List<ChallengeHistoryItem> items = challengeHistory.getBody().getList();
			challengeAdapter.setHistories(items);
			Iterator<ChallengeHistoryItem> iterator = items.iterator();
			while(iterator.hasNext()){
				
				ChallengeHistoryItem item = iterator.next();
				if(item.getChallenge_id().equals(challengeId)){
					
					item.setState(state);
					break;
				}
			}
			
			// The current page's view is found by tag "View_" plus its position, e.g. "View_2" for
			// the third page, and only that page's status label is updated.
			int page = viewPager.getCurrentItem();
			View pageView = viewPager.findViewWithTag("View_" + page);
			TextView statusView = (TextView)pageView.findViewById(R.id.tv_status);
			statusView.setVisibility((state == 0)? View.INVISIBLE : View.VISIBLE);
			
		}else if(1002 == requestCode && exerciseList.getVisibility() == View.VISIBLE){
			
			// Returning from an exercise video redraws the related list whatever the result code,
			// but only while that list is visible.
			relativeAdapter.notifyDataSetChanged();
		}
	}
}
