/*
 * Runs on its own thread after a download finishes. It moves the downloaded file into FileStore's
 * complete folder under its last path segment, then refreshes FileStore's name list so lookups see
 * the file, and finally stops tracking the task in DownloadListener.
 */
package com.ixravio.descentegym.manager;

import com.ixravio.descentegym.util.GymUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;

class DownloadCompleteTask implements Runnable
{
	final DownloadListener owner;
	final String path;
	final String localPath;
	final BaseDownloadTask task;

	DownloadCompleteTask( DownloadListener owner_, String path_, String local_path, BaseDownloadTask task_ )
	{
		owner = owner_;
		path = path_;
		localPath = local_path;
		task = task_;
	}

	@Override
	public void run()
	{
		GymUtils.moveFile( path, FileStore.getInstance().getCompleteDir(), localPath );
		FileStore.getInstance().refreshFileNames();
		// The task is found again by URL, so the entry addTask stored is removed even if it is a
		// different object; a null lookup removes nothing.
		owner.tasks.remove( owner.findTaskByUrl( task.getUrl() ) );
	}

}
