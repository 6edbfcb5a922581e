/*
 * Builds one page per training item, each from a fresh layout, and opens a product detail popup
 * for that item when its picture is tapped.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.popup.ProductDetailPopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.TrainingItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Home gear strip: one page per training item, its picture opens the product detail popup.
 */
public class TrainingPagerAdapter extends PagerAdapter {
    BaseActivity activity;
    List<TrainingItem> items;

    public TrainingPagerAdapter(BaseActivity activity, List<TrainingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener below shows the item of this page.
        final TrainingItem item = items.get(position);
        View view = View.inflate(activity, R.layout.main_training_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
        // An empty url skips loading, so the picture keeps whatever the layout gives it.
        if (item.getImage_url().length() > 0) {
            Picasso.with(activity)
                    .load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url()))
                    .error(R.drawable.img_error_icon)
                    .into(imageView);
        }
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(item.getName());

        // The listener is on the picture alone, not on the name.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is made on each tap.
                new ProductDetailPopup(activity, item).show();
            }
        });

        // Added to the pager before returning; the view itself is the page's key, matched by
        // identity in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
