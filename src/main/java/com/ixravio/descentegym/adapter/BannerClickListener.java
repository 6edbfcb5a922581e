/*
 * Routes a tap on an event banner page to one of three screens, based on the banner at the stored
 * position in the owning adapter's list. Links containing a fixed host prefix open inside the app
 * in WebViewActivity. Banners of type "event" open their link through an ACTION_VIEW intent. Every
 * other banner opens WomanProgramActivity with its program id. The last two paths also send an
 * analytics event under the same category.
 */
package com.ixravio.descentegym.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.WebViewActivity;
import com.ixravio.descentegym.activity.WomanProgramActivity;
import com.ixravio.descentegym.util.AnalyticsTracker;
import com.ixravio.descentegym.vo.EventBanner;
import com.google.android.gms.analytics.HitBuilders;

/**
 * 배너 클릭시 처리루틴.
 */
class BannerClickListener implements View.OnClickListener {
    /**
     * The adapter supplies both the activity and the banner list, and both are read when the tap
     * happens rather than when the listener is built.
     */
    final EventBannerPagerAdapter owner;
    final int position;

    BannerClickListener(EventBannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker tracker = owner.activity.getTracker();

        EventBanner banner = owner.banners.get(position);
        // The null check keeps contains from throwing on a banner without a link. This branch
        // sends no analytics event.
        if (banner.getLink_url() != null && banner.getLink_url().contains("https://www.fitness-app.example:20443")) {
            owner.activity.startActivity(new Intent(
                    owner.activity, WebViewActivity.class)
                    .putExtra("URL_LINK", banner.getLink_url())
            );
        }else{
            // The type is matched case-insensitively. A null type, or any value other than
            // "event", falls through to the program branch below.
            if (banner.getType() != null && banner.getType().equalsIgnoreCase("event")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink_url()));
                owner.activity.startActivity(intent);

                tracker.trackSelectContent(new HitBuilders.EventBuilder()
                        .setCategory(owner.activity.getString(R.string.ga_category_8))
                        .setAction(owner.activity.getString(R.string.ga_action_banner_event))
                        .setLabel(banner.getLink_url())
                        .build());
            } else {
                // 여성운동프로그램인 경우..
                int woman_id = banner.getW_program_id();
                Intent intent = new Intent(owner.activity, WomanProgramActivity.class);
                intent.putExtra("TAG_WOMAN_ID", woman_id);
                owner.activity.startActivity(intent);

                tracker.trackSelectContent(new HitBuilders.EventBuilder()
                        .setCategory(owner.activity.getString(R.string.ga_category_8))
                        .setAction(owner.activity.getString(R.string.ga_action_banner_woman))
                        .setLabel("" + woman_id)
                        .build());
            }
        }
    }
}
