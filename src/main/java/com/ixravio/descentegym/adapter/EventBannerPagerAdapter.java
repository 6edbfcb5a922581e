/*
 * Supplies one ViewPager page per event banner. Each page loads its image through Picasso after
 * the URL is rewritten to a secure form, and gets a BannerClickListener for its position. That
 * listener reads activity and banners back from this adapter, so both fields must stay valid for
 * as long as pages exist. Nothing is saved or restored.
 */
package com.ixravio.descentegym.adapter;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.EventBanner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventBannerPagerAdapter extends PagerAdapter {
    BaseActivity activity;
    List<EventBanner> banners;

    public EventBannerPagerAdapter(BaseActivity activity, List<EventBanner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // The page count follows the banner list directly, so an empty list gives a pager with no
        // pages.
        return banners.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = View.inflate(activity, R.layout.main_event_banner_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_event_banner);
        Picasso.with(activity)
                .load(ServerUrlRewriter.rewriteToSecureUrl(banners.get(position).getImg_url()))
                .into(imageView);

        // 이벤트 클릭처리
        imageView.setOnClickListener(new BannerClickListener(this, position));

        // The tag follows the same View_<position> pattern as the other pagers, e.g. View_0 for
        // the first banner.
        view.setTag("View_" + position);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the inflated view as the page
        // object.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable listener, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
