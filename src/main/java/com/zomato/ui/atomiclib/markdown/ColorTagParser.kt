/*
 * Turns every <label|text> tag in a spannable into bold text holding only the part after the pipe,
 * and drops the brackets, the label and the pipe. apply works on a copy, so the caller's builder
 * is left unchanged. After each replacement it rescans from the start, until no tag remains.
 * regexVersion only chooses which pattern buildPattern compiles.
 */
package com.zomato.ui.atomiclib.markdown

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.regex.Matcher
import java.util.regex.Pattern

class ColorTagParser(val regexVersion: Int) : MarkdownStep {
    override fun apply(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        val spannableStringBuilderWithResolvedTags = SpannableStringBuilder(stringBuilder)
        while (true) {
            val coloredTextMatcher: Matcher =
                buildPattern().matcher(spannableStringBuilderWithResolvedTags)
            if (coloredTextMatcher.find()) {
                coloredTextMatcher.group(2)
                var textBoldStartFormat: Int = -1
                var textBoldEndFormat: Int = -1
                try {
                    textBoldStartFormat = coloredTextMatcher.start(4)
                    textBoldEndFormat = coloredTextMatcher.end(4)
                } catch (e: IllegalStateException) {
                    AtomicLibGlobals.logThrowable(e)
                }
                if (textBoldStartFormat == -1 || textBoldEndFormat == -1) {

                } else {
                    val replacementText: CharSequence =
                        spannableStringBuilderWithResolvedTags.subSequence(
                            textBoldStartFormat,
                            textBoldEndFormat
                        )
                    // Example: in "Pay <red|now> today" the whole match "<red|now>" is replaced by
                    // group 4, "now", giving "Pay now today". start() still marks the old match
                    // start, which is where the new text begins, so the bold span covers exactly
                    // "now".
                    spannableStringBuilderWithResolvedTags.replace(
                        coloredTextMatcher.start(),
                        coloredTextMatcher.end(),
                        replacementText
                    )
                    val style: StyleSpan = StyleSpan(Typeface.BOLD)
                    spannableStringBuilderWithResolvedTags.setSpan(
                        style,
                        coloredTextMatcher.start(),
                        coloredTextMatcher.start() + replacementText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                return spannableStringBuilderWithResolvedTags
            }
        }
    }

    fun buildPattern(): Pattern {
        // Version 3 also lets the tagged text span several lines
        return if (regexVersion == 3) {
            // Groups are 1 '<', 2 label, 3 '|', 4 tagged text and 6 '>'. The lazy match ends the
            // tagged text at the first '>' after the pipe. Without version 3 the whole tag must
            // sit on one line, and in both versions the label cannot cross a line.
            Pattern.compile("(\\<)(.+?)(\\|)((.|\\n)+?)(\\>)")
        } else {
            Pattern.compile("(\\<)(.+?)(\\|)(.+?)(\\>)")
        }
    }

    companion object {
        val DASH_REGEX: kotlin.text.Regex = Regex("-")
    }

}
