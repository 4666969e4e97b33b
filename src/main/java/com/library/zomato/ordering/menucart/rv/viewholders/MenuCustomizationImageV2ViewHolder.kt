/*
 * Binds one image-based customisation option. A tap on the root container goes through
 * ClickDispatcher. bindData stores the bound item and copies the item's selection onto the
 * container. The communicator receives group-click and selection-change callbacks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.library.zomato.ordering.menucart.gold.views.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class MenuCustomizationImageV2ViewHolder(
    itemView: View,
    val communicator: MenuCustomizationCommunicator
) : RecyclerView.ViewHolder(itemView) {

    val titleView = itemView.findViewById<ZTextView?>(R.id.title)
    val prefixImageView = itemView.findViewById<ZRoundedImageView>(com.application.zomato.R.id.prefix_image)
    val subtitleView = itemView.findViewById<ZTextView?>(com.application.zomato.R.id.subtitle)
    val imageView = itemView.findViewById<ZRoundedImageView?>(R.id.image)
    /**
     * The click listener and the selected state are both placed on this container, so it is the
     * view that shows the option's state.
     */
    val rootContainer = itemView.findViewById<ConstraintLayout>(com.application.zomato.R.id.root_container)

    init {
        rootContainer.apply {
            setOnClickListener(ClickDispatcher(this@MenuCustomizationImageV2ViewHolder, 3))
        }

    }

    /**
     * Null until bindData runs; it holds the item that taps on this row refer to.
     */
    var customizationData: MenuCustomizationGroupTemplateWithImageV2Data? = null

    /**
     * Keeps the bound item and mirrors its selection on the tap target.
     */
    fun bindData(data: MenuCustomizationGroupTemplateWithImageV2Data) {
        customizationData = data
        // Copies the flag each time the row is bound, so a recycled row does not keep the previous
        // item's selection.
        rootContainer.isSelected = data.zMenuItem.isSelected
    }

    companion object {
        const val defaultViewType = 0

    }

    interface MenuCustomizationCommunicator {
        fun onGroupClicked(data: MenuCustomizationGroupTemplateWithImageV2Data)

        fun onGroupSelectionChanged(data: MenuCustomizationGroupTemplateWithImageV2Data)
    }
}
