/*
 * A RecyclerView callback that refreshes the recommended rail. It finds the first HorizontalRvData
 * row with the id "csao_horizontal_section_rail" and notifies that row with the payload. The
 * RecyclerView argument is unused, and nothing happens when no such row exists.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

internal class CartRecommendedRailLambda(
    val fragment: BaseCartFragment,
    val payload: HorizontalListVR.HorizontalVRPayload) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        val position = fragment.getAdapter().items.indexOfFirst { data -> data is HorizontalRvData && data.id == "csao_horizontal_section_rail" }.let { index ->
            if (index == -1) null else index
        }
        // Passing the payload lets the row apply a partial update rather than a full rebind.
        position?.let { index -> fragment.getAdapter().notifyItemChanged(index, payload) }
    }
}
