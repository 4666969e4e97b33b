/*
 * Routes LiveData emissions into SearchV14Fragment by caseIndex. Case 0 handles refresh events.
 * Case 1 updates the location snippet from a Boolean. Case 2 applies a background colour across
 * the fragment's header views. Every other index hands a page Resource to handleResourceState.
 * Each branch casts value to the type it expects, so a value of another type throws there.
 */
package com.library.zomato.ordering.searchv14

import com.application.zomato.R
import com.library.zomato.commonskit.JsonHelper
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.lib.data.action.SearchRefreshData
import androidx.lifecycle.Observer
import java.util.HashMap

/**
 * Observers for [SearchV14Fragment]: refresh events, location snippet updates, background colour and page resource.
 */
class SearchV14Observer2(val fragment: SearchV14Fragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val msg = value as EventMessage
                val model: SearchRefreshData? = msg.data as? SearchRefreshData

                // A refresh applies when the event has no page type or its pageType equals
                // initModel's. For example, a null model or a blank pageType refreshes every
                // fragment, while a non-blank pageType refreshes only the matching one.
                var isPageTypeMatching = true
                if (model?.pageType.isNullOrBlank().not()) {
                    isPageTypeMatching = model?.pageType == fragment.initModel?.pageType
                }

                if (isPageTypeMatching) {
                    if (model != null) {
                        // postBody is parsed from JSON into a string map and set as custom query
                        // params before the refresh, so the refresh uses them. A null model skips
                        // this and refreshes with the existing params.
                        val map = JsonHelper.fromJson(HashMap::class.java, model.postBody) as HashMap<String, String>?
                        fragment.viewModel.setCustomQueryParams(map)
                    }

                    fragment.viewModel.refreshWithAppliedFilterOrGetInitalData()
                }
            }
            1 -> {
                val msg = value as Boolean
                // Passes the negation of the emitted Boolean, with null as the second argument.
                fragment.updateLocationSnippet(!msg, null)
            }
            2 -> {// background color
                val clr = value as ColorData?
                val context = fragment.context
                // Falls back to sushi_white when there is no context or
                // resolveColorWithTransparency returns null. The result is kept in defaultColor so
                // that all the views below share one value.
                fragment.defaultColor = if (context != null) {
                    val resolvedColor = context.resolveColorWithTransparency(clr)
                    resolvedColor ?: ResourceUtils.getColor(R.color.sushi_white)
                } else
                    ResourceUtils.getColor(R.color.sushi_white)
                // Safe calls skip any view that is currently null.
                fragment.coordinatorLayout?.setBackgroundColor(fragment.defaultColor)
                fragment.appBarLayout?.setBackgroundColor(fragment.defaultColor)
                fragment.tabSnippetType6?.setBackgroundColor(fragment.defaultColor)
                fragment.tabSnippetType4?.setBackgroundColor(fragment.defaultColor)
                fragment.secondTabSnippet?.setBackgroundColor(fragment.defaultColor)
                fragment.pillView?.setBackgroundColor(fragment.defaultColor)
                fragment.tabSnippetType5?.setBackgroundColor(fragment.defaultColor)
                fragment.imageTextSnippet?.setBackgroundColor(fragment.defaultColor)
                fragment.searchBar?.setBackgroundColor(fragment.defaultColor)
            }
            else -> {
                // The cast is non-nullable, so a null emission throws here.
                val msg = value as Resource<List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>>
                fragment.handleResourceState(msg)
            }
        }
    }
}
