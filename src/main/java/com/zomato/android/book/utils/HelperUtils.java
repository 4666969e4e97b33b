/*
 * Text and date helpers for booking screens. getLastWord and stripLastWord split trimmed text at
 * its last space character. formatBookingTime parses a booking's raw server timestamp and renders
 * it through a string resource, using TimeUtils.formatDate for the date and time parts and logging
 * parse failures instead of throwing.
 */
package com.zomato.android.book.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelperUtils {

    /**
     * Gets the last word from the text
     *
     * @param text raw text
     * @return last word, empty if the text has a single word only
     */
    @NonNull
    public static String getLastWord(String text) {
        // A null text throws a NullPointerException here, since trim is called before any empty
        // check.
        String fName = text.trim();

        if (!TextUtils.isEmpty(fName)) {
            // Only the space character splits words, so a tab between words does not count; for
            // "red hot chili" k is 7 and the result is "chili", while a single word such as
            // "chili" gives "".
            int k = fName.lastIndexOf(' ');
            if (k != -1) {
                fName = fName.substring(k + 1).trim();
            } else {
                fName = "";
            }
        } else {
            fName = "";
        }

        return fName;
    }

    /**
     * Removes the last word from the text
     *
     * @param text raw text
     * @return stripped text
     */
    @NonNull
    public static String stripLastWord(String text) {
        String textWithoutLastWord = text.trim();

        if (!TextUtils.isEmpty(textWithoutLastWord)) {
            // For "red hot chili" k is 7 and the result is "red hot"; a single word is returned
            // unchanged, unlike getLastWord, which returns "" for it.
            int k = textWithoutLastWord.lastIndexOf(' ');
            if (k != -1)
                textWithoutLastWord = textWithoutLastWord.substring(0, k).trim();
        } else {
            textWithoutLastWord = "";
        }

        return textWithoutLastWord;
    }

    public static String formatBookingTime(BookingDetails details) {
        // A null booking yields an empty string rather than throwing.
        if (details == null) {
            return "";
        }

        String rawDate;
        if (details.getBookingTime() != null) {
            rawDate = details.getBookingTime().getRawDateTime();
        } else {
            // An empty string cannot be parsed, so a missing booking time ends in the catch block
            // and the method returns "".
            rawDate = "";
        }

        String resultDate = "";

        try {
            // Expects a four-digit year, month and day, then a 24-hour time with seconds; a fresh
            // SimpleDateFormat is built on each call.
            Date serverDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(rawDate);
            // The resource receives the long date and the 12-hour time with am/pm marker as its
            // two format arguments; month names and markers follow the default locale.
            resultDate = ResourceUtils.getString(R.string.book_kit_time_at,
                    TimeUtils.formatDate("MMMM dd, yyyy", serverDate),
                    TimeUtils.formatDate("hh:mm a", serverDate)
            );

        } catch (ParseException pe) {
            // On failure the exception is logged and resultDate keeps its initial empty value.
            ExceptionLogger.logException(pe);
        }

        return resultDate;
    }

}
