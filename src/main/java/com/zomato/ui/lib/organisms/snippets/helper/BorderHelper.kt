package com.zomato.ui.lib.organisms.snippets.helper

/**
 * Border styling of list rows for BorderItemDecoration: a BorderDataProvider is its lookup plus
 * the dash intervals, the border style and a way to clear the border.
 */
object BorderHelper {

    interface BorderDataProvider : BorderItemDecoration.BorderLookup {
        fun getDashIntervals(position: Int): List<Int>?
        val borderStyle: BorderStyle?
        fun clearBorder()
    }

    /** Style of a drawn border; no provider names one yet. */
    enum class BorderStyle
}
