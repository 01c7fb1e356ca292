package com.galdario.newbusiness.util;

import ch.qos.logback.core.util.FileSize;

import java.io.File;

/**
 * This class handles the triggering policy based on the file size,
 * if the file size is greater than or equal to the provided max file size it will return true
 * @param <E>
 */
public class SizeBasedTriggeringPolicy<E> extends ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy<E> {
    /**
     * This method checks whether the file size has reached the provided max file size
     * @param activeFile is the log file
     * @param event is the log event
     * @return true, if the file size is greater than or equal to the provided max file size
     */
    @Override
    public boolean isTriggeringEvent(File activeFile, E event) {
        long size = activeFile.length();
        // The max size string is parsed on every call. For example, "5MB" becomes 5 * 1024 * 1024
        // = 5242880 bytes, and a file of exactly that length already triggers a rollover.
        if (size >= FileSize.valueOf(getMaxFileSize()).getSize()) {
            return true;
        } else {
            return false;
        }
    }
}
