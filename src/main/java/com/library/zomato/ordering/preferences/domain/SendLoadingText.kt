/*
 * Posts one random configured loading text, or null if there is none, as a search refresh.
 */
package com.library.zomato.ordering.preferences.domain

import com.library.zomato.ordering.utils.RefreshActionHandler

internal fun UserPreferenceViewModelImpl.sendLoadingText() {
    currentPageData?.config?.loadingText?.takeIf { it.isNotEmpty() }?.random()?.text.let {
        RefreshActionHandler.postSearchRefresh(it)
    }
}
