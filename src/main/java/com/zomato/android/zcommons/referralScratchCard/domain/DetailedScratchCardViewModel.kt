/*
 * Turns the repository's Resource stream into separate LiveData for each part of a detailed
 * scratch card screen. Two mediators observe the repository result. LOADING and ERROR replace the
 * overlay state, and SUCCESS runs bindData. bindData hides the overlay and splits the card into
 * LiveData for the header, top, bottom, list, cross visibility and success action, plus plain
 * fields for threshold and background. fetchLoyaltyReward only starts the repository call, and its
 * results arrive through the observed LiveData. The error overlay raises the retry LiveData for
 * the screen to act on.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.utils.NitroOverlayHelper
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import kotlinx.coroutines.launch

class DetailedScratchCardViewModel(
    private val repo: DetailedScratchCardRepository
) : BaseCommonsKitViewModel(), DetailedScratchCardViewModelContract {
    /**
     * Last card passed to bindData; null until the first success, or after bindData(null).
     */
    private var scratchCardData: DetailedScratchCardData? = null
    /**
     * Plain fields rather than LiveData, so readers must call the getters after bindData has run
     * or they get null.
     */
    private var scratchThreshold: Int? = null
    private var bgImage: ImageData? = null
    private val detailedBottomContainerLD = MediatorLiveData<DetailedScratchCardData.BottomContainerData>()
    private val detailedTopContainerLD = MediatorLiveData<DetailedScratchCardData.TopContainerData>()
    private val rvDataLD = MutableLiveData<MutableList<UniversalRvData>?>()
    private val pageHeaderLD = MutableLiveData<ScratchCardPageHeaderData?>()
    private val shouldHideCrossLD = MutableLiveData<Boolean>()
    private val retryLD = MutableLiveData<Boolean>()
    private val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    private val successActionLD = MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>>()

    /**
     * A MediatorLiveData only observes its source while the mediator has an active observer, so
     * status handling runs only while the screen watches the top or bottom container. Both
     * mediators listen to the same repository LiveData, so when both are observed each status
     * update is handled once by each of them.
     */
    init {
        detailedBottomContainerLD.apply {
            addSource(repo.resultValue) { data ->
                when (data.status) {
                    Resource.Status.LOADING -> {
                        nitroOverlayLD.value = NitroOverlayUtils.getLoadingOverlayData(isFullPage = true)
                    }
                    Resource.Status.SUCCESS -> {
                        bindData(data.data)
                    }
                    Resource.Status.ERROR -> {
                        // The retry callback sets retryLD to true each time it runs; nothing in
                        // this class clears it or refetches.
                        nitroOverlayLD.value = NitroOverlayUtils.getErrorOverlayData {
                            retryLD.value = true
                        }
                    }
                    else -> {}
                }
            }
        }
        detailedTopContainerLD.apply {
            addSource(
                repo.resultValue
            ) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        nitroOverlayLD.value = NitroOverlayHelper.getLoadingOverlayData(isFullPage = true)
                    }
                    Resource.Status.ERROR -> {
                        nitroOverlayLD.value = NitroOverlayHelper.getErrorOverlayData {
                            retryLD.value = true
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        bindData(it.data)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getPageHeaderLD(): MutableLiveData<ScratchCardPageHeaderData?> {
        return pageHeaderLD
    }

    override fun getScratchCardData(): DetailedScratchCardData? {
        return scratchCardData
    }

    /**
     * Must run on the main thread because it uses setValue. With null input every LiveData here
     * receives null, and the success pair becomes (null, null).
     */
    override fun bindData(scratchCardData: DetailedScratchCardData?) {
        this.scratchCardData = scratchCardData
        nitroOverlayLD.value = NitroOverlayUtils.getHiddenOverlayData()
        detailedBottomContainerLD.value = this.scratchCardData?.bottomContainerData
        detailedTopContainerLD.value = this.scratchCardData?.topContainerData
        successActionLD.value = this.scratchCardData?.snippetData to this.scratchCardData?.successActionData
        bgImage = this.scratchCardData?.bgImage
        scratchThreshold = this.scratchCardData?.scratchThreshold
        // Null when the card has no bottomSnippetList or AnalyticsProvider.get() returns null;
        // list observers then receive null.
        val rvData = this.scratchCardData?.bottomSnippetList?.let { AnalyticsProvider.get()?.buildSnippetRvData(it, false, null, null, null, false, null, null, null) }
        rvDataLD.value = rvData
        shouldHideCrossLD.value = this.scratchCardData?.shouldHideCross
        pageHeaderLD.value = this.scratchCardData?.pageHeaderData
    }

    override fun getScratchThreshold(): Int? {
        return scratchThreshold
    }

    override fun getBgImage(): ImageData? {
        return bgImage
    }

    override fun getSuccessActionLD(): MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>> {
        return successActionLD
    }

    override fun getBottomContainerLD(): MediatorLiveData<DetailedScratchCardData.BottomContainerData> {
        return detailedBottomContainerLD
    }

    override fun getNitroOverlayLD(): LiveData<NitroOverlayData> {
        return nitroOverlayLD
    }

    override fun getRvDataLD(): MutableLiveData<MutableList<UniversalRvData>?> {
        return rvDataLD
    }

    override fun getShouldHideCrossLD(): MutableLiveData<Boolean> {
        return shouldHideCrossLD
    }

    override fun getTopContainerLD(): MediatorLiveData<DetailedScratchCardData.TopContainerData> {
        return detailedTopContainerLD
    }

    override fun getRetryLD(): MutableLiveData<Boolean> {
        return retryLD
    }

    override fun fetchLoyaltyReward(
        id: Int,
        src: String?
    ) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared; the
        // repository moves the work to the IO dispatcher itself.
        viewModelScope.launch {
            repo.fetchLoyaltyReward(id, src)
        }
    }

    /**
     * Ignores modelClass and always builds a DetailedScratchCardViewModel around the given
     * repository.
     */
    class Factory(private val repo: DetailedScratchCardRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailedScratchCardViewModel(repo) as T
        }
    }
}
