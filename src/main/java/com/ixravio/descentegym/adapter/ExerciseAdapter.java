/*
 * Backs a list of exercises in which each row shows a thumbnail, a title and download controls for
 * the exercise's guide video. getView recycles rows through ExerciseViewHolder. It then sets the
 * button icon and the controls' visibility from three sources: FileStore's lookup by the URL's
 * last path segment, any task registered in DownloadListener for the guide URL, and the
 * downloadedFiles name list taken once in the constructor. toggleDownload starts, resumes or
 * pauses a task for a URL in that shared DownloadListener registry. Each bind attaches a
 * completion listener to the row's progress bar that hides the row's download controls and
 * refreshes the list.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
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
import java.util.List;

public class ExerciseAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Snapshot of stored file names taken at construction. Rows whose guide file name is in it get
     * all download controls removed from layout.
     */
    public ArrayList<String> downloadedFiles;
    Activity activity;
    List<ExerciseItem> exercises;
    long lastTime;

    public ExerciseAdapter(Activity activity, List<ExerciseItem> list) {
        this.activity = activity;
        this.exercises = list;
        downloadedFiles = FileStore.getInstance().getFileNames();
    }


    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Three cases. A registered task that is paused is started again. A registered task in any
     * other state is paused and removed from the registry. With no task, a new one is created that
     * writes into FileStore's temp directory under the name FileStore derives from the URL,
     * carries that same path as its tag, asks the downloader for up to 300 progress callbacks, and
     * is registered. The same url is returned so a caller can pass it straight to bindUrl.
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
            // Registration is what findTaskByUrl relies on, so getView shows the stop icon for
            // this URL from now on.
            DownloadListener.getInstance().addTask(downloadTask);
        }

        return url;
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExerciseViewHolder holder;
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.layout_relative_exercise, null);

            holder = new ExerciseViewHolder();

            convertView.setTag(holder);

            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);

            holder.downloadButton = (ImageButton) convertView.findViewById(R.id.ib_download);
            holder.progressDim = convertView.findViewById(R.id.view_progress_dim);
            // Not focusable, so a focusable child does not keep the ListView row from receiving
            // item clicks.
            holder.downloadButton.setFocusable(false);
            holder.downloadButton.setClickable(false);

            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });

            holder.progress = (ProgressbarView) convertView.findViewById(R.id.view_progress);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

            holder.thumb.setTag(position);
        } else {
            holder = (ExerciseViewHolder) convertView.getTag();

        }

        // Position and tags are rewritten on every bind because a recycled row may have shown
        // another item before.
        holder.position = position;
        holder.thumb.setTag(position);
        holder.downloadButton.setTag(holder);

        ExerciseItem item = exercises.get(position);

        String fileName = GymUtils.getLastPathSegment(item.getGuide_url());
        // A file that FileStore finds by the URL's last path segment counts as downloaded, so the
        // button and dim overlay are hidden but keep their space.
        if (FileStore.getInstance().findFileName(fileName) != null) {
            holder.downloadButton.setVisibility(View.INVISIBLE);
            holder.progressDim.setVisibility(View.INVISIBLE);
        } else {
            // Not yet stored: the stop icon is shown while a task for this URL is registered,
            // otherwise the download icon.
            if (DownloadListener.getInstance().findTaskByUrl(item.getGuide_url()) == null) {
                holder.downloadButton.setImageResource(R.drawable.xml_btn_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.xml_btn_download_stop);
            }
            holder.progressDim.setVisibility(View.VISIBLE);
        }

        holder.progress.bindUrl(item.getGuide_url());


        // This check runs after the FileStore check, so its result decides the final visibility.
        // For example, a file stored after the adapter was built is found by FileStore but is
        // absent from the snapshot, so the three controls end up VISIBLE.
        if (downloadedFiles.contains(FileStore.getInstance().fileNameFromPath(item.getGuide_url()))) {
            holder.progress.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.progressDim.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.progressDim.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so that it captures this bind's holder. On completion
        // it removes the three controls from layout and redraws the list.
        holder.progress.setDownloadCompleteListener(new ProgressbarView.DownloadCompleteListener() {
            @Override
            public void onDownloadComplete(View view) {
                holder.progress.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.progressDim.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            public void onDownloadProgress() {

            }
        });


        // Only position 0 sets the leading spacer visible.
        if (position == 0) {
            convertView.findViewById(R.id.padding_left).setVisibility(View.VISIBLE);
        }

        // With a null or empty thumbnail URL, any pending Picasso load into the recycled ImageView
        // is cancelled and the image is cleared, so the previous item's picture does not linger.
        if (exercises.get(position).getImage_thumb_url()!=null && exercises.get(position).getImage_thumb_url().length()>0) {
            Picasso.with(activity)
                    .load(ServerUrlRewriter.rewriteToSecureUrl(exercises.get(position).getImage_thumb_url()))
                    .into(holder.thumb);
        } else {
            Picasso.with(activity).cancelRequest(holder.thumb);
            holder.thumb.setImageDrawable(null);
        }

        holder.titleView.setText(exercises.get(position).getTitle());

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Per-row view references cached in the row view's tag; position is reassigned on every bind.
     */
    class ExerciseViewHolder {
        ImageView thumb;
        ImageButton downloadButton;
        ProgressbarView progress;
        View progressDim;
        TextView titleView;
        int position;

    }
}
