/*
 * Static helpers shared across the app. Four badge-icon tables use one slot order. MediaStore
 * helpers turn content URIs into file paths; getVideoThumbnailPath returns null and starts a
 * permission request when storage reading is not granted, so the caller must try again after the
 * result arrives under the same request code. Most settings live as typed keys in the private
 * SharedPreferences file "DescenteGym", each saver paired with a getter that supplies a default.
 * Info dialogs cannot be cancelled, and their OK buttons finish or switch activities through small
 * listener classes.
 */
package com.ixravio.descentegym.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GymUtils {
	/**
	 * Computed once when the class loads, from the external storage root. The field is public and
	 * not final, so any caller can repoint it.
	 */
	public static String tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/desente_temp.jpg";

	/**
	 * Holds each number from 1 to 34 exactly once, in ascending order except that 26, 27 and 28
	 * are moved up to follow 3.
	 */
	public static final int[] badgeOrder = {1, 2, 3, 26, 27, 28, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 29, 30, 31, 32, 33, 34};

	/**
	 * This table and the next three each have 34 entries in the same slot order: three plan
	 * badges, eleven challenge basic badges, eleven challenge win badges, three more plan badges,
	 * then six crew badges. One index therefore picks the same slot across sizes and enabled or
	 * disabled states.
	 */
	public static final int[] largeBadgeIcons = { R.drawable.badge_plan_regular_01_l, 
		R.drawable.badge_plan_medium_01_l, 
		R.drawable.badge_plan_high_01_l, 
		R.drawable.badge_challenge_01_basic_l,
		R.drawable.badge_challenge_02_basic_l,
		R.drawable.badge_challenge_03_basic_l,
		R.drawable.badge_challenge_04_basic_l,
		R.drawable.badge_challenge_05_basic_l,
		R.drawable.badge_challenge_06_basic_l,
		R.drawable.badge_challenge_07_basic_l,
		R.drawable.badge_challenge_08_basic_l,
		R.drawable.badge_challenge_09_basic_l,
		R.drawable.badge_challenge_10_basic_l,
		R.drawable.badge_challenge_11_basic_l,
		R.drawable.badge_challenge_01_win_l,
		R.drawable.badge_challenge_02_win_l,
		R.drawable.badge_challenge_03_win_l,
		R.drawable.badge_challenge_04_win_l,
		R.drawable.badge_challenge_05_win_l,
		R.drawable.badge_challenge_06_win_l,
		R.drawable.badge_challenge_07_win_l,
		R.drawable.badge_challenge_08_win_l,
		R.drawable.badge_challenge_09_win_l,
		R.drawable.badge_challenge_10_win_l,
		R.drawable.badge_challenge_11_win_l,
		R.drawable.badge_plan_a1flex_l,
		R.drawable.badge_plan_backline_l,
		R.drawable.badge_plan_diet_l,
		R.drawable.moster_crew_join_small_r_default,
		R.drawable.moster_crew_join_small_m_default,
		R.drawable.moster_crew_join_small_h_default,
		R.drawable.moster_crew_top3_small_r_default,
		R.drawable.moster_crew_top3_small_m_default,
		R.drawable.moster_crew_top3_small_h_default };
	
/**
 * Disabled counterpart of largeBadgeIcons. Its order must stay identical, because index i here is
 * read as the same slot as index i there.
 */
public static final int[] largeBadgeDisabledIcons = { R.drawable.badge_plan_regular_01_l_disable, 
		R.drawable.badge_plan_medium_01_l_disable, 
		R.drawable.badge_plan_high_01_l_disable, 
		R.drawable.badge_challenge_01_basic_l_disable,
		R.drawable.badge_challenge_02_basic_l_disable,
		R.drawable.badge_challenge_03_basic_l_disable,
		R.drawable.badge_challenge_04_basic_l_disable,
		R.drawable.badge_challenge_05_basic_l_disable,
		R.drawable.badge_challenge_06_basic_l_disable,
		R.drawable.badge_challenge_07_basic_l_disable,
		R.drawable.badge_challenge_08_basic_l_disable,
		R.drawable.badge_challenge_09_basic_l_disable,
		R.drawable.badge_challenge_10_basic_l_disable,
		R.drawable.badge_challenge_11_basic_l_disable,
		R.drawable.badge_challenge_01_win_l_disable,
		R.drawable.badge_challenge_02_win_l_disable,
		R.drawable.badge_challenge_03_win_l_disable,
		R.drawable.badge_challenge_04_win_l_disable,
		R.drawable.badge_challenge_05_win_l_disable,
		R.drawable.badge_challenge_06_win_l_disable,
		R.drawable.badge_challenge_07_win_l_disable,
		R.drawable.badge_challenge_08_win_l_disable,
		R.drawable.badge_challenge_09_win_l_disable,
		R.drawable.badge_challenge_10_win_l_disable,
		R.drawable.badge_challenge_11_win_l_disable,
		R.drawable.badge_plan_a1flex_l_disable,
		R.drawable.badge_plan_backline_l_disable,
		R.drawable.badge_plan_diet_l_disable,
		R.drawable.moster_crew_join_small_r_deactive,
		R.drawable.moster_crew_join_small_m_deactive,
		R.drawable.moster_crew_join_small_h_deactive,
		R.drawable.moster_crew_top3_small_r_deactive,
		R.drawable.moster_crew_top3_small_m_deactive,
		R.drawable.moster_crew_top3_small_h_deactive };
	
	/**
	 * Medium-size table, matching the large tables slot for slot.
	 */
	public static final int[] mediumBadgeIcons = { R.drawable.badge_plan_regular_01_m, 
		R.drawable.badge_plan_medium_01_m, 
		R.drawable.badge_plan_high_01_m, 
		R.drawable.badge_challenge_01_basic_m,
		R.drawable.badge_challenge_02_basic_m,
		R.drawable.badge_challenge_03_basic_m,
		R.drawable.badge_challenge_04_basic_m,
		R.drawable.badge_challenge_05_basic_m,
		R.drawable.badge_challenge_06_basic_m,
		R.drawable.badge_challenge_07_basic_m,
		R.drawable.badge_challenge_08_basic_m,
		R.drawable.badge_challenge_09_basic_m,
		R.drawable.badge_challenge_10_basic_m,
		R.drawable.badge_challenge_11_basic_m,
		R.drawable.badge_challenge_01_win_m,
		R.drawable.badge_challenge_02_win_m,
		R.drawable.badge_challenge_03_win_m,
		R.drawable.badge_challenge_04_win_m,
		R.drawable.badge_challenge_05_win_m,
		R.drawable.badge_challenge_06_win_m,
		R.drawable.badge_challenge_07_win_m,
		R.drawable.badge_challenge_08_win_m,
		R.drawable.badge_challenge_09_win_m,
		R.drawable.badge_challenge_10_win_m,
		R.drawable.badge_challenge_11_win_m,
		R.drawable.badge_plan_a1flex_m,
		R.drawable.badge_plan_backline_m,
		R.drawable.badge_plan_diet_m,
		R.drawable.moster_crew_join_small_r_default,
		R.drawable.moster_crew_join_small_m_default,
		R.drawable.moster_crew_join_small_h_default,
		R.drawable.moster_crew_top3_small_r_default,
		R.drawable.moster_crew_top3_small_m_default,
		R.drawable.moster_crew_top3_small_h_default };
	
/**
 * Disabled counterpart of mediumBadgeIcons, in the same slot order.
 */
public static final int[] mediumBadgeDisabledIcons = { R.drawable.badge_plan_regular_01_m_disable, 
		R.drawable.badge_plan_medium_01_m_disable, 
		R.drawable.badge_plan_high_01_m_disable, 
		R.drawable.badge_challenge_01_basic_m_disable,
		R.drawable.badge_challenge_02_basic_m_disable,
		R.drawable.badge_challenge_03_basic_m_disable,
		R.drawable.badge_challenge_04_basic_m_disable,
		R.drawable.badge_challenge_05_basic_m_disable,
		R.drawable.badge_challenge_06_basic_m_disable,
		R.drawable.badge_challenge_07_basic_m_disable,
		R.drawable.badge_challenge_08_basic_m_disable,
		R.drawable.badge_challenge_09_basic_m_disable,
		R.drawable.badge_challenge_10_basic_m_disable,
		R.drawable.badge_challenge_11_basic_m_disable,
		R.drawable.badge_challenge_01_win_m_disable,
		R.drawable.badge_challenge_02_win_m_disable,
		R.drawable.badge_challenge_03_win_m_disable,
		R.drawable.badge_challenge_04_win_m_disable,
		R.drawable.badge_challenge_05_win_m_disable,
		R.drawable.badge_challenge_06_win_m_disable,
		R.drawable.badge_challenge_07_win_m_disable,
		R.drawable.badge_challenge_08_win_m_disable,
		R.drawable.badge_challenge_09_win_m_disable,
		R.drawable.badge_challenge_10_win_m_disable,
		R.drawable.badge_challenge_11_win_m_disable,
		R.drawable.badge_plan_a1flex_m_disable,
		R.drawable.badge_plan_backline_m_disable,
		R.drawable.badge_plan_diet_m_disable,
		R.drawable.moster_crew_join_small_r_deactive,
		R.drawable.moster_crew_join_small_m_deactive,
		R.drawable.moster_crew_join_small_h_deactive,
		R.drawable.moster_crew_top3_small_r_deactive,
		R.drawable.moster_crew_top3_small_m_deactive,
		R.drawable.moster_crew_top3_small_h_deactive };
	
	/**
	 * Small-size table. Its last six crew slots are the very same drawables that the large and
	 * medium enabled tables hold.
	 */
	public static final int[] smallBadgeIcons = { R.drawable.badge_plan_regular_01_s, 
		R.drawable.badge_plan_medium_01_s, 
		R.drawable.badge_plan_high_01_s, 
		R.drawable.badge_challenge_01_basic_s,
		R.drawable.badge_challenge_02_basic_s,
		R.drawable.badge_challenge_03_basic_s,
		R.drawable.badge_challenge_04_basic_s,
		R.drawable.badge_challenge_05_basic_s,
		R.drawable.badge_challenge_06_basic_s,
		R.drawable.badge_challenge_07_basic_s,
		R.drawable.badge_challenge_08_basic_s,
		R.drawable.badge_challenge_09_basic_s,
		R.drawable.badge_challenge_10_basic_s,
		R.drawable.badge_challenge_11_basic_s,
		R.drawable.badge_challenge_01_win_s,
		R.drawable.badge_challenge_02_win_s,
		R.drawable.badge_challenge_03_win_s,
		R.drawable.badge_challenge_04_win_s,
		R.drawable.badge_challenge_05_win_s,
		R.drawable.badge_challenge_06_win_s,
		R.drawable.badge_challenge_07_win_s,
		R.drawable.badge_challenge_08_win_s,
		R.drawable.badge_challenge_09_win_s,
		R.drawable.badge_challenge_10_win_s,
		R.drawable.badge_challenge_11_win_s,
		R.drawable.badge_plan_a1flex_s,
		R.drawable.badge_plan_backline_s,
		R.drawable.badge_plan_diet_s,
		R.drawable.moster_crew_join_small_r_default,
		R.drawable.moster_crew_join_small_m_default,
		R.drawable.moster_crew_join_small_h_default,
		R.drawable.moster_crew_top3_small_r_default,
		R.drawable.moster_crew_top3_small_m_default,
		R.drawable.moster_crew_top3_small_h_default };

	/**
	 * applyDimension multiplies dp by the display density and the cast truncates. For example, 10
	 * dp at density 2.0 gives 20 px, and 3 dp at density 1.5 gives 4.5, returned as 4.
	 */
	public static final int dpToPx(final Context context, final int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, context.getResources().getDisplayMetrics());
	}
	
	// Returns week * 10 + position of the program within its week, or -1 if the program is not in the plan
	public static int getProgramSequenceCode(PlanItem planItem, ProgramItem programItem) {
		// Walks the plan's programs in list order and restarts the count whenever the week value
		// changes. This assumes the programs of one week are listed together; a week that appears
		// again later would restart its count at 1.
		int week = 1;
		int order = 1;
		for (ProgramItem item : planItem.getList_program()) {
			// weeks is parsed with Integer.valueOf, so a non-numeric value throws
			// NumberFormatException.
			if (Integer.valueOf(item.getWeeks()) != week) {
				week = Integer.valueOf(item.getWeeks());
				order = 1;
			}
			// Both id and week must match, so the same program scheduled in two weeks gets a
			// separate code for each week. For example, with weeks "1","1","2" and the target
			// third, week becomes 2 and order resets to 1, giving 21.
			if (programItem.getProgram_id().equals(item.getProgram_id()) && programItem.getWeeks().equals(item.getWeeks()))
				return week * 10 + order;
			order++;
		}
		return -1;
	}

	/**
	 * Returns the _ID of the first row for the URI, or 0 when the query returns no cursor or no
	 * rows.
	 */
	public static long getMediaIdFromUri(Activity activity, Uri uri) {
		long id = 0L;
		Cursor c = null;
		// managedQuery hands the cursor to the activity, which manages its lifecycle, so it is not
		// closed here. idColumnProjection is declared lower down, but as a static field it is set
		// before any method can run.
		c = activity.managedQuery(uri, idColumnProjection, null, null, null);
		if (c != null && c.moveToFirst()) {
			id = c.getInt(c.getColumnIndexOrThrow(BaseColumns._ID));
		}
		return id;
	}

	@SuppressWarnings("deprecation")
	public static String getVideoThumbnailPath(Activity activity, Uri uri, int requestCode) {

		// The id is looked up before the permission check, so this query runs even when the method
		// then returns null for lack of permission.
		long imageId = GymUtils.getMediaIdFromUri(activity, uri);
		
		// Without storage read permission, both branches return null, and the caller must call
		// again after the grant. requestCode is the code the activity later receives with the
		// permission result.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// When the system asks for a rationale, a CommonPopup is shown and its second button
			// gets a StoragePermissionListener built with the same request code. Otherwise the
			// system prompt is requested at once.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				CommonPopup popup = new CommonPopup(activity, 
						activity.getString(R.string.info), 
						activity.getString(R.string.external_memory_access_authorize), 
						activity.getString(R.string.cancel), 
						activity.getString(R.string.move), 
						null, 
						new StoragePermissionListener(activity, requestCode));
				popup.setDismissOnClick(true);
				popup.show();
			} else {
				int permissionRequestCode = requestCode;
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
			}
			return null;
    	}
    	
		// An id of 0 means getMediaIdFromUri found no row, so no thumbnail lookup is tried.
		if (imageId != 0) {
			// The returned bitmap is discarded. The call matters because getThumbnail generates a
			// missing thumbnail, blocking until it is done, so the query below can find its row.
			Thumbnails.getThumbnail(activity.getContentResolver(), imageId, Thumbnails.MICRO_KIND, null);
			// Selects thumbnail rows whose VIDEO_ID equals the media id, reading only the file
			// path column, and returns the path from the first row.
			Cursor cur = activity.managedQuery(Thumbnails.EXTERNAL_CONTENT_URI, dataColumnProjection, Thumbnails.VIDEO_ID + " = " + imageId, null, null);
			if (cur.moveToFirst()) {
				return cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA));
			}
		}
		return null;
	}
	
	/**
	 * Reads the DATA column of the first row and always closes the cursor. Returns null when the
	 * provider gives no cursor or no rows.
	 */
	public static String getDataPathFromUri(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// On a fresh cursor, moveToNext lands on the first row, just as moveToFirst would.
				cursor.moveToNext();
				int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				path = cursor.getString(idx);
			}
			cursor.close();
		}
		return path;
	}
	
	/**
	 * Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg". String.split drops
	 * trailing empty pieces: "a/b/" gives "b", "/" yields an empty array and so null, and a path
	 * with no slash comes back whole.
	 */
	public static String getLastPathSegment(String path) {
		String[] segments = path.split("/");
		if (segments.length > 0)
			return segments[segments.length - 1];
		else
			return null;
	}

	/**
	 * The dialog cannot be cancelled, so back or an outside tap will not dismiss it. Pressing OK
	 * finishes the activity through UnreachableDialogListener.
	 */
	public static void showNetworkUnreachableDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.info)
			.setMessage(activity.getResources().getString(R.string.err_enetunreach))
			.setCancelable(false)
		    .setPositiveButton(R.string.ok, new UnreachableDialogListener(activity));
		builder.create().show();
	}
	
	/**
	 * Shows the err_netwrok string. Since the dialog cannot be cancelled, the only way out is OK,
	 * which finishes the activity through NetworkErrorDialogListener.
	 */
	public static void showNetworkErrorDialog(Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.info)
			.setMessage(activity.getResources().getString(R.string.err_netwrok))
			.setCancelable(false)
			.setPositiveButton(R.string.ok, new NetworkErrorDialogListener(activity));
		builder.create().show();
	}
	
	/**
	 * The dialog cannot be cancelled. Pressing OK hands over to ExitAndStartListener, which
	 * finishes this activity first when finishAfterStart is true and then starts intent.
	 */
	public static void showMessageDialogThenStart(Activity activity, String message, Intent intent,
			boolean finishAfterStart) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.info)
			.setMessage(message)
			.setCancelable(false)
		    .setPositiveButton(R.string.ok, new ExitAndStartListener(finishAfterStart, activity, intent));
		builder.create().show();
	}

	/**
	 * Every saver and clearer here writes to the private "DescenteGym" file with commit(), which
	 * writes synchronously on the calling thread. Its boolean result is not checked.
	 */
	public static void saveToken(Context context, String token) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putString("Token", token);
		editor.commit();
	}

	public static void savePushId(Context context, String pushId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putString("Push_ID", pushId);
		editor.commit();
	}

	/**
	 * Returns null when no token has been saved, or after clearToken.
	 */
	public static String getToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getString("Token", null);
	}
	
	/**
	 * Removes only the token key. The login data under "LOGIN_VO" is removed separately by
	 * clearLoginVo.
	 */
	public static void clearToken(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.remove("Token");
		editor.commit();
	}

	public static void clearLoginVo(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.remove("LOGIN_VO");
		editor.commit();
	}

	public static void saveExerciseTime(Context context, long time) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putLong("EXERCISE_TIME", time);
		editor.commit();
	}

	public static void saveNaverShowEvents(Context context, ArrayList<String> eventList) {
		// Copying into a HashSet drops duplicate numbers and the list order, so getNaverShowEvents
		// returns them in the set's own iteration order.
		Set<String> listSet = new HashSet<String>();
		for (String eventNo : eventList) {
			listSet.add(eventNo);
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putStringSet("NAVER_SHOW_EVNT", listSet);
		editor.commit();
	}

	public static void saveAutoPlay(Context context, boolean automatic) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putBoolean("AUTO_PLAY", automatic);
		editor.commit();
	}

	/**
	 * Moves inFileName into the directory outFileName under the name outFileName2: copies it, then
	 * deletes it. Any failure is logged and swallowed, so the caller gets no sign of it.
	 */
	public static void moveFile(String inFileName, String outFileName, String outFileName2) {
		// outFileName is treated as a directory and created with its parents when missing. The
		// copy goes to outFileName + "/" + outFileName2 and truncates any file already there.
		try {
			File dir = new File(outFileName);
	    	
			// 디렉토리 폴더가 없다면 생성
			if (!dir.exists()) {
				dir.mkdirs();
				dir = null;
			}
	
			FileInputStream fis = new FileInputStream(inFileName);
			FileOutputStream fos = new FileOutputStream(outFileName + "/" + outFileName2);

			byte[] buffer = new byte[1024];
			int read = 0;
			// Copies in chunks of up to 1 KB until read returns -1 at end of file.
			while((read = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, read);
			}
			fis.close();
			fos.flush();
			fos.close();

			// The source is deleted only after the copy completes and both streams close. If
			// anything earlier throws, the source stays and the destination may hold a partial
			// copy.
			File file = new File(inFileName);
			file.delete();
			file = null;
		} catch (FileNotFoundException e) {
			Logger2.warn("tag", e.getMessage());
		} catch (Exception e) {
			Logger2.warn("tag", e.getMessage());
	    }
	}

	/**
	 * Each number has its own flag key, "DONE_COACH" plus the number; for example, no 3 reads
	 * "DONE_COACH3". A flag that was never set reads as false.
	 */
	public static boolean isCoachDone(Context context, int no) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getBoolean("DONE_COACH" + no, false);
	}
	
	public static void markCoachDone(Context context, int no) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putBoolean("DONE_COACH" + no, true);
		editor.commit();
	}
	
	public static boolean isTutorialDone(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getBoolean("DONE_TUTORIAL", false);
	}
	
	/**
	 * Stores the value as given, so passing false marks the tutorial as not done again.
	 */
	public static void saveTutorialDone(Context context, boolean done) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putBoolean("DONE_TUTORIAL", done);
		editor.commit();
	}

	/**
	 * Returns the string last stored by saveLoginVo, or null if none was saved or after
	 * clearLoginVo.
	 */
	public static String getLoginVo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getString("LOGIN_VO", null);
	}

	public static void saveExerciseMonth(Context context, int month) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putInt("EXERCISE_MONTH", month);
		editor.commit();
	}

	public static void saveLoginVo(Context context, String loginVo) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putString("LOGIN_VO", loginVo);
		editor.commit();
	}
	
	public static String getPushId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getString("Push_ID", null);
	}
	
	/**
	 * Month, exercise time and level-test popup time all read as 0 when never saved.
	 */
	public static int getExerciseMonth(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getInt("EXERCISE_MONTH", 0);
	}
	
	public static long getExerciseTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getLong("EXERCISE_TIME", 0L);
	}
	
	public static void saveLevelTestPopupTime(Context context, long time) {
		SharedPreferences.Editor editor = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE).edit();
		editor.putLong("LEVEL_TEST_POPUP_TIME", time);
		editor.commit();
	}

	public static long getLevelTestPopupTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		return preferences.getLong("LEVEL_TEST_POPUP_TIME", 0L);
	}
	
	public static ArrayList<String> getNaverShowEvents(Context context) {
		ArrayList<String> eventList = new ArrayList<String>();
		Set<String> listSet =new HashSet<String>();
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		// getStringSet returns null when the key is absent, which leaves the list empty. The
		// returned set is only read here, never changed.
		listSet = preferences.getStringSet("NAVER_SHOW_EVNT", null);
		if(listSet!=null)
		for (String eventNo : listSet) {
			eventList.add(eventNo);
		}
		return eventList;
	}
	
	/**
	 * Scans the stored numbers with equals, so a null eventNo matches nothing and gives false.
	 */
	public static boolean isNaverShowEvent(Context context, String eventNo) {
		ArrayList<String> list = getNaverShowEvents(context);
		for(String number : list) {
			if(number.equals(eventNo))
				return true;
		}
		return false;
	}

	public static boolean isAutoPlay(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("DescenteGym", Context.MODE_PRIVATE);
		// Defaults to true, so autoplay is on until saveAutoPlay(context, false) is stored.
		return preferences.getBoolean("AUTO_PLAY", true);
	}

	/**
	 * Unlike the other readers, this one uses the app's default SharedPreferences rather than the
	 * "DescenteGym" file. The value is slash-separated, so "1/0/1" gives {true, false, true}. Any
	 * piece other than exactly "1" is false, a trailing slash adds no element, and a missing or
	 * empty value gives null.
	 */
	public static boolean[] getBooleanArrayPref(Context context, String key) {
		String array = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
		if (array == null || array.length() == 0)
			return null;
		String[] values = array.split("/");
		boolean[] result = new boolean[values.length];
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals("1"))
				result[i] = true;
			else
				result[i] = false;
		}
		return result;
	}

	public static boolean isValidPassword(String password) {

		boolean result = false;

		// Lookaheads require at least one letter, one digit and one of $@!%*#?&, and the body
		// allows only those characters, at least 8 of them. For example, "abcd123!" passes,
		// "abcd1234" fails for lack of a symbol, and "abc 123!x" fails because of the space.
		String pwPtrn = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&])[A-Za-z\\d$@$!%*#?&]{8,}$";

		Pattern p1 = Pattern.compile(pwPtrn);
		// A null password throws NullPointerException here.
		Matcher result1 = p1.matcher(password);

		// 8자 이상, 영문자, 숫자, 특수문자가 포함되었는지 확인
		if (result1.matches()) {
			result = true;
		}

		return result;
	}

	/**
	 * Shared projections passed to managedQuery above. They are public, non-final arrays, so a
	 * change made by any caller affects every later query.
	 */
	public static String[] dataColumnProjection = new String[] {
		MediaStore.MediaColumns.DATA
	};

	public static String[] idColumnProjection = new String[] {
		BaseColumns._ID
	};
}
