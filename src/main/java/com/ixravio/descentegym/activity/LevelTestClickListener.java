/*
 * Toggles the selected state of LevelTestActivity's autoplay layout, flipping it on each click.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LevelTestClickListener implements View.OnClickListener {

    final LevelTestActivity activity;

    @Override
    public void onClick ( View v ) {
        if ( activity.autoplayLayout.isSelected() ) {
            activity.autoplayLayout.setSelected( false );
        } else {
            activity.autoplayLayout.setSelected( true );
        }
    }

    LevelTestClickListener( LevelTestActivity activity ) {

        this.activity = activity;
    }
}
