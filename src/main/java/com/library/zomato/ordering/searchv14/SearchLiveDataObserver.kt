/*
 * Observes LiveData for the search fragment, with the constructor's kind choosing one of three
 * reactions. Kind 1 rebuilds the banner container from snippet data, and kind 0 ignores the value
 * and starts a common ordering flow from the activity. Any other kind reads a FlagPair to show or
 * hide the aero bar. Since the observer is typed Any?, each branch casts the value itself, so the
 * emitted type must match the kind or the cast throws.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.search.data.FlagPair
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.utils.applyDimenSpacing
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30

class SearchLiveDataObserver(private val fragment: SearchV14Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val searchFragment = fragment
                // The container is cleared for every value, so a null or any type other than
                // ImageTextSnippetDataType30 leaves the banner empty.
                val data = value as UniversalRvData?
                searchFragment.bannerContainer?.removeAllViews()
                when (data) {
                    is ImageTextSnippetDataType30 -> {
                        // The renderer is built from the view model and creates a view holder with
                        // the container as parent; spacing is applied before the root view is
                        // added, and data is bound last.
                        val bannerRenderer = data?.let {
                            ImageTextViewRendererType30(
                                searchFragment.viewModel
                            )
                        }
                        val vh = searchFragment.bannerContainer?.let {
                            bannerRenderer?.createViewHolder(it)
                        }
                        searchFragment.bannerContainer?.let {
                            it.applyDimenSpacing(
                                R.dimen.size_30,
                                R.dimen.sushi_spacing_macro,
                                R.dimen.size_30
                            )
                        }
                        searchFragment.bannerContainer?.addView(vh?.rootView)
                        vh?.bindData(data)
                    }
                }
            }
            0 -> {
                val searchFragment = fragment
                searchFragment.activity?.let { activity ->
                    com.library.zomato.ordering.init.OrderingActions.instance?.startCommonFlow(activity, "")
                }
            }
            else -> {
                // A null FlagPair or an activity that is not a BaseAppCompactActivity does
                // nothing. The first flag selects show or hide, and the second is passed on when
                // showing.
                val searchFragment = fragment
                (value as FlagPair?)?.also { flag ->
                    (searchFragment.activity as? BaseAppCompactActivity)?.also { baseActivity ->
                        if (flag.firstFlag) {
                            // Only set to true here; the hide branch leaves isAeroBarShown
                            // unchanged.
                            searchFragment.isAeroBarShown = true
                            val atb = (searchFragment.activity as? SearchV14Activity)?.aeroBarVisible
                            // aeroBarVisible is updated only when the host is a SearchV14Activity;
                            // with any other activity, the container and aero bar still change.
                            atb?.set(true)
                            searchFragment.aerobarContainer?.visibility = View.VISIBLE
                            AeroBarHelper.showAeroBar(baseActivity, flag.secondFlag, false)
                        } else {
                            val atb = (searchFragment.activity as? SearchV14Activity)?.aeroBarVisible
                            atb?.set(false)
                            searchFragment.aerobarContainer?.visibility = View.GONE
                            AeroBarHelper.removeAeroBar(baseActivity)
                        }
                    }
                }
            }
        }
    }
}
