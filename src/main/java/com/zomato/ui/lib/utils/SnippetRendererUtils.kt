/*
 * Exposes the snippet renderer list through a second object by forwarding every argument, in the
 * same order, to RendererUtils.getSnippetRenderers.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.LifecycleOwner

/**
 * The renderers of a snippet list; see RendererUtils.getSnippetRenderers.
 */
object SnippetRendererUtils {

    /**
     * Defaults match those of RendererUtils.getSnippetRenderers, so a call here that omits
     * arguments gives the same list as the direct call.
     */
    @JvmStatic
    fun getSnippetViewRenderers(
        interaction: Any?,
        snippetRenderers: List<*>? = null,
        loadingRenderers: List<*>? = null,
        nitroOverlayData: Any? = null,
        horizontalRecyclerViewAdapter: Any? = null,
        isFooterVisible: Boolean? = false,
        hasNewRecommendationBranding: Boolean? = false,
        lifecycleOwner: LifecycleOwner? = null
    ): ArrayList<Any> = RendererUtils.getSnippetRenderers(
        interaction,
        snippetRenderers,
        loadingRenderers,
        nitroOverlayData,
        horizontalRecyclerViewAdapter,
        isFooterVisible,
        hasNewRecommendationBranding,
        lifecycleOwner
    )
}
