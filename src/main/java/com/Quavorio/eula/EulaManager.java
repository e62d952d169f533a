package com.Quavorio.eula;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Keeps whether the user agreed to the End User License Agreement, in the app's
 * SharedPreferences, and gives the app's version for the About dialog.
 */
public final class EulaManager {
	/** The agreement is not recorded yet. */
	private static final int NOT_AGREED = -1;
	/** The agreement is recorded. */
	private static final int AGREED = 0;
	/** The agreement is recorded and the app is started. */
	private static final int STARTED = 1;

	private static final String PREFS_NAME = "eula";
	private static final String KEY_AGREED = "agreed";

	private static Context context;
	private static int eulaState = NOT_AGREED;

	/**
	 * Keeps the context and reads whether the agreement was recorded on an earlier launch.
	 */
	public static void init(Context ctx){
		// The application context is kept, so the static field does not hold an Activity past its
		// life.
		context = ctx.getApplicationContext();
		// Only the boolean is stored, so STARTED never survives a relaunch. A later launch reads
		// AGREED at most.
		eulaState = preferences().getBoolean(KEY_AGREED, false) ? AGREED : NOT_AGREED;
	}

	public static int getEulaState(){
		return eulaState;
	}

	public static void recordAgreement(){
		// commit writes before returning, so the agreement is on disk before the state reads
		// AGREED.
		preferences().edit().putBoolean(KEY_AGREED, true).commit();
		eulaState = AGREED;
	}

	public static void start(){
		eulaState = STARTED;
	}

	/**
	 * The versionName of the app, or null when the PackageManager does not know it.
	 */
	public static String getVersion(){
		try {
			// This needs init to have run first. Before init, context is null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static SharedPreferences preferences(){
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
