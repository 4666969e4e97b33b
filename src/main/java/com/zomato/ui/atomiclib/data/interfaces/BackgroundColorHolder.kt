package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Data whose view takes its background color from the data; curators may set it.
 */
interface BackgroundColorHolder {
    var bgColor: ColorData?
}
