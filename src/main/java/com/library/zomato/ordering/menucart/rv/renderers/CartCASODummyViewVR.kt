/*
 * Gives CartCASODummyViewData items a row that takes no vertical space. It inflates an empty-space
 * layout and zeroes its height, and binding only calls the base.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartCASODummyViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartCASODummyViewVR : ViewRenderer<CartCASODummyViewData, BaseViewHolder>(CartCASODummyViewData::class.java) {

    override fun bindView(item: CartCASODummyViewData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // Inflating against parent without attaching builds layout params from it, which the next
        // line then edits.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_space, parent, false)
        // Forces height to 0 whatever the layout declares; the safe calls mean nothing changes if
        // no params exist.
        view?.layoutParams?.apply { height = 0 }
        return BaseViewHolder(view)
    }
}
