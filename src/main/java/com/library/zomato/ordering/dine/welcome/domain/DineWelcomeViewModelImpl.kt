/*
 * Turns the repository's page resource into screen state. A mediator source converts each
 * successful response into a ZDineWelcomePageData, while overlayLD separately maps the same
 * resource's status to a loading, error or success overlay. Both fetchPageData and the error
 * overlay's retry refill that single repository LiveData. Actions flow through postAction into
 * actionLD, and clearing the view model calls the repository's onDestroy.
 */
package com.library.zomato.ordering.dine.welcome.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.DineWelcomeRepo
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomeDisclaimerData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

class DineWelcomeViewModelImpl(private val repository: DineWelcomeRepo) : ViewModel(), DineWelcomeViewModel {

    private val actionLD: MutableLiveData<ActionItemData?> = MutableLiveData()

    /**
     * Built with map, so it recomputes for every resource the repository posts, independently of
     * pageDataLD.
     */
    override val overlayLD: LiveData<NitroOverlayData> = repository.pageDataLD.map { mapOverlayData(it) }
    override val pageDataLD: MediatorLiveData<ZDineWelcomePageData> = MediatorLiveData()

    init {
        // Registered once at construction. ERROR and LOADING post nothing, so pageDataLD keeps its
        // last successful value during a reload or failure.
        pageDataLD.addSource(repository.pageDataLD) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let {
                        val headerTitle = ZTextData.create(
                            24,
                            it.headerData?.title,
                            colorRes = R.color.sushi_grey_400
                        )
                        val headerSubtitle = ZTextData.create(27, it.headerData?.subtitle)
                        val logo = ZImageData.create(
                            it.logo,
                            placeholderColor = R.color.color_transparent
                        )

                        // Only the first panel counts, and only if its snippet is a
                        // ViewPagerSnippetType3Data. A null or empty list, or another snippet
                        // type, leaves the carousel null.
                        val pageViewerData = it.panelDataList?.let { list ->
                            ListUtils2.getItemOrNull(0, list)
                        }?.snippetData as? ViewPagerSnippetType3Data
                        // Carousel defaults: auto-scroll on, no cross, items inside a non-scrollable parent
                        pageViewerData?.apply {
                            // Only null flags are replaced, so explicit server values win. The
                            // network object is changed in place, not copied.
                            if (shouldAutoScroll == null) shouldAutoScroll = true
                            if (shouldShowCross == null) shouldShowCross = false
                            items?.forEach { it.hasNonScrollableParent = true }
                        }
                        val disclaimerData = ZDineWelcomeDisclaimerData.getFromNetworkData(it.disclaimerData)
                        val primaryCta = it.primaryButtonData
                        val secondaryCta = it.secondaryButtonData
                        // Built only when the network supplies it, unlike the disclaimer, which is
                        // always created.
                        val sanitizationData = it.sanitizationPageData?.let {sanData ->
                            ZDineTableSanitizationPageData.getFromNetworkData(sanData)
                        }
                        val blockerData = it.blockerData

                        // postValue delivers on the main thread later, so a second post before
                        // delivery replaces this one.
                        pageDataLD.postValue(ZDineWelcomePageData(
                            headerTitle,
                            headerSubtitle,
                            logo,
                            pageViewerData,
                            disclaimerData,
                            primaryCta,
                            secondaryCta,
                            sanitizationData,
                            blockerData
                        ))
                    }
                }
                Resource.Status.ERROR -> {}
                Resource.Status.LOADING -> {}
            }
        }
    }

    /**
     * Every status yields an overlay. The error overlay's retry refetches straight from the
     * repository rather than through fetchPageData.
     */
    internal fun mapOverlayData(resource: Resource<DineWelcomePageData>) = when (resource.status) {
        Resource.Status.SUCCESS -> DineUtils.getSuccessOverlayData()
        Resource.Status.ERROR -> DineUtils.getErrorOverlayData {
            repository.fetchPageData()
        }
        Resource.Status.LOADING -> DineUtils.getLoadingOverlayData()
    }

    override fun getActionLD() = actionLD

    override fun fetchPageData() {
        repository.fetchPageData()
    }

    override fun onCleared() {
        super.onCleared()
        repository.onDestroy()
    }

    override fun postAction(data: ActionItemData?) {
        // Null actions are dropped, so actionLD never receives null despite its nullable type.
        data ?: return
        actionLD.postValue(data)
    }
}
