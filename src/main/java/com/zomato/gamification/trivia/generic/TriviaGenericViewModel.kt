/*
 * Base view model that turns one repository stream, pageResult, into the four LiveData a
 * TriviaGenericScreen exposes: overlay state, curated list items, toolbar data and bottom section
 * data. Each is mapped from the same source, so a single fetchPage result updates all four
 * together. fetchData only asks the repository for the page and leaves the mapping to these
 * streams.
 */
package com.zomato.gamification.trivia.generic

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

abstract class TriviaGenericViewModel(
    pageConfig: TriviaGenericPageConfig,
    repo: TriviaGenericDataHolder,
    curatorInterface: GamificationCurator
) : ViewModel(), TriviaGenericScreen {

    /**
     * Custom getters rather than initializers, because the mapped properties they return are
     * declared further down and would still be null during construction.
     */
    override val contentData: LiveData<List<UniversalRvData>?>
        get() = itemsLiveData
    override val overlayLD: LiveData<NitroOverlayData?>
        get() = overlayLiveData
    override val headerData: LiveData<TriviaToolbarData?>
        get() = toolbarLiveData
    override val footerData: LiveData<TriviaBottomContainer?>
        get() = bottomContainerLiveData

    private val repository = repo

    internal val curator = curatorInterface
    private val overlayLiveData = repository.pageResult.map {
        mapResourceToOverlay(it)
    }

    /**
     * Null page data maps to null rather than an empty list, which the fragment treats as keeping
     * its current items; otherwise the results go through the curator.
     */
    private val itemsLiveData: LiveData<List<UniversalRvData>?> = repository.pageResult.map {
        it?.data?.let {
            return@map curator.curate(
                it.results
            )
        } ?: run {
            return@map null
        }
    }

    private val toolbarLiveData = repository.pageResult.map {
        return@map it?.data?.toolbarData
    }

    internal val bottomContainerLiveData = repository.pageResult.map {
        return@map it?.data?.bottomSectionData
    }

    override fun fetchData() {
        repository.fetchPage(null, null)
    }


    companion object {
        /**
         * Declared as an extension on the view model so that the error overlay's retry lambda can
         * call fetchData on the same instance.
         */
        internal fun <T> TriviaGenericViewModel.mapResourceToOverlay(resource: Resource<T>): NitroOverlayData? {
            return when (resource.status) {
                Resource.Status.LOADING -> {
                    GamificationUtils.createProgressOverlay(true)
                }
                // Success yields the same progress overlay as loading, with its flag set to false
                // instead of true.
                Resource.Status.SUCCESS -> {
                    GamificationUtils.createProgressOverlay(false)
                }
                Resource.Status.ERROR -> {
                    // Shows the resource's own message, or the generic error string when it has
                    // none; retry simply refetches the page.
                    GamificationUtils.createErrorOverlay(
                        -1,
                        resource.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                    ) {
                        fetchData()
                    }
                }
            }
        }

    }
}
