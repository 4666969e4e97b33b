package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Data that provides a background color.
 */
interface BackgroundColorProvider {
    val bgColor: ColorData?
}
