/*
 * Turns a like tap on a feed list row into a like or unlike request for that row's feed, chosen by
 * the feed's current like state, and shows the loading dialog while the request is pending.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.adapter.FeedListAdapter;
import com.ixravio.descentegym.vo.FeedVo;

class MyPageLikeListener implements FeedListAdapter.OnLikeClickListener {

    //region ------------------------------------------------------------------------ fields
    private final MyPageActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    MyPageLikeListener(final MyPageActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onLikeClick(final int position) {
        // The tapped position is stored on the activity as tabIndex before any request is sent.
        activity.tabIndex = position;
        // A feed that is already liked gets a cancel request, and an unliked one gets a like
        // request. The item itself is not changed here, and position must be within feedItems.
        if(((FeedVo)activity.feedItems.get(position)).isLike()) {
            activity.requestFeed.RequestCancelLikeFeed(((FeedVo)activity.feedItems.get(position)).getFeed_id());
        }
        else {
            activity.requestFeed.RequestLikeFeed(((FeedVo)activity.feedItems.get(position)).getFeed_id());
        }
        // show the progress dialog
        activity.loadingDialog.show();
    }


}
