package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import com.calvizo.calvizoCommonsKit.utils.parseColorData
import com.zomato.ui.atomiclib.data.text.TextData

object PromiseTimeSnippetUtils {

    /**
     * The promise time title with the new text and colour, in the snippet's current font; a
     * missing colour keeps the snippet's colour.
     */
    @JvmStatic
    fun buildTitleData(title: String?, titleColor: String?, snippetData: ImageTextSnippetDataTypePromiseTime): TextData =
        TextData(
            title,
            parseColorData(titleColor) ?: snippetData.titleData?.color,
            snippetData.titleData?.font
        )

    /**
     * The promise time subtitle with the new text, in the snippet's current colour and font.
     */
    @JvmStatic
    fun buildSubtitleData(subtitle: String?, snippetData: ImageTextSnippetDataTypePromiseTime): TextData =
        TextData(
            subtitle,
            snippetData.subtitleData?.color,
            snippetData.subtitleData?.font
        )
}
