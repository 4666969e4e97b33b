/*
 * Wraps a FloatArray of vector components for the gesture math; toString prints the contents.
 */
package com.library.zomato.ordering.smartmenu.gesture

import java.util.Arrays

class Vector3 (val values: FloatArray) {
    override fun toString(): String {
        return "V3(floatArray=${Arrays.toString(values)})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Vector3) return false

        // compares the array references, not their contents
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        return values.contentHashCode()
    }
}
