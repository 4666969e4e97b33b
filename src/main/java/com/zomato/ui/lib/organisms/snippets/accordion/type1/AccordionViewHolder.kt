/*
 * Holds the views of one type-1 accordion card and switches it between expanded and collapsed. The
 * renderer writes currentData on each bind. A tap on the top container forwards that item to
 * Interaction, and updateExpanded reads its header to decide on the top separator.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class AccordionViewHolder(itemView: View, val interaction: Interaction) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        const val UNSET = 0
    }

    /**
     * Receives the bound item on a header tap. The holder does not toggle expansion itself, so the
     * listener must trigger a rebind or payload update.
     */
    interface Interaction {
        fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1)
    }

    /**
     * Null until the first bind; taps before then do nothing.
     */
    var currentData: AccordionSnippetDataType1? = null

    val image: ZRoundedImageView = itemView.findViewById(com.appsflyer.R.id.image)
    val icon: ZIconFontTextView = itemView.findViewById(com.appsflyer.R.id.icon)
    val subtitle1: ZTextView = itemView.findViewById(R.id.subtitle1)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val container: LinearLayout = itemView.findViewById(R.id.container)
    val bottomSeparator: View = itemView.findViewById(R.id.bottomSeperator)
    val topSeparator: View = itemView.findViewById(R.id.topSeperator)
    val bottomContainerTitle: ZTextView = itemView.findViewById(R.id.bottomContainerTitle)
    val group: androidx.constraintlayout.widget.Group = itemView.findViewById(R.id.group)

    init {
        itemView.findViewById<View>(R.id.topContainer).setOnClickListener {
            currentData?.let { interaction.onAccordionSnippetType1ExpandClicked(it) }
        }

    }
    /**
     * Expanded shows a chevron-up, the body container and the top separator, with the separator
     * shown only if the item has a header. Collapsed shows a chevron-down and hides both.
     */
    fun updateExpanded(expanded: Boolean) {
        if (expanded) {
            topSeparator.visibility = if (currentData?.header != null)
                View.VISIBLE
            else
                View.GONE
            icon.setText(R.string.icon_font_chevron_up)
            container.visibility = View.VISIBLE

        } else {
            icon.setText(R.string.icon_font_chevron_down)
            topSeparator.visibility = View.GONE
            container.visibility = View.GONE

        }
    }

}
