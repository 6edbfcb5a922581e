/*
 * Lays out a video's products in pages of two slots, each page built fresh from its group, and
 * sends a tap to the activity with the product's index in the whole list.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.ProductActivity;
import com.ixravio.descentegym.vo.ProductItem;
import com.ixravio.descentegym.vo.ProductItemForList;

import java.util.List;

/**
 * Products of a video, two a page. A tapped product goes to ProductActivity.onItemClick with its
 * position in the whole product list.
 */
public class ProductPagerAdapter extends PagerAdapter {
    ProductActivity activity;
    List<ProductItemForList> pages;

    public ProductPagerAdapter(ProductActivity activity, List<ProductItemForList> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.layout_product_page, null);
        List<ProductItem> products = pages.get(position).getmVpList();
        // Two slots per page; products past the second in a group are not shown.
        int[] slots = {R.id.tv_product_1, R.id.tv_product_2};

        for (int i = 0; i < slots.length; i++) {
            TextView slot = (TextView) view.findViewById(slots[i]);
            // INVISIBLE keeps the empty slot's space, so a lone product stays in its place.
            if (i < products.size()) {
                slot.setText(products.get(i).getName());
                // Pages hold pairs, so slot 1 of page 2 is product 5.
                final int index = position * 2 + i;
                // The index is captured per slot and passed as both the position and the id, with
                // no parent view.
                slot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onItemClick(null, v, index, index);
                    }
                });
            } else {
                // The last page of an odd count has one product.
                slot.setVisibility(View.INVISIBLE);
            }
        }

        // The page is added to the pager before it is returned, as PagerAdapter expects.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view.
        return view == object;
    }
}
