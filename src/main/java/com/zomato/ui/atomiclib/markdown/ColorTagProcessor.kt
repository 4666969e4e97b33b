/*
 * Turns color tags of the form {color|text} into the bare text colored with a ForegroundColorSpan.
 * apply copies the input, repeatedly finds the first remaining tag, replaces the whole tag with
 * its text group and spans that range with the parsed color. It stops when no tag is left. The
 * version passed in picks the regex, and only version 3 lets the text run across line breaks.
 */
package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.util.regex.Pattern

class ColorTagProcessor(private val version: Int) : MarkdownStep {
    companion object ColorTagCompanion {
        /**
         * Groups: 1 is the opening brace, 2 the color, 3 the bar, 4 the text and 5 the closing
         * brace. Both color and text are lazy and need at least one character.
         */
        const val COLOR_REGEX_DEFAULT = "(\\{)(.+?)(\\|)(.+?)(\\})"

        /**
         * Group 4 also accepts newlines, which a plain dot does not match by default. Group 6 is
         * the closing brace.
         */
        const val COLOR_REGEX_V3 = "(\\{)(.+?)(\\|)((.|\\n)+?)(\\})"
    }

    override fun apply(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        var mutableStringBuilder = SpannableStringBuilder(stringBuilder)
        // A new matcher is made on each pass and searches from the start, because the previous
        // replace shifted every later offset.
        while (true) {
            val matcher = pattern.matcher(mutableStringBuilder)
            if (!matcher.find()) break
            val hexCode = matcher.group(2)
            var textStart = -1
            var textEnd = -1
            try {
                textStart = matcher.start(4)
                textEnd = matcher.end(4)
            } catch (e: IllegalStateException) {
                AtomicLibGlobals.logThrowable(e)
            }
            if (textStart != -1 && textEnd != -1) {
                val tagSs = mutableStringBuilder.subSequence(textStart, textEnd)
                mutableStringBuilder.replace(matcher.start(), matcher.end(), tagSs)
                // matcher.start() still holds the pre-replace tag start, which is where the
                // inserted text now begins. The span therefore covers exactly that text.
                mutableStringBuilder.setSpan(ForegroundColorSpan(ViewUtils.parseColor(hexCode)), matcher.start(), matcher.start() + tagSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return mutableStringBuilder
    }

    /**
     * A new Pattern is compiled on each read. MarkdownParser also reads it to run its own color
     * loop.
     */
    val pattern: Pattern
        get() = Pattern.compile(if (version == 3) COLOR_REGEX_V3 else COLOR_REGEX_DEFAULT)
}
