/*
 * Builds RecyclerView holders for ItemFaqSectionData rows, handing the listener to
 * FaqSectionViewHolder.create and then adjusting each new holder's layout once. Every created row
 * gets a bottom margin equal to the page side spacing and a visible separator.
 */
package com.application.zomato.red.screens.faq

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.viewholder.FaqSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FaqSectionViewRenderer(val sectionModel: FaqSectionViewModel.FaqSectionListener) :
    BaseViewRenderer<ItemFaqSectionData>(ItemFaqSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FaqSectionViewHolder.create(parent, sectionModel).apply {
            // Both lookups tolerate null, so a layout without the container or the separator is
            // left unchanged there.
            itemView.findViewById<View>(R.id.faq_item_container)?.let {
                val marginLayoutParams =
                    it.layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.apply {
                    bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                }
                // Assigning the params back makes the view request a new layout with the changed
                // margin.
                it.layoutParams = marginLayoutParams
            }

            itemView.findViewById<View>(R.id.separator)?.visibility = View.VISIBLE
        }
    }
}
