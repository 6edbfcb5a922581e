/*
 * Backs a sticky-header list of a workout's exercises, split into a warm-up section (set_group
 * "0") and a main section. Each row shows a number, title, time, sound and tool icons, and
 * download controls. Its thumbnail opens the stored video through VideoClickListener, the download
 * button is wired to DownloadClickListener, and the progress bar to ProgressListener. Download
 * state comes from the shared DownloadListener task registry, FileStore and the downloadedFiles
 * snapshot taken at construction. DownloadClickListener calls toggleDownload to start, resume or
 * pause a task. Rows keep their WorkoutViewHolder in view tags so those listeners can find the
 * row's position.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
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
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class WorkoutAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Snapshot of stored file names taken once in the constructor. It is not refreshed afterwards.
     */
    public ArrayList<String> downloadedFiles;
    /**
     * Read directly by DownloadClickListener and VideoClickListener through the row position.
     * Because the constructor casts, the list must be an ArrayList.
     */
    public ArrayList<ExerciseItem> items;
    /**
     * Also read by ProgressListener and VideoClickListener. getView casts it to BaseActivity for
     * the heading typeface, so it must be one.
     */
    Activity                    activity;
    /**
     * Length of the leading run of warm-up items; counting stops at the first other group. For
     * example, groups 0,0,1,0 give 2.
     */
    int warmUpCount = 0;
    private LayoutInflater      inflater;


    public WorkoutAdapter(Activity activity, List<ExerciseItem> exercises) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = (ArrayList<ExerciseItem>) exercises;
        downloadedFiles = FileStore.getInstance().getFileNames();
        // Each item's set_group must be non-null, or equals throws.
        for(ExerciseItem item : exercises) {
            if(item.getSet_group().equals("0")) warmUpCount++; else break;
        }
    }

    /**
     * DownloadClickListener calls this only when no task is in progress. So there a found task is
     * either started again if paused or, in any other state, paused and removed. With no task, a
     * new one is created in FileStore's temp directory and registered. The url is returned
     * unchanged for bindUrl.
     */
    final String toggleDownload(String url){
        BaseDownloadTask task = DownloadListener.getInstance().findTaskByUrl(url);

        if (task != null) {
            if (task.getStatus() == FileDownloadStatus.paused) {
                task.start();
            } else {
                task.pause();
                DownloadListener.getInstance().removeTask(task);
            }
        } else {
            File file = new File(FileStore.getInstance().getTempDir(), FileStore.getInstance().fileNameFromPath(url));
            BaseDownloadTask downloadTask =FileDownloader.getImpl().create(url)
                    .setTag(file.getPath())
                    .setCallbackProgressTimes(300)
                    .setPath(file.getPath());
            DownloadListener.getInstance().addTask(downloadTask);
        }

        return url;
    };
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * There are two header ids: 0 for warm-up items and 1 for all others. StickyListHeaders puts
     * consecutive rows with the same id under one header, so a warm-up row after a main row gets a
     * header of its own.
     */
    @Override
    public long getHeaderId(int position) {
        if(items.get(position).getSet_group().equals("0")){
            return 0;
        };

        return 1;
    }

    /**
     * Reuses header views through HeaderViewHolder and chooses the title with the same set_group
     * test as getHeaderId.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if(convertView == null) {
            convertView = View.inflate(this.activity, R.layout.layer_exercise_item_header, null);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder)convertView.getTag();
        }
        if(items.get(position).getSet_group().equals("0")) {
            holder.titleView.setText(R.string.exercise_warming_up);
        } else {
            holder.titleView.setText(R.string.exercise_main_exercise);
        }
        return convertView;
    }

    class HeaderViewHolder {
        TextView titleView;

        public HeaderViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseItem item = items.get(position);
        WorkoutViewHolder holder;

        if (convertView == null) {
            // index records the position at creation. The position field is the one updated on
            // every bind and read by DownloadClickListener.
            holder = new WorkoutViewHolder(activity, position);

            convertView = inflater.inflate(R.layout.layout_workout_item, parent, false);
            holder.soundIcon = (ImageView)convertView.findViewById(R.id.iv_type_1);
            holder.toolIcon = (ImageView)convertView.findViewById(R.id.iv_type_2);
            holder.optionLayer = (LinearLayout)convertView.findViewById(R.id.layer_option);
            holder.optionLayer.setVisibility(View.VISIBLE);

            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_exercise);
            // One listener per inflated row. It reads the position from the thumbnail tag that is
            // set later in this method on every bind.
            holder.thumb.setOnClickListener(new VideoClickListener(this));

            holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_exercise_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_exercise_count_workout);
            holder.timeTypeView = (TextView) convertView.findViewById(R.id.tv_time_type);
            holder.progress = (ProgressbarView) convertView.findViewById(R.id.view_progress);
            holder.progressDim = convertView.findViewById(R.id.view_progress_dim);
            holder.downloadButton = (ImageButton) convertView.findViewById(R.id.ib_download);
            holder.downloadButton.setFocusable(false);
            holder.downloadButton.setClickable(false);
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this));


            // The holder is tagged on the button and the progress bar so the click and progress
            // handlers can reach the row's state. Its position field is refreshed on every bind.
            holder.downloadButton.setTag(holder);
            holder.progress.setTag(holder);


            convertView.setTag(holder);
        } else {
            holder = (WorkoutViewHolder) convertView.getTag();
        }

        // The thumbnail url must be non-null. An empty url skips loading and clears a recycled
        // thumbnail.
        if (item.getImage_thumb_url().length() > 0) {
            Picasso.with(activity).load
                    (ServerUrlRewriter.rewriteToSecureUrl(item.getImage_thumb_url()))
                    .error(R.drawable.img_error_icon)
                    .into(holder.thumb);
        } else {
            Picasso.with(activity).cancelRequest(holder.thumb);
            holder.thumb.setImageDrawable(null);
        }

        holder.numberView.setText("" + (position + 1));
        // The cast fails with ClassCastException unless the activity is a BaseActivity.
        holder.numberView.setTypeface(((BaseActivity) activity).headingTypeface);

        holder.nameView.setText(item.getTitle());
        // time must parse as a base-10 integer. Parsing and printing normalises it, so "030" shows
        // as 30. A non-numeric value throws NumberFormatException.
        holder.countView.setText("" + Integer.parseInt(item.getTime()));
        holder.optionLayer.setVisibility(View.VISIBLE);

        // noise_mode 0, 1 and 2 select the high, middle and mute icons. Other values leave
        // whatever icon the recycled view already had.
        switch (item.getNoise_mode()){
            case 0:
                holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_high);
                break;
            case 1:
                holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_middle);
                break;
            case 2:
                holder.soundIcon.setImageResource(R.drawable.addprogram_step_sound_icon_mute);
                break;
        }

        // Made visible first because case 0 hides it and the view may be recycled from such a row.
        // Tools 1 to 5 each pick an icon, and other values keep the current one.
        holder.toolIcon.setVisibility(View.VISIBLE);
        switch (item.getTools()){
            case 0:
                holder.toolIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_weight);
                break;
            case 2:
                holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_box);
                break;
            case 3:
                holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_bar);
                break;
            case 4:
                holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_band);
                break;
            case 5:
                holder.toolIcon.setImageResource(R.drawable.addprogram_step_tool_icon_body);
                break;
        }

        String fileName = GymUtils.getLastPathSegment(item.getGuide_url());
        // A file that FileStore finds by the URL's last path segment counts as downloaded, so the
        // button and overlay are hidden but keep their space. Otherwise the icon shows stop while
        // a task is registered for the URL.
        if (FileStore.getInstance().findFileName(fileName) != null) {

            holder.downloadButton.setVisibility(View.INVISIBLE);
            holder.progressDim.setVisibility(View.INVISIBLE);
        } else {
            if (DownloadListener.getInstance().findTaskByUrl(item.getGuide_url()) == null) {
                holder.downloadButton.setImageResource(R.drawable.xml_btn_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.xml_btn_download_stop);
            }
            holder.progressDim.setVisibility(View.VISIBLE);
        }
        // Must be set on every bind because DownloadClickListener reads it from a holder that may
        // be recycled.
        holder.position = position;
        holder.progress.bindUrl(items.get(position).getGuide_url());

        holder.thumb.setTag(position);

        // This check runs last, so it decides the final visibility. A name in the constructor
        // snapshot removes the progress bar, button and overlay from layout, and any other case
        // shows all three.
        if (downloadedFiles.contains(FileStore.getInstance().fileNameFromPath(items.get(position).getGuide_url()))) {
            holder.progress.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.progressDim.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.progressDim.setVisibility(View.VISIBLE);
        }
        // A fresh listener on each bind. On completion it posts a full list redraw to the UI
        // thread instead of hiding this row's controls directly.
        holder.progress.setDownloadCompleteListener(new ProgressListener(this));

        return convertView;
    }


    /**
     * Static, so it holds no adapter reference. index keeps the position at creation, while
     * position tracks the item the row currently shows.
     */
    static class WorkoutViewHolder {
        TextView numberView;
        TextView countView;
        TextView timeTypeView;
        TextView nameView;
        ImageView thumb;
        ImageView soundIcon;
        ImageView toolIcon;
        LinearLayout optionLayer;
        ImageButton downloadButton;
        ProgressbarView progress;
        View progressDim;
        Context context;
        int position;

        int index;
        public WorkoutViewHolder(Context context, int index) {
            super();
            this.index = index;
            this.context = context;
        }
    };
}
