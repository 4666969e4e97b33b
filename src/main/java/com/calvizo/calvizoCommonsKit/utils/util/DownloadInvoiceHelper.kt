/*
 * Mutable holder that pairs a download-invoice action item with the callback for its API call.
 * Both default to null.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class DownloadInvoiceHelper(
    var downloadInvoiceActionItemData: ActionItemData? = null,
    var apiCallActionListener: ActionCallback? = null
)
