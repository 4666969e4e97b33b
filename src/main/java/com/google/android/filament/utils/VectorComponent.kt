package com.google.android.filament.utils

/**
 * An axis of a vector, as RotationsOrder names them.
 */
enum class VectorComponent {
    X, Y, Z
}
