/*
 * Binds feed comments into list rows, caching a view holder in each row's tag. It formats the
 * time, and chooses the author name and avatar by authority level. A delete button shows only on
 * the signed-in member's own comments. The adapter is that button's click listener and forwards
 * the row position stored in the button's tag to CommentDeleteListener, leaving the removal to the
 * caller.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.vo.FeedCommentVo;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Comment list that handles its own delete-button clicks. items stays null until setList, and a
 * null list counts as empty.
 */
public class FeedCommentAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    List<FeedCommentVo> items;
    /**
     * May be null, in which case delete taps are ignored.
     */
    CommentDeleteListener listener;

    public interface CommentDeleteListener {
        void onCommentDelete(int position);
    }

    public FeedCommentAdapter(Context context, CommentDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Views are looked up once per inflated row and reused when the list recycles it.
     */
    class CommentViewHolder {
        FeedDetailBody body;
        CircularImageView thumb;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ImageButton deleteButton;
        ImageView trainerView;
    }

    public void setList(List<FeedCommentVo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers cannot fetch a
        // comment through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        // A new row is inflated and its delete button wired to this adapter only once. Recycled
        // rows reuse the holder from their tag.
        if (view == null) {
            view = View.inflate(context, R.layout.feed_comment_list_item, null);
            holder = new CommentViewHolder();
            view.setTag(holder);
            holder.body = (FeedDetailBody) view.findViewById(R.id.feed_detail_body);
            holder.thumb = (CircularImageView) view.findViewById(R.id.img_thumb);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.contentView = (TextView) view.findViewById(R.id.tv_comment);
            holder.deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
            holder.trainerView = (ImageView) view.findViewById(R.id.img_trainer);
            holder.deleteButton.setOnClickListener(this);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // items is non-null here, since getCount reports 0 rows while it is null.
        FeedCommentVo item = items.get(position);
        // create_dt is in seconds, so it is scaled to milliseconds, e.g. 60 becomes 60000.
        Date itemDate = new Date(1000L * item.getCreate_dt());

        // A new formatter is built on every bind, using the pattern from resources and the default
        // locale.
        SimpleDateFormat fmt = new SimpleDateFormat(context.getString(R.string.feed_date_format));
        holder.timeView.setText(fmt.format(itemDate));

        // Authorities 3 and 4 show a fixed name string instead of the nickname.
        if (item.getAuthority() == 3 || item.getAuthority() == 4) {
            holder.nameView.setText(context.getString(R.string.descente));
        } else {
            holder.nameView.setText(item.getNickname());
        }

        // Compares the comment's member id with the logged-in member's id parsed from the stored
        // login; a non-numeric stored id makes Long.valueOf throw. The position tag is rewritten
        // on every bind because rows are recycled.
        if (items.get(position).getMember_id() == Long.valueOf(LoginManager2.getInstance().loadLogin(context).getBody().getMember_id()).longValue()) {
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }



        String text = context.getString(R.string.feed_nick);
        // With a reply target, the text reads "@target  text", and the bold span runs from 0 to
        // target length + 2. For a target of "kim", that covers indexes 0 to 4: "@kim" plus one
        // space.
        if (items.get(position).getTarget() != null && items.get(position).getTarget().length() > 0) {
            Html.fromHtml(String.format(text, "@" + items.get(position).getTarget(), item.getText()));
            SpannableStringBuilder ssb = new SpannableStringBuilder("@" + items.get(position).getTarget() + "  " + item.getText());
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, items.get(position).getTarget().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.contentView.setText(ssb);
        } else {
            holder.contentView.setText(item.getText());
        }

        // Authority 3 gets the fixed profile image and no trainer badge. Authority 2 shows the
        // badge. Every other authority shows only its avatar.
        if (items.get(position).getAuthority() == 3) {
            holder.trainerView.setVisibility(View.INVISIBLE);
            holder.thumb.setImageResource(R.drawable.img_profile_descente);
        } else {
            if (items.get(position).getAuthority() == 2) {
                holder.trainerView.setVisibility(View.VISIBLE);
            } else {
                holder.trainerView.setVisibility(View.INVISIBLE);
            }
            // getProfile_image must be non-null. An empty string falls back to the default image.
            if (item.getProfile_image().length() > 0) {
                Picasso.with(context)
                        .load(ServerUrlRewriter.rewriteToSecureUrl(item.getProfile_image()))
                        .into(holder.thumb);
            } else {
                holder.thumb.setImageResource(R.drawable.profile_default_img);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only btn_delete is handled. Its position comes from the tag that getView sets on the
        // member's own comments.
        switch (v.getId()) {
            case R.id.btn_delete:
                if (listener != null) {
                    int pos = (Integer) v.getTag();
                    listener.onCommentDelete(pos);
                }
                break;
            default:
                break;
        }
    }
}
