/*
 * Feeds a strip of exercise thumbnails from one of two sources. One is a list of ExerciseItem
 * whose images load by URL through Picasso. The other is a pair of parallel arrays holding
 * drawable ids and names. A null items field selects the array source in both getCount and
 * getView. setSelectedPosition stores the highlighted index and redraws, and getView undims that
 * cell and shows the description layer on the cell right after it.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExerciseHlistAdapter extends BaseAdapter {
    Context context;
    List<ExerciseItem> items;
    int[] thumbResIds;
    String[] thumbNames;
    /**
     * Defaults to 0, so the first cell is undimmed until setSelectedPosition is called.
     */
    int selectedPosition;

    public ExerciseHlistAdapter(Context context, List<ExerciseItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Both arrays are read with the same index, and thumbNames sets the count, so thumbResIds must
     * be at least as long as thumbNames.
     */
    public ExerciseHlistAdapter(Context context, int[] thumbResIds, String[] thumbNames) {
        this.context = context;
        this.thumbResIds = thumbResIds;
        this.thumbNames = thumbNames;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : thumbNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.list_item_thumb, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every cell except the selected one is dimmed, and the description layer shows only at
        // selectedPosition + 1, e.g. with position 2 selected it appears on cell 3.
        holder.viewDim.setVisibility(selectedPosition == position ? View.INVISIBLE : View.VISIBLE);
        holder.layerDesc.setVisibility(selectedPosition + 1 == position ? View.VISIBLE : View.INVISIBLE);

        if (items == null) {
            holder.tvName.setText(thumbNames[position]);
            Picasso.with(context).load(thumbResIds[position]).into(holder.exerciseThumb);
        } else {
            ExerciseItem item = items.get(position);
            // Break entries get a fixed label and drawable and return early, skipping the Picasso
            // load.
            if (item.is_breaktime()) {
                holder.tvName.setText(R.string.exercise_break_time);
                holder.exerciseThumb.setImageResource(R.drawable.breaktime_thumb);
                return view;
            }
            holder.tvName.setText(item.getTitle());
            Picasso.with(context).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url())).into(holder.exerciseThumb);
        }

        return view;
    }

    class ViewHolder {
        ImageView exerciseThumb;
        View viewDim;
        TextViewHelvetical tvName;
        LinearLayout layerDesc;

        /**
         * ButterKnife.bind fills the four fields through the ViewBinding class, so the inflated
         * layout must contain every bound id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
