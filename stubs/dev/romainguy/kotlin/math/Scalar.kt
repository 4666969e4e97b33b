// Stand-in for kotlin-math's scalar functions (dev.romainguy.kotlin.math is not served by the registry).
package dev.romainguy.kotlin.math

/** [x] limited to the range [min, max]. */
fun clamp(x: Float, min: Float, max: Float): Float = if (x < min) min else (if (x > max) max else x)
