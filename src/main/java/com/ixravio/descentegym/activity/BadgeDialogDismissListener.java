/*
 * When the badge popup closes, this asks the finish screen's feed request object to fetch member
 * info again, reaching it through the response handler's owner.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

class BadgeDialogDismissListener implements DialogInterface.OnDismissListener {

    final FeedExerciseFinishResponseHandler owner;
    BadgeDialogDismissListener(FeedExerciseFinishResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.feedRequest.RequestMemberInfo();
    }
}
