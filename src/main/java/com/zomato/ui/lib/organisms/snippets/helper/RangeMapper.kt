package com.zomato.ui.lib.organisms.snippets.helper

/**
 * Maps value linearly from [fromStart, fromEnd] onto [toStart, toEnd]; e.g. 0.325 in 0.2..0.45
 * onto 0.2..1 gives 0.6.
 */
fun mapRange(value: Float, fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float): Float =
    toStart + (value - fromStart) * (toEnd - toStart) / (fromEnd - fromStart)
