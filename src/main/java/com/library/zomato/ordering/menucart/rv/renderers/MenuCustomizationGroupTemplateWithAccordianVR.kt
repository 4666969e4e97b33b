/*
 * Renders one customization group as an accordion row: a title above a vertical stack of item
 * names. createViewHolder inflates the row layout into the view holder. bindView stores the data
 * on the holder, rebuilds the item list inside its container, sets the title, and then asks the
 * holder to show or hide the children. The expanded flag lives on the data object, so the holder
 * and later binds read the same value, and bindView forces the group with groupIndex 0 open on
 * every bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithAccordianData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationGroupTemplateWithAccordianVH
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextViewData

class MenuCustomizationGroupTemplateWithAccordianVR(count: Int = 2) : ViewRenderer<MenuCustomizationGroupTemplateWithAccordianData, MenuCustomizationGroupTemplateWithAccordianVH>(MenuCustomizationGroupTemplateWithAccordianData::class.java) {

    override fun bindView(item: MenuCustomizationGroupTemplateWithAccordianData, holder: MenuCustomizationGroupTemplateWithAccordianVH?) {
        super.bindView(item, holder)
        holder?.let {
            it.customizationData = item
            // Clearing first is needed because holders are recycled; without it, a rebind would
            // append this group's names after those of the group bound before.
            it.itemsContainer?.removeAllViews()

            item.group.items.forEachIndexed { groupIndex, menuItem ->

                val ztxt = ZTextView(it.itemView.context)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                // Every item except the last gets a base-sized bottom margin, and the last keeps
                // femto margins on all sides. With three items, indices 0 and 1 get the base gap
                // and index 2 does not. An empty item list adds no views at all.
                if (groupIndex != item.group.items.size - 1) {
                    params.setMargins(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    )
                } else {
                    params.setMargins(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }

                ztxt.layoutParams = params


                ztxt.setTextData(
                    ZTextData.create(
                        textSize = 22,
                        text = menuItem.name,
                        textColor = R.color.sushi_grey_600
                    )
                )
                // Each name view is added in list order, so the container shows the items in the
                // order of item.group.items.
                it.itemsContainer?.addView(ztxt)
            }

            it.titleView?.setTextViewData(ZTextData.create(
                textSize = 34,
                textData = TextData(item.group.name, ColorData("black", "100")),
                textColor = R.color.sushi_black
            ))

            // This writes back into the data, so group 0 stays expanded on later binds as well.
            // Other groups keep whatever currentlyExpanded already holds.
            if (item.groupIndex == 0) {
                item.currentlyExpanded = true
                it.updateChildrenVisibility(item.currentlyExpanded, false)
            } else {
                it.updateChildrenVisibility(item.currentlyExpanded, false)

            }
        }
    }


    override fun createViewHolder(parent: ViewGroup): MenuCustomizationGroupTemplateWithAccordianVH {
        return MenuCustomizationGroupTemplateWithAccordianVH(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_customization_group_temp_accordian, parent, false))
    }
}
