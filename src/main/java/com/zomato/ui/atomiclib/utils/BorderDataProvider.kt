package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Data that gives the colour of the border drawn around its snippet.
 */
interface BorderDataProvider {
    val borderColor: ColorData?
}
