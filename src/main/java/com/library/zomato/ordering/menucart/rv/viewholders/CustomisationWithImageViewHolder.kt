/*
 * Holds the views of one customisation row that shows an image, each looked up once from the row
 * layout when the holder is built. It also carries a communicator that passes add and remove taps
 * on a MenuCustomisationGroupTemplateWithImage1Data out to its implementer. The holder binds no
 * data itself: other code fills these public fields and wires the clicks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class CustomisationWithImageViewHolder(
    itemView: View,
    val communicator: CustomisationWithImageCommunicator,
) : RecyclerView.ViewHolder(itemView) {

    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val discountedPrice: ZTextView = itemView.findViewById(R.id.discountedPrice)
    val originalPriceTag: ZTextView = itemView.findViewById(R.id.originalPriceTag)
    val currentPriceTag: ZTextView = itemView.findViewById(R.id.currentPriceTag)
    val rootContainer: ConstraintLayout = itemView.findViewById(R.id.rootContainer)
    val selectedImageContainer: ZRoundedImageView = itemView.findViewById(R.id.selectedImageContainer)
    val unselectedImageContainer: ZRoundedImageView = itemView.findViewById(R.id.unselectedImageContainer)
    val imageDummyContainer: View = itemView.findViewById(R.id.imageDummyContainer)
    /**
     * Unlike the other fields, this one is typed nullable, so a layout without a tagview id leaves
     * it null. The non-null fields instead fail at construction if their id is missing.
     */
    val tagView: ZTextView? = itemView.findViewById(R.id.tagview)

    interface CustomisationWithImageCommunicator {
        fun onAddClicked(data: MenuCustomisationGroupTemplateWithImage1Data)
        fun onRemoveClicked(data: MenuCustomisationGroupTemplateWithImage1Data)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
