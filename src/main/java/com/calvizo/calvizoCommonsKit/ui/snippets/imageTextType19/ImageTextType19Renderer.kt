package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Renderer that forwards window attach and detach events to the snippet view it wraps, which
 * serves as both view and holder.
 */
class ImageTextType19Renderer(
    val type: ZV3ImageTextSnippetType19,
) : BaseTypedViewRenderer<V3ImageTextSnippetDataType19>(type, type), ViewRenderer, Marker2 {
    override fun onAttachToWindow() {
        type.bindAnimation()
    }

    /**
     * On detach, an animation is stopped only while it is animating; otherwise the view is left
     * alone.
     */
    override fun onDetachFromWindow() {
        type.lottieView.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }
}
