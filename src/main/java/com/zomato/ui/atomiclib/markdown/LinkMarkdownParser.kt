/*
 * Replaces every [text](link) in the given builder with just its text and puts a LinkSpan carrying
 * the link over it. The builder is changed in place, and that same object is returned. Each loop
 * pass compiles the pattern, handles the first match and starts again on the changed text,
 * stopping when nothing matches.
 */
package com.zomato.ui.atomiclib.markdown

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.regex.Pattern

class LinkMarkdownParser(val regexVersion: Int) : MarkdownStep {
    override fun apply(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        while (true) {
            val linkPattern: Pattern
            // Version 3 also lets the link text span any number of lines
            if (regexVersion == 3) {
                linkPattern = Pattern.compile("(\\[)((.|\\n)+?)(]\\()(.+?)(\\))")
            } else {
                // Without version 3 the link text may hold at most three line breaks, tried as
                // four alternatives. In both patterns the target cannot cross a line and ends at
                // the first ')'.
                linkPattern = Pattern.compile("(\\[)(.+?|.+?\\n.+?|.+?\\n.+?\\n.+?|.+?\\n.+?\\n.+?\\n.+?)(]\\()(.+?)(\\))")
            }
            val linkColorMatcher =
                linkPattern.matcher(stringBuilder)

            if (linkColorMatcher.find()) {
                // The version 3 pattern has an extra inner group for (.|\n), which moves the
                // target from group 4 to group 5.
                val linkText =
                    if (regexVersion == 3) {
                        linkColorMatcher.group(5)
                    } else {
                        linkColorMatcher.group(4)
                    }
                var startFormat = -1
                var endFormat = -1
                try {
                    startFormat = linkColorMatcher.start(2)
                    endFormat = linkColorMatcher.end(2)
                } catch (e: IllegalStateException) {
                    AtomicLibGlobals.logThrowable(e)
                }
                if (startFormat != -1 && endFormat != -1) {
                    val boldText: CharSequence =
                        stringBuilder.subSequence(startFormat, endFormat)
                    stringBuilder.replace(
                        linkColorMatcher.start(),
                        linkColorMatcher.end(),
                        boldText
                    )
                    val style = LinkSpan(linkText)
                    stringBuilder.setSpan(
                        style,
                        linkColorMatcher.start(),
                        linkColorMatcher.start() + boldText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                return stringBuilder
            }
        }
    }

    companion object {
    }
}
