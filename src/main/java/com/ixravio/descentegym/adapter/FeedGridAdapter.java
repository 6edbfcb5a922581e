/*
 * Shows feeds as a grid of square tiles, each with an image or text, a play button for feeds with
 * video, and a completion badge for plan and type-2 feeds. getView takes the tile image from the
 * feed's image, then its video thumbnail, then a FeedDetailBody thumbnail for feeds with no text.
 * When none of these gives an image, it shows the feed text over a default picture. The adapter is
 * the click listener for every tile body and play button: a tile opens the feed's link or
 * FeedDetailActivity, and the play button opens VideoActivity. setItems does not notify, so
 * callers refresh the grid themselves.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.FeedDetailActivity;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.view.SquareFrameLayout;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;

import java.util.List;

public class FeedGridAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private List<FeedVo> feeds;

    public FeedGridAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the reference as given; getCount treats null as empty.
     */
    public void setItems(List<FeedVo> feeds) {
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (this.feeds == null) return count;
        return this.feeds.size();
    }

    @Override
    public Object getItem(int position) {
        // Tiles read their data straight from feeds by position, so getItem and getItemId return
        // placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null)
        {
            // With a null parent, the root's layout attributes are not applied as layout params
            // when the tile is inflated.
            view = View.inflate(this.activity, R.layout.feed_grid_item, null);
            FeedGridViewHolder tag = new FeedGridViewHolder();
            view.setTag(tag);
            tag.body = (SquareFrameLayout) view.findViewById(R.id.feed_grid_body);
            tag.body.setOnClickListener(this);
            tag.contentImage = (ImageView) view.findViewById(R.id.img_content);
            tag.completeIcon = (ImageView) view.findViewById(R.id.iv_complete);
            tag.playButton = (ImageButton) view.findViewById(R.id.video_play);
            tag.playButton.setOnClickListener(this);
            tag.contentText = (TextView) view.findViewById(R.id.content);
        }
        FeedGridViewHolder holder = (FeedGridViewHolder)view.getTag();

        // Set on every bind so the click handler can map the holder back to the feed the tile now
        // shows.
        holder.position = position;

        if(position < this.feeds.size())
        {
            FeedVo feed = this.feeds.get(position);
            String imageUrl = feed.getImage_url();
            // Image priority is image_url, then video_thumb_url, so a feed with only a video
            // thumbnail shows that thumbnail.
            if(imageUrl == null || imageUrl.length() == 0) imageUrl = feed.getVideo_thumb_url();
            // The badge logic runs only when there is neither an image nor text; a feed with
            // either one hides the badge.
            if((imageUrl == null || imageUrl.length() == 0) && (feed.getText() == null || feed.getText().length() == 0)) {
                switch (feed.getFeed_type()) {
                    case 1:
                        // plan feed: the complete icon shows when the related week is the plan's last one
                        PlanItem item = null;
                        // Linear search of the cached plan list by related_id; with no match, the
                        // badge keeps the state left by the recycled tile.
                        List<PlanItem> plans = ProgramDataCache.getInstance().getPlanList();
                        for (PlanItem _item : plans) {
                            if(_item.getPlan_id().equals(feed.getRelated_id())) {
                                item = _item; break;
                            }
                        }
                        if(item != null) {
                            int week = feed.getRelated_week();
                            // A related week of 0 hides the badge.
                            if(week != 0) {
                                ProgramDataCache.getInstance().findProgram(String.valueOf(week % 10));
                                // lastWeek is the sequence code of the plan's last program, and
                                // the badge shows only when the feed's related week equals it. For
                                // example, a code of 4 shows the badge for week 4 but not for week
                                // 3.
                                int lastWeek = GymUtils.getProgramSequenceCode(item, (ProgramItem) item.getList_program().get(item.getList_program().size() - 1));
                                if (lastWeek == week) {
                                    holder.completeIcon.setVisibility(View.VISIBLE);
                                } else
                                    holder.completeIcon.setVisibility(View.GONE);
                            } else {
                                holder.completeIcon.setVisibility(View.GONE);
                            }
                        }
                        // Plan feeds take their tile image from FeedDetailBody whether or not a
                        // plan matched.
                        imageUrl = FeedDetailBody.thumbUrlOf(feed);
                        break;
                    case 2:
                        // Type 2 feeds always show the badge.
                        holder.completeIcon.setVisibility(View.VISIBLE);
                        imageUrl = FeedDetailBody.thumbUrlOf(feed);
                        break;
                    default:
                        holder.completeIcon.setVisibility(View.GONE);
                }
            } else {
                holder.completeIcon.setVisibility(View.GONE);
            }
            // When there is still no image, the feed text is drawn over the default picture;
            // otherwise the text is cleared so a recycled tile keeps no old text.
            if(imageUrl == null || imageUrl.length() == 0) {
                holder.contentText.setText(feed.getText());
                holder.contentImage.setImageResource(R.drawable.profile_default_img);
            } else {
                // Glide loads the URL after it is rewritten to its secure form, crops it to the
                // square tile and caches the transformed result on disk.
                Glide.with(this.activity).load(ServerUrlRewriter.rewriteToSecureUrl(imageUrl)).centerCrop().error(R.drawable.profile_default_img).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(holder.contentImage);
                holder.contentText.setText("");
            }

            // The play button's tag carries the URL that onClick reads; INVISIBLE keeps the
            // button's space in the tile.
            if (feed.getVideo_url() != null && feed.getVideo_url().length() > 0) {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setTag(feed.getVideo_url());
            } else {
                holder.playButton.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.feed_grid_body:
                // The body's tag is read as a FeedGridViewHolder, whose position was set during
                // the last bind.
                FeedGridViewHolder holder = (FeedGridViewHolder)v.getTag();
                FeedVo feedVo = this.feeds.get(holder.position);
                // feeds with authority 4 only open their link
                if(feedVo.getAuthority() == 4){
                    // An authority-4 feed with an empty or missing link does nothing when clicked.
                    if(feedVo.getLink_url() != null && feedVo.getLink_url().length() > 0){
                        Intent intentTmp = new Intent(Intent.ACTION_VIEW, Uri.parse(feedVo.getLink_url()));
                        activity.startActivity(intentTmp);
                    }
                    return;
                } else {
                    intent = new Intent(activity, FeedDetailActivity.class);
                    intent.putExtra("TAG_FEED", feedVo);
                }
                // Request code 224 lets the hosting activity handle the detail screen's result.
                this.activity.startActivityForResult(intent, 224);
                return;

            case R.id.video_play:
                String videoUrl = (String)v.getTag();
                // A missing or empty URL tag makes the click do nothing.
                if (videoUrl == null || videoUrl.length() <= 0) {
                    return;
                }
                intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("URI_TAG", videoUrl);
                intent.putExtra("ORIENTATION_TAG", 1);
                break;
            default:
                return;
        }
        // The video screen is started without a result, unlike the detail screen.
        activity.startActivity(intent);
    }

    class FeedGridViewHolder {
        SquareFrameLayout body;
        ImageView contentImage;
        ImageButton playButton;
        ImageView completeIcon;
        TextView contentText;
        int position;
    }
}
