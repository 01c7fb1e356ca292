/*
 * Lazily created single holder of the app's private SharedPreferences file named OneComAppPrefs.
 * setContext must run before the first getSingleInstance, because the constructor reads the static
 * context and a null context there throws NullPointerException.
 */
package com.galdario.newbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class holds the app's preferences, one instance for the app
 */
public class OneComAppPrefs {

	private static Context context;
	private static OneComAppPrefs singleInstance;
	private SharedPreferences preferences;

	private OneComAppPrefs() {
		preferences = context.getSharedPreferences("OneComAppPrefs", Context.MODE_PRIVATE);
	}

	public static void setContext(Context context) {
		OneComAppPrefs.context = context;
	}

	/**
	 * Later setContext calls don't change an instance that has already been built.
	 */
	public static OneComAppPrefs getSingleInstance() {
		if (singleInstance == null) {
			singleInstance = new OneComAppPrefs();
		}
		return singleInstance;
	}
}
