package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.Request

/**
 * This viewModel is responsible for providing data to the menu fragment according
 * to a given menuId
 * It is the responsibility of this viewModel
 * 1) To forward events to [MenuFragmentViewModel] from the fragment containing this menu tab
 * body
 */
internal class MenuTabFragmentViewModelImpl(
    menuTabId: String,
    menuFragmentViewModel: MenuFragmentViewModel,
    menuTracker: MenuTracker2?,
    pageOpenedFrom: String
) : ViewModel(), MenuTabViewModel, MenuFragmentViewModel by (menuFragmentViewModel), ActionCallback {

    /**
     * Mirrors the shared menuItemsLiveData, so every value posted there replaces this tab's list
     * unfiltered; menuTabId is not used to narrow it.
     */
    val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>().apply {
        addSource(menuFragmentViewModel.menuItemsLiveData) {
            value = it
        }
    }

    private val rvDataEvent = SingleLiveEvent<List<UniversalRvData>>()

    private val cardWidth: Float = MenuHelper.getDoublePortraitCardWidth()

    override fun asViewModel(): MenuTabFragmentViewModelImpl = this

    companion object

    class MenuTabViewModelFactory(
        private val menuId: String,
        private val menuFragmentViewModel: MenuFragmentViewModel,
        private val menuTracker: MenuTracker2?,
        private val pageOpenedFrom: String? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is ignored and this type is always built, so the unchecked cast
         * holds only when the caller asks for MenuTabFragmentViewModelImpl or a supertype of it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MenuTabFragmentViewModelImpl(
                menuId,
                menuFragmentViewModel,
                menuTracker,
                pageOpenedFrom ?: "menu"
            ) as T
        }
    }

    /**
     * The ActionCallback hooks do nothing here, so start, success and failure of an API call
     * action leave this tab's state unchanged.
     */
    override fun onStarted() {
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
    }

}
