/*
 * Dialog of single-choice filter options for level, position and tools, edited in place on boolean
 * arrays owned by the caller. The view binding wires each option view to one of the three
 * onClickCheck methods. Each of these sets the clicked slot true and the others false, and
 * refreshChecks then mirrors the arrays onto the views' selected state. Closing calls dismiss,
 * which hands the same arrays back through FilterResultListener.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class SearchFilterPopup extends BasePopup implements View.OnClickListener   {
    /**
     * Receives the same array objects given to the constructor, after the popup has closed.
     */
    public interface  FilterResultListener{
        void onFilterChanged( boolean[] levelFilter, boolean[] positionFilter, boolean[] toolsFilter);
    }
    TextViewKoPubLight levelCheck1;
    TextViewKoPubLight levelCheck2;
    TextViewKoPubLight levelCheck3;
    TextViewKoPubLight levelCheck4;
    TextViewKoPubLight positionCheck1;
    TextViewKoPubLight positionCheck2;
    TextViewKoPubLight positionCheck3;
    TextViewKoPubLight positionCheck4;
    TextViewKoPubLight positionCheck5;
    TextViewKoPubLight toolsCheck1;
    TextViewKoPubLight toolsCheck2;
    TextViewKoPubLight toolsCheck3;
    TextViewKoPubLight toolsCheck4;
    TextViewKoPubLight toolsCheck5;
    TextViewKoPubLight toolsCheck6;
    LinearLayout layer_tools;
    TextViewKoPubBold btnProgramList;
    ImageButton btnCloseList;
    /**
     * Zero hides the tools section, and any other value leaves it shown.
     */
    int showTools;

    FilterResultListener listener;
    /**
     * Held by reference, so clicks change the caller's arrays at once, even before the listener
     * fires. Lengths must be at least 4, 5 and 6.
     */
    boolean[] levelFilter,positionFilter,toolsFilter;
    public SearchFilterPopup(Context context,boolean[] levelFilter,boolean[] positionFilter,boolean[] toolsFilter,FilterResultListener listener,int showTools) {
        super(context);
        this.levelFilter = levelFilter;
        this.positionFilter = positionFilter;
        this.toolsFilter = toolsFilter;

        this.listener = listener;
        this.showTools = showTools;
    }

    /**
     * Needs the bound views, so it is only valid after ButterKnife.bind in onCreate.
     */
    private void refreshChecks(){
        levelCheck1.setSelected(levelFilter[0]);
        levelCheck2.setSelected(levelFilter[1]);
        levelCheck3.setSelected(levelFilter[2]);
        levelCheck4.setSelected(levelFilter[3]);

        positionCheck1.setSelected(positionFilter[0]);
        positionCheck2.setSelected(positionFilter[1]);
        positionCheck3.setSelected(positionFilter[2]);
        positionCheck4.setSelected(positionFilter[3]);
        positionCheck5.setSelected(positionFilter[4]);

        toolsCheck1.setSelected(toolsFilter[0]);
        toolsCheck2.setSelected(toolsFilter[1]);
        toolsCheck3.setSelected(toolsFilter[2]);
        toolsCheck4.setSelected(toolsFilter[3]);
        toolsCheck5.setSelected(toolsFilter[4]);
        toolsCheck6.setSelected(toolsFilter[5]);
    }
    /**
     * Every dismissal reports the arrays, even if nothing changed, and the listener must be
     * non-null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener.onFilterChanged(levelFilter,positionFilter,toolsFilter);

    }

    // only the clicked option stays selected
    void onClickCheckLevel(View view) {
        levelFilter[0] = view.getId() ==R.id.level_check_1;
        levelFilter[1] = view.getId() ==R.id.level_check_2;
        levelFilter[2] = view.getId() ==R.id.level_check_3;
        levelFilter[3] = view.getId() ==R.id.level_check_4;
        refreshChecks();


    }
    /**
     * Same radio behaviour for the five position options; clicking a selected option keeps it
     * selected.
     */
    void onClickCheckPostion(View view) {
        positionFilter[0] = view.getId() ==R.id.position_check_1;
        positionFilter[1] = view.getId() ==R.id.position_check_2;
        positionFilter[2] = view.getId() ==R.id.position_check_3;
        positionFilter[3] = view.getId() ==R.id.position_check_4;
        positionFilter[4] = view.getId() ==R.id.position_check_5;
        refreshChecks();
    }
    /**
     * Six tool options; for example, clicking tools_check_3 leaves
     * {false,false,true,false,false,false}.
     */
    void onClickCheckTools(View view) {
        toolsFilter[0] = view.getId() ==R.id.tools_check_1;
        toolsFilter[1] = view.getId() ==R.id.tools_check_2;
        toolsFilter[2] = view.getId() ==R.id.tools_check_3;
        toolsFilter[3] = view.getId() ==R.id.tools_check_4;
        toolsFilter[4] = view.getId() ==R.id.tools_check_5;
        toolsFilter[5] = view.getId() ==R.id.tools_check_6;
        refreshChecks();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Option clicks go through the binding's listeners, so only the close button arrives here.
        switch (id) {
            case R.id.btn_close_list:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Replaces the window attributes with a dim-behind layer at 0.8.
        lp.dimAmount=0.8f;
        getWindow().setAttributes(lp);

        setContentView(R.layout.popup_search_filter);

        // Must follow setContentView, because binding looks up the required views in the dialog's
        // window and throws if any is missing.
        ButterKnife.bind(this);

        if(showTools==0)
            layer_tools.setVisibility(View.GONE);
        // Shows the incoming array values before any click.
        refreshChecks();

        findViewById(R.id.btn_close_list).setOnClickListener(this);
    }
}
