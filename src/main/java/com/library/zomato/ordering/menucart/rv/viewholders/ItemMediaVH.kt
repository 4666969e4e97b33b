/*
 * Holder for a promo row. The binder sets `promoData`. Clicks go to a ClickActionListener created
 * with code 3, and each attach to the window reports the current promo to the optional
 * MenuAddOnListener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.atom.ZTicketBackground

class ItemMediaVH(itemView: View, val listener: MenuAddOnListener? = null) :
    RecyclerView.ViewHolder(itemView), ViewRenderer {
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val imageView: ZRoundedImageView = itemView.findViewById(R.id.image)
    val ticketView: ZTicketBackground = itemView.findViewById(com.application.zomato.R.id.ticketView)
    /**
     * Stays null until bound; while it is null, attaching reports nothing.
     */
    var promoData: MenuPromoData? = null

    init {
        itemView.setOnClickListener(ClickActionListener(this, 3))
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }

    override fun onAttachToWindow() {
        // Reports only when both the promo and the listener are present, and again on every
        // re-attach.
        promoData?.let { listener?.onPromoViewed(it) }
    }

    override fun onDetachFromWindow() {

    }

    /**
     * Callbacks the host supplies for promo impressions and clicks.
     */
    interface MenuAddOnListener {
        fun onPromoViewed(promo: MenuPromoData)
        fun onPromoClicked(promo: MenuPromoData)
    }
}
