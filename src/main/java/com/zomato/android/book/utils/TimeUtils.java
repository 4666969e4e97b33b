package com.zomato.android.book.utils;

import com.zomato.commons.logging.ExceptionLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Format date object using the format
     *
     * @param format Java style format
     * @param date   Java Date object
     * @return formatted string
     */
    public static String formatDate(String format, Date date) {
        // Returns "" and logs when the pattern is invalid or the date is null, so callers never
        // see an exception.
        String result = "";

        try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // across threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        return result;
    }

    /**
     * Parse date string using the format
     *
     * @param format     String format
     * @param dateString string to be parsed
     * @return date instance, null if parsing fails
     */
    public static Date parseDate(String format, String dateString) {
        // Returns null for any failure, including a null or unparsable string, so callers must
        // check for null.
        Date result = null;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            result = simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        return result;
    }

}
