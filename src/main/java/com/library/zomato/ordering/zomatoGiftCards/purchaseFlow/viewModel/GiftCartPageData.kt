package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

/**
 * Page-level state for the cart screen, covering the title, subtitle, colours, header, button,
 * search and tab snippets.
 */
interface GiftCartPageData {

    fun getPageSubtitle(): String?
    fun getCurrency(): String?
    fun getRvItems(): MediatorLiveData<ArrayList<UniversalRvData>?>
    fun getHeaderData(): MediatorLiveData<HeaderData?>
    fun getButtonLD(): MediatorLiveData<ButtonData?>
    fun getPageBgColorLD(): MediatorLiveData<ColorData?>
    /**
     * These are star-projected, so they cannot be posted to directly. Values go in through
     * setPageTitle, setPageSubtitle and setCartTitle.
     */
    fun getPageTitleLD(): MutableLiveData<*>
    fun getPageSubtitleLD(): MutableLiveData<*>
    fun getCartTitleLD(): MutableLiveData<*>

    fun setPageTitle(title: String?)
    fun setPageSubtitle(subtitle: String?)
    fun setCartTitle(cartTitle: String?)
    fun setSearchText(text: String?)
    fun setElevation(elevation: Float?)
    fun setCartButtonVisible(isVisible: Boolean?)
    /**
     * Nullable, matching the nullable request that fetchCart and updateCart accept.
     */
    fun getCartRequest(): GiftCartRequestData?

    //for tab snippet use cases
    fun getTabSnippetData(position: Int, data: BaseTabSnippetItem): HorizontalSnapRvData?
    fun getSearchResultLD(): MediatorLiveData<SearchViewModel.SearchResult?>

    fun refresh()
}
