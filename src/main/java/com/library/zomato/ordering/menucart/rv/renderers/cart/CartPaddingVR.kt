/*
 * Renders CartPaddingData as an empty spacer view whose colour and height come from the item, with
 * renderer-level defaults. The default height is the value from heightProvider when one is given,
 * and otherwise the dimension resource paddingResId. createViewHolder applies that default to the
 * new view, and bindView applies it again whenever the item has no height. The background is
 * item.backgroundColor, else backgroundColorData resolved against the view's context, else
 * cleared.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartPaddingVR(
    val paddingResId: Int = R.dimen.sushi_spacing_macro,
    val heightProvider: (() -> Int)? = null
) : ViewRenderer<CartPaddingData, RecyclerView.ViewHolder>(CartPaddingData::class.java) {

    class CartPaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightProvider?.invoke() ?: ResourceUtils.getDimensionPixelSize(paddingResId)
        )
        return CartPaddingViewHolder(view)
    }

    override fun bindView(item: CartPaddingData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)

        item.backgroundColor?.let { color ->
            holder?.itemView?.apply {
                setBackgroundColor(color)
            }
        } ?: run {
            val context = holder?.itemView?.context
            val colorData = item.backgroundColorData
            if (context != null && colorData != null) {
                // A colour that fails to resolve becomes 0, which as an ARGB value is fully
                // transparent.
                holder?.itemView?.setBackgroundColor(colorData.getColor(context) ?: 0)
            } else {
                // No colour could be applied, so the background is cleared
                holder?.itemView?.background = null
            }
        }

        // The height is set on every bind, including the fallback branch, so a recycled view never
        // keeps an earlier item's height.
        item.height?.toInt()?.let {
            holder?.itemView?.let { itemView ->
                CrystalUtils.setHeight(it, itemView)
            }
        } ?: run {
            holder?.itemView?.let { itemView ->
                val height = heightProvider?.invoke() ?: ResourceUtils.getDimensionPixelSize(paddingResId)
                CrystalUtils.setHeight(height, itemView)
            }
        }
    }
}
