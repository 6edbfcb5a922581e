/*
 * Opens ProgramActivity for the tapped row and passes the programItems element at the clicked
 * position as the PROGRAM_ITEM extra, so programItems must follow the list's order.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProgramListItemClickListener implements AdapterView.OnItemClickListener {
  final ProgramListActivity activity;

  ProgramListItemClickListener(ProgramListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, ProgramActivity.class);
    intent.putExtra("PROGRAM_ITEM", activity.programItems.get(position));
    activity.startActivity(intent);
  }
}
