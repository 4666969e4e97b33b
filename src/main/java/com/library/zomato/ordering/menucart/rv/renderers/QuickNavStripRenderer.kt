/*
 * Binds a quick-navigation strip row from QuickNavStripData into a QuickNavStripViewHolder.
 * bindView stores the data on the holder, reports an impression to the holder's listener, fills
 * the title, subtitle and tinted right icon, and forwards clicks with the item's actionData.
 * rebindView adds nothing beyond the base class.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.QuickNavStripViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setTextDataOrHide

/**
 * interaction is passed to each holder when it is created, so reassigning this var later does not
 * change the listener of holders that already exist.
 */
class QuickNavStripRenderer(
    var interaction: QuickNavStripViewHolder.QuickNavListener
) : ViewRenderer<QuickNavStripData, QuickNavStripViewHolder>(QuickNavStripData::class.java) {

    override fun bindView(item: QuickNavStripData, holder: QuickNavStripViewHolder?) {
        super.bindView(item, holder)
        holder?.let { vh ->
            vh.quickNavStripData = item
            // The impression is sent on every bindView, so an item that is bound again is reported
            // again.
            vh.listener.onQuickNavSectionImpression(item)
            vh.titleView.setTextDataOrHide(
                ZTextData.Companion.create(35, item.title, defaultTextColor = R.color.sushi_black)
            )
            vh.subtitleView.setTextDataOrHide(
                ZTextData.Companion.create(14, item.subtitle, defaultTextColor = R.color.sushi_blue_500)
            )
            // The right icon is tinted sushi_grey_500 using the item view's context.
            ViewUtils2.setIconData(vh.rightIconView, item.rightIcon, colorCode = ContextCompat.getColor(vh.itemView.context, R.color.sushi_grey_500))
            // The listener captures this bind's item, so rebinding the holder replaces it with one
            // that sends the new item's actionData.
            vh.itemView.setOnClickListener {
                vh.listener.onQuickNavSectionClicked(item.actionData)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): QuickNavStripViewHolder {
        val binding =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_menu_quicknav_section,
                parent,
                false
            )
        return QuickNavStripViewHolder(binding, interaction)
    }

    override fun rebindView(
        item: QuickNavStripData,
        holder: QuickNavStripViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
    }
}
