package com.application.zomato.zomatoMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The landing page's streams: overlay state and list items, and the header snippet and navigation
 * header that the page's mutable streams carry.
 */
interface LandingPageView {
    val overlayLD: LiveData<NitroOverlayData>

    val overlayMutableLD: MutableLiveData<SnippetResponseData?>

    val rvItemsLD: LiveData<List<UniversalRvData>>

    val rvItemsMutableLD: MutableLiveData<NavigationHeaderData?>

    fun setOverlayVisible(shouldBeVisible: Boolean)
}
