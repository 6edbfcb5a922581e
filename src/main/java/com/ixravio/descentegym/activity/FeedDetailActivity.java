/*
 * Shows one feed post as a list header with its comments below it, and lets the user add comments.
 * Requests go through RequestFeed, whose replies are posted to FeedDetailHandler, and each request
 * also shows the loading dialog. Comments are fetched in pages keyed by the last loaded comment's
 * sequence. On finish the caller gets the post back, or only its id when it was edited.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.FeedCommentAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.vo.FeedCommentVo;
import com.ixravio.descentegym.vo.FeedVo;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailActivity extends BaseActivity implements View.OnClickListener {

	RequestFeed feedRequest;

	FeedCommentAdapter adapter;

	FeedVo feed;

    FeedDetailBody detailBody;

    private ListView listView;
    EditText commentInput;

	boolean hasPendingSend;

	String replyTargetId;

	/**
	 * Comments loaded so far, in order; the last entry's sequence number is the paging key for the
	 * next load.
	 */
	List<FeedCommentVo> comments = new ArrayList<FeedCommentVo>();

	LoadingDialog loadingDialog;

	int selectedIndex;

	boolean isEdited = false;

    boolean isRefreshing = false;

    private Handler handler = new FeedDetailHandler(this);

    private void sendComment( String message  ) {

        if( message != null && message.length() > 0 ) {
            // 답글 대상 접두어 제거

            if( replyTargetId != null && message.length() > (replyTargetId.length()+2) ) {
                // The stripped prefix is the reply target id plus two characters, so for a
                // 5-character id the first 7 characters are dropped. A message no longer than that
                // is sent unchanged.
                message = message.substring(replyTargetId.length() + 2);
            }

            // Member id and nickname come from the saved login. replyTargetId is passed as it is
            // and starts as null.
            feedRequest.RequestSendFeedComment(feed.getFeed_id(), LoginManager2.getInstance().loadLogin(this).getBody().getMember_id(), LoginManager2.getInstance().loadLogin(this).getBody().getNickname(), message, 0, replyTargetId);
            loadingDialog.show();
        }
    }

    private void loadComments() {

        // With no comments yet the request passes 0; later requests pass the last comment's
        // sequence to fetch what follows it.
        int seq = 0;
        if( comments.size() > 0 ) {
            seq = comments.get(comments.size()-1).getComment_seq();
        }

        feedRequest.RequestGetFeedComment(feed.getFeed_id(), seq);
        loadingDialog.show();
    }

	@Override
	public void finish() {

		Intent data = new Intent();
		// An edited post is returned as type 2 carrying only its id; otherwise type 1 carries the
		// full FeedVo.
		if( isEdited ) {
			data.putExtra("VIEW_TYPE", 2);
			data.putExtra("VIEW_ID", feed.getFeed_id());
		} else {
			data.putExtra("VIEW_TYPE", 1);
			data.putExtra("FEED_VO", feed);
		}

		data.putExtra("VIEW_ID", feed.getFeed_id());

		setResult(RESULT_OK, data);

		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1280 with RESULT_OK carries the edited FeedVo, which replaces feed and is bound
		// again into the header.
		if (1280 == requestCode && resultCode == RESULT_OK) {
			// 수정 됨
            feed = (FeedVo) data.getSerializableExtra("FEED_VO");
            detailBody.setFeedVo(feed);
            detailBody.bindFeed();
		}
	}

	@Override
	public void onClick ( View v ) {

        switch ( v.getId() ) {

			case R.id.btn_back:
				finish();
				break;
            case R.id.send_comment:
                sendComment( commentInput.getText().toString() );
                break;
		}
	}

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_feed_detail );

		keyboardHidingDisabled = true;

        listView = (ListView) findViewById(R.id.feed_detail_list);

        findViewById(R.id.send_comment).setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.edit_comment);
        commentInput.addTextChangedListener( new CommentTextWatcher(this) );

        // Header and footer are added before setAdapter, because on older Android versions
        // addHeaderView fails once an adapter is set.
        View headView = View.inflate(this, R.layout.feed_detail_body, null );

        listView.addHeaderView( headView );
        listView.setOnScrollListener(new FeedDetailScrollListener(this));
        listView.setOnItemClickListener(new FeedDetailCommentClickListener(this));

        // The footer is a one-pixel-high colored view that draws a divider under the last comment.
        View footerView = new View( this );
        footerView.setLayoutParams( new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, 1 ) );
        footerView.setBackgroundColor(getResources().getColor(R.color.feed_footer_divider));
        listView.addFooterView(footerView);

        detailBody = (FeedDetailBody) headView.findViewById( R.id.feed_detail_body );
        detailBody.setOnFeedChangeRequest( new FeedDetailActionListener(this) );
        findViewById(R.id.btn_back).setOnClickListener(this);
        adapter = new FeedCommentAdapter( this, new FeedDetailDeleteCommentListener(this) );
        listView.setAdapter(adapter);
        // The post must arrive as the TAG_FEED extra, since it is bound straight away.
        feed = (FeedVo) getIntent().getSerializableExtra("TAG_FEED");
        detailBody.setFeedVo(feed);
        detailBody.bindFeed();
        detailBody.resetMargins();

        // Both helpers are created before loadComments, which uses both of them.
        feedRequest = new RequestFeed( this, handler);
        loadingDialog = new LoadingDialog( this );

        loadComments();
    }
}
