/*
 * Removes the my page layer from the layout once its hide animation ends. Start and repeat events
 * do nothing.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class MyPageHideAnimationListener implements Animation.AnimationListener {

    //region ------------------------------------------------------------------------ fields
    private final MyPageActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    MyPageHideAnimationListener(final MyPageActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing at this moment.
    }

    /**
     * GONE, unlike INVISIBLE, also frees the layer's layout space, so the surrounding views can
     * take the room once the slide has finished.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // take the page invisible.
        activity.mypageLayer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
