package com.zomato.android.zcommons.filters.utils

import android.content.Context

/**
 * The host of a filter view model: gives the context that the filter dialog opens in.
 */
interface FilterInteraction {
    fun getDialogContext(): Context?
}
