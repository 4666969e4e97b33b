package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/**
 * Data with a border.
 */
interface HasBorder {
    var border: Border?
}
