package com.zomato.ui.lib.utils

import androidx.lifecycle.LifecycleOwner

/**
 * The library's renderers for home-style lists; see RendererUtils.getViewRenderers. The listeners,
 * observers and flags are for renderers that the screen adds itself and change nothing here.
 */
object ViewRendererUtils {

    @JvmStatic
    fun getViewRenderers(
        interaction: Any?,
        extras: List<Any>? = null,
        decorators: List<Any>? = null,
        snapPositionListener: Any? = null,
        homeObservers: Any? = null,
        enableAtomicVR: Boolean? = false,
        enable3SpacingVR: Boolean? = false,
        lifecycleOwner: LifecycleOwner? = null
    ): ArrayList<Any> {
        val renderers = ArrayList<Any>()
        extras?.let { renderers.addAll(it) }
        decorators?.let { renderers.addAll(it) }
        return RendererUtils.getViewRenderers(interaction, renderers)
    }

    @JvmStatic
    fun getRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
        RendererUtils.getViewRenderers(interaction, extraRenderers)
}
