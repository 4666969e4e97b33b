/*
 * Joins two pieces of text and applies each given character style to the second piece, so that it
 * can be shown styled after the first piece in one spannable. Blank input yields an empty result,
 * and null styles are skipped.
 */
package com.zomato.android.zcommons.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

/**
 * Support methods for the Commons lib.
 */
public class BaseCommonLib {

    public static SpannableString appendStyledSpans(@NonNull CharSequence firstSpan,
                                                    @NonNull CharSequence secondSpan,
                                                    CharacterStyle... spans) {
        // Each part is checked after trimming, so text that is only whitespace, such as "  ",
        // counts as empty, and the method returns an empty string with no styling.
        if (TextUtils.isEmpty(firstSpan.toString().trim()) || TextUtils.isEmpty(secondSpan.toString().trim())) {
            return new SpannableString("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(firstSpan);
        builder.append(secondSpan);
        SpannableString styledSpan = new SpannableString(builder);

        for (CharacterStyle span : spans) {
            if (null == span)
                continue;

            // The start is the first match of the second text in the joined string. With "Hello "
            // and "World" it is 6, so each style covers 6 to 11.
            int start = builder.toString().indexOf(secondSpan.toString());
            styledSpan.setSpan(span, start,
                    start + secondSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return styledSpan;
    }
}
