/*
 * Renders the delivery menu header row in a RecyclerView. createViewHolder inflates the header
 * layout and gives the click listener to the view holder. bindView casts the generic row data and
 * holder to their concrete types, then initViews binds up to three header entries, one into each
 * fixed slot of the layout.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.DeliveryMenuHeaderViewHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DeliveryMenuHeaderRenderer(val interaction: DeliveryMenuHeaderViewHolder.MenuHeaderClickListener) :
        ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>
    (DeliveryMenuHeaderData::class.java) {

    /**
     * Binds entries 0, 1 and 2 of deliveryMenuHeaderItems into slots item1, item2 and item3, in
     * that order. Each result is cast to a nullable type, and .let runs on null too, so bindHeader
     * is called for all three slots on every bind and can receive null. Entries past index 2 are
     * never shown.
     */
    private fun initViews(data: DeliveryMenuHeaderData, holder: DeliveryMenuHeaderViewHolder) = with(data) {
        (ListUtils.getSafely(0, deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?).let {
            val item1 = holder.itemView.findViewById<LinearLayout>(R.id.item1)
            holder.bindHeader(it, item1)
        }

        (ListUtils.getSafely(1, deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?).let {
            val item2 = holder.itemView.findViewById<LinearLayout>(R.id.item2)
            holder.bindHeader(it, item2)
        }
        (ListUtils.getSafely(2, deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?).let {
            val item3 = holder.itemView.findViewById<LinearLayout>(R.id.item3)
            holder.bindHeader(it, item3)
        }
    }

    /**
     * Any data of another type throws on the cast. Only the holder cast is nullable, so a null
     * holder skips initViews after super.bindView has run.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val dataType: DeliveryMenuHeaderData = data as DeliveryMenuHeaderData
        val viewHolder: DeliveryMenuHeaderViewHolder? = holder as DeliveryMenuHeaderViewHolder?
        super.bindView(dataType, viewHolder)
        viewHolder?.let { initViews(dataType, it) }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.delivery_menu_header, parent, false)
        return DeliveryMenuHeaderViewHolder(view, interaction)
    }
}
