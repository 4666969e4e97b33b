/*
 * Serves a ViewPager from an image list fixed at construction. instantiateItem creates a view for
 * the page, adds it to the container and returns that same view as the page key, isViewFromObject
 * matches keys by identity, and destroyItem removes the view again.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.zimageloader.ZImageLoader

/**
 * Pages of a dish's image carousel: one image per image media of the holder's carousel item, all
 * of the size the adapter is built with.
 */
class ImageCarouselAdapter(
    private val holder: MenuItemCarouselViewHolder,
    private val imageHeight: Int,
    private val imageWidth: Int,
    private val expanded: Boolean
) : PagerAdapter() {

    /**
     * Read once, when the adapter is built. Non-image media are skipped, and a null item or media
     * list gives no pages.
     */
    private val images: List<ImageData> =
        holder.carouselItem?.media?.mapNotNull { it.mediaData as? ImageData } ?: emptyList()

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageData = images[position]
        val imageView = ZRoundedImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(imageWidth, imageHeight)
        // Only FIT_CENTER is kept; any other scale type is drawn CENTER_CROP.
        imageView.scaleType =
            if (imageData.scaleType == ScaleType.FIT_CENTER) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        // The URL is requested at the adapter's own height and width.
        ZImageLoader.loadImage(imageView, ZUtil.getResizedImageUrl(imageHeight, imageWidth, imageData.url), null)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view that instantiateItem returned.
        container.removeView(obj as View)
    }
}
