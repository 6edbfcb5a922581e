package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ProgramAdapter;
import com.ixravio.descentegym.adapter.ExerciseListAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CoachPopup;
import com.ixravio.descentegym.popup.SearchFilterPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.ExerciseVo;
import com.ixravio.descentegym.vo.ProgramItem;
import com.ixravio.descentegym.vo.ProgramVo;

import java.util.ArrayList;

public class ProgramListActivity extends BaseActivity implements View.OnClickListener {

    RequestFeed requestFeed;
    LoadingDialog loadingDialog;
    ListView programListView;
    ProgramAdapter programAdapter;
    ListView exerciseListView;
    ExerciseListAdapter exerciseAdapter;

    ProgramVo programVo;
    ExerciseVo exerciseVo;

    TextView programTab;
    TextView exerciseTab;

    TextView levelView;
    TextView positionView;
    TextView toolsTitleView;
    TextView toolsView;

    String trainingLevel;

    boolean[] levelFilter;
    boolean[] positionFilter;
    boolean[] toolsFilter;

    ArrayList<ProgramItem> programItems = new ArrayList<ProgramItem>();
    ArrayList<ExerciseItem> exerciseItems = new ArrayList<ExerciseItem>();

    private Handler handler = new ProgramListHandler(this);

    AdapterView.OnItemClickListener programItemClickListener = new ProgramListItemClickListener(this);
    AdapterView.OnItemClickListener exerciseItemClickListener = new ProgramListVideoClickListener(this);

    /**
     * Rebuilds both lists from programVo and exerciseVo, so both must be loaded before this runs.
     * Index 0 of each filter array means "all" and bypasses that filter entirely.
     */
    final void applyFilters() {
        // Tools apply only to exercises, so the tools row is hidden while the program tab is
        // selected.
        toolsTitleView.setVisibility(programTab.isSelected() ? View.GONE : View.VISIBLE);
        toolsView.setVisibility(programTab.isSelected() ? View.GONE : View.VISIBLE);

        // The label follows the first set flag. If no flag before the last one is set, the last
        // label is shown, even when the last flag is also false.
        if (levelFilter[0] == true) {
            levelView.setText(R.string.search_all);
        } else if (levelFilter[1] == true) {
            levelView.setText(R.string.regular);
        } else if (levelFilter[2] == true) {
            levelView.setText(R.string.medium);
        } else {
            levelView.setText(R.string.high);
        }

        if (positionFilter[0] == true) {
            positionView.setText(R.string.search_all);
        } else if (positionFilter[1] == true) {
            positionView.setText(R.string.search_upper_desc);
        } else if (positionFilter[2] == true) {
            positionView.setText(R.string.search_lower_desc);
        } else if (positionFilter[3] == true) {
            positionView.setText(R.string.search_core_desc);
        } else {
            positionView.setText(R.string.search_whole_desc);
        }

        if (toolsFilter[0] == true) {
            toolsView.setText(R.string.search_all);
        } else if (toolsFilter[1] == true) {
            toolsView.setText(R.string.search_body_desc);
        } else if (toolsFilter[2] == true) {
            toolsView.setText(R.string.search_bar_desc);
        } else if (toolsFilter[3] == true) {
            toolsView.setText(R.string.search_weight_desc);
        } else if (toolsFilter[4] == true) {
            toolsView.setText(R.string.search_band_desc);
        } else {
            toolsView.setText(R.string.search_box_desc);
        }

        int levelType;

        // Items are bucketed by level and appended in the order 1, 2, 3. The result is sorted by
        // level while keeping the server order within each level.
        programItems.clear();
        ArrayList<ProgramItem> program1Items = new ArrayList<ProgramItem>();
        ArrayList<ProgramItem> program2Items = new ArrayList<ProgramItem>();
        ArrayList<ProgramItem> program3Items = new ArrayList<ProgramItem>();

        for (ProgramItem item : programVo.getBody().getList_program()) {
            // program_level must parse as an integer or valueOf throws.
            levelType = Integer.valueOf(item.getProgram_level());
            if (levelFilter[0] == false) {
                // Levels outside 1..3 pass this check and land in the third bucket.
                if ((levelType == 1 && levelFilter[1] == false) || (levelType == 2 && levelFilter[2] == false) || (levelType == 3 && levelFilter[3] == false)) {
                    continue;
                }
            }

            if (positionFilter[0] == false) {
                String effect = item.getEffect();
                // Every keyword the effect contains is checked in turn, and the item is dropped if
                // any of them is switched off. For example, "Upper Core" with Upper on and Core
                // off is dropped. An effect containing none of the keywords always passes.
                if (effect.contains("Upper") && positionFilter[1] == false) {
                    continue;
                } else if (effect.contains("Lower") && positionFilter[2] == false) {
                    continue;
                } else if (effect.contains("Core") && positionFilter[3] == false) {
                    continue;
                } else if (effect.contains("Whole") && positionFilter[4] == false) {
                    continue;
                }
            }

            if (levelType == 1) {
                program1Items.add(item);
            } else if (levelType == 2) {
                program2Items.add(item);
            } else {
                program3Items.add(item);
            }
        }

        programItems.addAll(program1Items);
        programItems.addAll(program2Items);
        programItems.addAll(program3Items);

        programAdapter.setItems(programItems);

        exerciseItems.clear();
        ArrayList<ExerciseItem> exercise1Items = new ArrayList<ExerciseItem>();
        ArrayList<ExerciseItem> exercise2Items = new ArrayList<ExerciseItem>();
        ArrayList<ExerciseItem> exercise3Items = new ArrayList<ExerciseItem>();

        for (ExerciseItem item : exerciseVo.getBody().getList()) {
            // exercise_level must parse as an integer; values outside 1..3 pass the level check
            // and go to the third bucket.
            levelType = Integer.valueOf(item.getExercise_level());
            if (levelFilter[0] == false) {
                if ((levelType == 1 && levelFilter[1] == false) || (levelType == 2 && levelFilter[2] == false) || (levelType == 3 && levelFilter[3] == false)) {
                    continue;
                }
            }

            if (positionFilter[0] == false) {
                String effect = item.getEffect();
                if (effect.contains("Upper") && positionFilter[1] == false) {
                    continue;
                } else if (effect.contains("Lower") && positionFilter[2] == false) {
                    continue;
                } else if (effect.contains("Core") && positionFilter[3] == false) {
                    continue;
                } else if (effect.contains("Whole") && positionFilter[4] == false) {
                    continue;
                }
            }

            if (toolsFilter[0] == false) {
                // Tool codes don't follow the filter order: code 1 checks index 3, 2 checks 5, 3
                // checks 2, 4 checks 4 and 5 checks 1. Code 0 is always dropped once a specific
                // tool is chosen, and codes above 5 always pass.
                if (item.getTools() == 0 || (item.getTools() == 1 && toolsFilter[3] == false) || (item.getTools() == 2 && toolsFilter[5] == false)
                        || (item.getTools() == 3 && toolsFilter[2] == false) || (item.getTools() == 4 && toolsFilter[4] == false)
                        || (item.getTools() == 5 && toolsFilter[1] == false)) {
                    continue;
                }
            }

            if (levelType == 1) {
                exercise1Items.add(item);
            } else if (levelType == 2) {
                exercise2Items.add(item);
            } else {
                exercise3Items.add(item);
            }
        }

        exerciseItems.addAll(exercise1Items);
        exerciseItems.addAll(exercise2Items);
        exerciseItems.addAll(exercise3Items);

        exerciseAdapter.setExercises(exerciseItems);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                overlayPanel.refreshProfile();
                break;
            case R.id.tv_open_filter:
                // The last argument tells the popup which tab is open: 0 for programs, 1 for
                // exercises. The filter arrays themselves are passed, not copies made here.
                new SearchFilterPopup(getBaseActivity(), levelFilter, positionFilter, toolsFilter, new SearchFilterListener(this), programTab.isSelected() ? 0 : 1).show();
                break;
            case R.id.tv_program:
                // Re-tapping the already selected tab does nothing.
                if (programTab.isSelected() == false) {
                    programTab.setSelected(true);
                    exerciseTab.setSelected(false);
                    exerciseListView.setVisibility(View.GONE);
                    programListView.setVisibility(View.VISIBLE);

                    toolsTitleView.setVisibility(View.GONE);
                    toolsView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_exercise:
                if (exerciseTab.isSelected() == false) {
                    exerciseTab.setSelected(true);
                    programTab.setSelected(false);
                    exerciseListView.setVisibility(View.VISIBLE);
                    programListView.setVisibility(View.GONE);

                    toolsTitleView.setVisibility(View.VISIBLE);
                    toolsView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

        ((TextView) findViewById(R.id.tv_left_title)).setText(R.string.program_list);
        findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_menu).setOnClickListener(this);

        trainingLevel = LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level();

        levelView = (TextView) findViewById(R.id.tv_level);
        positionView = (TextView) findViewById(R.id.tv_position);
        toolsTitleView = (TextView) findViewById(R.id.tv_tools_title);
        toolsView = (TextView) findViewById(R.id.tv_tools);

        programTab = (TextView) findViewById(R.id.tv_program);
        programTab.setSelected(true);
        programTab.setOnClickListener(this);
        exerciseTab = (TextView) findViewById(R.id.tv_exercise);
        exerciseTab.setOnClickListener(this);

        programListView = (ListView) findViewById(R.id.lv_program);
        programListView.setDivider(null);
        programListView.setOnItemClickListener(programItemClickListener);

        exerciseListView = (ListView) findViewById(R.id.lv_exercise);
        exerciseListView.setDivider(null);
        exerciseListView.setOnItemClickListener(exerciseItemClickListener);

        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);

        overlayPanel = new ProfileMenu(this, 2);

        // Both lists are requested back to back, and each response is delivered through the
        // handler.
        requestFeed.GetProgramList();
        loadingDialog.show();

        requestFeed.GetExerciseList();
        loadingDialog.show();

        SpannableString content = new SpannableString(getString(R.string.open_filter));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        TextView filterView = (TextView) findViewById(R.id.tv_open_filter);
        filterView.setText(content);
        filterView.setOnClickListener(this);

        // Saved filters take priority; otherwise the defaults select only "all". The lengths 4, 5
        // and 6 must match the indexes read in applyFilters.
        levelFilter = GymUtils.getBooleanArrayPref(this, "FILTER_LEVEL");
        if (levelFilter == null) {
            levelFilter = new boolean[]{true, false, false, false};
        }
        positionFilter = GymUtils.getBooleanArrayPref(this, "FILTER_POSITION");
        if (positionFilter == null) {
            positionFilter = new boolean[]{true, false, false, false, false};
        }
        toolsFilter = GymUtils.getBooleanArrayPref(this, "FILTER_TOOLS");
        if (toolsFilter == null) {
            toolsFilter = new boolean[]{true, false, false, false, false, false};
        }

        CoachPopup.showIfNeeded(this, 6);
    }

}
