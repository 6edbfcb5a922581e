/*
 * Renders one feed post inside an inflated layout and shows exactly one of three sub-layouts: an
 * admin card with text, an admin image-only banner, or a normal member post. A caller sets a
 * FeedVo with setFeedVo and calls bindFeed; if the FeedVo is already set when inflation ends,
 * onFinishInflate binds it itself. Every bind method uses the child view fields that
 * onFinishInflate looks up, so inflation must finish before binding. Normal posts fill in profile,
 * text, counts, badges, content image or video thumbnail, and related plan, program or challenge
 * details found in ProgramDataCache by the feed's related id. Every click goes through onClick,
 * which opens links, popups and activities, or reports like toggles to a FeedChangeListener.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.activity.ChallengeListActivity;
import com.ixravio.descentegym.activity.ProgramActivity;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.popup.MenuPopup;
import com.ixravio.descentegym.popup.ProfilePopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ChallengeItem;
import com.ixravio.descentegym.vo.FeedItem;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedDetailBody extends LinearLayout implements View.OnClickListener {
    /**
     * Three alternative root layouts; bindFeed makes exactly one visible and hides the other two.
     */
    LinearLayout normalFeedLayout;
    LinearLayout imageFeedLayout;
    LinearLayout adminFeedLayout;
    ImageView    imageFeedImage;
    ImageView    adminFeedImage;
    ImageView    programImage;
    LinearLayout feedLayer;
    TextView     nameText, messageText, dateText;
    TextView     likeButton, commentText;
    ImageView    thumbImage, contentImage, markImage, trainerImage;
    /**
     * The bound post; it stays null until setFeedVo runs, and every bind and click path reads it
     * without a null check.
     */
    FeedVo       feedVo;
    FrameLayout  contentBackground;
    LinearLayout programInfoLayout;
    LinearLayout programDetailButton;
    LinearLayout planLayout;
    LinearLayout detailButton;
    TextView     adminTitle, viewTitle, trainerMarkText;
    TextView     adminText;
    TextView     programNameText;
    TextView     programLevelText;
    TextView     programTimeText;
    TextView     programDescText;
    TextView     programCountText;
    TextView     programLabel;
    ImageView    levelBadgeImage;
    ImageView    badge1Image;
    ImageView    badge2Image;
    ImageView    badgeMenuButton;
    ImageButton  videoPlayButton;

    /**
     * Built on first use by showDeleteDialog and then reused for later delete requests from this
     * view.
     */
    CommonPopup       deleteDialog;
    /**
     * Optional receiver for like toggles; onClick checks it for null before use.
     */
    FeedChangeListener feedChangeListener;

    /** 삭제 확인 다이얼로그 표시 */
    final void showDeleteDialog() {
        // Only the first call builds the popup; its cancel and confirm listeners get this view so
        // they can act on the bound feed.
        if(deleteDialog == null) {
            deleteDialog = new CommonPopup(getContext(),
                    getContext().getString(R.string.delete_feed),
                    null,
                    getContext().getString(R.string.cancel)
                    , getContext().getString(R.string.ok)
                    , new FeedDetailCloseListener(this),
                    new FeedDetailConfirmListener(this));
        }
        deleteDialog.show();
    }


    /**
     * Returns true only when the feed's own image url is non-empty, and bindFeed uses that to show
     * contentBackground. For plan (1) and program (2) feeds, the url actually loaded is the
     * related item's image from thumbUrlOf, so contentImage and programImage show the same
     * picture. For example, a type 2 feed with a non-empty image_url whose program has image "p"
     * loads "p" into both views.
     */
    private boolean loadContentImage(String url) {

        // plan (1) and program (2) feeds show the related item's image instead of the feed image
        String str = url;
        // This lookup goes to programImage whether or not the feed has its own image, so plan and
        // program cards get art even when loading contentImage is skipped below.
        if (feedVo.getFeed_type() == 1 || feedVo.getFeed_type() == 2) {
            str = thumbUrlOf(feedVo);
            if (str != null && str.length() > 0) {
                Glide.with(getContext()).
                        load(ServerUrlRewriter.rewriteToSecureUrl(str)).
                        centerCrop().
                        error(R.drawable.profile_default_img).
                        diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(programImage);
            }
        }
        if (url != null && url.length() > 0) {
            contentImage.setVisibility(VISIBLE);

            // Feed types outside 1 to 3 leave markImage and programInfoLayout as they are;
            // bindFeedType runs later and decides programInfoLayout for every type.
            switch (feedVo.getFeed_type()) {
                case 1:
                    markImage.setVisibility(VISIBLE);
                    programInfoLayout.setVisibility(GONE);
                    break;
                case 2:
                    programInfoLayout.setVisibility(VISIBLE);
                    break;
                case 3:
                    programInfoLayout.setVisibility(GONE);
                    break;
            }

            Glide.with(getContext())
                    .load(ServerUrlRewriter.rewriteToSecureUrl(str))
                    .centerCrop()
                    .error(R.drawable.profile_default_img).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(contentImage);
            return true;
        } else {

            contentImage.setVisibility(GONE);
            return false;
        }


    }


    /**
     * Loads the video thumbnail into the same contentImage used for feed images and returns true
     * only when a video url exists, even if there is no thumbnail. Challenge feeds (4) always show
     * the mark. Plan and program feeds keep whatever mark state loadContentImage set. Every other
     * type hides the mark.
     */
    private boolean loadVideoThumb() {
        if (feedVo.getVideo_thumb_url() != null && feedVo.getVideo_thumb_url().length() > 0) {
            Picasso.with(getContext())
                    .load(ServerUrlRewriter.rewriteToSecureUrl(feedVo.getVideo_thumb_url()))
                    .into(contentImage);
            contentImage.setVisibility(VISIBLE);
        }
        if (feedVo.getFeed_type() == 4) {
            markImage.setVisibility(VISIBLE);
        } else if (feedVo.getFeed_type() != 1 && feedVo.getFeed_type() != 2) {
            markImage.setVisibility(GONE);
        }
        if (feedVo.getVideo_url() != null && feedVo.getVideo_url().length() > 0) {
            videoPlayButton.setVisibility(VISIBLE);
            return true;
        } else {
            // INVISIBLE rather than GONE keeps the play button's space in the layout when there is
            // no video.
            videoPlayButton.setVisibility(INVISIBLE);
            return false;
        }

    }


    public void onRecycle() {

    }

    /**
     * Inflation constructor; all child view fields stay null until onFinishInflate fills them.
     */
    public FeedDetailBody(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after onFinishInflate and after setFeedVo. It compares the post's member id with
     * the logged-in member id, parsed with Long.valueOf, which throws NumberFormatException for a
     * non-numeric stored id.
     */
    public void bindFeed() {

        long member_id = Long.valueOf(LoginManager2.getInstance().loadLogin(getContext()).getBody().getMember_id());

        if(feedVo.getMember_id() == member_id)
            badgeMenuButton.setVisibility(VISIBLE);
        else
            badgeMenuButton.setVisibility(GONE);

        // authority 4: admin feed
        if (feedVo.getAuthority() == 4) {
            normalFeedLayout.setVisibility(GONE);
            // Admin posts with text use the card layout; admin posts without text fall through to
            // the full-width image layout.
            if (feedVo.getText() != null && feedVo.getText().length() > 0) {
                adminFeedLayout.setVisibility(VISIBLE);
                imageFeedLayout.setVisibility(GONE);
                if (feedVo.getImage_url() != null && feedVo.getImage_url().length() > 0) {
                    adminFeedImage.setVisibility(VISIBLE);
                    Picasso.with(getContext()).load(ServerUrlRewriter.rewriteToSecureUrl(feedVo.getImage_url())).into(adminFeedImage);
                } else {
                    adminFeedImage.setVisibility(GONE);
                }
                adminTitle.setText(feedVo.getTitle());
                adminText.setText(feedVo.getText());
                // A link makes both the detail button and the admin image clickable, and both
                // routes end in openLink; clearing the image listener stops a reused view from
                // keeping an old link click.
                if (feedVo.getLink_url() != null && feedVo.getLink_url().length() != 0) {
                    detailButton.setVisibility(VISIBLE);
                    adminFeedImage.setOnClickListener(this);
                } else {
                    detailButton.setVisibility(GONE);
                    adminFeedImage.setOnClickListener(null);
                }
            } else {
                imageFeedLayout.setVisibility(VISIBLE);
                adminFeedLayout.setVisibility(GONE);
                // The image-only layout has no detail button, so the image itself is the only link
                // target.
                if (feedVo.getLink_url() != null && feedVo.getLink_url().length() > 0)
                    imageFeedImage.setOnClickListener(this);
                else
                    imageFeedImage.setOnClickListener(null);
                // With no image url nothing is loaded, so a reused view keeps its previous
                // picture.
                if (feedVo.getImage_url() != null && feedVo.getImage_url().length() > 0) {

                    Picasso.with(getContext()).load(ServerUrlRewriter.rewriteToSecureUrl(feedVo.getImage_url())).into(imageFeedImage);

                }
            }
        } else {
            // Every authority other than 4 takes this normal-post path.
            normalFeedLayout.setVisibility(VISIBLE);
            imageFeedLayout.setVisibility(GONE);
            adminFeedLayout.setVisibility(GONE);

            // authority 2: trainer
            if (feedVo.getAuthority() == 2) {
                trainerImage.setVisibility(VISIBLE);
                trainerMarkText.setVisibility(VISIBLE);
            } else {
                // The trainer image is made INVISIBLE, which keeps its space, while the trainer
                // text is removed from layout.
                trainerImage.setVisibility(INVISIBLE);
                trainerMarkText.setVisibility(GONE);
            }


            // Order matters: loadContentImage and loadVideoThumb set markImage and
            // programInfoLayout first, and bindFeedType runs last so showPlan, showProgram or
            // showChallenge have the final say on both.
            loadProfileImage();
            setNickName(feedVo.getNickname());
            setMessage(feedVo.getText());
            setComment(feedVo.getCount());
            setDate(feedVo.getCreate_dt());
            setLike(feedVo.getLike());
            setBadges();

            boolean hasImage = loadContentImage(feedVo.getImage_url());
            boolean hasVideo = loadVideoThumb();

            // The content frame is shown when either a feed image url or a video url exists; a
            // thumbnail alone does not count.
            if (hasImage || hasVideo)
                contentBackground.setVisibility(VISIBLE);
            else
                contentBackground.setVisibility(GONE);
            bindFeedType();
        }
        // Runs for admin and normal posts alike, so the title bar is hidden or set on every bind.
        bindTitle();
    }

    /**
     * Hides the type label for admin posts. Otherwise it colors the label by authority and picks
     * its text from the feed type.
     */
    public void bindTitle() {
        if (feedVo.getAuthority() == 4) {
            viewTitle.setVisibility(GONE);
        } else {
            viewTitle.setVisibility(VISIBLE);
            // Authorities 2 and 3 share one fixed ARGB background; every other authority gets the
            // second color.
            viewTitle.setBackgroundColor(feedVo.getAuthority() == 2 || feedVo.getAuthority() == 3 ? 0xFFD91626 : 0xFFBBBBBF);
            // Feed types outside 1 to 7 match no case and leave the label text unchanged.
            switch (feedVo.getFeed_type()) {
                case 3:
                    viewTitle.setText(R.string.feed_title_free);
                    break;
                case 4:
                    viewTitle.setText(R.string.feed_title_challenge);
                    break;
                case 1:
                    viewTitle.setText(R.string.feed_title_plan);
                    break;
                case 2:
                    viewTitle.setText(R.string.feed_title_program);
                    break;
                case 5:
                    viewTitle.setText(R.string.feed_title_auth);
                    break;
                case 6:
                    viewTitle.setText(R.string.feed_title_q_a);
                    break;
                case 7:
                    viewTitle.setText(R.string.feed_title_trainer);
                    break;
            }
        }
    }

    public FeedVo getFeedVo() {
        return this.feedVo;
    }

    @Override
    public void onClick(View v) {
        // A single dispatcher for every child registered in onFinishInflate, selected by view id.
        switch (v.getId()) {
            case R.id.admin_feed_image:
            case R.id.btn_detail:
                openLink();
                return;

            case R.id.img_thumb: // 유저 정보
                String nickName = feedVo.getNickname();

                // On the viewer's own posts the popup shows the nickname stored with the current
                // login instead of the one saved on the feed.
                if(feedVo.getMember_id() == Long.valueOf(LoginManager2.getInstance().loadLogin(getContext()).getBody().getMember_id())) {
                    nickName = LoginManager2.getInstance().loadLogin(getContext()).getBody().getNickname();
                }

                ProfilePopup profilePopup = new ProfilePopup(getContext(),
                        nickName,
                        feedVo.getProfile_image(),
                        feedVo.getTraining_level(),
                        feedVo.getBadge_01(),
                        feedVo.getBadge_02(),
                        feedVo.getBadge_03());
                profilePopup.show();


                break;

            case R.id.btn_program_detail:

                // The tag is set by showPlan, showProgram or showChallenge. Only ChallengeItem and
                // ProgramItem tags start an activity, and a null or other tag does nothing.
                FeedItem feedItem = (FeedItem) v.getTag();

                if (feedItem != null) {

                    Intent intent = null;
                    if (feedItem instanceof ChallengeItem) {
                        intent = new Intent(getContext(), ChallengeListActivity.class);
                        // The challenge screen gets the whole cached challenge list plus the id to
                        // select, not just the single item.
                        intent.putExtra("TAG_VO", ProgramDataCache.getInstance().getChallengeList());
                        intent.putExtra("TAG_RELATED_ID", ((ChallengeItem)feedItem).getChallenge_id());
                    } else if (feedItem instanceof ProgramItem) {
                        intent = new Intent(getContext(), ProgramActivity.class);
                        intent.putExtra("PROGRAM_ITEM", (ProgramItem) feedItem);
                    }

                    if (intent != null)
                        getContext().startActivity(intent);
                }



                break;

            case R.id.body_like:
                if (feedChangeListener != null) {
                    // Sends the opposite of the current like state and does not change feedVo
                    // here, so the button changes only when the view is rebound with new data.
                    feedChangeListener.onLikeChanged(feedVo.getFeed_id(), !feedVo.isLike());
                }
                break;

            case R.id.video_play:
                String url = feedVo.getVideo_url();

                if (url != null && url.length() > 0) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("URI_TAG", url);
                    // Video playback always starts with portrait orientation requested.
                    intent.putExtra("ORIENTATION_TAG", Configuration.ORIENTATION_PORTRAIT);
                    getContext().startActivity(intent);
                }
                break;

            case R.id.image_feed_image:
                openLink();
                break;

            case R.id.btn_feed_bagde_menu:
                long member_id = Long.valueOf(LoginManager2.getInstance().loadLogin(getContext()).getBody().getMember_id());

                // only the author gets the feed menu
                if(feedVo.getMember_id() == member_id) {
                    String[] menuList = getResources().getStringArray(R.array.feed_my_menu);
                    Rect moreMenuButtonRect = new Rect();
                    badgeMenuButton.getGlobalVisibleRect(moreMenuButtonRect);
                    // x places the popup so its fixed-width menu ends one margin in from this
                    // view's right edge. With a view width of 1080px, a menu width of 400px and a
                    // margin of 40px, x = 1080 - 400 - 40 = 640.
                    float x = (float) (getWidth() - getResources().getDimension(R.dimen.feed_popup_menu_width)
                            - getResources().getDimension(R.dimen.feed_popup_left_margin));
                    MenuPopup popup = new MenuPopup(getContext(), menuList, -1, new FeedDetailPopupListener(this));
                    // y is the bottom of the menu button in window coordinates from
                    // getGlobalVisibleRect, raised by a fixed dimension so the popup overlaps the
                    // button.
                    popup.showAt(x, moreMenuButtonRect.top + moreMenuButtonRect.height()
                            - getResources().getDimension(R.dimen.feed_popup_menu_top_minus));
                }

                break;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        normalFeedLayout = (LinearLayout) findViewById(R.id.normal_feed);
        imageFeedLayout = (LinearLayout) findViewById(R.id.image_feed);
        adminFeedLayout = (LinearLayout) findViewById(R.id.admin_feed);
        imageFeedImage = (ImageView) findViewById(R.id.image_feed_image);
        adminFeedImage = (ImageView) findViewById(R.id.admin_feed_image);
        programImage = (ImageView) findViewById(R.id.iv_program);
        feedLayer = (LinearLayout) findViewById(R.id.layer_feeds);
        // The profile view is a circular image view from the circularimageview library, kept in a
        // plain ImageView field.
        thumbImage = (CircularImageView) findViewById(R.id.img_thumb);
        nameText = (TextView) findViewById(R.id.name);
        adminText = (TextView) findViewById(R.id.tv_admin);
        adminTitle = (TextView) findViewById(R.id.admin_title);
        dateText = (TextView) findViewById(R.id.date);
        messageText = (TextView) findViewById(R.id.message);
        likeButton = (TextView) findViewById(R.id.body_like);
        likeButton.setOnClickListener(this);
        commentText = (TextView) findViewById(R.id.body_comment);

        contentImage = (ImageView) findViewById(R.id.img_content);

        markImage = (ImageView) findViewById(R.id.img_mark);
        contentBackground = (FrameLayout) findViewById(R.id.content_bg);
        programInfoLayout = (LinearLayout) findViewById(R.id.program_info);
        programDetailButton = (LinearLayout) findViewById(R.id.btn_program_detail);
        programDetailButton.setOnClickListener(this);
        trainerImage = (ImageView) findViewById(R.id.img_trainer);
        trainerMarkText = (TextView) findViewById(R.id.trainer_mark);
        videoPlayButton = (ImageButton) findViewById(R.id.video_play);
        viewTitle = (TextView) findViewById(R.id.view_title);

        findViewById(R.id.img_thumb).setOnClickListener(this);

        planLayout = (LinearLayout) findViewById(R.id.layer_plan);
        detailButton = (LinearLayout) findViewById(R.id.btn_detail);
        detailButton.setOnClickListener(this);

        badgeMenuButton = (ImageView) findViewById(R.id.btn_feed_bagde_menu);
        badgeMenuButton.setOnClickListener(this);
        videoPlayButton.setOnClickListener(this);

        // The three badge slots are shifted against their field names: slot one shows training
        // level, while slots two and three show badge_01 and badge_02.
        levelBadgeImage = (ImageView) findViewById(R.id.img_badge_1);
        badge1Image = (ImageView) findViewById(R.id.img_badge_2);
        badge2Image = (ImageView) findViewById(R.id.img_badge_3);

        programNameText = (TextView) findViewById(R.id.tv_program_name);
        programLevelText = (TextView) findViewById(R.id.tv_program_level);
        programTimeText = (TextView) findViewById(R.id.tv_program_time);
        programDescText = (TextView) findViewById(R.id.tv_program_desc);
        programCountText = (TextView) findViewById(R.id.tv_program_count);
        programLabel = (TextView) findViewById(R.id.tv_program);


        // The level text uses the shared heading typeface, so BaseActivity must have set it before
        // inflation.
        programLevelText.setTypeface(BaseActivity.headingTypeface);

        // When the FeedVo is set only after inflation, the caller has to call bindFeed itself.
        if (feedVo != null)
            bindFeed();


    }


    /**
     * Shows the count as plain digits, so 0 shows "0" and is not hidden.
     */
    public void setComment(int count) {
        commentText.setText("" + count);
    }


    public void setDate(long dt) {
        // The timestamp is in seconds since the epoch and is turned into milliseconds. For
        // example, dt = 60 becomes 60000 ms.
        java.util.Date time = new java.util.Date((long) dt * 1000);
        // A new formatter is built on each call from a resource pattern, using the default locale
        // and time zone.
        SimpleDateFormat format = new SimpleDateFormat(getContext().getString(R.string.feed_date_format));
        dateText.setText(format.format(time));
    }

    public void setFeedVo(FeedVo feedVo) {
        this.feedVo = feedVo;
    }

    /**
     * The number comes from the argument, while the selected state comes from feedVo.isLike, so
     * feedVo must already match the count being shown.
     */
    public void setLike(int count) {
        likeButton.setText("" + count);
        likeButton.setSelected(feedVo.isLike());


    }


    public void setMaxLine(int maxline) {
        messageText.setMaxLines(maxline);
    }

    public void setMessage(String text) {
        // A null or empty message removes the text view from layout instead of showing a blank
        // line.
        if (text == null || text.length() == 0)
            messageText.setVisibility(GONE);
        else {
            messageText.setVisibility(VISIBLE);
            messageText.setText(text);
        }
    }

    /**
     * The display name is chosen in this order: a fixed string resource for authority 3, then the
     * logged-in user's current nickname on their own posts, then the name passed in.
     */
    public void setNickName(String name) {
        // authority 3: official brand account
        if(feedVo.getAuthority() == 3)
            nameText.setText(R.string.descente);
        else if(feedVo.getMember_id() == Long.valueOf(LoginManager2.getInstance().loadLogin(getContext()).getBody().getMember_id())) {
            nameText.setText(LoginManager2.getInstance().loadLogin(getContext()).getBody().getNickname());
        } else
            nameText.setText(name);
    }

    public void setOnFeedChangeRequest(FeedChangeListener listener) {
        this.feedChangeListener = listener;
    }

    /**
     * Maps 3 to HIGH and 2 to MEDIUM; any other value, including 0, 1 or negatives, falls back to
     * REGULAR, each with its own color.
     */
    private void setLevel(int level) {
        if (level == 3) {
            programLevelText.setText("HIGH");
            programLevelText.setTextColor(getResources().getColor(R.color.color_level_high));
        } else if (level == 2) {
            programLevelText.setText("MEDIUM");
            programLevelText.setTextColor(getResources().getColor(R.color.color_level_medium));
        } else {
            programLevelText.setText("REGULAR");
            programLevelText.setTextColor(getResources().getColor(R.color.color_level_regular));
        }
    }

    private void loadProfileImage() {
        // Authority 3 always uses a bundled drawable and never loads a remote image.
        if (feedVo.getAuthority() == 3) {
            thumbImage.setImageResource(R.drawable.img_profile_descente);

        } else if (feedVo.getProfile_image().length() > 0) {

            Picasso.with(getContext())
                    .load(ServerUrlRewriter.rewriteToSecureUrl(feedVo.getProfile_image()))
                    .placeholder(R.drawable.profile_default_img)
                    .error(R.drawable.profile_default_img)
                    .into(thumbImage);

        } else {
            thumbImage.setImageResource(R.drawable.profile_default_img);

        }
    }

    private void bindFeedType() {
        // feed type 3 (free) has no program info; other types without related info hide it too
        if (feedVo.getFeed_type() != 3) {
            // Types 1, 2 and 4 keep the panel visible and fill it. The panel stays visible even
            // when the related item is missing from the cache.
            programInfoLayout.setVisibility(VISIBLE);
            switch (feedVo.getFeed_type()) {
                case 1:
                    showPlan();
                    return;
                case 2:
                    showProgram();
                    return;
                case 4:
                    showChallenge();
                    return;
            }
        }
        programInfoLayout.setVisibility(GONE);

    }

    /**
     * Level 3 and 2 get their own small badge, and any other level gets the regular one; the two
     * earned badges are resolved by setBadgeImage.
     */
    public void setBadges() {
        if (feedVo.getTraining_level() == 3)
            levelBadgeImage.setImageResource(R.drawable.badge_mylevel_high_s);
        else if (feedVo.getTraining_level() == 2)
            levelBadgeImage.setImageResource(R.drawable.badge_mylevel_medium_s);
        else
            levelBadgeImage.setImageResource(R.drawable.badge_mylevel_regular_s);

        int badge1Id = feedVo.getBadge_01();
        int badge2Id = feedVo.getBadge_02();

        setBadgeImage(badge1Image, badge1Id);
        setBadgeImage(badge2Image, badge2Id);
    }

    private void setBadgeImage(ImageView badgeImage, int badgeId) {
        int resId = 0;
        // Badge ids are 1-based, so an id with 0 < id < array length maps to entry id - 1; for
        // example, id 3 uses index 2. Zero, negative and out-of-range ids get the generic badge
        // icon.
        if (badgeId > 0 && badgeId < GymUtils.smallBadgeIcons.length) {
            resId = GymUtils.smallBadgeIcons[badgeId - 1];
        } else {
            resId = R.drawable.feed_main_content_badge_icon;
        }
        badgeImage.setImageResource(resId);
    }

    /**
     * Fills the panel for a plan feed by searching the cached plan list for a plan_id equal to
     * related_id. If no plan matches, the views keep their current contents.
     */
    private void showPlan() {

        PlanItem item = null;
        for (PlanItem temp : ProgramDataCache.getInstance().getPlanList()) {
            if (temp.getPlan_id().equals(feedVo.getRelated_id())) {
                item = temp;
                break;
            }
        }

        if (item != null) {
            programNameText.setText(item.getTitle());
            programTimeText.setVisibility(VISIBLE);
            // The week count shown is the weeks value of the plan's last program, followed by a
            // localized suffix.
            programTimeText.setText(((ProgramItem) item.getList_program().get(item.getList_program().size() - 1)).getWeeks() + getContext().getString(R.string.feed_week));
            // related week is encoded as week * 10 + step
            int week = feedVo.getRelated_week();
            // A related week of 0 means no progress, and both the step line and the mark are
            // hidden.
            if (week != 0) {
                ProgramDataCache cache = ProgramDataCache.getInstance();
                // For example, week = 23 gives 23 / 10 = 2 for the week and 23 % 10 = 3 for the
                // step.
                int weex = week % 10;
                cache.findProgram(String.valueOf(weex));
                int code = GymUtils.getProgramSequenceCode(item, (ProgramItem) item.getList_program().get(item.getList_program().size() - 1));
                // When the encoded week equals the sequence code GymUtils computes for the plan's
                // last program, the plan counts as complete and the mark is shown.
                if (code == week) {
                    programDescText.setText(R.string.feed_complete);
                    programDescText.setTextColor(0xFFD91626);
                    markImage.setVisibility(VISIBLE);
                } else {
                    String str = String.format(getContext().getString(R.string.feed_week_step), week / 10, week % 10);
                    programDescText.setText(str);
                    programDescText.setTextColor(0xFFD91626);
                    markImage.setVisibility(GONE);
                }
                programDescText.setVisibility(VISIBLE);
            } else {
                programDescText.setVisibility(GONE);
                markImage.setVisibility(GONE);
            }
            // plan_level is a string parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException.
            setLevel(Integer.valueOf(item.getPlan_level()));
            programLabel.setText(R.string.detail_plan);
            // The detail button is hidden for plans, but it still gets the plan as its tag.
            programDetailButton.setVisibility(GONE);
            programDetailButton.setTag(item);
            programCountText.setText(item.getList_program().size() + getContext().getString(R.string.program_kr_count));
            planLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Fills the panel for a program feed by searching the cached program list for a program_id
     * equal to related_id. The mark is shown even when no program matches.
     */
    private void showProgram() {

        ProgramItem item = null;
        for (ProgramItem temp : ProgramDataCache.getInstance().getProgramList()) {
            if (temp.getProgram_id().equals(feedVo.getRelated_id())) {
                item = temp;
                break;
            }
        }

        if (item != null) {
            programNameText.setText(item.getTitle());
            programTimeText.setVisibility(GONE);
            programDescText.setText(item.getText());
            programDescText.setVisibility(VISIBLE);
            programDescText.setTextColor(0xFF85858C);

            setLevel(Integer.valueOf(item.getProgram_level()));
            programLabel.setText(R.string.detail_program);
            programDetailButton.setTag(item);
            programDetailButton.setVisibility(VISIBLE);
            // INVISIBLE keeps the plan row's space, so the panel height stays the same across feed
            // types.
            planLayout.setVisibility(INVISIBLE);
        }


        markImage.setVisibility(VISIBLE);
    }

    /**
     * Fills the panel for a challenge feed from the cached challenge response body. This also
     * replaces programImage with the challenge image, since loadContentImage loads nothing there
     * for type 4.
     */
    private void showChallenge() {

        ChallengeItem item = null;
        for (ChallengeItem temp : ProgramDataCache.getInstance().getChallengeList().getBody().getList()) {

            if (temp.getChallenge_id().equals(feedVo.getRelated_id())) {
                item = temp;
                break;
            }
        }

        if (item != null) {
            programNameText.setText(item.getTitle());
            programTimeText.setVisibility(GONE);
            programDescText.setText(item.getText());

            setLevel(item.getLevel());
            programLabel.setText(R.string.detail_challenge);
            programDetailButton.setTag(item);
            programDetailButton.setVisibility(VISIBLE);
            Glide.with(getContext()).
                    load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url())).
                    centerCrop().
                    error(R.drawable.profile_default_img).
                    diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(programImage);
        }

        // These two run whether or not a challenge matched, so challenge feeds never show the
        // mark.
        planLayout.setVisibility(INVISIBLE);
        markImage.setVisibility(GONE);
    }

    /**
     * The null check lets callers use this before inflation has set feedLayer.
     */
    public void setVisibleFeeds(int visible) {
        if (feedLayer != null)
            feedLayer.setVisibility(visible);
    }

    /**
     * Opens the link with an ACTION_VIEW intent and leaves the choice of handler to the system; a
     * null or empty link does nothing.
     */
    private void openLink() {
        String link = feedVo.getLink_url();
        if (link != null && link.length() > 0) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        }
    }

    /**
     * Returns the image url of the first cached plan whose id equals related_id, or null when none
     * matches.
     */
    public static String planImageUrl(FeedVo feedVo) {
        String url = null;
        for(PlanItem item : ProgramDataCache.getInstance().getPlanList()) {
            if(item.getPlan_id().equals(feedVo.getRelated_id())) {
                url = item.getImage_url();
                break;
            }
        }
        return url;
    }

    /**
     * Works like planImageUrl, but over the cached program list.
     */
    public static String programImageUrl(FeedVo feedVo) {
        String url = null;
        for(ProgramItem item : ProgramDataCache.getInstance().getProgramList()) {
            if(item.getProgram_id().equals(feedVo.getRelated_id())) {
                url = item.getImage_url();
                break;
            }
        }
        return url;
    }

    /**
     * Only plan (1) and program (2) feeds have a thumbnail source, and every other type returns
     * null.
     */
    public static String thumbUrlOf(FeedVo feedVo) {
        String url = null;
        switch (feedVo.getFeed_type()) {
            case 1:
                url =  planImageUrl(feedVo);
                break;
            case 2:
                url = programImageUrl(feedVo);
                break;

        }
        return url;
    }

    /**
     * Removes the side margins from the normal layout and the title and sets the content image to
     * 330dp converted to pixels. It assumes LinearLayout and FrameLayout parents, since any other
     * LayoutParams type would throw ClassCastException on the cast.
     */
    public void resetMargins() {
        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) normalFeedLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        normalFeedLayout.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        viewTitle.setLayoutParams(params);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) contentImage.getLayoutParams();
        params2.height = GymUtils.dpToPx(getContext(), 330);
        contentImage.setLayoutParams(params2);
    }


    /** 피드 이벤트 전달 리스너  */
    public interface FeedChangeListener {
        /**
         * like carries the requested new state, the opposite of the current one, not the current
         * state.
         */
        void onLikeChanged(int feedID, boolean like);
        void onCommentRequested(int feedID);
        void onDeleteRequested(int feedID);
    }
}
