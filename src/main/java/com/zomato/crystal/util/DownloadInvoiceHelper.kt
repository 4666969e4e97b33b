/*
 * Holds an optional invoice-download action and a callback for its API call, both mutable.
 */
package com.zomato.crystal.util

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class DownloadInvoiceHelper(
    var downloadInvoiceActionItemData: ActionItemData? = null,
    var apiCallActionListener: ActionCallback? = null,
)
