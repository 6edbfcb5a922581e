/*
 * Builds one ViewPager page per challenge, showing its title, level, description and background
 * image. Locked challenges are covered with a blind message, and the download and playback buttons
 * are wired according to download state. That state comes from FileStore (a finished file) and
 * DownloadListener (a running task). The listeners it creates reach back into this adapter's
 * activity, items and listener fields, and histories decide whether a completion label shows. No
 * page state is saved, so each page is rebuilt from these sources whenever it is instantiated.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.ProgressbarView;
import com.ixravio.descentegym.vo.ChallengeHistoryItem;
import com.ixravio.descentegym.vo.ChallengeItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChallengePagerAdapter extends PagerAdapter {
    /**
     * These fields are package-visible because the listener classes in this package read them
     * directly.
     */
    Activity activity;
    List<ChallengeItem> items;
    List<ChallengeHistoryItem> histories;
    OnChallengeSelectedListener listener;

    public ChallengePagerAdapter(Activity activity,
                                 List<ChallengeItem> items,
                                 List<ChallengeHistoryItem> histories,
                                 OnChallengeSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.histories = histories;
        this.listener = listener;
    }

    /**
     * Linear search that returns the first history with the given id, or null if none matches.
     * histories must be non-null, and each entry's challenge id must be non-null.
     */
    private ChallengeHistoryItem findHistory(String challenge_id) {
        for (ChallengeHistoryItem item : histories) {
            if (item.getChallenge_id().equals(challenge_id)) {
                return item;
            }
        }
        return null;
    }

    public interface OnChallengeSelectedListener {
        void onChallengeSelected(int pos);
    }

    /**
     * This does not call notifyDataSetChanged. Pages already built keep their old status label
     * until they are instantiated again.
     */
    public void setHistories(List<ChallengeHistoryItem> histories) {
        this.histories = histories;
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
        return items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = View.inflate(activity, R.layout.layout_challenge_item, null);
        // Each page is tagged with its position, e.g. View_2 for position 2.
        view.setTag("View_" + position);

        ChallengeItem item = items.get(position);

        ImageButton downloadButton = (ImageButton) view.findViewById(R.id.btn_download);
        ImageButton guideButton = (ImageButton) view.findViewById(R.id.btn_guide);
        ProgressbarView progressView = (ProgressbarView) view.findViewById(R.id.view_progress);
        View dimView = view.findViewById(R.id.view_progress_dim);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(item.getTitle());

        TextView levelView = (TextView) view.findViewById(R.id.tv_level);
        int color;

        // Levels 1 and 2 get their own label and color. Any other value, including 3, is shown as
        // high.
        if (item.getLevel() == 1) {
            levelView.setText(R.string.regular);
            color = 0xffe5b000;
        } else if (item.getLevel() == 2) {
            levelView.setText(R.string.medium);
            color = 0xfff27100;
        } else {
            levelView.setText(R.string.high);
            color = 0xffd91626;
        }

        levelView.setTextColor(color);
        levelView.setTypeface(BaseActivity.headingTypeface);

        TextView descView = (TextView) view.findViewById(R.id.tv_desc);
        descView.setText(item.getText());


        ImageView bgImage = (ImageView) view.findViewById(R.id.img_bg);
        Picasso.with(activity)
                .load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url()))
                .into(bgImage);

        TextView blindView = (TextView) view.findViewById(R.id.img_blind);
        blindView.setOnClickListener(new EmptyClickListener(this));
        // A use_yn of "n" (in any case) locks the challenge whatever the user's level. getUse_yn
        // must be non-null.
        if (item.getUse_yn().equalsIgnoreCase("n")) {
            blindView.setVisibility(View.VISIBLE);
            // Only level-3 challenges at positions 1 to 3 get their own preparing messages. Every
            // other case uses the generic one.
            if (item.getLevel() == 3) {
                if (position == 1) {
                    blindView.setText(R.string.challenge_preparing_5);
                } else if (position == 2) {
                    blindView.setText(R.string.challenge_preparing_6);
                } else if (position == 3) {
                    blindView.setText(R.string.challenge_preparing_7);
                } else {
                    blindView.setText(R.string.challenge_preparing);
                }
            } else {
                blindView.setText(R.string.challenge_preparing);
            }
            downloadButton.setEnabled(false);
        } else {
            // The user's training level is parsed from the stored login, and a non-numeric value
            // makes Integer.valueOf throw. Example: a level of "2" unlocks challenges of levels 1
            // and 2, while a level-3 challenge stays locked and shows the high-level requirement
            // text.
            int myLevel = Integer.valueOf(LoginManager2.getInstance().loadLogin(activity).getBody().getTraining_level()).intValue();
            if (item.getLevel() <= myLevel) {
                blindView.setVisibility(View.INVISIBLE);
                downloadButton.setEnabled(true);
            } else {
                blindView.setVisibility(View.VISIBLE);
                // A level above 3 sets no text here, so the blind keeps whatever text the layout
                // holds.
                if (item.getLevel() == 1) {
                    blindView.setText(R.string.challenge_need_regular);
                } else if (item.getLevel() == 2) {
                    blindView.setText(R.string.challenge_need_medium);
                } else if (item.getLevel() == 3) {
                    blindView.setText(R.string.challenge_need_high);
                }
                downloadButton.setEnabled(false);
            }
        }

        String guidePath = GymUtils.getLastPathSegment(item.getGuide_url());
        String completePath = FileStore.getInstance().findFileName(guidePath);
        BaseDownloadTask existingTask = DownloadListener.getInstance().findTaskByUrl(item.getGuide_url());

        // Both buttons start hidden, and at most one branch below reveals them. The enabled flag
        // set above is independent of visibility.
        downloadButton.setVisibility(View.INVISIBLE);
        guideButton.setVisibility(View.INVISIBLE);

        // With no finished file and no running task, the page offers a download. guideButton goes
        // into the download-button slot and downloadButton into the guide-button slot. The click
        // then hides the download button, and completion shows the guide button.
        if (completePath == null && existingTask == null) {
            dimView.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setTag(item.getGuide_url());
            downloadButton.setOnClickListener(
                    new ChallengeDownloadClickListener(this, progressView, guideButton, dimView, position, downloadButton));
        } else {
            // If a task is already running when the page is rebuilt, the progress view reattaches
            // to it through DownloadProgressListener.
            if (existingTask != null) {     // 다운로드중이면
                progressView.bindUrl(item.getGuide_url());
                progressView.setDownloadCompleteListener(new DownloadProgressListener(this, guideButton, dimView, position));
            } else {
                // A finished file exists, so playback is offered directly.
                guideButton.setVisibility(View.VISIBLE);
                dimView.setVisibility(View.INVISIBLE);
            }
        }

        // The play path is built from the URL's last segment itself, not from the name
        // findFileName returned. It is set even while the file is absent.
        guideButton.setTag(FileStore.getInstance().getCompleteDir() + "/" + guidePath);
        guideButton.setOnClickListener(new ChallengeVideoClickListener(this, position));

        ChallengeHistoryItem itemHistory = findHistory(item.getChallenge_id());

        // The status label shows only for a history in state 1. A missing history hides it.
        if (itemHistory != null && itemHistory.getState()==1) {
            View statusView = view.findViewById(R.id.tv_status);
            statusView.setVisibility(View.VISIBLE);
        } else {
            View statusView = view.findViewById(R.id.tv_status);
            statusView.setVisibility(View.INVISIBLE);
        }

        // The custom typeface is applied before the page is added at index 0 of the pager.
        BaseActivity.applyCustomTypeface((ViewGroup) view);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, since instantiateItem returns the inflated view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcel, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returns null, and restoreState does nothing, so no page state survives a save and
        // restore.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
