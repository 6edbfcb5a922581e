/*
 * Singleton FileDownloader listener that starts downloads and files them once they finish. addTask
 * ignores a URL that is already tracked; otherwise it records the task and starts it through a
 * queue set with one automatic retry. completed() hands the finished file to a
 * DownloadCompleteTask on a new thread, which moves the file and stops tracking the task. The
 * remaining callbacks do nothing.
 */
package com.ixravio.descentegym.manager;

import com.ixravio.descentegym.util.GymUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadListener extends FileDownloadListener
{
	private FileDownloadQueueSet queueSet;
	private static DownloadListener instance;
	/**
	 * Tasks that are in flight, one per URL. The list is copy-on-write, so iteration here stays
	 * valid while the completion thread removes entries.
	 */
	final List<BaseDownloadTask> tasks = new CopyOnWriteArrayList<BaseDownloadTask>();

	public static DownloadListener getInstance()
	{
		// The first call creates the instance and sets up its queue set, which addTask relies on.
		if( instance == null )
		{
			instance = new DownloadListener();
			instance.init();
		}

		return instance;
	}

	public BaseDownloadTask findTaskByUrl( String url )
	{
		for( BaseDownloadTask task : tasks )
		{
			if( task.getUrl().equals( url ) )
			{
				return task;
			}
		}

		return null;
	}

	public void addTask( BaseDownloadTask task )
	{
		for( BaseDownloadTask t : tasks )
		{
			if( t.getUrl().equals( task.getUrl() ) )
			{
				return;
			}
		}

		tasks.add( task );

		// downloadTogether takes a list, so the single task is wrapped in a one-element list. This
		// local shadows the tracked-task field.
		final List<BaseDownloadTask> tasks = new ArrayList<>();
		tasks.add( task );

		queueSet.downloadTogether( tasks );
		queueSet.start();
	}

	protected void init()
	{
		queueSet = new FileDownloadQueueSet( this );
		// A failing task gets one automatic retry.
		queueSet.setAutoRetryTimes( 1 );
		tasks.clear();
	}

	public void removeTask( BaseDownloadTask task )
	{
		tasks.remove( task );
	}

	@Override
	protected void paused( final BaseDownloadTask task, int soFarBytes, int totalBytes )
	{
	}

	@Override
	protected void pending( final BaseDownloadTask task, int soFarBytes, int totalBytes )
	{
	}

	@Override
	protected void progress( final BaseDownloadTask task, int soFarBytes, int totalBytes )
	{
	}

	@Override
	protected void completed( final BaseDownloadTask task )
	{
		String path = task.getPath();
		String last_path = GymUtils.getLastPathSegment( path );
		// The file work runs on a separate thread. The local name passed on is the last segment of
		// the download path, so x/y/a.mp4 gives a.mp4.
		Thread thread = new Thread( new DownloadCompleteTask( this, path, last_path, task ) );
		thread.start();
	}

	@Override
	protected void error( final BaseDownloadTask task, Throwable e )
	{
	}

	@Override
	protected void blockComplete( final BaseDownloadTask task )
	{
	}

	@Override
	protected void warn( final BaseDownloadTask task )
	{
	}
}
