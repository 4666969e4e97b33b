/*
 * Routes updates from several of the search fragment's observed streams to the fragment, picking
 * the handler by the eventKind fixed at construction. Kind 0 handles refresh events, 1 handles
 * location-snippet visibility, 2 handles the snippet below the search bar, and any other value is
 * treated as a Resource load state. Each branch casts the emitted value to the type it expects, so
 * an instance must observe only the stream that matches its kind.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30

class FragmentEventObserver(
    private val fragment: DiningSearchV14Fragment,
    private val eventKind: Int
) : Observer<Any?> {
    // eventKind selects which of the fragment's observed streams this instance handles
    override fun onChanged(it: Any?) {
        when (eventKind) {
            0 -> {
                val eventData = (it as EventMessage).data as? SearchRefreshData
                // Refreshes when the event names no page type or names this screen's page type; if
                // the message data is not SearchRefreshData, eventData is null, the check passes
                // and a refresh runs without applying any params.
                val shouldRefresh = eventData?.pageType.isNullOrBlank() ||
                    eventData?.pageType == fragment.initModel?.pageType
                if (shouldRefresh) {
                    eventData?.let { data ->
                        fragment.applyRefreshParams(data)
                    }
                    fragment.viewModel.refreshWithAppliedFilterOrGetInitalData()
                }
            }
            // The emitted Boolean is negated before it reaches updateLocationSnippet, and null is
            // passed as the second argument.
            1 -> fragment.updateLocationSnippet(!(it as Boolean), null)
            2 -> {
                val belowSearchBarSnippet =
                    it as UniversalRvData?
                fragment.flBelowSearchBar?.removeAllViews()
                if (belowSearchBarSnippet is ImageTextSnippetDataType30) {
                    val snippetRenderer =
                        ImageTextViewRendererType30(fragment.viewModel)
                    fragment.flBelowSearchBar?.let { container ->
                        val snippetViewHolder = snippetRenderer.createViewHolder(container)
                        container.setPaddingWithDefaults(
                            paddingStart = R.dimen.size_30,
                            top = R.dimen.sushi_spacing_macro,
                            paddingEnd = R.dimen.size_30
                        )
                        container.addView(snippetViewHolder.itemView)
                        snippetViewHolder.bindData(
                            belowSearchBarSnippet
                        )
                    }
                }
            }
            else -> fragment.handleResourceState(it as Resource<*>)
        }
    }
}
