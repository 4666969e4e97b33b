/*
 * Renders a customisation tab: createViewHolder inflates the tab layout into a holder wired to the
 * communicator, and bindView stores the item on the holder and styles the view from it. The
 * background colour is resolved once and reused for the fill, as the border fallback and for the
 * triangle, so these three stay in step.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationTabViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CustomisationTabRenderer(
    val communicator: MenuCustomisationTabViewHolder.MenuCustomisationTabCommunicator,
    count:Int = 2
): ViewRenderer<MenuCustomisationTabRvData, MenuCustomisationTabViewHolder>(MenuCustomisationTabRvData::class.java){

    override fun createViewHolder(parent: ViewGroup): MenuCustomisationTabViewHolder {
        val layout = androidx.activity.r.d(parent, R.layout.layout_customisation_tab, parent, false,
            "from(parent.context)\n   \u2026ation_tab, parent, false)")
        return MenuCustomisationTabViewHolder(layout, communicator)
    }

    override fun bindView(item: MenuCustomisationTabRvData, holder: MenuCustomisationTabViewHolder?) {
        super.bindView(item, holder)
        holder?.let {
            // Stored before any styling, so the holder carries the current tab's data for this
            // binding.
            it.tabData = item
            ViewUtils2.bindTextOrHide(it.titleView, item.title)
            ViewUtils2.bindIconTextDefault(it.endIconView, item.endIcon)

            val bgColor = ViewUtils2.getColorFromData(it.itemView.context, item.bgColor)
            // When bgColor is absent or can't be resolved, sushi_white is used instead.
            val bgColorInt = bgColor ?: ResourceUtils.getColor(R.color.sushi_white)

            val borderColor = ViewUtils2.getColorFromData(it.itemView.context, item.borderColor)
            // With no border colour the stroke takes the fill colour, so it blends into the
            // background.
            val borderColorInt = borderColor ?: bgColorInt

            ViewUtils2.setPaddingFromConfig(it.itemView, item.layoutConfigData)
            ViewUtils2.setMarginsFromLayoutConfig(it.itemView, item.layoutConfigData)
            ViewUtils2.setBackgroundWithStrokeDefaults(it.itemView, bgColorInt,
                item.cornerRadius, borderColorInt, item.strokeWidth, null)

            it.triangle.setColor(bgColorInt)
            // GONE rather than INVISIBLE, so a hidden triangle takes up no space.
            it.triangle.visibility = if (item.shouldShowTriangle) View.VISIBLE else View.GONE
        }
    }
}
