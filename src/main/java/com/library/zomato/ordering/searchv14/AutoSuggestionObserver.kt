/*
 * Routes LiveData emissions into AutoSuggestionV14Fragment according to the caseIndex fixed at
 * construction. Case 0 casts the value to a Resource of list rows. Depending on its status and on
 * a check of the search bar text, it swaps overlays and refills the suggestion list. Any other
 * index treats the emission only as a signal: it fetches suggestions for the fragment's current
 * query, or marks a fetch as pending while the fragment is not user-visible.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.view.animation.AnimationUtils

/**
 * Observes auto-suggestion results (case 0) and fetch-trigger events (other cases) for [AutoSuggestionV14Fragment].
 */
class AutoSuggestionObserver(val fragment: AutoSuggestionV14Fragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                (value as Resource<List<UniversalRvData>>?).let { res ->
                    val hasQuery = fragment.host?.getSearchBar()?.text?.run {
                        !fragment.isValidQuery(this)
                    } == true

                    // A null resource falls through to the empty else branch, so nothing changes.
                    when (res?.status) {
                        Resource.Status.SUCCESS -> {
                            fragment.hideOverlay()
                            if (hasQuery) {
                                res.data?.let {
                                    val controller = AnimationUtils.loadLayoutAnimation(
                                        fragment.context, R.anim.layout_animation_fall_up)
                                    fragment.searchRecyclerView.layoutAnimation = controller
                                    fragment.searchRecyclerView.accessibilityDelegate = SearchAccessibilityDelegate()
                                    fragment.adapter?.replaceItems(it)
                                    // Padding is derived from the first row only, and an empty
                                    // list leaves the padding as it was.
                                    if (it.size > 0) fragment.updateRecyclerPadding(it[0])
                                }
                            }
                        }
                        Resource.Status.LOADING -> {
                            // The loading overlay appears only when the loading resource carries
                            // no data yet.
                            if (res.data == null && hasQuery) fragment.showLoadingOverlay()
                        }
                        Resource.Status.ERROR -> {
                            if (hasQuery) {
                                fragment.hideOverlay()
                                fragment.showNoContentOverlay(true)
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // The searchPending flag keeps a fetch that arrives while the fragment is hidden.
                // It is cleared whenever a fetch is triggered here.
                if (fragment.userVisible) {
                    fragment.searchPending = false
                    fragment.viewModel?.triggerAutoSuggestionFetch(fragment.query, false)
                }
                else fragment.searchPending = true
            }
        }
    }
}
