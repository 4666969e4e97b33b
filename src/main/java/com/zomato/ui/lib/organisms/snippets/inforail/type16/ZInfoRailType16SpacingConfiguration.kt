/*
 * Supplies per-item spacing to a SpacingItemDecoration by looking up the adapter item at the
 * decorated position. Only a horizontal rail whose first child is a TicketSnippetType8Data gets
 * equal femto spacing on all four sides. Every other item, or a missing adapter, yields null.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data

class ZInfoRailType16SpacingConfiguration(val adapter: UniversalAdapter?, val context: Context): SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // A null adapter passes null items, and the safe cast turns any non-UniversalRvData item
        // into null; either way the is-check below fails and null is returned.
        val data = ListUtils.getItemSafely(position, adapter?.items) as? UniversalRvData

        // Only horizontal rails that start with a ticket type 8 snippet get the femto spacing
        return if (data is HorizontalRvData && ListUtils.getItemSafely(0, data.horizontalListItems) is TicketSnippetType8Data) {
            // Each getter reads the dimension through context on every access rather than caching
            // it, so all four sides stay identical.
            object : SpacingConfiguration {
                override val bottomSpacing: Int get() {
                    return ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context)
                }

                override val topSpacing: Int get() {
                    return ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context)
                }

                override val leftSpacing: Int get() {
                    return ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context)
                }

                override val rightSpacing: Int get() {
                    return ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context)
                }
            }
        } else null
    }
}
