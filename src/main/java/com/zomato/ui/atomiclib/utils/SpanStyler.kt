/*
 * Builds spannable text from ZTextData and sets whole-length colour and absolute-size spans on it.
 * createSpannableText resolves the text, optionally parses it as markdown with defaults, and then
 * calls applyTextSize followed by applyTextColor. The spans are attached after any markdown
 * parsing, so they cover the parsed text rather than the raw string. Each helper mutates the
 * builder it is given, and the SpanStyler functions are JvmStatic wrappers that only pick which
 * helper parameter receives their argument.
 */
package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData

fun createSpannableText(
    context: Context,
    data: ZTextData?,
    fallbackText: String? = null,
    parseMarkDown: Boolean = false
): SpannableStringBuilder {
    // When fallbackText is given it replaces data's text, while data still supplies the size and
    // the colour.
    val resolvedText = fallbackText ?: data?.text?.toString() ?: ""

    val spannableText = SpannableStringBuilder(
        if (parseMarkDown) parseMarkdownTextWithDefaults(context, resolvedText)
        else resolvedText
    )

    // data.type is passed as an already resolved size, so a null data or a null type skips the
    // size span.
    applyTextSize(spannableText, context, resolvedTextSize = data?.type)
    applyTextColor(spannableText, context, resolvedColor = data?.getTextColor(context))

    return spannableText
}

fun applyTextColor(
    spannableText: SpannableStringBuilder,
    context: Context,
    data: ColorData? = null,
    resolvedColor: Int? = null
) {
    // Colour precedence is an already resolved int first, then the ColorData resolved with
    // transparency, then the secondary text colour; the span is set on every call.
    val textColor = resolvedColor
        ?: resolveColorWithTransparency(context, data)
        ?: ViewUtils2.getSecondaryTextColor(context)
    spannableText.setSpan(
        ForegroundColorSpan(textColor),
        0,
        spannableText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
}

fun applyTextSize(
    spannableText: SpannableStringBuilder,
    context: Context,
    textSizeData: TextSizeData? = null,
    resolvedTextSize: Int? = null
) {
    // When both inputs are null nothing is applied. textSizeData is tried first, and the !!
    // fallback is reached only when textSizeData is null, where the guard ensures resolvedTextSize
    // is set.
    if (resolvedTextSize != null || textSizeData != null) {
        val textSize = context.resources.getDimensionPixelSize(
            textSizeData?.let { ZTextView.TextSizeHelper.getTextSizeRes(it.buildTextSize()) }
                ?: ZTextView.TextSizeHelper.getTextSizeRes(resolvedTextSize!!)
        )
        spannableText.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}

/**
 * The span helpers above under the names other callers use.
 */
object SpanStyler {

    @JvmStatic
    fun applyColor(spannableText: SpannableStringBuilder, context: Context, color: ColorData?) =
        applyTextColor(spannableText, context, data = color)

    /**
     * Same result as applyColor, which it delegates to.
     */
    @JvmStatic
    fun applyColorSpan(spannableText: SpannableStringBuilder, context: Context, color: ColorData?) =
        applyColor(spannableText, context, color)

    @JvmStatic
    fun applyFont(spannableText: SpannableStringBuilder, context: Context, font: TextSizeData?) =
        applyTextSize(spannableText, context, textSizeData = font)

    /**
     * Same result as applyFont, which it delegates to.
     */
    @JvmStatic
    fun applyFontSpan(spannableText: SpannableStringBuilder, context: Context, font: TextSizeData?) =
        applyFont(spannableText, context, font)

    /**
     * No fallback text is passed, so the text always comes from data.
     */
    @JvmStatic
    fun buildSpannable(context: Context, data: ZTextData?, parseMarkDown: Boolean = false) =
        createSpannableText(context, data, parseMarkDown = parseMarkDown)

    /** The trailing mask of the default-argument call form is not used. */
    @JvmStatic
    fun getStyledText(context: Context, data: ZTextData?, parseMarkDown: Boolean = false, mask: Int = 0) =
        createSpannableText(context, data, parseMarkDown = parseMarkDown)

    /**
     * Builds the hint without markdown parsing and without fallback text.
     */
    @JvmStatic
    fun getEditTextHint(context: Context, data: ZTextData?) = createSpannableText(context, data)
}
