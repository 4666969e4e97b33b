/*
 * Holds an integer progress with optional progress and background colors, and implements
 * Serializable for Java serialization.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class SnackbarProgressModel(
    val progress: Int,
    val progressColors: List<ColorData>? = null,
    val progressBgColor: ColorData? = null
) : Serializable
