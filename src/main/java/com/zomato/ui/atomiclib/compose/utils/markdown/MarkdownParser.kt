package com.zomato.ui.atomiclib.compose.utils.markdown

/**
 * Holds no state or behaviour of its own; the empty companion only gives extension functions a
 * receiver.
 */
class MarkdownParser {
    companion object
}
