package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Holder for a small customisation header: a title with an optional square prefix image in a
 * bordered container. MenuCustomisationSmallHeaderVR does all the binding.
 */
class PrefixImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val imageContainer: FrameLayout = itemView.findViewById(R.id.image_container)
    val prefixImage: ZRoundedImageView = itemView.findViewById(R.id.prefix_image)
}
