package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString

/**
 * Holds no state or behaviour of its own; the empty companion only gives extension functions a
 * receiver.
 */
class MarkdownParser {
    companion object
}

/**
 * text with its bold (**), strikethrough (~~) and italic (_, or <i><i> in version 2) runs styled
 * and their markers removed. A marker that is never closed is dropped without styling.
 */
fun MarkdownParser.Companion.parse(text: String, version: Int): AnnotatedString {
    val styles = listOf(BoldMarkdown(version), StrikethroughMarkdown(version), ItalicMarkdown(version))
    val builder = AnnotatedString.Builder()
    val openAt = HashMap<MarkdownStyle, Int>()
    var i = 0
    while (i < text.length) {
        val style = styles.firstOrNull { text.startsWith(it.marker, i) }
        if (style == null) {
            builder.append(text[i])
            i++
            continue
        }
        val start = openAt.remove(style)
        if (start == null) openAt[style] = builder.length else style.applyStyle(builder, start, builder.length)
        i += style.marker.length
    }
    return builder.toAnnotatedString()
}
