/*
 * Fills the comment input with an "@name " reply prefix for the tapped comment, keeping any text
 * the user has typed after the prefix.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.vo.FeedCommentVo;

class FeedDetailCommentClickListener implements AdapterView.OnItemClickListener {
    private final FeedDetailActivity activity;

    FeedDetailCommentClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a comment, so comment rows are offset by one: position 3 reads
        // comments.get(2).
        if (position == 0) return;

        FeedCommentVo vo = activity.comments.get(position - 1);
        String s = activity.commentInput.getText().toString();

        // strip the previous "@name " prefix, if still present
        if (activity.replyTargetId != null && s.startsWith("@" + activity.replyTargetId + " ")) {
            // Dropping length + 2 characters also removes the "@" and the trailing space. With
            // replyTargetId "kim" and text "@kim hi", 5 characters go and "hi" remains.
            s = s.substring(activity.replyTargetId.length() + 2);
        }

        // For authority 3 or 4, the reply is addressed with the descente string resource instead
        // of the commenter's nickname.
        if (vo.getAuthority() == 3 || vo.getAuthority() == 4) {
            activity.replyTargetId = activity.getString(R.string.descente);
        } else {
            activity.replyTargetId = vo.getNickname();
        }

        activity.commentInput.setText("@" + activity.replyTargetId + " " + s);
        // The cursor moves to the end of the text so typing continues after the prefix.
        activity.commentInput.setSelection(activity.commentInput.getText().toString().length());
    }
}
