/*
 * Click listener that holds a ChallengePagerAdapter reference; its onClick body is empty.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
    final ChallengePagerAdapter owner;

    EmptyClickListener(ChallengePagerAdapter chPager){
        owner = chPager;
    }

    @Override
    public void onClick(View view) {
    }
}
