// Stand-in for Filament's utils.Float3 (com.google.android.filament is not served by the registry).
package com.google.android.filament.utils

/** A vector of three floats. */
data class Float3(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f)
