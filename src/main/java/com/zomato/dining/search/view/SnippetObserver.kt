/*
 * Observes LiveData for the dining search fragment in two modes: type 0 shows a billboard banner
 * built from a snippet response, and any other type merges changed items into the adapter through
 * an ItemUpdateCallback bound to the fragment's view model.
 */
package com.zomato.dining.search.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar

class SnippetObserver(
    val fragment: DiningSearchV14Fragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The banner comes only from the first item of a SnippetItemListResponse, and only
                // when that item is V2ImageTextSnippetDataType53; otherwise nothing on screen
                // changes.
                val snippetResponseData = t as SnippetResponseData?
                val bannerSnippetData =
                    ((snippetResponseData?.snippetData) as? SnippetItemListResponse<*>)?.itemList?.let {
                        ListUtils2.getItemOrNull(0, it)
                    } as? V2ImageTextSnippetDataType53

                if (bannerSnippetData != null) {
                    fragment.billBoardContainer?.let {
                        // The fade transition starts before the visibility changes so that they
                        // animate; while the banner is shown the status bar is set light and the
                        // back button and generic header are hidden.
                        TransitionManager.beginDelayedTransition(it, Fade(1))
                    }
                    fragment.currentStatusBar = CurrentStatusBar.LIGHT
                    fragment.billBoardContainer?.visibility = View.VISIBLE
                    fragment.bannerSnippet?.visibility = View.VISIBLE
                    fragment.bannerSnippet?.setData(bannerSnippetData)
                    fragment.backButton?.visibility = View.GONE
                    fragment.genericHeaderSnippet?.visibility = View.GONE
                    // A gradient, when present, takes precedence over snippetBgColor; the plain
                    // color is used only when there is no gradient, a context exists and the color
                    // resolves.
                    bannerSnippetData.gradientColorData?.let {
                        fragment.billBoardContainer?.setGradientBackground(it, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
                    } ?: run {
                        fragment.context?.let { context -> context.resolveColor(bannerSnippetData.snippetBgColor)?.let { fragment.billBoardContainer?.setBackgroundColor(it) } }
                    }
                }
            }
            else -> {
                fragment.adapter.updateMatchingItems(t!!, ItemUpdateCallback(fragment.viewModel))
            }
        }
    }
}
