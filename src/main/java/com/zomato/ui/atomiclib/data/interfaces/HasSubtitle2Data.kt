package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a second subtitle.
 */
interface HasSubtitle2Data {
    val subtitle2Data: TextData?
}
