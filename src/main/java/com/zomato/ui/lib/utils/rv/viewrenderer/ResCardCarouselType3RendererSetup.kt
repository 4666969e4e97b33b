/*
 * Runs as a no-argument callback that hands the renderer's helper interaction to the carousel,
 * then sets the carousel's image view, when it is found, to an aspect ratio of 1.65.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3

class ResCardCarouselType3RendererSetup(
    private val carousel: ZV2ResCardCarouselType3,
    private val renderer: ResCardCarouselType3Renderer,
) : () -> Unit {
  override fun invoke() {
        carousel.setHelperInteraction(renderer.helperInteraction.get())
        val image = carousel.findViewById<ZRoundedImageView?>(R.id.image)
        image?.aspectRatio = 1.65f
    }
}
