/*
 * Holds minimum line counts for the title, subtitle and second subtitle.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.interfaces.MinLinesProvider

/**
 * Each count not passed stays Int.MIN_VALUE.
 */
data class LineCountChangePayload(
    override var titleMinLines: Int = Int.MIN_VALUE,
    override var subtitleMinLines: Int = Int.MIN_VALUE,
    override var subtitle2MinLines: Int = Int.MIN_VALUE
) : MinLinesProvider
