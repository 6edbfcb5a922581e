/*
 * Singleton that owns two folders, complete and temp, under the app's private files directory, and
 * caches the names found in the complete folder. init must run before any other use, because it
 * sets both paths, creates missing folders and fills the cache. DownloadCompleteTask moves
 * finished files into the complete folder and calls refreshFileNames, and findFileName searches
 * the cached names.
 */
package com.ixravio.descentegym.manager;

import android.content.Context;

import com.ixravio.descentegym.util.Logger2;

import java.io.File;
import java.util.ArrayList;

public class FileStore
{

	public static FileStore getInstance()
	{
		if( instance == null )
		{
			instance = new FileStore();
		}

		return instance;
	}

	/**
	 * Bare file names without paths, rebuilt in place by refreshFileNames.
	 */
	ArrayList<String> fileNames = new ArrayList<>();
	private Context context;
	String completeDir;
	String tempDir;

	public synchronized String findFileName( String file_name )
	{
		for( String file : getFileNames() )
		{

			// Substring match where the first hit in listing order wins, so asking for a.mp4 can
			// return xa.mp4.
			if( file.contains( file_name ) )
			{
				return file;
			}
		}

		return null;
	}

	public ArrayList<String> getFileNames()
	{
		return fileNames;
	}

	public void init( Context context_ )
	{
		context = context_;
		completeDir = context.getFilesDir() + "/complete";
		tempDir = context.getFilesDir() + "/temp";

		final File file_complete = new File( getCompleteDir() );

		if( !file_complete.exists() )
		{
			file_complete.mkdirs();
		}

		final File file_temp = new File( getTempDir() );

		if( !file_temp.exists() )
		{
			file_temp.mkdirs();
		}

		refreshFileNames();
	}

	public String fileNameFromPath( String path )
	{
		// Returns the piece after the last '/', so dir/sub/a.mp4 gives a.mp4. A trailing '/'
		// yields the piece before it, because split drops trailing empty strings.
		String[] parts = path.split( "/" );

		return parts[parts.length - 1];
	}

	private static FileStore instance;

	/**
	 * Collects the entry names found in the temp folder and logs its path and count.
	 */
	public ArrayList<String> listCompleteFiles()
	{
		ArrayList<String> completeFileList = new ArrayList<String>();

		Logger2.verbose( "Files", "Path: " + getTempDir() );
		File file_path = new File( getTempDir() );

		// listFiles returns null for a missing or unreadable folder, which gives an empty list.
		if( file_path.listFiles() == null )
		{
			return completeFileList;
		}

		File list[] = file_path.listFiles();
		Logger2.verbose( "Files", "Size: " + list.length );

		for( int i = 0; i < list.length; i++ )
		{
			completeFileList.add( list[i].getName() );
		}

		return completeFileList;
	}

	public String getCompleteDir()
	{
		return completeDir;
	}

	public String getTempDir()
	{
		return tempDir;
	}

	public synchronized void refreshFileNames()
	{
		fileNames.clear();

		Logger2.verbose( "Files", "Path: " + getCompleteDir() );
		File file_path = new File( getCompleteDir() );

		// A missing or unreadable folder leaves the cache cleared and empty.
		if( file_path.listFiles() == null )
		{
			return;
		}

		File list[] = file_path.listFiles();
		Logger2.verbose( "Files", "Size: " + list.length );

		for( int i = 0; i < list.length; i++ )
		{
			fileNames.add( list[i].getName() );
		}
	}

}
