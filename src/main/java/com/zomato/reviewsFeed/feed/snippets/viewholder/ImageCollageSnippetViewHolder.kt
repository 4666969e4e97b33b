/*
 * Shows a post's photos in a collage of five image views split across two rows: two in the first
 * row, three in the second, plus a text view in the second row. The secondary constructor stores
 * the listener and gives each image view its own click listener, built with this holder and a
 * number. getImageData supplies the image for one index of the bound data. dispatchCollageClick
 * reports a tap on an index along with every photo's details.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.SafeListUtils
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class ImageCollageSnippetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both getImageData and dispatchCollageClick read this bound snippet at call time, and they
     * yield nothing while it is null.
     */
    var data: ImageCollageSnippetData? = null

    @JvmField
    var listener: ImageCollageListener? = null

    @JvmField
    val container: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetContainer)

    @JvmField
    val layout1: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetLayout1)

    @JvmField
    val layout1Image1: ZRoundedImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.itemImageCollageSnippetLayout1Image1)

    @JvmField
    val layout1Image2: ZRoundedImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.itemImageCollageSnippetLayout1Image2)

    @JvmField
    val layout2: LinearLayout = itemView.findViewById(R.id.itemImageCollageSnippetLayout2)

    @JvmField
    val layout2Image1: ZRoundedImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.itemImageCollageSnippetLayout2Image1)

    @JvmField
    val layout2Image2: ZRoundedImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.itemImageCollageSnippetLayout2Image2)

    @JvmField
    val layout2Image3: ZRoundedImageView =
        itemView.findViewById<ZRoundedImageView>(R.id.itemImageCollageSnippetLayout2Image3)

    @JvmField
    val overflowText: ZTextView =
        itemView.findViewById(R.id.itemImageCollageSnippetLayout2OverflowText)

    /**
     * Without this constructor the images get no click listeners and listener stays null.
     */
    constructor(itemView: View, listener: ImageCollageListener?) : this(itemView) {
        this.listener = listener

        // Layout 1
        layout1Image1.setOnClickListener(
            DispatchingClickListener(this, 25)
        )
        layout1Image2.setOnClickListener(ClickDispatcher(this, 14))

        // Layout 2
        layout2Image1.setOnClickListener(CollapseRowClickListener(this, 15))
        layout2Image2.setOnClickListener(com.zomato.android.zcommons.webview.ui.DispatchingClickListener(this, 24))
        layout2Image3.setOnClickListener(ActivityClickListener(this, 18))
    }

    /**
     * Returns an ImageData that wraps the URL of the photo at index. It returns null when data,
     * its photos, the item at index, that item's photoDetails or the URL is missing.
     */
    fun getImageData(index: Int): ImageData? {
        val photo = data?.photos?.let { SafeListUtils.getItemAt(index, it) }
        return photo?.photoDetails?.url?.let { url -> ImageData(url) }
    }

    /**
     * Sends the details of all photos, not only the tapped one, along with the index, so the
     * receiver gets the whole set and the tapped position. No call is made when data or photos is
     * null.
     */
    fun dispatchCollageClick(index: Int) {
        data?.photos?.let {
            listener?.onCollageImageClicked(it.map { photo -> photo.photoDetails }, index)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


    /**
     * onCollageImageClicked receives the photo list and the index from dispatchCollageClick, while
     * onCollageImageLayoutClicked takes a URL and tracking data.
     */
    interface ImageCollageListener {
        fun onCollageImageClicked(photos: List<ZPhotoDetails>, index: Int)
        fun onCollageImageLayoutClicked(url: String, tracking: List<TrackingData>?)
    }
}
