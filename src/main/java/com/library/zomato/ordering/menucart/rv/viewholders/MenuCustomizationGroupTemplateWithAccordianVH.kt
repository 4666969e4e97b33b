/*
 * Shows a customisation group as an accordion: a header row with a title and an arrow icon, and a
 * container of option rows. A tap on the header goes to TipsClickHandler. Expanding or collapsing
 * goes through updateChildrenVisibility, which turns the icon and shows or hides the separator and
 * the item container. It can animate the change or apply it at once.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithAccordianData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class MenuCustomizationGroupTemplateWithAccordianVH(view: View) : RecyclerView.ViewHolder(view) {

    val separator: ZSeparator?
    val titleView: ZTextView?
    val iconView: ZIconFontTextView?
    val itemsContainer: LinearLayout?

    init {
        separator = itemView.findViewById(R.id.separator)
        itemsContainer = itemView.findViewById(R.id.ll_items)
        val headerContainer = itemView.findViewById<LinearLayout>(R.id.sections_header)
        titleView = headerContainer.findViewById(R.id.title)
        iconView = headerContainer.findViewById(R.id.icon)

        val rootContainer = itemView.findViewById<ConstraintLayout>(R.id.root_container)
        rootContainer.apply {
            ViewUtils2.setShadowColors(
                this,
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getColor(R.color.sushi_grey_500)
            )
        }

        // Only the header row takes this handler; taps on option rows inside itemsContainer are
        // not routed through it.
        headerContainer.setOnClickListener(TipsClickHandler(this, 6))
    }

    /**
     * The icon sits at 0 degrees when expanded and at 180 when collapsed; both the animated and
     * instant paths use these values.
     */
    val rotationAngle = 180f
    val animationDuration = 100L

    /**
     * A null isExpanded is split: the icon goes to 0 degrees, as when expanded, but the container
     * and separator are hidden, as when collapsed. For example, (null, false) leaves the arrow at
     * 0 while itemsContainer is GONE.
     */
    fun updateChildrenVisibility(isExpanded: Boolean?, animate: Boolean) {
        if (isExpanded == false) {
            if (animate) {
                iconView?.animate()?.rotation(rotationAngle)?.setDuration(animationDuration)
            } else {
                iconView?.rotation = rotationAngle
            }
        } else {
            if (animate) {
                iconView?.animate()?.rotation(0.0f)?.setDuration(animationDuration)
            } else {
                iconView?.rotation = 0.0f
            }
        }

        if (isExpanded == true) {
            // Visibility is set before animateExpand starts, so the container can be measured and
            // drawn during the animation.
            itemsContainer?.visibility = View.VISIBLE
            separator?.visibility = View.VISIBLE

            if (animate) {
                itemsContainer?.let {
                    UiViewUtils.animateExpand(it, ShowChildrenLambda(this))
                }
            }
        } else {
            separator?.visibility = View.GONE

            // With animation, the container is not set to GONE here; hiding it is left to
            // animateCollapse.
            if (animate) {
                itemsContainer?.let {
                    UiViewUtils.animateCollapse(it, ShowChildrenLambda(this))
                }
            } else {
                itemsContainer?.visibility = View.GONE
            }
        }
    }

    var customizationData: MenuCustomizationGroupTemplateWithAccordianData? = null

    companion object {
        const val defaultViewType = 0
    }
}
