/*
 * Waits until the my page layer has been laid out, then builds a 300 ms vertical slide running
 * from the layer's height to the bottom bar's height. It then unregisters itself and plays the
 * slide on the cover layer. Because it removes itself, it runs once for each registration.
 */
package com.ixravio.descentegym.activity;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

class MyPageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    //region ------------------------------------------------------------------------ fields
    private final MyPageActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    MyPageLayoutListener(final MyPageActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onGlobalLayout() {

        // generate the show/hide animation
        int fromX = 0;
        // Heights are 0 before layout, which is why they are read inside the layout callback. For
        // example, a 600 px layer and a 100 px bar move the cover from 600 px down to 100 px down.
        int toY = activity.mypageLayer.getHeight();
        int toX = 0;

        // TranslateAnimation takes fromX, toX, fromY and toY in pixels. Both X values are 0, so
        // the motion is vertical only.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, toY, activity.bottomBarLayer.getHeight());
        animation.setDuration(300);
        // remove the listener
        activity.removeLayoutListener(activity.mypageLayer, this);
        // start the animation
        activity.coverLayer.startAnimation(animation);
    }
}
