package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.ColorData

/**
 * A selectable snippet that draws its selection as a border with rounded corners.
 */
interface SelectableSnippet {
    val borderColor: ColorData?
    var cornerRadius: Int?
}
