/*
 * A home list view model that hands every constructor argument to HomeListViewModel and changes
 * only the extra curation step. That step keeps empty snippets from a response as list items. The
 * nested factory stores the same arguments and builds a new view model from them on each create
 * call.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

class MoneyV2HomeListViewModel(
    private val repository: SearchStoriesRepo,
    private val homeListDataCurator: DataCurator,
    override val interactionHome: HomeListViewModel.HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val isSubTabEligibleForGoldOnlyData: Boolean? = false,
) : HomeListViewModel(repository, homeListDataCurator, interactionHome, snippetInteractionProvider, isSubTabEligibleForGoldOnlyData) {

    // Only empty snippets are added as extra curated items
    override fun getExtraCurationLambda(): (SnippetResponseData) -> List<UniversalRvData> = { snippetResponseData ->
        val list = ArrayList<UniversalRvData>()
        val snippetData = snippetResponseData.snippetData
        if (snippetData is EmptySnippetData) {
            // Any other snippet type, or a null snippetData (which fails the is check), gives back
            // an empty list, so such a response adds no extra items here.
            list.add(snippetData)
        }
        list
    }

    /**
     * The factory takes isSubTabEligibleForGoldOnlyData as a non-null Boolean, while the view
     * model's parameter is nullable with a default of false. A value built through the factory is
     * therefore never null.
     */
    class ViewModelFactory(private val repository: SearchStoriesRepo,
                           private val homeListDataCurator: DataCurator,
                           private val interactionHome: HomeListViewModel.HomeInteractionListener?,
                           private val snippetInteractionProvider: BaseSnippetInteractionProvider,
                           private val isSubTabEligibleForGoldOnlyData: Boolean): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // A MoneyV2HomeListViewModel is built whatever modelClass is asked for. Every instance
            // gets the same stored repository, curator and listeners.
            return MoneyV2HomeListViewModel(repository, homeListDataCurator, interactionHome, snippetInteractionProvider, isSubTabEligibleForGoldOnlyData) as T
        }
    }
}
