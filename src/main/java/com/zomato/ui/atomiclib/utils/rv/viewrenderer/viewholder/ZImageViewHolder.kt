package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Row of a single image: binding loads the item's url into the row's image view (the item view
 * itself when it is one, else its R.id.image child).
 */
class ZImageViewHolder(itemView: View) : BaseTypedViewRenderer<ZImageViewItemRendererData>(itemView) {

    private val imageView: ImageView? = itemView as? ImageView ?: itemView.findViewById(R.id.image)

    override fun setData(data: ZImageViewItemRendererData?) {
        if (data == null) return
        ViewUtils2.loadImageWithUrl(imageView, data.zImageViewItemData.imageURL)
    }
}
