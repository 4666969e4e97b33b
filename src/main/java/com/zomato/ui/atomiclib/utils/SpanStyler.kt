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
    // fallbackText, when given, wins over the text in data.
    val resolvedText = fallbackText ?: data?.text.toString()

    val spannableText = SpannableStringBuilder(
        if (parseMarkDown) parseMarkdownTextWithDefaults(context, resolvedText)
        else resolvedText
    )

    // Both spans cover the full text with exclusive bounds, so text inserted later at either end
    // is left unstyled.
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
    // Precedence is resolvedColor, then data's colour, then the secondary text colour. A colour
    // span is therefore always set.
    val textColor = resolvedColor
        ?: resolveColorWithTransparency(context, data)
        ?: getSecondaryTextColor(context)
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
    // With neither size given, no size span is added. textSizeData wins when both are given.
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
