/*
 * Drives paging for the history list: the fragment's view model decides whether more exists and
 * supplies the next start point.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider

class GoldHistoryLoadMoreProvider(val fragment: GoldHistoryFragment): SimpleUniversalLoadMoreProvider() {
    override fun isLoadMoreAvailable(): Boolean = fragment.viewmodel.shouldfetchMoreData()
    override fun onLoadMoreData(triggerExtras: Any?) {
        fragment.viewmodel.fetch(fragment.viewmodel.getNextStartPoint())
    }
}
