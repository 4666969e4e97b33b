// Stand-in for Filament's utils.Float4 (com.google.android.filament is not served by the registry).
package com.google.android.filament.utils

/** A vector of four floats. */
data class Float4(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f, var w: Float = 0.0f)
