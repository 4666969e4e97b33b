/*
 * Shortens text and adds a delimiter and a bold, clickable tail. It works in three ways: by
 * character count (setTruncatedText), by measured line count (setTextTruncatedToLines), or by
 * cutting to fit lines and appending a suffix button (setTextWithSuffix). Delimiter, tail, tail
 * colour, length limit and the truncate flag start from string resources or defaults and may be
 * overridden by styled attributes in init. Each path first calls ensureDelimiterAndTail, and most
 * catch exceptions, log them and show the plain text. The companion's applyTruncation binds data
 * and then posts a TruncateRunnable to the view.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ActionClickSpan
import com.zomato.ui.atomiclib.utils.SpanStyler
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZTruncatedTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZTextView(ctx, attrs, defStyleAttr, defStyleRes) {

    var tailClickListener: View.OnClickListener? = null
    /**
     * Both tail and delimiter default to string resources; init may replace them from attributes,
     * and ensureDelimiterAndTail refills them if they are later set empty.
     */
    var tailText: String = context.getString(R.string.expandable_tail_text)
    var delimiter: String = context.getString(R.string.expandable_text_delimiter)
    var tailColor: Int = 0
    /**
     * Character budget for setTruncatedText; the delimiter and tail come on top of it.
     */
    var truncateLength: Int = 80
    var truncate: Boolean = true
    var showFullTextOnClick: Boolean = true
    /**
     * Extra characters held back, beyond delimiter and tail, when cutting text to fit lines.
     */
    var bufferSuffixChars = 5

    init {
        context?.let {
            it.theme?.let { theme ->
                theme.obtainStyledAttributes(
                    attrs, StripStyleable.tailTextAttrs, defStyleAttr, defStyleRes
                )?.let { array ->
                    tailText = array.getString(
                        2
                    ) ?: tailText
                    // A missing attribute returns null, so the resource default stays in place.
                    delimiter = array.getString(
                        0
                    ) ?: delimiter
                    // Without this attribute, the tail colour falls back to the view's current
                    // text colour.
                    tailColor = array.getColor(
                        1, currentTextColor
                    )
                    truncateLength = array.getInt(
                        4,
                        truncateLength
                    )
                    truncate = array.getBoolean(3, truncate)
                    array.recycle()
                }
            }
        }
    }


    fun ensureDelimiterAndTail(text: CharSequence?): Boolean {
        // Empty or null text returns false, and every caller stops without changing the shown
        // text.
        if (TextUtils.isEmpty(text)) return false
        if (TextUtils.isEmpty(delimiter)) {
            delimiter = context.getString(R.string.expandable_text_delimiter)
        }
        if (TextUtils.isEmpty(tailText)) {
            tailText = context.getString(R.string.expandable_tail_text)
        }
        return true
    }

    fun showTruncatedWithTail(text: CharSequence, index: Int) {
        // A link movement method is needed for the click span on the tail to receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        // Keeps the first index characters and then appends delimiter and tail.
        val spannableString = SpannableString(TextUtils.concat(text.subSequence(0, index), delimiter, tailText))
        // With a 3-character delimiter, a 9-character tail and index 80, the result is 92
        // characters long and the spans cover offsets 83 to 92.
        spannableString.setSpan(ExpandClickSpan(this, text), spannableString.length - tailText.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), spannableString.length - tailText.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableString
    }

    fun setTextWithSuffix(
        textData: TextData?,
        extractSuffixFromText: Boolean = false,
        callback: ((actionData: ActionItemData?) -> Unit)? = null,
        horizontalInsets: Float = 0f
    ) {
        // A null value leaves the current text untouched.
        if(textData == null) return

        try {
            // ENSURE DELIMITER AND TAIL TEXT
            if(!ensureDelimiterAndTail(textData.getText())) return
            // Set only when a non-empty suffix button text leads to the cut-to-lines branch; it
            // decides below whether the suffix is appended.
            var isSuffixExtracted = false
            val textToProcess = textData.getText()?.let {
                if(extractSuffixFromText) {
                    val truncateButton = textData.suffixButton
                    val truncateSuffix = truncateButton?.text
                    if(truncateSuffix.isNullOrEmpty()) return@let it
                    isSuffixExtracted = true
                    // The reserve passed is tailText + delimiter + bufferSuffixChars characters,
                    // and the delimiter is added after the cut text. Without font data, type 21 is
                    // used, which is sushi_textsize_100.
                    return@let ViewUtils2.getTruncatedTextForLines(
                        context,
                        it,
                        horizontalInsets,
                        maxLines,
                        resources.getDimensionPixelSize(ZTextView.getTextSizeRes(textData.font?.let{ fontData ->
                            ViewUtils2.getTextViewType(fontData)
                        } ?: 21)),
                        tailText.length + delimiter.length + bufferSuffixChars
                    ) + delimiter
                } else {
                    return@let it
                }
            }

            // Falls back to the raw text, then to an empty string, when no processed text exists.
            var spannableStringBuilder = SpannableStringBuilder(
                ViewUtils2.getFormattedText(context, textToProcess ?: (textData.getText() ?: ""))
            )
            SpanStyler.applyFontSpan(spannableStringBuilder, context, textData.font)
            SpanStyler.applyColorSpan(spannableStringBuilder, context, textData.color)
            if(isSuffixExtracted) {
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops a tapped suffix from showing the selection tint.
                highlightColor = Color.TRANSPARENT
                val suffixButton = textData.suffixButton
                var suffixSpannableStringBuilder = SpannableStringBuilder(suffixButton?.text ?: "")
                // Without a callback the suffix still gets font and colour but no click span.
                if (callback != null) {
                    suffixSpannableStringBuilder.setSpan(
                        ActionClickSpan(callback, suffixButton),
                        0,
                        suffixSpannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                SpanStyler.applyFontSpan(suffixSpannableStringBuilder, context, suffixButton?.font)
                SpanStyler.applyColorSpan(suffixSpannableStringBuilder, context, suffixButton?.color)
                text = TextUtils.concat(spannableStringBuilder, suffixSpannableStringBuilder)
            } else {
                text = spannableStringBuilder
            }

        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            // Any failure in the steps above logs and shows the unstyled text.
            text = textData.getText()
        }
    }

    fun setTruncatedText(text: CharSequence) {
        try {
            if (!ensureDelimiterAndTail(text)) return
            // E.g. truncateLength 80 with a 3-character delimiter and a 9-character tail shows
            // texts up to 92 characters in full; a 93-character text becomes 80 characters plus
            // delimiter plus tail.
            if (text.length <= truncateLength + delimiter.length + tailText.length || !truncate) {
                this.text = text
                return
            }
            showTruncatedWithTail(text, truncateLength)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            this.text = text
        }

    }


    fun setTextTruncatedToLines(
        text: CharSequence,
        maxLines: Int,
        horizontalInsets: Float
    ) {
        // Ensure delimiter and tail text logic. Break the function if this fails
        if (!ensureDelimiterAndTail(text)) return

        // Get the endIndex where text can be truncated to fit maxLines, add the expandable delimiter and tail text at the end
        try {
            // Available width is the screen width minus the insets, floored; the view's own
            // measured width is not used.
            val width = Math.floor((ViewUtils2.getScreenWidth(context) - horizontalInsets).toDouble()).toFloat()
            // Lines are split with this view's current paint, so the split depends on its text
            // size and typeface.
            val splitArray = ViewUtils2.splitTextIntoLines(text.toString(), width, paint)
            val totalLines = splitArray.size
            // Adds up the character counts of the first min(maxLines, totalLines) lines; the
            // maxLines parameter shadows the view's property here.
            val actualEndIndex = Math.min(maxLines, totalLines).let {
                var endIndex = 0
                for (i in 0 until it) {
                    endIndex += splitArray[i].length
                }
                endIndex
            }
            // E.g. lines of 40 and 38 characters with maxLines 2 give 78; a reserve of 3 + 9 + 5 =
            // 17 moves the cut to 61. Below 17 characters, no reserve is subtracted.
            val cursorAdjustment = if (actualEndIndex < (delimiter.length + tailText.length + bufferSuffixChars)) {
                0
            } else {
                ((delimiter.length + tailText.length + bufferSuffixChars))
            }
            val cleanEndIndex = (actualEndIndex - cursorAdjustment)
            // Text that already fits in maxLines is shown whole; the index computed above is then
            // not used.
            if (totalLines <= maxLines) {
                this.text = text
                return
            }

            // Show truncated text with tailText
            showTruncatedWithTail(text, cleanEndIndex)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            this.text = text
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun applyTruncation(
            view: ZTruncatedTextView,
            truncatedTextViewData: ZTextData?,
            maxLinesIfNull: Int,
            expandableTextDelimiter: String,
            expandableTailText: String,
            hMargin: Int = 6,
            font: Int = R.font.okra_medium,
            allCaps: Boolean = true,
            color: Int = R.color.sushi_black
        ) {
            try {
                view.apply {
                    // A null value or the Int.MIN_VALUE marker in the data falls back to
                    // maxLinesIfNull.
                    maxLines = truncatedTextViewData?.maxLines?.takeIf { it != Int.MIN_VALUE } ?: maxLinesIfNull
                    ViewUtils2.setTextData(view, truncatedTextViewData)
                    // Truncation is posted to the view's message queue, so it runs after this call
                    // returns and not inside it.
                    post(TruncateRunnable(this, truncatedTextViewData, font, allCaps,hMargin, expandableTextDelimiter, expandableTailText, color, maxLinesIfNull))
                }
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
                // The fallback still applies maxLines and binds the data, but no truncation
                // runnable is posted.
                view.apply {
                    maxLines = truncatedTextViewData?.maxLines?.takeIf { it != Int.MIN_VALUE } ?: maxLinesIfNull
                    ViewUtils2.setTextData(view, truncatedTextViewData)
                }
            }
        }

        /**
         * Forwards the builder to setTruncatedText, so the same length rule applies.
         */
        fun truncateAndSet(textView: ZTruncatedTextView, updatedText: StringBuilder) {
            textView.apply {
                textView.setTruncatedText(updatedText)
            }
        }
    }
}
