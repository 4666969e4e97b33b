/*
 * Runs as a callback on a shimmer layout but ignores the layout itself. It copies the renderer's
 * interaction into the video view, then registers that same value as the view's helper
 * interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoType3View

class ResCardVideoType3ViewRendererSetup(
    private val video: ResCardVideoType3View,
    private val renderer: ResCardVideoType3ViewRenderer,
) : (ShimmerInflateLayout) -> Unit {
  override fun invoke(layout: ShimmerInflateLayout) {
        video.interaction = renderer.interaction
        video.setHelperInteraction(video.interaction)
    }
}
