package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

class TextIconSupportUtils {

    companion object {
        /**
         * Can be used to build FontSpan for placeholders in texts (marked with $)
         * Returns SpannableString if all placeholders can be filled,
         * otherwise returns the original text
         */

        fun buildIconText(
            context: Context,
            text: CharSequence,
            icons: Array<String>?,
            colors: IntArray?,
            textSizes: FloatArray?,
            shouldCapitalize: Boolean,
            defaultTextSize: Float,
            defaultColor: Int
        ): CharSequence {
            // Bail if required params are missing
            if (icons == null || TextUtils.isEmpty(text)) {
                return text
            }

            // Spannable copy of the input, used to read existing spans and their offsets.
            val originalText = SpannableString(text)

            // Spans are captured before any placeholder is replaced.
            val spans: Array<Any> =
                originalText.getSpans(0, text.length, Any::class.java)

            val iconTextBuilder = StringBuilder(text)
            // One start offset per icon, in the final text.
            val positions = IntArray(icons.size)

            for (item in icons.indices) {
                // Keeping reference of indexes so that we can insert icons one by one after finding them all here
                // If we didn't insert the icons immediately, positions of other placeholders would shift & we wouldn't have real index
                val index = iconTextBuilder.indexOf("$")
                // Bail if already detected that enough icons cant be filled in text
                if (index < 0) {
                    // Any partial replacement is discarded and the untouched input is returned.
                    return text
                }
                // Each search starts from the beginning, so earlier icons are already in place.
                // For "a$b$" with icons ["X","YY"]: "aXb$" at 1, then "aXbYY" at 3. Extra "$"
                // beyond the icon count stay literal.
                iconTextBuilder.replace(index, index + 1, icons[item])
                positions[item] = index
            }

            val tempText =
                if (shouldCapitalize) iconTextBuilder.toString().uppercase() else iconTextBuilder.toString()
            val sourceWithIcons = SpannableString(tempText)

            // An empty icons array skips both loops, returning a spannable copy with the original
            // spans.
            for (item in icons.indices) {

                // Set color
                val nextColor = if (null == colors || colors.size <= item) defaultColor else colors[item]

                // Set size
                val textSize =
                    if (null == textSizes || textSizes.size <= item) defaultTextSize else textSizes[item]

                try {
                    // Add FontSpan to render the icon font
                    val fontSpan =
                        FontSpan(ThemeUtils.getFontFromAttr(R.attr.fontFamilyIcon, context), nextColor, textSize)
                    val position = positions[item]
                    // The span covers the full icon string, e.g. [3,5) for "YY".
                    sourceWithIcons.setSpan(
                        fontSpan,
                        position,
                        position + icons[item].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Resources.NotFoundException) {
                }
            }

            // Reset non-$ spans
            for (item in spans.indices) {
                val what = spans[item]
                // Original spans are reapplied at the offsets they had in the input, with flags 0.
                sourceWithIcons.setSpan(
                    what,
                    originalText.getSpanStart(what),
                    originalText.getSpanEnd(what),
                    0
                )
            }

            return sourceWithIcons
        }
    }
}
