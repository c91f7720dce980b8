/*
 * Formats epoch milliseconds as a calendar date.
 */
package com.caltezo.region;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    // 毫秒 -> yyyy-MM-dd
    public static String formatTime(long ms) {
        // Uses the default time zone; a new formatter per call avoids sharing SimpleDateFormat
        // across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }
}
