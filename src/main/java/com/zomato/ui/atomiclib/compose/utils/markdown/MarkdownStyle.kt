/*
 * The contract each markdown style keeps: the marker the parser matches and how to style the text
 * it encloses.
 */
package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString

interface MarkdownStyle {
    val marker: String

    fun applyStyle(
        builder: AnnotatedString.Builder,
        start: Int,
        end: Int,
    ): AnnotatedString.Builder
}
