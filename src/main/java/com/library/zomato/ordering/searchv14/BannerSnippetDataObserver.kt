/*
 * Rebuilds the search header banner when a banner payload arrives that differs from the last
 * stored one, so a repeated value does nothing. On a change it shows the placeholder and banner,
 * hides the top image, and sets up the header snippet with promo renderers, an interaction
 * handler, a curation step and the top inset. Only then does it hand over the data, attach the
 * snippet and store the payload for the next comparison.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoV2VR
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoV3VR
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.RendererUtils

internal class BannerSnippetDataObserver(private val fragment: SearchV14Fragment) : Function1<SnippetResponseData?, Unit> {
    override fun invoke(data: SnippetResponseData?) {
        // The check uses equality, so a null arriving after real data still passes and shows the
        // banner views with null data.
        if (fragment.lastBannerData != data) {
            fragment.placeholderView?.visibility = View.VISIBLE
            fragment.bannerSnippet?.visibility = View.VISIBLE
            fragment.topImageView?.visibility = View.GONE
            fragment.headerSnippet?.setHorizontalViewRenderers(
                fragment.viewModel.let { model ->
                    RendererUtils.buildRenderers(
                        model,
                        mutableListOf(
                            MenuPromoV2VR(model),
                            MenuPromoV3VR(model)
                        ),
                        false
                    )
                }
            )
            fragment.headerSnippet?.setGenericHeaderInteraction(
                BannerHeaderInteraction(
                    fragment.requireActivity()
                )
            )
            fragment.headerSnippet?.setCurationLambda { snippets, _ ->
                CurationHelper.curateSnippets(
                    snippets as? List<Any?>
                ).toMutableList()
            }
            fragment.headerSnippet?.setInsetHeight(fragment.topInset)
            fragment.headerSnippet?.setHeaderData(data)
            fragment.headerSnippet?.onAttachToWindow()
            fragment.lastBannerData = data
        }
    }
}
