package com.zomato.ui.atomiclib.utils.rv.data

/**
 * An item to remove from a list, and whether the separator right before or after it goes too.
 */
data class ItemSeparatorInfo(
    val data: Any?,
    val hasPrecedingSeparator: Boolean = false,
    val hasTrailingSeparator: Boolean = false
)
