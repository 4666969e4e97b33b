/*
 * Shows a menu explore item as a rounded, bordered tile with an image, an optional title and a
 * top-left image. The initializer inflates the layout and sets corner clipping, padding and a
 * stroke once. setData then binds the text, sizes the image, builds a viewport-sized URL, loads
 * it, and installs the click handler. The optional MenuSectionListener2 receives a click for each
 * tap, and a viewed event the first time bound data is attached to a window.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.lib.utils.UiViewUtils
import com.bumptech.glide.Glide
import com.zomato.zimageloader.ZImageLoader

class ItemSnippetVH @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: MenuSectionListener2? = null
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), DataHolder<MenuExploreItemData> {


    /**
     * Written by setData and read by the attach hook and the click handler.
     */
    var currentData: MenuExploreItemData? = null
    private val image: ZRoundedImageView
    val titleContainer: LinearLayout?
    val title: ZTextView
    private val topLeftImage: ZRoundedImageView
    /**
     * Used as the inset on every side, as the stroke width, and as the amount subtracted from each
     * image dimension.
     */
    private val padding: Int
    private val defaultImageSize: Float

    /**
     * Extends the image item listener with the explore item click and view callbacks fired by this
     * view.
     */
    interface MenuSectionListener2 : MenuItemImageViewHolder.ImageItemListener {
        fun onMenuSearchExploreItemClicked(data: MenuExploreItemData?)
        fun onMenuSearchExploreItemViewed(data: MenuExploreItemData?)
    }

    init {
        padding = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
        defaultImageSize = resources.getDimension(R.dimen.size_120)
        LayoutInflater.from(context).inflate(R.layout.layout_menu_explore_item, this, true)
        image = findViewById(R.id.image)
        titleContainer = findViewById(R.id.title_container)
        title = findViewById(R.id.title)
        topLeftImage = findViewById(R.id.top_left_image)
        title.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        titleContainer.applyCornerRadius(cornerRadius)
        setOutlineClipped(cornerRadius, 0, image)
        setPadding(padding, padding, padding, padding)
        setBackgroundWithStrokeDefaults(
            this,
            solidColor = resources.getColor(R.color.color_transparent),
            cornerRadius = cornerRadius,
            strokeColor = resources.getColor(R.color.sushi_grey_200),
            strokeWidth = padding
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isTracked flag lives on the data object, so a recycled view that rebinds the same
        // item does not report it again. Data bound after attachment is not reported until the
        // next attach.
        currentData?.let {
            if (it.isTracked.not()) {
                it.isTracked = true
                interaction?.onMenuSearchExploreItemViewed(currentData)
            }
        }
    }

    override fun setData(data: MenuExploreItemData?) {
        this.currentData = data
        // A null item returns here, leaving the previous views and click listener in place.
        data ?: return

        title.bindMarkdownTextWithDefaults(
            ZTextData.create(22, data.titleData, defaultResColor = R.color.sushi_white)
        )

        title.text = currentData?.itemAddedText

        // Only an exact quantity of zero hides the title; a null quantity leaves it visible.
        if (currentData?.totalAddedItemQuantity == 0) {
            title.visibility = View.GONE
            titleContainer?.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            titleContainer?.visibility = View.VISIBLE
        }

        val imageUrl = currentData?.imageData?.url
        if (imageUrl.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
        }

        // Each side falls back from the item's own size to the item's defaultImageSize, then to
        // the view's size_120 dimension. Example: a width of 200 px with a padding of 1 gives a
        // layout width of 199.
        val imageWidth = (currentData?.imageDefaultWidth ?: currentData?.defaultImageSize
        ?: defaultImageSize).toInt()
        val imageHeight = (currentData?.imageDefaultHeight ?: currentData?.defaultImageSize
        ?: defaultImageSize).toInt()
        (image.layoutParams as? LayoutParams)?.apply {
            height = imageHeight - padding
            width = imageWidth - padding
        }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageUrl2 = currentData?.imageData?.url
        // The crop parameter is removed before the URL goes to the provider. If there is no
        // provider, or it returns null, the uncropped URL is loaded.
        val imageUrlWithoutCrop =  UiViewUtils.removeCropParam(imageUrl2)

        val desiredSize = ViewportSize(viewportHeight = imageHeight, viewportWidth = imageWidth)
        val transformedUrl = AtomicLibGlobals.provider?.transformString(imageUrlWithoutCrop, desiredSize)
        val url = (transformedUrl ?: imageUrlWithoutCrop)

        // Falls back to ZImageLoader when the Glide request cannot be built
        try {
            Glide.with(image).asBitmap()
                .load(url)
                .placeholder(
                    AppCompatResources.getDrawable(
                        image.context,
                        R.color.sushi_grey_200
                    )
                )
                .into(image)
       } catch (e : Exception) {
            // The fallback requests the same computed width and height with the same grey
            // placeholder.
            ZImageLoader.loadRoundedImage(
                image,
                url,
                ZImageLoader.ImageSize(width = imageWidth, height = imageHeight),
                AppCompatResources.getDrawable(
                    image.context,
                    R.color.sushi_grey_200
                )
            )
        }

        ZImageLoader.loadWithScaleType(
            url,
            imageType = 8,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            imageSize = ZImageLoader.ImageSize(width = imageWidth, height = imageHeight)
        )

        topLeftImage.loadImageOrHide(currentData?.topLeftImage, null)

        // Replaced on every bind. It reports whatever currentData holds at tap time, which is null
        // after a null bind.
        setOnClickListener {
            interaction?.onMenuSearchExploreItemClicked(currentData)
        }
    }
}
