/*
 * Lets a pager adapter report a per-index state for drawing.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

interface IndicatorStateProvider {
    fun getIndicatorState(index: Int): Int?
}
