/*
 * Shows feeds as a vertical list in which each row is a FeedDetailBody limited to five lines,
 * followed by like and comment counts. Each clickable view carries its row position as an Integer
 * tag, and onClick reads it back to pick the feed. Likes go to the OnLikeClickListener given at
 * construction, while comment and body taps open FeedDetailActivity with request code 224.
 * Authority-4 feeds instead open their link on a body tap and hide the like and comment bar.
 * setItems does not notify, so callers refresh after changing the feeds.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.FeedDetailActivity;
import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.vo.FeedVo;

import java.util.List;

public class FeedListAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private List<FeedVo> feeds;
    private FeedDetailBody.FeedChangeListener changeListener;
    private OnLikeClickListener likeListener;

    public FeedListAdapter(Activity activity, OnLikeClickListener likeListener, FeedDetailBody.FeedChangeListener changeListener) {
        this.activity = activity;
        this.likeListener = likeListener;
        this.changeListener = changeListener;
    }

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
            view = View.inflate(this.activity, R.layout.feed_list_item, null);
            FeedListViewHolder tag = new FeedListViewHolder();
            view.setTag(tag);
            tag.body = (FeedDetailBody) view.findViewById(R.id.feed_detail_body);
            tag.body.setOnClickListener(this);
            // Body setup and the change listener are applied once per inflated row, and a null
            // change listener is simply not attached.
            tag.body.setMaxLine(5);
            tag.bottomButtons = (LinearLayout) view.findViewById(R.id.layer_bottom_btns);
            tag.likeButton = (LinearLayout) view.findViewById(R.id.btn_like);
            tag.commentButton = (LinearLayout) view.findViewById(R.id.btn_comment);
            tag.likeCount = (TextView) view.findViewById(R.id.tv_like);
            tag.commentCount = (TextView) view.findViewById(R.id.tv_comment);
            tag.body.setVisibleFeeds(View.GONE);
            tag.likeButton.setOnClickListener(this);
            tag.commentButton.setOnClickListener(this);
            if(this.changeListener != null) tag.body.setOnFeedChangeRequest(this.changeListener);
        }
        FeedListViewHolder holder = (FeedListViewHolder)view.getTag();

        if(position < this.feeds.size())
        {
            FeedVo feed = this.feeds.get(position);
            holder.body.setFeedVo(this.feeds.get(position));
            holder.body.bindFeed();
            // Counts are shown as plain decimal text, so 12 likes gives "12".
            holder.likeCount.setText("" + feed.getLike());
            holder.commentCount.setText("" + feed.getCount());
            // Positions are stored as Integer tags because onClick reads them back with an Integer
            // cast.
            holder.commentButton.setTag(Integer.valueOf(position));
            holder.likeButton.setTag(Integer.valueOf(position));
        }
        holder.body.setTag(Integer.valueOf(position));

        // The selected state mirrors isLike and is set both ways because rows are recycled.
        if(this.feeds.get(position).isLike()) {
            holder.likeCount.setSelected(true);
        } else {
            holder.likeCount.setSelected(false);
        }

        // feeds with authority 4 have no like or comment buttons
        if(this.feeds.get(position).getAuthority() == 4){
            holder.bottomButtons.setVisibility(View.GONE);
        } else {
            holder.bottomButtons.setVisibility(View.VISIBLE);
        }


        return view;
    }

    @Override
    public void onClick(View v) {
        FeedVo feedVo;
        Intent intent;
        switch (v.getId()){
            case R.id.btn_like:
                // Without a like listener the click is ignored, and the adapter itself changes no
                // like state.
                if(this.likeListener != null) {
                    int position = ((Integer)v.getTag()).intValue();
                    this.likeListener.onLikeClick(position);
                }
                return;

            // A comment tap opens the detail screen for the tagged position whatever the feed's
            // authority.
            case R.id.btn_comment:
                int position = ((Integer)v.getTag()).intValue();
                intent = new Intent(activity, FeedDetailActivity.class);
                feedVo = this.feeds.get(position);

                intent.putExtra("TAG_FEED", feedVo);
                activity.startActivityForResult(intent, 224);
                return;
            case R.id.feed_detail_body:
                int viewPosition = ((Integer)v.getTag()).intValue();
                feedVo = this.feeds.get(viewPosition);
                // Authority 4 opens the link through an external view intent, or does nothing when
                // there is no link.
                if(feedVo.getAuthority() == 4){
                    if(feedVo.getLink_url() != null && feedVo.getLink_url().length() > 0){
                        Intent intentTmp = new Intent(Intent.ACTION_VIEW, Uri.parse(feedVo.getLink_url()));
                        activity.startActivity(intentTmp);
                    }
                    return;
                }

                intent = new Intent(activity, FeedDetailActivity.class);
                intent.putExtra("TAG_FEED", feedVo);
                break;
            default:
                return;
        }
        // Both detail launches share request code 224.
        activity.startActivityForResult(intent, 224);
    }

    class FeedListViewHolder {
        FeedDetailBody body;
        LinearLayout likeButton;
        LinearLayout commentButton;
        LinearLayout bottomButtons;
        TextView likeCount;
        TextView commentCount;
    }

    /**
     * Receives the adapter position of the tapped like button; acting on it is left to the
     * implementer.
     */
    public interface OnLikeClickListener {
        void onLikeClick(int position);
    }
}
