/*
 * No-content view data that also carries an optional click handler for retrying after an error.
 */
package com.zomato.ui.android.utils

import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class NoContentViewDataWithErrorRetry : NoContentViewData() {
    @JvmField
    var retryListener: ClickActionHandler? = null
}
