/*
 * Supplies RecyclerView holders for CrystalSnippetDataType1 items, building each row as a
 * CrystalSnippetType1 wired to the shared interaction, then applies ResetRatingPayload values to
 * that row's rating bar when payloads arrive on rebind.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CrystalSnippetType1ViewRenderer(val interaction: CrystalSnippetType1Interaction) :
    BaseViewRenderer<CrystalSnippetDataType1>(CrystalSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewToBeReturned =
            CrystalSnippetType1(parent.context, interaction = interaction)
        // Full width and content height, so the row's height follows whatever the snippet lays
        // out.
        viewToBeReturned.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view object is passed as both holder arguments.
        return BaseTypedViewRenderer(viewToBeReturned, viewToBeReturned)
    }

    // Rating reset payloads update the rating bar in place.
    override fun rebindView(
        item: CrystalSnippetDataType1,
        holder: BaseTypedViewRenderer<CrystalSnippetDataType1>?,
        payloads: MutableList<Any>
    ) {
        // Base payload handling runs first; the loop afterwards only adjusts the rating bar.
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            if (payload is ResetRatingPayload) {
                // A null holder or a view of another type makes the cast null, so the payload is
                // skipped; with several reset payloads, the last one's rating stays shown.
                val rating = (holder?.itemView as? CrystalSnippetType1)
                rating?.ratingBar?.setRating(payload.rating)
            }
        }
    }
}
