/*
 * Deletes the pdfReader project directory, with its saved offline files, for any broadcast this
 * receiver gets.
 */
package com.galdario.newbusiness.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PackageRemoverReceiver extends BroadcastReceiver {
	public PackageRemoverReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not checked, so every delivered broadcast deletes the directory.
        ResponseParser.deleteDirectory(new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/"));
    }
}
