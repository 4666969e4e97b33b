/*
 * Binds banner snippet data to the fragment's banner header when it changes. It shows the banner
 * views, hides the placeholder, sets up renderers, interaction and inset, binds the data, and then
 * stores that data on the fragment.
 */
package com.zomato.dining.search.view

import android.view.View
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.createHorizontalViewRenderers

// SnippetResponseData -> Unit
private class BannerSnippetDataHandler(val fragment: DiningSearchV14Fragment) : (SnippetResponseData?) -> Unit {
    override operator fun invoke(data: SnippetResponseData?) {
        // Rebinding is skipped when the value equals the one stored at the end, including null
        // following null.
        if (fragment.bannerData == data) return

        fragment.bannerContainer?.visibility = View.VISIBLE
        fragment.bannerHeader?.visibility = View.VISIBLE
        fragment.bannerPlaceholder?.visibility = View.GONE

        fragment.bannerHeader?.setHorizontalViewRenderers(
            createHorizontalViewRenderers(fragment.viewModel, ArrayList(), false)
        )
        fragment.bannerHeader?.setGenericHeaderInteraction(
            interaction = BannerInteractionHandler(fragment.requireActivity())
        )
        fragment.bannerHeader?.setCurationLambda { _, _ -> }
        fragment.bannerHeader?.setInsetHeight(fragment.insetHeight)

        fragment.bannerHeader?.setHeaderData(data)
        fragment.bannerHeader?.onAttachToWindow()

        fragment.bannerData = data
    }
}
