package com.galdario.newbusiness.activity;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's launcher activity, which shows the magazines; it holds the app's log
 */
public class CustomPDFViewerActivity extends Activity {

	/**
	 * SizeBasedTriggeringPolicyTest writes through this logger and expects the app log to roll
	 * over at one megabyte.
	 */
	public static final Logger LOG = LoggerFactory.getLogger(CustomPDFViewerActivity.class);

	// set when the mail composer is opened over the app (Utility.sendForgotPasswordEmail)
	public static boolean isAddDisplayed;
}
