/*
 * Describes the page-level state of a cart screen. Recycler items, header, button and background
 * colour are exposed as MediatorLiveData. Setters cover title text, currency, elevation and button
 * visibility, and a getter returns the request used to fetch the cart. Tab snippet and search
 * result hooks and refresh complete it.
 */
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

interface GiftCartPageData {

    fun getCartTitle(): String?
    fun getCurrency(): String?
    fun getRvItems(): MediatorLiveData<ArrayList<UniversalRvData>>
    fun getHeaderData(): MediatorLiveData<HeaderData>
    fun getButtonLD(): MediatorLiveData<ButtonData>
    fun getPageBgColorLD(): MediatorLiveData<ColorData>
    /**
     * Navigation, toast and overlay events the page observes; the view model posts to them
     * itself.
     */
    fun getNavigationLD(): MutableLiveData<Void?>
    fun getToastLD(): MutableLiveData<Int>
    fun getOverlayLD(): MutableLiveData<Boolean>

    /**
     * setSubtitle and setPageSubtitle are separate setters, and each implementation decides which
     * view each one updates.
     */
    fun setSubtitle(s: String?)
    fun setPageSubtitle(subtitle: String?)
    fun setHeaderText(text: String?)
    fun setCurrency(s: String?)
    fun setElevation(elevation: Float?)
    fun setCartButtonVisible(isVisible: Boolean?)
    /**
     * May return null, which fetchCart in GiftCardDataSource also accepts.
     */
    fun getCartRequest(): GiftCartRequestData?

    //for tab snippet use cases
    fun getTabSnippetData(position: Int, data: BaseTabSnippetItem): HorizontalSnapRvData?
    fun getSearchResultLD(): MediatorLiveData<SearchViewModel.BillBoardWrapper>

    fun refresh()
}
