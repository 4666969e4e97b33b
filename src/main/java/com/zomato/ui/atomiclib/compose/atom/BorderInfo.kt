/*
 * Groups a border stroke, the shape it outlines and a width in Dp into one value.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BorderInfo(
    val border: BorderStroke,
    val shape: Shape,
    val width: Dp,
)
