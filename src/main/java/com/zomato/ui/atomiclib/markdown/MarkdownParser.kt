/*
 * Turns lightweight markup into a styled CharSequence in two passes. parseInto strips tag tokens
 * out of the input. It uses a stack of builder offset and tag pairs to match each tag with the
 * next identical one, and asks the processor registered under that tag to span the enclosed text.
 * applySpans then handles the patterns of ColorTagParser and ColorTagProcessor: with a Context it
 * resolves color and text-size tags inline, otherwise it hands the builder to each step's apply.
 * It runs link parsing last when enabled. The version-1 processors are built once and shared by
 * every call, so a dashed line style set through parse or setDashedUnderlineStyle persists for
 * later calls.
 */
package com.zomato.ui.atomiclib.markdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.core.util.Pair
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.util.ArrayDeque
import java.util.HashMap

object MarkdownParser {
    /**
     * Keys in hash map are the markdown tags handled by each processor;
     * a tag can have more than one character.
     */
    private var processors: HashMap<String, MarkdownProcessor>

    /**
     * Each processor is stored under its key. If two processors share a key, the one later in the
     * array replaces the earlier one.
     */
    init {
        val processors = arrayOf<MarkdownProcessor>(
            ItalicProcessor(1),
            BoldProcessor(1),
            LinkProcessor(1),
            DashedUnderLineProcessor()
        )

        this.processors = HashMap()
        for (processor in processors) {
            this.processors[processor.key] = processor
        }
    }

    /**
     * Copies the sequence into builder, dropping tag text and spanning the enclosed text. Example
     * with only <u> registered: for "a<u>bc<u>d", 'a' is appended, the first <u> pushes offset 1,
     * "bc" makes the builder "abc", the second <u> matches the top and calls applySpan(builder, 1,
     * 3), and 'd' is appended. A tag left open is still dropped from the output but stays on the
     * stack with no span.
     */
    private fun parseInto(
        sequence: CharSequence,
        stack: ArrayDeque<Pair<Int, String>>,
        builder: SpannableStringBuilder,
        processors: HashMap<String, MarkdownProcessor>,
    ) {
        val string = sequence.toString()
        val markdownSpans: List<String?> = ArrayList(processors.keys)
        val length = sequence.length
        var index = 0
        while (index < length) {
            var found = false
            for (i in markdownSpans.indices) {
                // Keys are tried in HashMap iteration order, and the first key that matches at
                // this index wins.
                if (string.startsWith(markdownSpans[i]!!, index)) {
                    found = true
                    index += markdownSpans[i]!!.length

                    // A tag matching the top of the stack closes it, otherwise it opens a new one
                    val peek = stack.peek()
                    if (peek != null && peek.second == markdownSpans[i]) {
                        // Pop from stack through key
                        val leftInfo = stack.pop()
                        processors[leftInfo.second]?.let { processor ->
                            // Add spanned span into builder
                            processor
                                .applySpan(builder, leftInfo.first, builder.length)
                        }
                    } else {
                        // Push into stack
                        stack.push(Pair(builder.length, markdownSpans[i]!!))
                    }
                    // After a tag is consumed, the outer loop retries at the new index without
                    // appending anything, so back-to-back tags are all stripped.
                    break
                }
            }
            if (found) {
                continue
            }
            builder.append(sequence[index])
            index++
        }
    }

    /**
     * Returns a plain empty string for empty input; otherwise returns a SpannableStringBuilder.
     */
    @JvmStatic
    @JvmOverloads
    fun parse(
        sequence: CharSequence,
        linkEnabled: Boolean = true,
        context: Context? = null,
        styleVersion: Int = 1,
        dashedLineStyle: DashedLineStyle? = null
    ): CharSequence {
        // The style is set on the shared version-1 processor before the empty check. It applies to
        // later calls too, and the fresh processors built for other style versions keep their
        // default style.
        dashedLineStyle?.let { setDashedUnderlineStyle(it) }

        if (sequence.isEmpty()) {
            return ""
        }

        val stack = ArrayDeque<Pair<Int, String>>()
        val builder = SpannableStringBuilder()

        // Version 1 reuses the shared map, while any other version builds a new processor set and
        // map for this call only.
        if (styleVersion == 1) {
            parseInto(sequence, stack, builder, processors)
        } else {
            val processors: Array<MarkdownProcessor> = arrayOf(
                ItalicProcessor(styleVersion),
                BoldProcessor(styleVersion),
                LinkProcessor(styleVersion),
                DashedUnderLineProcessor()
            )

            val localProcessors = HashMap<String, MarkdownProcessor>()
            for (processor in processors) {
                localProcessors[processor.key] = processor
            }
            parseInto(sequence, stack, builder, localProcessors)
        }

        return applySpans(builder, linkEnabled, context, styleVersion)
    }

    private fun applySpans(
        builder: SpannableStringBuilder,
        linkEnabled: Boolean,
        context: Context?,
        styleVersion: Int
    ): SpannableStringBuilder {
        var mutableBuilder = builder

        // Color and size tags are resolved here when a context is given; other steps apply themselves
        val handlers: List<MarkdownStep> = listOf(
            ColorTagParser(styleVersion),
            ColorTagProcessor(styleVersion)
        )

        // A Context is needed to resolve named colors and dimension resources, so the two tag
        // types are handled inline only when one is given. With no Context, each step's own apply
        // runs instead.
        for (handler in handlers) {
            if (handler is ColorTagProcessor && context != null) {
                mutableBuilder = SpannableStringBuilder(mutableBuilder)
                while (true) {
                    val matcher = handler.pattern.matcher(mutableBuilder)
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
                        val tagSs = mutableBuilder.subSequence(textStart, textEnd)
                        val hexCodeColor = ViewUtils.parseColor(hexCode)
                        var color: Int = hexCodeColor
                        // A color written as two dash-separated parts, with a valid hex second
                        // part, is resolved through ColorData with the Context. A null result
                        // becomes 0. Any other form keeps the directly parsed color.
                        if (hexCode?.contains("-") == true) {
                            val valueArray = hexCode.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (valueArray.size == 2 && ViewUtils.isValidHex(valueArray[1])) {
                                color = ViewUtils.getColorFromData(context, ColorData(valueArray[0], valueArray[1])) ?: 0
                            }
                        }
                        // Replacing the whole match with its text group removes the tag.
                        // matcher.start() then marks where that text begins for the span.
                        mutableBuilder.replace(matcher.start(), matcher.end(), tagSs)
                        mutableBuilder.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.start() + tagSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else if (handler is ColorTagParser && context != null) {
                mutableBuilder = SpannableStringBuilder(mutableBuilder)
                while (true) {
                    val matcher = handler.buildPattern().matcher(mutableBuilder)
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
                        val tagSs = mutableBuilder.subSequence(textStart, textEnd)
                        // Group 2 is split by DASH_REGEX into size and weight parts. A missing
                        // part falls back to "regular" for size or "500" for weight.
                        val stylesArray = hexCode?.let {
                            ColorTagParser.DASH_REGEX.split(it)
                        }
                        val size = ListUtils.getOrNull(0, stylesArray) ?: "regular"
                        val weight = ListUtils.getOrNull(1, stylesArray) ?: "500"
                        val textSizeCode = ViewUtils.getTextSizeCode(TextSizeData(size, weight))
                        val textSizeDimens = context.resources.getDimensionPixelSize(ZTextView.TextSizeHelper.getTextSizeRes(textSizeCode))
                        // The appearance value comes from the text size code by integer division.
                        // For example, a code of 42 gives 42 / 10 = 4, then (4 + 3) * 100 = 700.
                        val textAppearanceRes = ViewUtils.getTextAppearanceRes((((textSizeCode / 10) + 3) * 100))
                        mutableBuilder.replace(matcher.start(), matcher.end(), tagSs)
                        mutableBuilder.setSpan(AbsoluteSizeSpan(textSizeDimens), matcher.start(), matcher.start() + tagSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mutableBuilder.setSpan(TextAppearanceSpan(context, textAppearanceRes), matcher.start(), matcher.start() + tagSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                // This branch is reached for both handler types when the Context is null.
                mutableBuilder = handler.apply(mutableBuilder)
            }
        }
        // Link parsing runs on the builder left after all color and size handling.
        if (linkEnabled) {
            LinkMarkdownParser(styleVersion).apply(mutableBuilder)
        }
        return mutableBuilder
    }

    @JvmStatic
    fun parseMarkdown(sequence: String, atoms: Boolean): CharSequence {
        if (sequence.isEmpty()) {
            return ""
        }
        return parseToBuilder(sequence, atoms, null)
    }

    @JvmStatic
    fun parseMarkdownWithContext( 
        sequence: String, 
        atoms: Boolean, 
        context: Context?
    ): CharSequence {
        if (sequence.isEmpty()) {
            return ""
        }
        return parseToBuilder(sequence, atoms, context)
    }

    private fun parseToBuilder(
        sequence: CharSequence,
        atoms: Boolean,
        context: Context?
    ): SpannableStringBuilder {
        val stack = ArrayDeque<Pair<Int, String>>()
        val builder = SpannableStringBuilder()

        parseInto(sequence, stack, builder, processors)

        // This path always uses the shared version-1 processors and style version 1.
        return applySpans(builder, atoms, context, 1)
    }

    @JvmStatic
    fun parsePlain(sequence: String): CharSequence {
        // Disables link parsing; parsing and the Context-free color handling still run.
        return parseMarkdown(sequence, atoms = false)
    }
    
    /**
     * Sets the style used by the dashed underline processor.
     */
    @JvmStatic
    fun setDashedUnderlineStyle(style: DashedLineStyle?) {
        // Returns without change when nothing is registered under <u>, and a null style leaves the
        // current style as it is.
        val processor = processors["<u>"] as DashedUnderLineProcessor? ?: return
        if (style != null) {
            processor.style = style
        }
    }
}
