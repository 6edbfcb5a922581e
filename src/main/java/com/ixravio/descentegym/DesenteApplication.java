/*
 * Application subclass that sets up process-wide services once at startup: crash reporting, the
 * file downloader, the FileStore and BackgroundMusic singletons and the Kakao SDK. It then exposes
 * itself through a static accessor, along with an analytics tracker that is built on first use.
 */
package com.ixravio.descentegym;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.adapter.KakaoSdkAdapter;
import com.ixravio.descentegym.sound.BackgroundMusic;
import com.ixravio.descentegym.util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.auth.KakaoSDK;
import com.liulishuo.filedownloader.FileDownloader;

import io.fabric.sdk.android.Fabric;

public class DesenteApplication extends Application
{
	/**
	 * Written near the end of onCreate; volatile, so other threads see the reference once the main
	 * thread has stored it.
	 */
	private static volatile DesenteApplication instance = null;

	private AnalyticsTracker analytics;

	/**
	 * Throws IllegalStateException rather than returning null when called before onCreate has
	 * stored the instance.
	 */
	public static DesenteApplication getInstance()
	{
		if( instance == null )
			throw new IllegalStateException( "this application does not inherit com.kakao.GlobalApplication" );
		return instance;
	}

	/**
	 * 懒加载AnalyticsTracker
	 * @return AnalyticsTracker实例
	 */
	public synchronized AnalyticsTracker getAnalytics(){

		// The method is synchronized, so concurrent first calls build one tracker around the
		// FirebaseAnalytics instance.
		if( analytics == null ){
			analytics = new AnalyticsTracker( FirebaseAnalytics.getInstance(this) );
		}
		return analytics;
	}

	@Override
	protected void attachBaseContext(Context context)
	{
		super.attachBaseContext(context);
		// Runs here, before onCreate, so classes in secondary dex files can be loaded by the
		// initialisation that follows.
		MultiDex.install(this);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		Fabric.with(this, new Crashlytics());

		FileDownloader.init(this);

		FileStore.getInstance().init( getApplicationContext() );
		BackgroundMusic.getInstance().init( getApplicationContext() );
		instance = this;
		KakaoSDK.init(new KakaoSdkAdapter());
	}

}
