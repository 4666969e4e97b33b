package com.zomato.ui.lib.utils

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalSnapVR

/**
 * The library's renderers for home-style lists; see RendererUtils.getViewRenderers, plus the
 * snapping and the plain horizontal lists, whose items the decorators also draw. The observers and flags are for
 * renderers that the screen adds itself and change nothing here.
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
        // The decorators are for the items inside horizontal lists (callers such as
        // HomeSnippetBuilder also add some of them to the top-level list), so they are not added
        // to the top-level renderers: a type registered twice makes the adapter throw.
        // A snapping list draws its items with the library's renderers and the decorators, and
        // tells the snap listener which item it snapped to.
        return RendererUtils.getViewRenderers(interaction, extras).apply {
            add(HorizontalSnapVR(RendererUtils.getViewRenderers(interaction, decorators),
                snapPositionListener = snapPositionListener as? BaseHorizontalListSnapVR.SnapPositionListener))
            // A plain horizontal list (a carousel that does not page) draws its items with the same renderers.
            add(HorizontalListVR(RendererUtils.getViewRenderers(interaction, decorators), interaction as? HorizontalListVR.HorizontalRvListener))
        }
    }

    @JvmStatic
    fun getRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
        RendererUtils.getViewRenderers(interaction, extraRenderers)
}
