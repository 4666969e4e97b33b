package com.calvizo.calvizoCommonsKit.utils

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Reads a server colour string into colour data: "type-tint" (for example "grey-500") gives both
 * parts, a string without a dash (a colour name or a hex value) gives the type alone. A null or
 * blank string gives null.
 */
fun parseColorData(color: String?): ColorData? {
    if (color.isNullOrBlank()) return null
    val parts = color.trim().split("-", limit = 2)
    return ColorData(parts[0], parts.getOrNull(1))
}
