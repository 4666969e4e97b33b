/*
 * Builds and binds type-2 accordion rows for a RecyclerView. createViewHolder inflates the layout
 * and gives the shared listener to each holder, and bindView writes an AccordionType2Data item
 * into those views. Binding picks the expand/collapse icon and then re-anchors the title,
 * depending on whether the item has a logo image. It then applies the texts, the bottom button,
 * the rounded background and the layout-config spacing. Both branches set the same six title
 * constraints, so a recycled row does not keep the previous item's anchoring.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.databinding.ImageTextBaseBinding
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

class AccordionType2Renderer(
    val listener: AccordionType2Listener
) : ViewRenderer<AccordionType2Data, AccordionType2ViewHolder>(AccordionType2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): AccordionType2ViewHolder {
        val binding: ImageTextBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_accordion_type_2,
            parent,
            false
        )
        return AccordionType2ViewHolder(binding, listener)
    }

    override fun bindView(item: AccordionType2Data, viewHolder: AccordionType2ViewHolder?) {
        super.bindView(item, viewHolder)
        // super.bindView still runs first; a null holder just means there are no views to fill.
        if (viewHolder == null) return
        viewHolder.binding.ivExpandCollapse.setImageResource(
            if (item.isExpanded) R.drawable.vd_expandcollapse_expanded_2 else R.drawable.vd_expandcollapse_collapsed_2
        )
        // The icon image is chosen either way, but a non-collapsible item hides it entirely with
        // GONE.
        viewHolder.binding.ivExpandCollapse.visibility =
            if (item.isCollapsible) View.VISIBLE else View.GONE
        val image = item.image
        if (image != null) {
            ViewUtils2.setImageData(viewHolder.binding.ivLogo, item.image)
            // Anchor the title to the logo
            viewHolder.binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // In ConstraintLayout.LayoutParams, 0 is PARENT_ID and -1 is UNSET. Here the
                // title's end goes to the parent's end, and its top moves from the parent's top to
                // below the logo.
                endToEnd = 0
                endToStart = -1
                marginEnd = 0
                topMargin = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro)
                topToTop = -1
                topToBottom = viewHolder.binding.ivLogo.id
            }
        } else {
            // Without an image the logo is GONE, so it takes no space and the title is laid out
            // against the icon instead.
            viewHolder.binding.ivLogo.visibility = View.GONE
            // Anchor the title to the expand/collapse icon
            viewHolder.binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The title ends at the icon's start with base spacing, and its top is pinned to
                // the parent (0), which clears the below-logo link with -1.
                endToStart = viewHolder.binding.ivExpandCollapse.id
                endToEnd = -1
                marginEnd = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
                topMargin = 0
                topToTop = 0
                topToBottom = -1
            }
        }
        // The title and subtitle are rebuilt through ZTextData.copy from the item's own data, with
        // the fixed values 45 and 13. The ?. means a missing title or subtitle passes null text
        // instead of throwing.
        ViewUtils2.setTextData(
            viewHolder.binding.tvTitle,
            ZTextData.Companion.copy(item.title?.text, item.title, 45)
        )
        ViewUtils2.setTextData(
            viewHolder.binding.tvSubtitle,
            ZTextData.Companion.copy(item.subtitle?.text, item.subtitle, 13)
        )
        ZButton.bindButtonData(viewHolder.binding.bottomButton, item.bottomButton)
        // Missing radii fall back to 0f. When getColorFromData yields null, the background falls
        // back to sushi_white, so a background is set on every bind.
        ViewUtils2.setRoundedCornerBackground(
            item.topRadius ?: 0f,
            item.bottomRadius ?: 0f,
            ViewUtils2.getColorFromData(viewHolder.itemView.context, item.bgColor)
                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
            viewHolder.itemView
        )
        // Margins and padding both come from the same layoutConfigData and are applied last, to
        // the root item view.
        ViewUtils2.setLayoutConfigMargins(viewHolder.itemView, item.layoutConfigData)
        ViewUtils2.setLayoutConfigPadding(viewHolder.itemView, item.layoutConfigData)
    }
}
