package com.galdario.newbusiness.util;

import java.io.File;

/**
 * This class handles the data downloaded from the server
 */
public class ResponseParser {

	/**
	 * This method deletes the given directory with everything in it
	 * @param path is the directory to delete
	 * @return true, if the directory is deleted
	 */
	public static boolean deleteDirectory(File path) {
		// listFiles gives null when path is not a directory. Then only path itself is deleted,
		// which also removes a plain file.
		File[] files = path.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return path.delete();
	}
}
