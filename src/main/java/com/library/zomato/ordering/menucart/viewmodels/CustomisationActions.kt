package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Contract for a customisation screen's view model. Many getters return MutableLiveData<*>, so
 * callers must cast to the element type they expect.
 */
interface CustomisationActions {

    fun setButtonData(data: ButtonData?)

    fun getCurrentItem(): ZMenuItem?
    fun getCartTitle(): String?

    fun setLoading(loading: Boolean)

    fun getSmallHeaderData(): MenuCustomisationSmallHeaderData?

    fun onItemRemoved(position: Int)
    fun onCustomisationChanged()
    fun onRetry()

    fun updateItem(item: ZMenuItem?, fromBackNavigation: Boolean)

    fun getRvItemsLiveData(): LiveData<List<UniversalRvData>>

    fun isEnabled(): Boolean
    fun isEmpty(): Boolean
    fun isValid(): Boolean
    fun refresh()

    fun updateQuantity(position: Int, quantity: Int, increment: Boolean)
    fun isSelectionValid(position: Int, id: String, increment: Boolean): Boolean
    /**
     * By default this checks whether one more unit can be added, with no item id and no source.
     */
    fun canAdd(count: Int = 1, id: String? = null, source: String? = null): Boolean
    fun trackEvent(eventName: String, id: String)

    /**
     * The star projection means callers cannot post to these without a cast.
     */
    fun getLoadingLiveData(): MutableLiveData<*>
    fun getQuantityLiveData(): MutableLiveData<*>
    fun getDataLiveData(): MutableLiveData<*>
    fun getStateLiveData(): MutableLiveData<*>
    fun getErrorMessage(): LiveData<TextData>
    fun getErrorLiveData(): MutableLiveData<*>
    fun getActionEvent(): SingleLiveEvent<*>
    fun getToggleLiveData(): MutableLiveData<*>
    fun getSelectedLiveData(): MutableLiveData<*>
    fun isCustomisable(): Boolean
    fun getPriceLiveData(): MutableLiveData<*>
    fun getButtonLiveData(): MutableLiveData<*>
    fun getSnackbarData(): LiveData<Pair<CustomisationSnackbar, Boolean>>
    fun getRemovedLiveData(): MutableLiveData<*>
    fun getShowToast(): LiveData<String>
    fun getResId(): Int
    fun getHeaderLiveData(): MutableLiveData<*>
    fun getTitleLiveData(): MutableLiveData<*>

    fun getSelectedMenuItem(): ZMenuItem?
    fun toggleItemFavoriteState(toggleState: ToggleState, id: String, toggleState1: Boolean?)

    fun isFavourite(): Boolean
}
