/*
 * Builds one V2ImageTextSnippetType38View per holder with the listener passed in, and wraps it in
 * a BaseTypedViewHolder that gets the view for both arguments. On a partial rebind, each
 * SelectionPayload in the payload list writes its flag into the item and asks the view to redraw
 * only its tick, so the item data and the shown tick stay in step without a full bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetType38View

/**
 * Renders V2ImageTextSnippetDataType38 items; taps go to [listener]. A [SelectionPayload] sets the
 * item's selection and redraws its tick.
 */
class ImageTextType38ViewRenderer(
    private val listener: V2ImageTextSnippetType38View.ItemClickListener? = null
) : BaseRebindableVR<V2ImageTextSnippetDataType38>(V2ImageTextSnippetDataType38::class.java) {

    /**
     * Carries the new selected state, which is stored into the item and not only drawn.
     */
    data class SelectionPayload(val selected: Boolean)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2ImageTextSnippetType38View(parent.context, listener = listener)
        return BaseTypedViewHolder<V2ImageTextSnippetDataType38>(view, view)
    }

    override fun rebindView(
        item: V2ImageTextSnippetDataType38,
        holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType38>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, so if two SelectionPayloads arrive, e.g. true then
        // false, the last one wins and the item ends unselected.
        payloads.forEach {
            if (it is SelectionPayload) {
                // The item is changed before the redraw so updateTickVisibility reads the new
                // value; when the holder is null or holds another view type the redraw is skipped
                // but the flag is still set.
                item.selected = it.selected
                (holder?.itemView as? V2ImageTextSnippetType38View)?.updateTickVisibility(item)
            }
        }
    }
}
