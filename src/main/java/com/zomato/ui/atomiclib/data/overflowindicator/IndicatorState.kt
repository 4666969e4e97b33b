/*
 * Tracks which indicator in a row of page indicators is selected, plus a size state for each one.
 * Only a window of about maxIndicatorCount entries holds non-zero states, and the states step down
 * at the window's edges. moveForward and moveBackward move the selection one page per call. When
 * the window has to slide, they rewrite the edge states, zero the entries that fall out of it, and
 * shift totalOffset by indicatorSize plus spacing. They then report the new offset to
 * SizeChangeListener. getStateSize turns a state value into pixels through indicatorStateSizeMap.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import kotlin.math.max
import kotlin.math.min

class IndicatorState(
    count: Int,
    val indicatorSize: Int,
    val spacing: Int,
    val indicatorStateSizeMap: Map<Int, Int>,
    private val sizeChangeListener: SizeChangeListener? = null,
    val maxIndicatorCount: Int
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * One state per indicator. The values are keys into indicatorStateSizeMap: 4 marks the
     * selection, 3, 2 and 1 are used inside the window, and 0 (DEFAULT_VALUE) is used outside it.
     */
    var states: IntArray = IntArray(count)
    var selectedPosition: Int = 0
    /**
     * Position of the selection inside the window. Once it reaches maxIndicatorCount - 2 going
     * forward, or 1 going back, further steps slide the window instead.
     */
    var visibleOffset: Int = 0
    /**
     * Accumulated window shift in pixels, always a whole multiple of indicatorSize + spacing.
     */
    var totalOffset: Int = 0

    init {
        // Example: count 10 with maxIndicatorCount 6 gives [4,3,3,3,2,1,0,0,0,0]. When count is at
        // most maxIndicatorCount, every entry after the first is 3.
        if (count > 0) states[0] = 4
        if (count <= maxIndicatorCount) {
            for (i in 1 until count) {
                states[i] = 3
            }
        } else {
            for (i in 1..(maxIndicatorCount - 3)) {
                states[i] = 3
            }
            states[maxIndicatorCount - 2] = 2
            states[maxIndicatorCount - 1] = 1
            // set the default value for rest
            for (i in maxIndicatorCount until count) {
                states[i] = DEFAULT_VALUE
            }
        }
    }

    fun getVisibleRange(): Pair<Int, Int> {
        // The range is the selection ±8, clamped to the array, with an exclusive end. For example,
        // selectedPosition 3 in 20 states gives (0, 11).
        val start: Int = max(0, selectedPosition - 8)
        val end: Int = min(states.size, selectedPosition + 8)
        return Pair(start, end)
    }

    fun moveForward(animate: Boolean, isProviderAnimating: Boolean) {
        if (selectedPosition >= states.size - 1) {
            return
        }
        selectedPosition++

        val previousOffset = visibleOffset
        // The offset also grows on the last page or when everything fits. So in the slide branch
        // below it is unchanged, which guarantees that selectedPosition + 1 is still in range.
        if (visibleOffset < maxIndicatorCount - 2 || selectedPosition == states.size - 1 || states.size <= maxIndicatorCount) {
            visibleOffset++
        }
        var updateSize = false

        states[selectedPosition] = 4
        // While the provider is animating, the previously selected entry keeps state 4.
        if (!isProviderAnimating) {
            states[selectedPosition - 1] = 3
        }
        // the visible window has reached its end, so shift it by one indicator
        if (visibleOffset == maxIndicatorCount - 2 && previousOffset == visibleOffset) {
            states[selectedPosition - (maxIndicatorCount - 2)] = 1
            states[selectedPosition - (maxIndicatorCount - 3)] = 2
            updateSize = true
            val minPosition = selectedPosition - (maxIndicatorCount -  1)
            val maxPosition = selectedPosition - maxIndicatorCount
            if (minPosition >= 0) {
                states[minPosition] = 1
                val indicesToClear = mutableListOf<Int>()
                // Walks back from the first index outside the window and stops at the first 0, so
                // only the run left behind by earlier slides is cleared.
                for (i in maxPosition downTo 0) {
                    if (states[i] == 0) break
                    indicesToClear.add(i)
                }
                indicesToClear.forEach { index ->
                    states[index] = DEFAULT_VALUE
                }
            }
            states[selectedPosition + 1] = 1
        } else {
            updateSize = false
        }

        if (updateSize) {
            totalOffset += indicatorSize + spacing
            sizeChangeListener?.onSizeChanged(totalOffset, animate)
        }
    }

    fun moveBackward(animate: Boolean) {
        if (selectedPosition == 0) {
            return
        }
        selectedPosition--
        val previousOffset = visibleOffset
        // if visibleOffset reached 1 then don't move left
        if (visibleOffset > 1 || (selectedPosition == 0 || states.size <= maxIndicatorCount)) {
            visibleOffset--
        }
        var updateAnimations = false

        states[selectedPosition] = 4
        states[selectedPosition + 1] = 3

        // the visible window has reached its start, so shift it back by one indicator
        if (visibleOffset == 1 && previousOffset == visibleOffset) {
            val maxPosition = selectedPosition + (maxIndicatorCount - 1)
            states[maxPosition - 1] = 1
            states[maxPosition - 2] = 2
            updateAnimations = previousOffset == visibleOffset
            val minPosition = selectedPosition + maxIndicatorCount
            if (maxPosition < states.size) {
                states[maxPosition] = 1
                val indicesToClear = mutableListOf<Int>()
                for (i in minPosition until states.size) {
                    if (states[i] == 0) break
                    indicesToClear.add(i)
                }
                indicesToClear.forEach { index ->
                    states[index] = DEFAULT_VALUE
                }
            }
            states[selectedPosition - 1] = 1
        }

        if (updateAnimations) {
            totalOffset -= indicatorSize + spacing
            sizeChangeListener?.onSizeChanged(totalOffset, animate)
        }
    }

    fun getStateSize(index: Int): Int {
        // The argument is a state value, not an indicator index. A state missing from the map
        // sizes to 0.
        return indicatorStateSizeMap[index] ?: DEFAULT_VALUE
    }

    interface SizeChangeListener {
        fun onSizeChanged(size: Int, animate: Boolean)
    }
}
