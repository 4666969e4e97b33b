/*
 * Pairs a possibly null item with two flags for removing its top and bottom separators.
 */
package com.zomato.ui.atomiclib.utils.rv.data

data class RemoveItemFromAdapterData(
    val data: UniversalRvData?,
    val shouldRemoveTopSeparator: Boolean,
    val shouldRemoveBottomSeparator: Boolean
)
