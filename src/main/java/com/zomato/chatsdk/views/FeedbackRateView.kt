/*
 * Lays out one image per rating option in a flow layout and reports taps to a listener. setData
 * rebuilds every child from the items and picks each image's selected or unselected look. It also
 * preloads the image for the other look. selectedPosition is read only while building, so
 * setSelectedPosition must come before setData to have any effect. showUnselectedIcons relies on
 * the children matching ratingItems by index.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.applyImageData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.zimageloader.ZImageLoader

class FeedbackRateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defaultAttr: Int = 0
) : FlowLayout(context, attrs, defaultAttr) {

    internal var listener: OnRatingSelectedListener? = null
    /**
     * Compared with each item's rating, not with its index in the list.
     */
    private var selectedPosition: Int? = null
    /**
     * When false, taps are ignored but the icons are still shown.
     */
    var ratingEnabled: Boolean = true

    var ratingItems: List<FeedbackRatingViewData>? = null

    /**
     * Pixel size used when the item's selected data gives no width or height. Sizes taken from the
     * data are in dp and converted to pixels.
     */
    var defaultSize: Int = resources.getDimensionPixelOffset(R.dimen.size_36)
    val iconPadding: Int = resources.getDimensionPixelOffset(R.dimen.z_triangle_half_width)

    interface OnRatingSelectedListener {
        fun onRatingSelected(data: FeedbackRatingViewData)
    }

    fun setInteraction(interaction: OnRatingSelectedListener) {
        listener = interaction

    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setData(items: List<FeedbackRatingViewData>?){
        // A null list leaves the current icons and ratingItems untouched, while an empty list
        // removes every icon.
        items?.let{

            ratingItems = it
            removeAllViews()
            for (item in it) {
                var imageView: AppCompatImageView? = null

                context?.let {
                    val data = item.selectedData
                    imageView = AppCompatImageView(it).apply {
                        // Size always comes from selectedData, even when the unselected image is
                        // the one shown.
                        this.layoutParams = FlowLayout.LayoutParams(
                                data?.width?.let { size -> size.dpToPx() }
                                        ?: defaultSize,
                                data?.height?.let { size -> size.dpToPx() }
                                        ?: defaultSize)
                        scaleType = ImageView.ScaleType.FIT_XY
                        setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    }
                    // An item whose rating equals selectedPosition is shown selected whatever its
                    // own selected flag says. For example, with selectedPosition 3 and items rated
                    // 1 to 5, item 3 shows selected.
                    if(item.rating == selectedPosition) {
                        imageView?.applyImageData(item.selectedData)
                    }
                    else {
                        imageView?.applyImageData(if (item.selected) item.selectedData else item.unSelectedData)
                    }
                    // Preloads the image for the opposite selection state
                    ZImageLoader.loadUrlWithCallback(
                                    it, if (item.selected) item.unSelectedData.url else item.selectedData.url, null,
                                    crossFadeConfig = if (item.selected) item.unSelectedData.crossFadeConfig?.toImageLoaderCrossFadeConfig() else item.selectedData.crossFadeConfig?.toImageLoaderCrossFadeConfig())

                    // The tapped item is passed on unchanged, and this view does not restyle any
                    // icon on tap.
                    imageView?.setOnClickListener {
                        if (ratingEnabled) {
                            listener?.onRatingSelected(item)
                        }
                    }
                }

                imageView?.let {addView(it) }

            }
        }

    }

    /**
     * Pairs ratingItems with children by index, which works because setData adds them in the same
     * order. A child that is not an ImageView is skipped.
     */
    fun showUnselectedIcons() {
        ratingItems?.let {
            for ((pos, item) in it.withIndex()) {
                val v = getChildAt(pos)
                if (v is ImageView){
                    v.applyImageData(item.unSelectedData)
                }

            }
        }
    }

}
