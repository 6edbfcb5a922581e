/*
 * Binds a list of ExerciseItem rows to recycled list views, showing a thumbnail, the title, level
 * and body-area badges, sound and tool icons, and the download state of the guide video. On every
 * bind getView asks FileStore and DownloadListener whether the row shows a download or stop button
 * and a progress overlay. It also attaches a ProgressCompleteListener, so a finished download
 * posts notifyDataSetChanged onto the UI thread. toggleDownload starts, resumes or pauses the
 * download for one guide URL through the shared DownloadListener registry. getCount reports zero
 * until setExercises supplies a list.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.ProgressbarView;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ExerciseListAdapter extends BaseAdapter {
    public ArrayList<ExerciseItem> exercises;
    Activity activity;
    private LayoutInflater inflater;
    boolean hideLevelUp;
    /**
     * Guide video file names that FileStore held when the adapter was built; getView hides a row's
     * download controls when the row's file name is in this list.
     */
    public ArrayList<String> downloadedNames;
    public ArrayList<String> downloadingNames;

    public ExerciseListAdapter(Activity context, boolean hideLevel_up) {
        activity = context;
        inflater = LayoutInflater.from(context);
        hideLevelUp = hideLevel_up;

        // Both lists are snapshots taken once here, and neither setExercises nor
        // notifyDataSetChanged refreshes them.
        this.downloadedNames = FileStore.getInstance().getFileNames();
        this.downloadingNames = FileStore.getInstance().listCompleteFiles();
    }

    public ArrayList<ExerciseItem> getExercises() {
        return exercises;
    }

    /**
     * Stores the list reference as given and redraws at once; later changes to that same list need
     * their own notifyDataSetChanged.
     */
    public void setExercises(ArrayList<ExerciseItem> exercises) {
        this.exercises = exercises;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows until exercises has been
        // set.
        return exercises == null ? 0 : exercises.size();
    }

    @Override
    public Object getItem(int position) {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a different exercise after setExercises swaps
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View _view = convertView;
        ExerciseViewHolder _holder;
        ExerciseItem item = exercises.get(position);
        // View lookups and listeners are wired only when a row is first inflated; recycled rows
        // reuse the holder kept in the view's tag.
        if (_view == null) {
            _holder = new ExerciseViewHolder(activity, position);
            _view = inflater.inflate(R.layout.layout_exercise_list_item, parent, false);
            _holder.thumbnail = (ImageView) _view.findViewById(R.id.iv_exercise);
            _holder.thumbnail.setOnClickListener(new ExerciseVideoClickListener(this));
            _holder.soundIcon = (ImageView) _view.findViewById(R.id.iv_type_1);
            _holder.toolIcon = (ImageView) _view.findViewById(R.id.iv_type_2);
            _holder.levelIcon = (ImageView) _view.findViewById(R.id.iv_level);
            _holder.positionIcon = (ImageView) _view.findViewById(R.id.iv_position);
            _holder.nameText = (TextView) _view.findViewById(R.id.tv_exercise_name);
            _holder.progressView = (ProgressbarView) _view.findViewById(R.id.view_progress);
            _holder.downloadButton = (ImageButton) _view.findViewById(R.id.ib_download);
            // The button is made non-focusable so the list row can still take item clicks and
            // focus while it holds the button.
            _holder.downloadButton.setFocusable(false); _holder.downloadButton.setClickable(false);
            _holder.progressDim = _view.findViewById(R.id.view_progress_dim);
            _holder.downloadButton.setOnClickListener(new ExerciseDownloadClickListener(this));
            // Tagging these views with the holder lets code that has only the clicked view reach
            // the holder and its current position.
            _holder.downloadButton.setTag(_holder); _holder.progressView.setTag(_holder);
            _view.setTag(_holder);
        } else {
            _holder = (ExerciseViewHolder) convertView.getTag();
        }

        // With an empty URL nothing is loaded, and a recycled thumbnail is cleared.
        if (item.getImage_thumb_url().length() > 0) {
            Picasso.with(this.activity).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_thumb_url())).error(R.drawable.img_error_icon).into(_holder.thumbnail);
        } else {
            Picasso.with(this.activity).cancelRequest(_holder.thumbnail);
            _holder.thumbnail.setImageDrawable(null);
        }

        _holder.nameText.setText(item.getTitle());

        // Level "1" gets the regular badge, "2" gets medium, and any other string gets the high
        // badge.
        if (item.getExercise_level().equals("1")) {
            _holder.levelIcon.setImageResource(R.drawable.badge_mylevel_regular_s);
        } else if (item.getExercise_level().equals("2")) {
            _holder.levelIcon.setImageResource(R.drawable.badge_mylevel_medium_s);
        } else {
            _holder.levelIcon.setImageResource(R.drawable.badge_mylevel_high_s);
        }

        // Effect strings that match none of the three names fall back to the whole-body icon.
        if (item.getEffect().equals("Upper Body")) {
            _holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_upper);
        } else if (item.getEffect().equals("Core")) {
            _holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_core);
        } else if (item.getEffect().equals("Lower Body")) {
            _holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_bottom);
        } else {
            _holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_whole);
        }

        // Noise modes outside 0 to 2 leave the icon as the recycled row last set it.
        switch (item.getNoise_mode()) {
            case 0:
                _holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_high);
                break;
            case 1:
                _holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_middle);
                break;
            case 2:
                _holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_mute);
                break;
        }

        // Visibility is reset first because case 0 hides the icon and a recycled row may still be
        // hidden; tool values outside 0 to 5 keep the previous image.
        _holder.toolIcon.setVisibility(View.VISIBLE);
        switch (item.getTools()) {
            case 0:
                _holder.toolIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                _holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_weight);
                break;
            case 2:
                _holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_box);
                break;
            case 3:
                _holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_bar);
                break;
            case 4:
                _holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_band);
                break;
            case 5:
                _holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_body);
                break;
        }

        // First pass on download state: a file already in FileStore hides the button and dim.
        // Otherwise the button shows stop when DownloadListener has a task for the URL and
        // download when it has none.
        String localVideoFileName = GymUtils.getLastPathSegment(item.getGuide_url());
        if (FileStore.getInstance().findFileName(localVideoFileName) != null) {
            _holder.downloadButton.setVisibility(View.INVISIBLE); _holder.progressDim.setVisibility(View.INVISIBLE);
        } else {
            if(DownloadListener.getInstance().findTaskByUrl(item.getGuide_url()) == null) {
                _holder.downloadButton.setImageResource(R.drawable.xml_btn_download);
            } else {
                _holder.downloadButton.setImageResource(R.drawable.xml_btn_download_stop);
            }
            _holder.progressDim.setVisibility(View.VISIBLE);
        }

        // position is refreshed on every bind, while index keeps the position the holder was
        // created for.
        _holder.position = position;
        _holder.progressView.bindUrl(this.exercises.get(position).getGuide_url());
        _holder.thumbnail.setTag(Integer.valueOf(position));

        // This check runs last and sets the final visibility of the progress view, button and dim.
        // A file name listed in downloadedNames hides all three, and any other name shows all
        // three.
        if (this.downloadedNames.contains(FileStore.getInstance().fileNameFromPath(this.exercises.get(position).getGuide_url()))) {
            _holder.progressView.setVisibility(View.GONE);
            _holder.downloadButton.setVisibility(View.GONE);
            _holder.progressDim.setVisibility(View.GONE);
        } else {
            _holder.progressView.setVisibility(View.VISIBLE);
            _holder.downloadButton.setVisibility(View.VISIBLE);
            _holder.progressDim.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind; its completion callback redraws the whole
        // adapter, not just this row.
        _holder.progressView.setDownloadCompleteListener(new ProgressCompleteListener(this));

        // Looked up on each bind instead of being cached when the row is inflated.
        _holder.levelUpText = (TextView) _view.findViewById(R.id.tv_levelup);

        if (hideLevelUp) {
            _holder.levelUpText.setVisibility(View.GONE);
        } else {
            // Only level "2" gets the medium text; "1" and every other value get the high text.
            if (item.getExercise_level().equals("2")) {
                _holder.levelUpText.setText(Html.fromHtml(activity.getString(R.string.levelup_medium)));
            } else {
                _holder.levelUpText.setText(Html.fromHtml(activity.getString(R.string.levelup_high)));
            }
            _holder.levelUpText.setVisibility(View.VISIBLE);
        }
        return _view;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    static class ExerciseViewHolder
    {
        int index, position;
        ImageButton downloadButton;
        TextView nameText;
        ImageView thumbnail;
        ImageView soundIcon;
        ImageView toolIcon;
        ImageView levelIcon;
        ImageView positionIcon;
        TextView levelUpText; View progressDim;
        ProgressbarView progressView; Context context;

        public ExerciseViewHolder(Context context, int position)
        {
            this.index = position; this.context = context;
        }
    }

    // Resumes a paused download, pauses and drops a running one, or queues a new one
    String toggleDownload(String url) {
        // Looks up an existing task for this URL in the shared DownloadListener.
        BaseDownloadTask task = DownloadListener.getInstance().findTaskByUrl(url);
        if(task != null) {
            // Only a paused task is resumed; a task in any other status is paused and dropped from
            // DownloadListener.
            if(task.getStatus() == FileDownloadStatus.paused) task.start();
            else { task.pause(); DownloadListener.getInstance().removeTask(task); }
        } else {
            String saveFilePath = FileStore.getInstance().getTempDir();
            File file = new File(saveFilePath, FileStore.getInstance().fileNameFromPath(url));
            // The file goes into FileStore's temp directory under the name taken from the URL, and
            // its path also serves as the task tag. Progress callbacks are capped at 300, and
            // addTask hands the task to DownloadListener.
            BaseDownloadTask _task = FileDownloader.getImpl().create(url).setTag(file.getPath()).setCallbackProgressTimes(300).setPath(file.getPath());
            DownloadListener.getInstance().addTask(_task);
        }
        // Returns the URL it was given, unchanged.
        return url;
    }
}
