/*
 * View model for the landing page, fed by a data source's LiveData. The init block observes that
 * LiveData forever, and onCleared removes the observer. fetchLandingPageApiData asks the data
 * source to load with initModel, and results come back only through pageObserver. pageObserver
 * turns each Resource into loading, overlay, button and page updates. Of the LiveData declared
 * here, this class writes only loadingStateLD, overlayLD, enableButtonLD and landingPageApiDataLD.
 * Factory builds the view model from the same three inputs.
 */
package com.application.zomato.zpl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.pro.membership.data.ActionClickListener
import com.application.zomato.zpl.ZPLFragment.InitModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ZPLViewModelImpl(
    private val dataSource: ZPLDataSource,
    val initCallback: InitCallback,
    private val initModel: InitModel?
) : ViewModel(), ZPLViewModel {

    override var buttonData: ButtonData? = null
    override var selectedItemId: String? = null
    override var retainedPositionItemId: String? = null

    override val landingPageApiDataLD = MutableLiveData<ZPLApiData>()
    override val deselectItemIdLD = MutableLiveData<String?>()
    override val enableButtonLD = MutableLiveData<Boolean?>()
    override val overlayLD = MutableLiveData<NitroOverlayData>()
    override val loadingStateLD = MutableLiveData<Boolean?>()
    override val updateButtonState = MutableLiveData<Boolean?>()
    override val predictTeamLD = MutableLiveData<ApiCallActionData>()
    override val onV2Type71ButtonClick = MutableLiveData<ActionItemData?>()

    /**
     * A page comes with its bottom button; a failed load shows the error overlay whose retry
     * loads the page again.
     */
    private val pageObserver = Observer<Resource<ZPLApiData>> { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                loadingStateLD.value = false
                overlayLD.value = NitroOverlayData().apply { overlayType = 0 }
                // With null data, loading and the overlay are still updated, but the previous
                // button and page stay in place.
                resource.data?.let {
                    buttonData = it.response?.zplBottomContainerData?.buttonData
                    // The button is enabled only when isActionDisabled is exactly 0. For example,
                    // a value of 1, a null flag or a null button each give false.
                    enableButtonLD.value = buttonData?.isActionDisabled == 0
                    landingPageApiDataLD.value = it
                }
            }
            Resource.Status.ERROR -> {
                loadingStateLD.value = false
                overlayLD.value = NitroOverlayData().apply {
                    overlayType = 1
                    sizeType = 1
                    // The overlay variant is chosen from connectivity at the moment the error
                    // arrives.
                    ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                    setNcvRefreshClickListener(ActionClickListener(0, LandingPageRetryAction(this@ZPLViewModelImpl)))
                }
            }
            else -> {}
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        dataSource.getLiveData().observeForever(pageObserver)
    }

    override fun fetchLandingPageApiData() {
        dataSource.fetchPageData(initModel)
    }

    override fun onCleared() {
        dataSource.getLiveData().removeObserver(pageObserver)
        super.onCleared()
    }

    class Factory(
        private val dataSource: ZPLDataSource,
        private val initCallback: InitCallback,
        private val initModel: InitModel?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is ignored, and a ZPLViewModelImpl is always built and cast to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ZPLViewModelImpl(dataSource, initCallback, initModel) as T
    }
}
