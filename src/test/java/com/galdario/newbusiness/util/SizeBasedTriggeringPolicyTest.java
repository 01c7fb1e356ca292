/*
 * Checks the app log's size-based rollover twice: once through real logging on the shared logger,
 * and once directly against the policy at the byte boundary.
 */
package com.galdario.newbusiness.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdario.newbusiness.activity.CustomPDFViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SizeBasedTriggeringPolicyTest {

	private static final long MAX_FILE_SIZE = 1024 * 1024;

	@Test
	public void appLogRollsOverOnceItReachesMaxFileSize() {
		File log = new File("/data/data/com.galdario.newbusiness/logs/newbusiness.log");
		File rolled = new File("/data/data/com.galdario.newbusiness/logs/newbusiness.1.log");
		rolled.delete();
		String line = new String(new char[200]).replace('\0', 'x');
		long before = 0;
		// Logs 200-character lines until the file's length drops, which means it rolled over. At
		// 200 bytes or more per line, about 5,243 lines pass 1,048,576 bytes, well within the
		// 10,000-line cap.
		for (int i = 0; i < 10000 && log.length() >= before; i++) {
			before = log.length();
			CustomPDFViewerActivity.LOG.debug(line);
		}

		// before is the length just ahead of the shrinking write, so it must have reached the
		// limit; the rolled file keeps that content and the active file restarts below it.
		assertTrue(before >= MAX_FILE_SIZE);
		assertTrue(rolled.length() >= MAX_FILE_SIZE);
		assertTrue(log.length() < MAX_FILE_SIZE);
	}

	@Test
	public void triggersAtMaxFileSizeNotBelow() throws Exception {
		SizeBasedTriggeringPolicy<Object> policy = new SizeBasedTriggeringPolicy<Object>();
		policy.setMaxFileSize("1MB");
		File file = File.createTempFile("active", ".log");
		file.deleteOnExit();
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		raf.setLength(MAX_FILE_SIZE - 1);
		assertFalse(policy.isTriggeringEvent(file, null));
		// "1MB" means 1,048,576 bytes: one byte under does not trigger, and exactly that size
		// does.
		raf.setLength(MAX_FILE_SIZE);
		raf.close();
		assertTrue(policy.isTriggeringEvent(file, null));
	}
}
