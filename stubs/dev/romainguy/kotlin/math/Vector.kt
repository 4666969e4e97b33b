// Stand-in for kotlin-math's Float3 (dev.romainguy.kotlin.math is not served by the registry).
package dev.romainguy.kotlin.math

/** A vector of three floats. */
data class Float3(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f) {
    /** All three components set to [v]. */
    constructor(v: Float) : this(v, v, v)
}
