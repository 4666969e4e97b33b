package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoType3View

class ResCardVideoType3ViewRendererSetup(
    private val video: ResCardVideoType3View,
    private val renderer: ResCardVideoType3ViewRenderer,
) : () -> Unit {
  override fun invoke() {
        video.interaction = renderer.interaction
        // The helper must take the value just assigned above, so keep this assignment second.
        video.helperInteraction = video.interaction
    }
}
