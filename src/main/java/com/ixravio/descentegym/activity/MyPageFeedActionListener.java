/*
 * Turns actions from a feed detail body into work on the my page screen. A delete stores the feed
 * id in lastFeedIndex (an id, not a list position) and sends a delete request. A like change sends
 * a like or cancel request and shows the loading dialog. A comment request opens the feed create
 * screen for the matching feed.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;

import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.vo.FeedVo;

class MyPageFeedActionListener implements FeedDetailBody.FeedChangeListener {

    //region ------------------------------------------------------------------------ fields
    final MyPageActivity activity;
    //endregion --------------------------------------------------------------- fields


    //region --------------------------------------------------------------- constructors
    MyPageFeedActionListener(final MyPageActivity activity) {
        // The activity supplies requestFeed, loadingDialog and feedItems, which are all read at
        // event time.
        this.activity = activity;
    }
    //endregion ------------------------------------------------------------ constructors

    @Override
    public void onDeleteRequested(int feedId) {
        // record the feed to delete
        activity.lastFeedIndex = feedId;
        // request the deletion
        activity.requestFeed.RequestDeleteFeed(activity.lastFeedIndex);
    }

    @Override
    public void onLikeChanged(int feedId, boolean like) {
        // true sends a like request and false sends a cancel request. Unlike the delete path,
        // nothing is stored on the activity. The dialog is shown after the request is issued.
        if(like) {
            activity.requestFeed.RequestLikeFeed(feedId);
        }
        else {
            activity.requestFeed.RequestCancelLikeFeed(feedId);
        }
        // show the progress dialog
        activity.loadingDialog.show();
    }

    @Override
    public void onCommentRequested(int feedId) {
        // Searches the loaded items for the feed id; if none matches, nothing happens. The first
        // match opens FeedCreateActivity with the feed as the TAG_FEED extra, so FeedVo must be
        // storable in an Intent.
        for(FeedVo vo : activity.feedItems) {
            if(vo.getFeed_id() == feedId) {
                Intent intent = new Intent(activity, FeedCreateActivity.class);
                intent.putExtra("TAG_FEED", vo);
                // Request code 223 lets the activity pick out this result in onActivityResult.
                activity.startActivityForResult(intent, 223);
                break;
            }
        }
    }

}
