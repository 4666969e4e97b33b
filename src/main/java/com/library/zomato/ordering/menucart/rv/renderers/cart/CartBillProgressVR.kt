/*
 * Renders CartBillProgressData as a plain loader row. createViewHolder inflates a progress layout
 * and gives it the parent's full width and a height taken from the dimension resource heightResId.
 * bindView then sets the item's own loader height and background colour. The nested holder type
 * adds nothing and only wraps the view.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartBillProgressVR(
    val heightResId: Int = R.dimen.cart_bill_progress_height
) : ViewRenderer<CartBillProgressData, RecyclerView.ViewHolder>
    (CartBillProgressData::class.java) {

    class CartBillProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_view_holder_layout, parent, false)
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPixelSize(heightResId)
        )
        view.layoutParams = params
        return CartBillProgressViewHolder(view)
    }

    override fun bindView(item: CartBillProgressData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        holder?.itemView?.run {
            // The resource height holds only until the first bind, because every bind replaces it
            // with item.loaderHeight.
            CrystalUtils.setHeight(item.loaderHeight, this)
            setBackgroundColor(item.loaderBgColor)
        }
    }
}
