// Stand-in for kotlin-math's Quaternion (dev.romainguy.kotlin.math is not served by the registry).
package dev.romainguy.kotlin.math

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** A rotation quaternion: vector part (x, y, z), scalar part w. */
data class Quaternion(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f, var w: Float = 1.0f) {

    /** Hamilton product: this rotation followed by [q]. */
    operator fun times(q: Quaternion) = Quaternion(
        w * q.x + x * q.w + y * q.z - z * q.y,
        w * q.y - x * q.z + y * q.w + z * q.x,
        w * q.z + x * q.y - y * q.x + z * q.w,
        w * q.w - x * q.x - y * q.y - z * q.z,
    )

    companion object {
        /** The rotation of [angle] degrees about [axis] (which need not be of unit length). */
        fun fromAxisAngle(axis: Float3, angle: Float): Quaternion {
            val length = sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z)
            if (length == 0.0f) return Quaternion()
            val halfAngle = Math.toRadians(angle.toDouble()).toFloat() * 0.5f
            val s = sin(halfAngle) / length
            return Quaternion(axis.x * s, axis.y * s, axis.z * s, cos(halfAngle))
        }
    }
}
