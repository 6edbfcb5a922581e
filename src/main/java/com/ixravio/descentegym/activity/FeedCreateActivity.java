/*
 * Composes a new feed post, or edits an existing one when a FeedVo arrives as "TAG_FEED". It holds
 * at most one attachment: a local image or video picked here (file paths), or the media URLs of
 * the feed being edited. clearAttachment resets both sets together. The post button checks that a
 * category is set, builds Files from the local paths and sends either RequestEditFeed or
 * RequestAddFeed through RequestFeed. The share choice from the title menu becomes the "y"/"n"
 * flag on either request.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CategoryPopup;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.popup.MenuPopup;
import com.ixravio.descentegym.popup.PicturePopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.LoginVo;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 피드 작성 관련 기능을 수행한다.
 */

public class FeedCreateActivity extends ActionBarBaseActivity implements View.OnClickListener {
	
	private EditText feedTextInput;
	private FrameLayout attachLayer;
	private Button playButton;
	private TextView titleText;
	private TextView categoryText;
	private ImageView attachImage;

	PicturePopup picturePopup;
	CommonPopup commonPopup;

	private Bitmap attachedBitmap;

	private RequestFeed requestFeed;

	/**
	 * Labels from R.array.feed_share; shareIndex indexes them, and 0 is the only index posted as
	 * "n".
	 */
	private String[] shareOptions;
	private int shareIndex = 0;
	/**
	 * Filled in onCreate: index 0 holds the auth label and 1 the free label; categoryIndex -1
	 * means nothing is chosen.
	 */
	private String[] categoryNames = new String[2];
	private int categoryIndex = - 1;

	private String imagePath;
	private String videoPath;
	private String videoThumbPath;

	private String videoUrl;
	private String imageUrl;
	private String videoThumbUrl;

	LoadingDialog loadingDialog;

	private FeedVo editingFeed;

	/**
	 * Stays 0 until an edited feed or the category picker sets it, and onClick refuses to post
	 * while it is 0.
	 */
	int feedType;

	private Handler feedHandler = new FeedCreateHandler(this);

	/**
	 * Must not run before onCreate loads shareOptions, since it indexes that array directly.
	 */
	void setShareIndex(int index) {
		shareIndex = index;
		titleText.setText(shareOptions[shareIndex]);
	}

	/**
	 * Shows remote media of the edited feed, loaded by Picasso after the URL is rewritten; the
	 * play button appears only for a video thumbnail.
	 */
	private void showAttachment(String innerImagePath, boolean showVideoButton) {
		Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(innerImagePath)).into(attachImage);
		attachLayer.setVisibility(View.VISIBLE);
		playButton.setVisibility(showVideoButton ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Does nothing when decoding produced no bitmap, so the attach layer stays hidden in that
	 * case.
	 */
	private void showAttachedBitmap(boolean showVideoButton) {
		if (attachedBitmap != null) {
			attachImage.setImageBitmap(attachedBitmap);
			attachLayer.setVisibility(View.VISIBLE);
			playButton.setVisibility(showVideoButton ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Recycles the bitmap before dropping it and clears all six local paths and remote URLs.
	 * Because the URLs are cleared too, detaching while editing sends the edit with no media URLs.
	 */
	private void clearAttachment() {
		if (attachedBitmap != null) {
			attachedBitmap.recycle();
			attachedBitmap = null;
		}

		videoPath = imagePath = videoUrl = videoThumbPath = imageUrl = videoThumbUrl = null;
		attachLayer.setVisibility(View.GONE);
	}
	
	/**
	 * Feed type 3 selects category 1 and type 5 selects category 0. Other types keep the current
	 * index; when it is still -1 the label is left as it is.
	 */
	final void updateCategoryText() {
		switch (feedType) {
			case 3:
				categoryIndex = 1;
				break;
			case 5:
				categoryIndex = 0;
				break;
		}

		if (categoryIndex == -1) {
			return;
		}

		categoryText.setText(categoryNames[categoryIndex]);
	}

	@Override
	protected void onImageSelected(String filePath) {
		clearAttachment();

		imagePath = filePath;

		if (attachedBitmap != null) {
			attachedBitmap.recycle();
		}

		// decodeFile returns null for an unreadable file, and showAttachedBitmap then shows
		// nothing.
		attachedBitmap = BitmapFactory.decodeFile(imagePath);
		showAttachedBitmap(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 778 is the request code for the video capture started in onClick.
		if (778 == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				clearAttachment();
				// videoPath is set even if no thumbnail can be made; then the attachment counts
				// for posting but nothing is shown.
				videoPath = GymUtils.getDataPathFromUri(this, data.getData());
				videoThumbPath = GymUtils.getVideoThumbnailPath(this, data.getData(), 778);
				if (videoThumbPath != null) {
					attachedBitmap = BitmapFactory.decodeFile(videoThumbPath);
					showAttachedBitmap(true);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves at once only when there is no attachment path and no text; otherwise it asks for
		// confirmation first.
		if (imagePath == null && videoPath == null && feedTextInput.getText().toString().length() == 0) {
			super.onBackPressed();
		} else {
			commonPopup = new CommonPopup(this, getString(R.string.cancel_write_feed_title), getString(R.string.cancel_write_feed), getString(android.R.string.no), getString(android.R.string.ok), new FeedCreateDialogDismissListener(this), new FeedCreateDismissListener(this));
			commonPopup.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close: {
				finish();
				break;
			}
			case R.id.btn_feed: {
				// 0 means no category has been picked, so the user is told to pick one and nothing
				// is sent.
				if (feedType == 0) {
					commonPopup = new CommonPopup(this, getString(R.string.info), getString(R.string.select_category), getString(android.R.string.ok), null, new FeedCreatePopupDismissListener(this), null);
					commonPopup.show();
					return;
				}

				String attachText = feedTextInput.getText().toString();
				String shareYn = "n";
				// Any share option other than the first posts with "y".
				if (shareIndex != 0) {
					shareYn = "y";
				}

				// Edits send new local files only when media was picked in this session, along
				// with the existing URLs, so untouched media is kept. Unlike a new post, an edit
				// may be sent with empty text.
				if (editingFeed != null) {
					LoginVo login = LoginManager2.getInstance().loadLogin(this);
					File imageFile = null;
					if (imagePath != null) {
						imageFile = new File(imagePath);
					}

					File videoFile = null;
					File videoFile2 = null;
					if (videoPath != null) {
						videoFile = new File(videoPath);
						videoFile2 = videoThumbPath != null ? new File(videoThumbPath) : null;
					}

					requestFeed.RequestEditFeed(editingFeed.getFeed_id(), login.getBody().getMember_id(), login.getBody().getNickname(), attachText, imageFile, videoFile, videoFile2, imageUrl, videoUrl, videoThumbUrl, shareYn);
				} else {
					// Text is trimmed, so whitespace alone does not count as content for a new
					// post.
					if (imagePath == null && videoPath == null && attachText.trim().length() <= 0) {
						return;
					}

					LoginVo login = LoginManager2.getInstance().loadLogin(this);
					File imageFile = null;
					if (imagePath != null) {
						imageFile = new File(imagePath);
					}

					File videoFile;
					File videoFile2;
					videoFile = null;
					videoFile2 = null;
					if (videoPath != null) {
						videoFile = new File(videoPath);
						videoFile2 = videoThumbPath != null ? new File(videoThumbPath) : null;
					}

					requestFeed.RequestAddFeed(feedType, editingFeed != null ? editingFeed.getRelated_id() : null, login.getBody().getMember_id(), login.getBody().getNickname(), attachText, imageFile, videoFile, videoFile2, shareYn, -1);
				}

				loadingDialog.show();

				break;
			}
			case R.id.btn_picture: {
				picturePopup = new PicturePopup(this, new FeedCreateDialogClickListener(this), new FeedCreateCancelListener(this));
				picturePopup.show();
				break;
			}
			case R.id.btn_video: {
				Intent videoCaptureIntent = new Intent();
				videoCaptureIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
				// The limit is 30 * 1024 * 1024 = 31,457,280 bytes; quality 0 asks the camera for
				// low quality.
				videoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30 * 1024 * 1024L);
				videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // 0: low quality
				startActivityForResult(videoCaptureIntent, 778);
				break;
			}
			case R.id.btn_play: {
				Intent intent = null;
				// A local recording opens in any video viewer; otherwise an existing remote video
				// opens in VideoActivity under "URI_TAG". With neither, nothing happens.
				if (videoPath != null) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(videoPath), "video/*");
				} else if (videoUrl != null && videoUrl.length() > 0) {
					intent = new Intent(this, VideoActivity.class);
					intent.putExtra("URI_TAG", videoUrl);
				} else {
					return;
				}
				startActivity(intent);
				break;
			}
			case R.id.btn_detach: {
				clearAttachment();
				break;
			}
			case R.id.tv_title: {
				String[] titles = getResources().getStringArray(R.array.feed_share);

				MenuPopup menuPopup = new MenuPopup(this, titles, shareIndex, new FeedCreatePopupListener(this));
				menuPopup.showAt(getResources().getDimension(R.dimen.feed_write_popup_left_maring), getResources().getDimension(R.dimen.feed_write_popup_top_margin));
				break;
			}
			case R.id.tv_category: {
				CategoryPopup categoryPopup = new CategoryPopup(this, categoryNames, categoryIndex, new FeedCreateOptionListener(this));
				categoryPopup.show();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_create_feed);

		editingFeed = (FeedVo) getIntent().getSerializableExtra("TAG_FEED");

		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.btn_video).setOnClickListener(this);

		Button feedButton = findViewById(R.id.btn_feed);
		feedButton.setOnClickListener(this);

		playButton = findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);
		attachImage = findViewById(R.id.img_attach);

		attachLayer = findViewById(R.id.layer_attach);
		findViewById(R.id.btn_detach).setOnClickListener(this);

		categoryText = findViewById(R.id.tv_category);
		categoryText.setOnClickListener(this);

		feedTextInput = findViewById(R.id.feed_text);

		titleText = findViewById(R.id.tv_title);
		titleText.setOnClickListener(this);
		shareOptions = getResources().getStringArray(R.array.feed_share);

		requestFeed = new RequestFeed(this, feedHandler);
		loadingDialog = new LoadingDialog(this);
		// Sets the default share label first; edit mode may override it just below.
		setShareIndex(0);

		if (editingFeed != null) {
			// A private_yn of "y" (any case) selects share option 1; null or anything else selects
			// 0.
			setShareIndex(editingFeed.getPrivate_yn() != null && editingFeed.getPrivate_yn().equalsIgnoreCase("y") ? 1 : 0);

			feedButton.setText(R.string.feed_edit);
			feedTextInput.setText(editingFeed.getText());

			videoUrl = editingFeed.getVideo_url();
			videoThumbUrl = editingFeed.getVideo_thumb_url();
			imageUrl = editingFeed.getImage_url();

			if (imageUrl != null && imageUrl.length() > 0) {
				showAttachment(imageUrl, false);
			} else if (videoThumbUrl != null && videoThumbUrl.length() > 0) {
				showAttachment(videoThumbUrl, true);
			}

			// In edit mode the category comes from the feed and cannot be changed; types 1, 2 and
			// 4 have no selectable category, so the label is hidden.
			feedType = editingFeed.getFeed_type();
			if (feedType == 1 || feedType == 2 || feedType == 4) {
				categoryText.setVisibility(View.GONE);
			}

			categoryText.setEnabled(false);
		}

		// These names must be set before updateCategoryText, which reads them.
		categoryNames[0] = getString(R.string.feed_top_menu_auth);
		categoryNames[1] = getString(R.string.feed_top_menu_free);

		updateCategoryText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (attachedBitmap != null) {
			attachedBitmap.recycle();
			attachedBitmap = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (778 == requestCode) {
			if (videoPath != null) {
				videoThumbPath = GymUtils.getVideoThumbnailPath(this, Uri.parse(videoPath), 778);
				if (videoThumbPath != null) {
					attachedBitmap = BitmapFactory.decodeFile(videoThumbPath);
					showAttachedBitmap(true);
				}
			}
		}
	}
}
