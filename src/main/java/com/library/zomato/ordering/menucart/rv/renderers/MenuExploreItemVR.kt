/*
 * Shows menu items in the explore list through an ItemSnippetVH custom view, created with the
 * optional listener and stretched to full width. Full binds go through the base renderer.
 * rebindView handles partial updates that carry a MenuItemPayload and changes only the
 * added-quantity header, not the whole snippet.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.library.zomato.ordering.menucart.rv.viewholders.ItemSnippetVH
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class MenuExploreItemVR(val interactionListener: ItemSnippetVH.MenuSectionListener2? = null) :
    BaseRenderer<MenuExploreItemData>(MenuExploreItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ItemSnippetVH(parent.context, interaction = interactionListener)
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The snippet is both the item view and the typed view, which is why rebindView can cast
        // holder.itemView back to ItemSnippetVH.
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: MenuExploreItemData,
        holder: BaseTypedViewRenderer<MenuExploreItemData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            if (payload is MenuItemPayload) {
                (holder?.itemView as? ItemSnippetVH)?.let {
                    it.apply {
                        // The quantity is stored on the snippet's current data before the check,
                        // so later reads of currentData see the new count. A count of 0 hides the
                        // title and its container. Any other count shows them, with the
                        // added_item_count placeholder in titleData's text replaced by the count;
                        // for example, qty 2 puts "2" in that slot.
                        currentData?.totalAddedItemQuantity = payload.qty
                        if (currentData?.totalAddedItemQuantity == 0) {
                            title.visibility = View.GONE
                            titleContainer?.visibility = View.GONE
                        } else {
                            title.visibility = View.VISIBLE
                            titleContainer?.visibility = View.VISIBLE
                            currentData?.itemAddedText = ListUtils2.replacePlaceholders(currentData?.titleData?.text, mapOf("added_item_count" to currentData?.totalAddedItemQuantity.toString()))
                            title.text = currentData?.itemAddedText
                        }
                    }
                }
            }
        }
    }

}
