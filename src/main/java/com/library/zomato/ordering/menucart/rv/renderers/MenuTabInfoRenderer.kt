/*
 * Shows a menu info message in the info layout, reusing CartMessageViewHolder: the message is set
 * as size-13 text, and an optional terms link is shown with its own colour and click action. Link
 * clicks go back through the BottomButtonListener, which is given to both the renderer and the
 * holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuTabInfoData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartMessageViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.parseColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

class MenuTabInfoRenderer(
    val listener: CartMessageViewHolder.BottomButtonListener?
) : ViewRenderer<MenuTabInfoData, CartMessageViewHolder>(MenuTabInfoData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartMessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_menu_info, parent, false)
        return CartMessageViewHolder(view, listener)
    }

    override fun bindView(item: MenuTabInfoData, holder: CartMessageViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            message.setTextData(
                ZTextData.create(13, item.message))

            // Visibility is set in both branches because a recycled holder keeps the previous
            // item's link state.
            item.tncInfo?.let { tncInfo ->
                tncButton.visibility = View.VISIBLE
                tncButton.setLinkText(tncInfo.text)

                // When parseColor returns null, the theme's primary text colour is used for the
                // link.
                val linkColor = itemView.context.parseColor(tncInfo.color) ?: ViewUtils2.getPrimaryTextColor(itemView.context)
                tncButton.setLinkColor(linkColor)

                tncButton.setOnClickListener {
                    // The click action goes through the renderer's listener; with a null listener
                    // the click does nothing.
                    listener?.onBottomRightButtonClicked(tncInfo.clickAction)
                }

            } ?: run {
                tncButton.visibility = View.GONE
            }
        }
    }
}
