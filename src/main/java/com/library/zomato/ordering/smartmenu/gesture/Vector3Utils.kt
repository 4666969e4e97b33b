/*
 * Helpers for three-component float vectors used by the pinch detector: construction, length,
 * normalization, dot product, subtraction and exact equality. Each helper returns a new vector or
 * a scalar and leaves the receiver unchanged.
 */
package com.library.zomato.ordering.smartmenu.gesture

import kotlin.math.sqrt

val zero = create(0f, 0f, 0f)

fun create(x: Float, y: Float, z: Float): Vector3 {
    return Vector3(floatArrayOf(x, y, z))
}

fun Vector3.length(): Float {
    return sqrt(dot(this))
}

fun Vector3.normalize(): Vector3 {
    // A zero-length vector gives an infinite factor, so normalizing zero yields NaN components.
    // The pinch checks ignore the match of an unmoved pointer.
    val length = 1f / length()
    return create(values[0] * length, values[1] * length, values[2] * length)
}

fun Vector3.dot(v: Vector3): Float {
    return values[0] * v.values[0] +
            values[1] * v.values[1] +
            values[2] * v.values[2]
}

fun Vector3.subtract(v: Vector3): Vector3 {
    return create(values[0] - v.values[0], values[1] - v.values[1], values[2] - v.values[2])
}

fun Vector3.equalsVector(v: Vector3): Boolean {
    // Compares components by exact float equality, with no tolerance.
    return values[0] == v.values[0] &&
            values[1] == v.values[1] &&
            values[2] == v.values[2]
}
