/*
 * Renders ZRadioButton7Data items as ZRadioButtonSnippetType7 views in a RecyclerView. Partial
 * rebinds that carry a SelectSnippetPayload switch the view between selected and unselected states
 * in place, after the base rebind has run.
 */
package com.zomato.ui.lib.organisms.snippets.radiobutton.type7

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data

class RadioButtonVRType7(
    val interactionListener: ZRadioButtonSnippetType7.Listener? = null
) : ViewRenderer<ZRadioButton7Data, BaseTypedViewRenderer<*>>(
    ZRadioButton7Data::class.java
) {

    /**
     * Each holder gets a new snippet view with no attribute set, and all of them share this
     * renderer's listener.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZRadioButton7Data>(
            ZRadioButtonSnippetType7(
                parent.context,
                null,
                interactionListener
            ))
    }

    override fun rebindView(
        data: ZRadioButton7Data, holder: BaseTypedViewRenderer<*>?, payloads: MutableList<Any>
    ) {
        // The base rebind runs first, so the payload changes below are applied on top of it.
        super.rebindView(data, holder, payloads)

        // Payloads are applied in list order, so if there are several selection payloads, the last
        // one decides the final state.
        for (payload in payloads) {
            if (payload is SelectSnippetPayload) {
                // If the holder is null or its view is another type, the cast yields null and this
                // payload does nothing.
                val snippet = holder?.itemView as? ZRadioButtonSnippetType7

                snippet?.apply {
                    val isSelected = payload.isSelected
                    // Only the unchecking happens here; a selecting payload leaves the radio
                    // button's checked state as it is.
                    if (!isSelected) {
                        radioButton?.isChecked = false
                    }

                    // Keeps the bound data's flag in step with the payload.
                    this.data?.isSelected = isSelected

                    // Selected shows the selected indicator, details and list; unselected shows
                    // only the unselected indicator.
                    unselectedIndicator?.visibility = if(!isSelected) View.VISIBLE else View.GONE
                    selectedIndicator?.visibility = if(isSelected) View.VISIBLE else View.GONE
                    detailsView?.visibility = if(isSelected) View.VISIBLE else View.GONE
                    recyclerView?.visibility = if(isSelected) View.VISIBLE else View.GONE
                    // The list is reset to its first item and refreshed before its layout
                    // animation replays.
                    recyclerView?.layoutManager?.scrollToPosition(0)
                    adapter?.notifyDataSetChanged()

                    recyclerView?.startLayoutAnimation()
                }


            }
        }
    }
}
