package com.ixravio.descentegym.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drops the reply target once its "@name " prefix is no longer at the start of the comment input,
 * so sendComment strips the prefix only while it is there.
 */
class CommentTextWatcher implements TextWatcher {
    private final FeedDetailActivity activity;

    CommentTextWatcher(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.replyTargetId != null && !s.toString().startsWith("@" + activity.replyTargetId + " ")) {
            activity.replyTargetId = null;
        }
    }
}
