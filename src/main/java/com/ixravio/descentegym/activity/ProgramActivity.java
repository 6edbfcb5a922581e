package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.WorkoutAdapter;
import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.google.android.gms.analytics.HitBuilders;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.io.File;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ProgramActivity extends BaseActivity implements View.OnClickListener {

    private SlidingUpPanelLayout slidingPanel;
    private ImageButton downloadButton;
    StickyListHeadersListView exerciseListView;
    WorkoutAdapter exerciseAdapter;
    ProgramItem programItem;
    RequestFeed requestFeed;
    LoadingDialog loadingDialog;
    CommonPopup confirmPopup;

    String planId;
    String planName;

    ImageView backgroundView;
    TextView titleView;

    private Handler handler = new ProgramHandler(this);

    /**
     * True only when every exercise's guide is either already stored or has a registered download
     * task. An empty exercise list gives 0 == 0, which counts as true.
     */
    private boolean isAllGuidesCachedOrQueued() {
        int count = 0;
        for (ExerciseItem item : programItem.getList_exercise()) {
            String fileName = FileStore.getInstance().fileNameFromPath(item.getGuide_url());
            // An exercise counts once even if it is both stored and queued, so count never exceeds
            // the list size.
            if (FileStore.getInstance().findFileName(fileName) != null || DownloadListener.getInstance().findTaskByUrl(item.getGuide_url()) != null) {
                count++;
            }
        }

        if (count == programItem.getList_exercise().size()) {
            return true;
        }

        return false;
    }

    /**
     * Queues one download per guide not found in the store. Each file goes into the temp directory
     * under the name taken from its URL, and the task tag carries the same path.
     */
    final void downloadAllGuides() {
        // Hidden before queuing, so the button can't be tapped again for the same set.
        downloadButton.setVisibility(View.INVISIBLE);
        for (ExerciseItem item : programItem.getList_exercise()) {
            if (FileStore.getInstance().findFileName(FileStore.getInstance().fileNameFromPath(item.getGuide_url())) == null) {
                File dstFile = new File(FileStore.getInstance().getTempDir(), FileStore.getInstance().fileNameFromPath(item.getGuide_url()));
                BaseDownloadTask task = FileDownloader.getImpl().create(item.getGuide_url()).setTag(dstFile.getPath())
                        .setCallbackProgressTimes(300)
                        .setPath(dstFile.getPath());
                DownloadListener.getInstance().addTask(task);
            }
        }

        // Refreshes the rows so they can show the newly queued state, then opens the list.
        exerciseAdapter.notifyDataSetChanged();
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Stricter than isAllGuidesCachedOrQueued: queued tasks don't count here, only stored files.
     * An empty list returns true.
     */
    private boolean isAllGuidesDownloaded() {
        int count = 0;
        for (ExerciseItem item : programItem.getList_exercise()) {
            String fileName = FileStore.getInstance().fileNameFromPath(item.getGuide_url());
            if (FileStore.getInstance().findFileName(fileName) != null) {
                count++;
            }
        }

        if (count == programItem.getList_exercise().size()) {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used when starting ExerciseActivity below.
        if (10000 == requestCode) {
            // Only runs that belong to a plan close this screen with RESULT_OK. Without a plan id
            // the screen stays open.
            if (Activity.RESULT_OK == resultCode && planId != null) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_download:
                downloadAllGuides();
                break;
            case R.id.btn_program:
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case R.id.btn_close_list:
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case R.id.tv_workout_start:
                // The workout starts only once every guide is local; otherwise the user is offered
                // the download.
                if (isAllGuidesDownloaded() == true) {
                    tracker.trackSelectContent(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.ga_category_1))
                            .setAction(getString(R.string.ga_action_program_2))
                            .setLabel(programItem.getTitle())
                            .build());

                    Intent intent = new Intent(this, ExerciseActivity.class).putExtra("PROGRAM_LIST", programItem);
                    intent.putExtra("PLAN_ID", planId);
                    intent.putExtra("PLAN_NAME", planName);
                    startActivityForResult(intent, 10000);
                } else {
                    // Built on the first tap and reused on later ones.
                    if (confirmPopup == null) {
                        confirmPopup = new CommonPopup(this, null, getString(R.string.start_after_download),
                                getString(R.string.start_after_download_desc),
                                getString(R.string.cancel),
                                getString(R.string.str_download), new ProgramDialogDismissListener(this), new ProgramDialogClickListener(this));
                    }

                    confirmPopup.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);

        // The caller must pass PROGRAM_ITEM, since every view setup below dereferences it.
        programItem = (ProgramItem) getIntent().getSerializableExtra("PROGRAM_ITEM");
        planId = getIntent().getStringExtra("PLAN_ID");
        planName = getIntent().getStringExtra("PLAN_NAME");

        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(programItem.getImage_url())).error(R.drawable.img_error_icon).into(backgroundView);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(programItem.getTitle());

        downloadButton = (ImageButton) findViewById(R.id.ib_download);
        downloadButton.setOnClickListener(this);

        findViewById(R.id.btn_program).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.btn_close_list).setOnClickListener(this);
        findViewById(R.id.tv_workout_start).setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.tv_exercise_text);
        textView.setText(programItem.getText());

        // min_time must be a decimal integer string or valueOf throws. It is shown in whole
        // minutes by integer division: 150 becomes "2" and 59 becomes "0". For the level, "1" and
        // "2" map to regular and medium, and any other value shows high.
        int min_time = Integer.valueOf(programItem.getMin_time());
        ((TextView) findViewById(R.id.tv_exercise_time)).setText(min_time / 60 + "");

        ((TextView) findViewById(R.id.tv_exercise_level)).setText(programItem.getProgram_level().equals("1") ? getString(R.string.regular) + " " + getString(R.string.level) :
                programItem.getProgram_level().equals("2") ? getString(R.string.medium) + " " + getString(R.string.level) :
                        getString(R.string.high) + " " + getString(R.string.level));

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_workout);
        exerciseListView = (StickyListHeadersListView) findViewById(R.id.list_exercise);
        // The panel is given the inner ListView so that dragging the list scrolls it instead of
        // pulling the panel.
        slidingPanel.setScrollableView(exerciseListView.getWrappedList());
        exerciseAdapter = new WorkoutAdapter(this, programItem.getList_exercise());
        exerciseListView.setAdapter(exerciseAdapter);
        exerciseListView.setDivider(null);

        // Hides the download button when there is nothing left to queue.
        if (isAllGuidesCachedOrQueued() == true) {
            downloadButton.setVisibility(View.INVISIBLE);
        }

        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);

        tracker.trackSelectContent(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.ga_category_1))
                .setAction(getString(R.string.ga_action_program_1))
                .setLabel(programItem.getTitle())
                .build());
    }
}
