/*
 * Shows training products in a list, each row with an image, a name and a shop button. getView
 * recycles rows through TrainingViewHolder and stores the row position in the tags of both the
 * button and the image. The adapter itself is the click listener for both views. onClick tells
 * them apart by view id: the shop button opens the item's link URL with an ACTION_VIEW intent, and
 * the image opens a ProductDetailPopup for the item.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.popup.ProductDetailPopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.TrainingItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TrainingAdapter extends BaseAdapter implements View.OnClickListener {
    ArrayList<TrainingItem> items;
    Activity               activity;
    private LayoutInflater inflater;

    public TrainingAdapter(Activity activity, List<TrainingItem> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.items = (ArrayList<TrainingItem>) items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrainingViewHolder holder;
        if (convertView == null){
            holder = new TrainingViewHolder();
            convertView = inflater.inflate(R.layout.layout_training_item, parent, false);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_name);

            holder.eshopButton = (ImageButton)convertView.findViewById(R.id.ib_eshop);
            // Not focusable, so the row can still take the ListView's item clicks.
            holder.eshopButton.setFocusable(false);
            holder.eshopButton.setClickable(false);
            holder.eshopButton.setOnClickListener(this);

            holder.image = (ImageView)convertView.findViewById(R.id.iv_item);
            holder.image.setFocusable(false);
            holder.image.setClickable(false);
            holder.image.setOnClickListener(this);

            convertView.setTag(holder);

        }else {
            holder = (TrainingViewHolder)convertView.getTag();
        }

        TrainingItem item = items.get(position);

        // The image url must be non-null. An empty url skips loading and clears a recycled image.
        if (item.getImage_url().length() > 0) {
            Picasso.with(activity).load
                    (ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url()))
                    .error(R.drawable.img_error_icon)
                    .into(holder.image);
        } else {
            Picasso.with(activity).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.nameView.setText(item.getName());

        // Tags are rewritten on every bind so a recycled row's button and image report the
        // position they now show. onClick reads them back with an int cast.
        holder.eshopButton.setTag(position);
        holder.image.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()){
            case R.id.ib_eshop:
                position = (int)v.getTag();
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // parsed link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getLink_url()));
                activity.startActivity(browserIntent);
                break;

            case R.id.iv_item:
                position = (int)v.getTag();
                new ProductDetailPopup(activity, items.get(position)).show();
                break;
        }
    }

    /**
     * Per-row view references stored in the row view's tag and reused when the row is recycled.
     */
    class TrainingViewHolder {
        TextView nameView;
        ImageButton eshopButton;
        ImageView image;
    }
}
