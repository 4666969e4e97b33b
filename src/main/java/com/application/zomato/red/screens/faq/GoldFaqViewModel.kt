/*
 * Screen ViewModel that turns repository states into rendered data through mappedData and builds
 * the overlay shown on errors. The repository comes in through ViewModelFactory, so any
 * implementation of the contract can back it.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget

class GoldFaqViewModel(val repository: GoldFaqRepositoryContract) : ViewModel() {

    val stateData: MutableLiveData<Any> = MutableLiveData()

    val actionData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Maps each repository state to the list the screen renders: an overlay while loading, the FAQ
     * sections on success (the title, header button and floating pill go to their own live data),
     * error overlays otherwise.
     */
    val mappedData: LiveData<*> = repository.resultData.map { androidx.camera.view.a(this, 3).apply(it) }

    val floatingPill = MutableLiveData<FloatingPillWidget>()


    /**
     * Returns one overlay item whose ncvType depends on NetworkUtils.isNetworkAvailable(), so
     * offline and online failures get different no-content types.
     */
    fun buildErrorOverlays(): List<UniversalRvData> {
        return listOf(UniversalOverlayData().apply {
            sizeType = 1
            overlayType = 1
            noContentViewData = NoContentViewData()
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        })
    }

    /**
     * Lets ViewModelProvider build the ViewModel with a repository argument; it returns
     * GoldFaqViewModel whatever class is requested, hence the unchecked cast.
     */
    class ViewModelFactory(private val repository: GoldFaqRepositoryContract) :
        ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            GoldFaqViewModel(repository) as T
    }
}
