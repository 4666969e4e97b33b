/*
 * Re-enables horizontal scrolling on every horizontal snap carousel in the tab each time the
 * trigger fires; the Void value carries no data.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

internal class EnableHorizontalScrollObserver(private val owner: MenuTabFragment) :
    (Void?) -> Unit {
    override fun invoke(it: Void?) {
        owner.apply {
            adapter?.items?.forEachIndexed { index, data ->
                if (data is HorizontalSnapRvData) {
                    // Sent as a payload, so the view holder can apply only the scroll change
                    // instead of a full rebind.
                    adapter?.notifyItemChanged(
                        index,
                        HorizontalListVR.HorizontalVRPayload.EnableOrDisableScroll(true)
                    )
                }
            }
        }
    }
}
