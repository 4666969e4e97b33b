/*
 * Fills a header strip inside a LinearLayout that the caller passes in, using
 * DeliveryMenuHeaderItemData. Null data hides the strip. Otherwise the title, subtitle and start
 * image are set on whichever of those child views the layout has, and the container gets a click
 * listener only when the data carries a click action. The holder also keeps an optional
 * MenuHeaderClickListener, whose single callback takes an ActionItemData.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.appsflyer.R
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DeliveryMenuHeaderViewHolder(itemView: View, val listener: MenuHeaderClickListener?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    interface MenuHeaderClickListener {
        fun onMenuHeaderButtonClicked(actionItemData: ActionItemData?)
    }

    /**
     * Visibility is set on every bind, so a container shown for earlier data is hidden again once
     * null arrives. Each child lookup tolerates a missing view: a layout without a subtitle view
     * just skips that step.
     */
    fun bindHeader(headerData: DeliveryMenuHeaderItemData?, container: LinearLayout) {
        if (headerData != null) {
            container.visibility = View.VISIBLE
            val title = container.findViewById<ZTextView>(R.id.title)
            title?.let {
                ViewUtils2.setTextData(
                    it, ZTextData.Companion.create(
                        type = 20,
                        textData = headerData.title,
                        color = com.application.zomato.R.color.sushi_grey_800
                    )
                )
                // Falls back to 0.2f when the title or its letterSpacing is null. The spacing is
                // always assigned, so a title without spacing renders at 0.2f rather than keeping
                // a value from an earlier bind.
                val spacing = headerData.title?.letterSpacing ?: 0.2f
                it.letterSpacing = spacing
            }
            val subTitle = container.findViewById<ZTextView>(com.application.zomato.R.id.subtitle)
            subTitle?.let {
                ViewUtils2.setTextData(
                    subTitle, ZTextData.Companion.create(
                        type = 31,
                        textData = headerData.subtitle,
                        color = com.application.zomato.R.color.sushi_grey_800
                    )
                )
            }
            val menuImage = container.findViewById<ZCircularImageView>(R.id.image)
            menuImage?.let {
                ViewUtils2.setImageData(it, headerData.startImage, 1f)
            }
            // The ClickDispatcher is built with this holder and the header data. When there is no
            // action, the container is only marked non-clickable.
            if (headerData.clickAction != null) {
                container.setOnClickListener(
                    ClickDispatcher(
                        16,
                        headerData,
                        this
                    )
                )
            } else {
                container.isClickable = false
            }
        } else {
            container.visibility = View.GONE
        }
    }
}
