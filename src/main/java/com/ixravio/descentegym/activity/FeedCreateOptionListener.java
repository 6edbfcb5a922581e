package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.popup.IndexChangeListener;

class FeedCreateOptionListener implements IndexChangeListener {
    final FeedCreateActivity activity;

    FeedCreateOptionListener(FeedCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index, int oldIndex) {
        // Option 0 selects feed type 5 and option 1 selects type 3. Any other index keeps the
        // current type but still updates the label.
        switch (index) {
            case 0:
                activity.feedType = 5;
                break;
            case 1:
                activity.feedType = 3;
                break;
        }
        activity.updateCategoryText();
    }
}
