/*
 * Applies an index chosen in a popup to the training item screen: it stores the new category
 * index, shows that category's name and runs showCategory again with the activity's current button
 * and items. originalIndex is not read.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.popup.IndexChangeListener;

class TrainingItemSelectListener implements IndexChangeListener {

    //region ------------------------------------------------------------------------ fields
    private final TrainingItemActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    TrainingItemSelectListener(final TrainingItemActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onIndexChanged(int index, int originalIndex) {
        activity.categoryIndex = index;

        // The index is used directly on the categories array, so it must be within that array's
        // bounds.
        activity.categoryText.setText(activity.categories[activity.categoryIndex]);
        // The category index is stored before this call, so showCategory builds the list for the
        // newly chosen category.
        activity.showCategory(activity.selectedButton, activity.items);

    }

}
