/*
 * Provides static text helpers for media screens: a relative time formatter and two functions that
 * work over StyleSpan ranges in a SpannableStringBuilder. formatTimeAgo turns an epoch-second
 * timestamp into a localized phrase, picked by age bucket. spanTextByUid and replaceStyledSpans
 * both take a map from span to uid. Both work on a new builder copied from the input, so the
 * caller's builder is not modified. Only StyleSpans found as keys in that map are considered.
 */
package com.zomato.library.mediakit

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class MediaKitCommonLib {

    companion object {

        @JvmStatic
        fun formatTimeAgo(timeStampSeconds: Long): String {
            val now = System.currentTimeMillis() / 1000 - timeStampSeconds
            val seconds: Long = 1
            val minutes: Long = seconds * 60
            val hours: Long = minutes * 60
            val days: Long = hours * 24
            val months: Long = days * 30

            return when {
                now < seconds * minutes -> {
                    if (now < 60) {
                        ResourceUtils.getString(R.string.now)
                    } else ResourceUtils.getString(R.string.x_seconds, now)
                }
                now < seconds * 2 * minutes -> ResourceUtils.getString(R.string.one_minute)
                now < hours -> ResourceUtils.getString(R.string.x_minutes, Math.floor(((now.toDouble() / minutes).toDouble())).toInt())
                now < 2 * hours -> ResourceUtils.getString(R.string.one_hour)
                now < days -> ResourceUtils.getString(R.string.x_hours, Math.floor(((now.toDouble() / hours).toDouble())).toInt())
                now < 48 * hours -> ResourceUtils.getString(R.string.one_day)
                now < days * 7 -> ResourceUtils.getString(R.string.x_days, Math.floor(((now.toDouble() / days).toDouble())).toInt())
                // Ages from 7 up to 14 days give one_week. Ages from 14 up to 30 days give the
                // whole number of weeks, e.g. 20 days gives floor(20 / 7) = 2.
                now < months -> {
                    if (now < 14 * days) ResourceUtils.getString(R.string.one_week) else ResourceUtils.getString(R.string.x_weeks, Math.floor((now.toDouble() / days / 7).toDouble()).toInt())
                }
                now < months * 12 -> {
                    val num: Int = Math.floor((now.toDouble() / days / 30).toDouble()).toInt()
                    if (num <= 1) ResourceUtils.getString(R.string.one_month) else ResourceUtils.getString(R.string.x_months, num)
                }
                else -> {
                    val num: Int = Math.floor((now.toDouble() / days / 30 / 12).toDouble()).toInt()
                    if (num <= 1) ResourceUtils.getString(R.string.one_year) else ResourceUtils.getString(R.string.x_years, num)
                }
            }
        }

        /**
         * Returns uid to covered text, in the order getSpans reports the spans. A null or empty
         * map gives an empty result, and when two spans share a uid the later one's text wins.
         */
        fun spanTextByUid(ssb: SpannableStringBuilder, styledSpanUIdMap: HashMap<StyleSpan, Int>?): LinkedHashMap<Int?, String> {
            val sb = SpannableStringBuilder(ssb)
            val spans = sb.getSpans(0, sb.length, StyleSpan::class.java)
            val uidPlainTextString = LinkedHashMap<Int?, String>()
            if (styledSpanUIdMap != null && !styledSpanUIdMap.isEmpty())
                spans.forEach { span ->
                    if (styledSpanUIdMap.containsKey(span)) {
                        uidPlainTextString[styledSpanUIdMap[span]] = sb.subSequence(sb.getSpanStart(span), sb.getSpanEnd(span)).toString()

                    }
                }
            return uidPlainTextString
        }

        @JvmStatic
        fun replaceStyledSpans(ssb: SpannableStringBuilder, styledSpanUIdMap: HashMap<StyleSpan, Int>): String {
            val sb = SpannableStringBuilder(ssb)
            val spans: Array<StyleSpan> = sb.getSpans(0, sb.length, StyleSpan::class.java)
            val uidPlainTextString: MutableMap<Int?, String> = mutableMapOf()

            return if (styledSpanUIdMap.isEmpty()) {
                sb.toString()
            } else {
                for (span: StyleSpan in spans)
                    if (styledSpanUIdMap.containsKey(span)) {
                        val uid: Int? = styledSpanUIdMap[span]
                        val plainText: String = sb.subSequence(sb.getSpanStart(span), sb.getSpanEnd(span)).toString()
                        // Overwrites the span's range in the copy with a {uid:N} placeholder, so
                        // the returned string carries uids where the styled text was.
                        sb.replace(sb.getSpanStart(span), sb.getSpanEnd(span), "{uid:$uid}")
                        uidPlainTextString[uid] = plainText
                    }
                sb.toString()
            }
        }
    }
}
