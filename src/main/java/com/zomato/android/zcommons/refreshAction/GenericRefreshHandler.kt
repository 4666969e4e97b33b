package com.zomato.android.zcommons.refreshAction

import com.zomato.ui.lib.data.action.GenericRefreshData

/**
 * Implemented by screens that reload themselves on a generic refresh action.
 */
interface GenericRefreshHandler {
    fun refreshGeneric(data: GenericRefreshData?)
}
