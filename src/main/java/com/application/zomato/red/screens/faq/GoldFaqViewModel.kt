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
     * Maps each repository state to what the screen renders: an overlay for loading, the response
     * for success, error overlays otherwise.
     */
    val mappedData: LiveData<*> = repository.resultData.map(
        { it: Resource<GoldFaqResponse> ->

            when(it.status) {
                Resource.Status.LOADING -> {
                    NitroOverlayData().apply {
                        overlayType = 4
                    }
                }
                Resource.Status.SUCCESS -> {
                    // Success passes the raw response through, so observers must handle both
                    // overlay data and GoldFaqResponse.
                    it?.data
                }
                else -> {
                    // Any status other than loading or success, including error, ends up here.
                    buildErrorOverlays()
                }
            }
        })

    val floatingPill = MutableLiveData<FloatingPillWidget>()


    private fun buildErrorOverlays(): List<UniversalRvData> {
        return listOf(UniversalOverlayData().apply {
            sizeType = 1
            overlayType = 1
            noContentViewData = NoContentViewData()
            // The no-content view type depends on connectivity at the moment of failure, so
            // offline and server errors look different.
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        })
    }

    class ViewModelFactory(private val repository: GoldFaqRepositoryContract) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked because this factory always builds GoldFaqViewModel whatever class
         * is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            GoldFaqViewModel(repository) as T
    }
}
