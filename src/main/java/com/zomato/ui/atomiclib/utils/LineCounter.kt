/*
 * Mutable line count shared with LineLimitInputFilter; it starts at 1 because empty text is one
 * line.
 */
package com.zomato.ui.atomiclib.utils

class LineCounter(
    var maxLength: Int,
    var maxLines: Int,
) {
    var lineCount = 1
}
