/*
 * Builds and fills the cart row that shows a text between a left icon and a right icon, reusing
 * AddMoreButtonViewHolder and the item_add_more_button layout. createViewHolder inflates the row
 * and gives it the shared click listener. bindView then stores the item on the holder and pushes
 * the text and both icons into its views, always forcing the text colour to the red resource.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CarIconTextSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.AddMoreButtonViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartIconTextSectionRenderer(private val cartTextButtonClickListener: AddMoreButtonViewHolder.CartTextButtonClickListener) :
    ViewRenderer<CarIconTextSectionData, AddMoreButtonViewHolder>(CarIconTextSectionData::class.java) {
    override fun createViewHolder(parent: ViewGroup): AddMoreButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_more_button, parent, false)
        return AddMoreButtonViewHolder(view, cartTextButtonClickListener)
    }

    override fun bindView(item: CarIconTextSectionData, holder: AddMoreButtonViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // Stored on the holder before its views are filled, and replaced on every bind, so a
            // recycled holder always keeps the item it last showed.
            this.sectionData = item

            bindTextData(addMoreText,
                ZTextData.create(
                    typeBinding = 33,
                    data = item.textData,
                    overrideColorResId = R.color.sushi_red_500
                )
            )

            ViewUtils2.setIconData(icon, item.iconData)
            ViewUtils2.setIconData(rightIcon, item.rightIconData)
        }
    }
}
