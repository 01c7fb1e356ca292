/*
 * Fills the issue folder with a file and a nested Masthead image, then broadcasts
 * ACTION_PACKAGE_REMOVED from the application. It expects the whole folder to be deleted
 * recursively while its parent stays.
 */
package com.galdario.newbusiness.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PackageRemoverReceiverTest {

	@Test
	public void packageRemovedBroadcastDeletesTheIssueFolder() throws Exception {
		File issues = new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/");
		new File(issues, "pdf/Masthead").mkdirs();
		new FileOutputStream(new File(issues, "galdario.ser")).close();
		new FileOutputStream(new File(issues, "pdf/Masthead/masthead.png")).close();

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		// Idling the main looper runs the receiver before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(issues.exists());
		// Deletion must stop at the issue folder and keep pdfReader.
		assertTrue(issues.getParentFile().exists());
	}
}
