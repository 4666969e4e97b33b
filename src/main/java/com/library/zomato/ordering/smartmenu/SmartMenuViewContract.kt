/*
 * Declares what a smart menu view must expose: the live list of recycler view items, the live FAB
 * data, the backing menu tab view model and a way to refresh the menu. Through its two parent
 * interfaces it also requires search filter tracking and pill callbacks.
 */
package com.library.zomato.ordering.smartmenu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

interface SmartMenuViewContract : SearchFilterTrackingProvider, PillView.PillListener {
    fun getUniversalRvLiveData(): MediatorLiveData<ArrayList<UniversalRvData>>
    fun refreshMenu()
    fun getMenuFabLiveData(): MutableLiveData<MenuFabData>
    fun getMenuTabViewModel(): MenuTabFragmentViewModelImpl
}
