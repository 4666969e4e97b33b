/*
 * A ConstraintLayout row that wraps a ZCheckableStripV2 and adds a left icon, a primary image
 * inside a bordered container, and a row of coloured tag labels. Check state, the checkable id and
 * the listeners are forwarded to the inner strip, which is how this view fulfils Checkable. Call
 * setStripConfigurationData first: updateTags, updateImages, setIconImageData and
 * setImageViewClickListener all read the stored data. Most of them branch on isGroupMenuItemV3,
 * where null counts as false, and updateImages also branches on showCart. Those choices decide
 * which image is shown, whether it is clickable, and the spacing around it.
 */
package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setZTextData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.Checkable
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.atomiclib.utils.PlaceholderImageLoadListener
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsWithDimens
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setPaddingWithDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import java.io.Serializable

/**
 * stripPosition is passed to the inner strip as its checkableType each time
 * setStripConfigurationData runs.
 */
class ZCheckableStripWithImageV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var stripPosition: Int = DEFAULT_INT,
    var imageClickListener: ImageClickListener? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr, defStyleRes), Checkable {

    /**
     * Set only through setStripConfigurationData. Until then it is null, so every
     * isGroupMenuItemV3 check takes its non-group branch and updateTags finds no tags.
     */
    var data: ZCheckableStripWithImageV2Data? = null

    var leftImageIcon: ZRoundedImageView? = null

    var checkableStrip: ZCheckableStripV2? = null

    override var checkableId: Int = 0

    var primaryImageView: ZRoundedImageView? = null

    var primaryImageViewContainer: FrameLayout? = null

    var tagsLayout: LinearLayout? = null

    /**
     * Inflates the layout into this view and caches its children. It also sets start and bottom
     * padding and gives the view a fresh id. The inner strip's id is not set here; only
     * setBaseStripCheckId sets both ids.
     */
    init {
        View.inflate(context, R.layout.layout_checkable_strip_with_image_v2, this)
        leftImageIcon = findViewById(R.id.title_left_image_icon)
        checkableStrip = findViewById(R.id.base_strip_view)
        primaryImageView = findViewById(R.id.primary_left_image_view)
        primaryImageViewContainer = findViewById(R.id.primary_image_view_container)
        tagsLayout = findViewById(R.id.tags_layout)
        setPaddingWithDimens(startPaddingId = R.dimen.dimen_12, bottomPaddingId = R.dimen.iconfont_size_small)
        checkableId = View.generateViewId()
    }

    /**
     * Rebuilds the tag row from data.tags. It clears the row first, so repeated calls replace the
     * tags instead of adding to them.
     */
    fun updateTags() {
        val tags = data?.tags
        tagsLayout?.removeAllViews()
        // With null or empty tags the row is hidden and the method returns early, so the
        // background and the tag margins keep whatever earlier calls set.
        if (ListUtils2.isNullOrEmpty(tags)) {
            tagsLayout?.visibility = GONE
            return
        }
        tags?.forEachIndexed { index, tagData ->
            val tagTextView = StaticTextView(context)
            tagTextView.setZTextData(
                ZTextData.create(30, tagData.tagText)
            )
            ViewUtils2.setLayoutConfigPadding(tagTextView, data?.layoutConfigData)
            val cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
            // Each tag gets a rounded background in its own colour, and also the padding from
            // layoutConfigData.
            val tagColor = ViewUtils2.getColor(context, tagData.tagColorData)
            // When tagColor is null the tag background falls back to grey 500.
            setRoundedBackground(
                tagColor ?: ResourceUtils.getColor(R.color.sushi_grey_500),
                tagTextView, floatArrayOf(9f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            )
            tagsLayout?.addView(tagTextView)
            // Only tags before the last get an end margin. With three tags, indices 0 and 1 get
            // betweenTagSpacing (or sushi_spacing_base when data is null), and index 2 gets none.
            if (index != tags.size - 1) {
                tagTextView.setMargins(
                    endMargin = data?.betweenTagSpacing ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )
            }
        }
        tagsLayout?.visibility = VISIBLE
        // The gradient is applied to this whole view, not just the tag row, and only when at least
        // one tag exists. Without a gradient, any old background is cleared.
        if (data?.gradientColorData != null) {
            setGradientBackground(
                data?.gradientColorData
            )
        } else {
            background = null
        }
        ViewUtils2.setLayoutConfigMargins(tagsLayout, data?.layoutConfigData)
    }

    /**
     * Picks the image and the spacing for the primary image. It first builds the click target from
     * only the url and imageFilter of baseImage, or null when the url is null.
     */
    fun updateImages(baseImage: ImageData?, showCart: Boolean?, placeholder: ImageData?) {
        val itemImage = if (baseImage?.url != null) {
            ImageData(url = baseImage.url, imageFilter = baseImage.imageFilter)
        } else {
            null
        }
        setImageViewClickListener(itemImage)
        // Group items use showCart. When showCart is true, baseImage is loaded through a listener
        // built from placeholder if its url is non-empty. Otherwise the placeholder itself is set.
        // When showCart is false or null, baseImage is set directly.
        when (data?.isGroupMenuItemV3 == true) {
            true -> {
                when (showCart) {
                    true -> {
                        val loadListener = PlaceholderImageLoadListener(placeholder)
                        if (!baseImage?.url.isNullOrEmpty()) {
                            primaryImageView.loadImage(baseImage, loadListener)
                        } else {
                            primaryImageView.setImageData(placeholder, null)
                        }
                    }

                    else -> {
                        primaryImageView.setImageData(baseImage, null)
                    }
                }
                // The margins are chosen after the image is set, so they follow whatever
                // visibility that call left on primaryImageView. A visible image gets
                // sushi_spacing_micro of end spacing; a hidden one gets sushi_spacing_femto.
                primaryImageViewContainer?.setMarginsWithDimens(
                    endSpacingId = if (primaryImageView?.visibility == VISIBLE) {
                        R.dimen.sushi_spacing_micro
                    } else {
                        R.dimen.sushi_spacing_femto
                    },
                )
                checkableStrip?.setMarginsWithDimens(startSpacingId = R.dimen.sushi_spacing_micro)
            }
            else -> {
                // For items that are not group items, a visible image gets sushi_spacing_base
                // after it and pushes the strip by sushi_spacing_micro. A hidden image uses
                // sushi_spacing_femto for both.
                primaryImageView.setImageData(baseImage, null)
                primaryImageViewContainer?.setMarginsWithDimens(
                    endSpacingId = if (primaryImageView?.visibility == VISIBLE) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                )
                checkableStrip?.setMarginsWithDimens(
                    startSpacingId = if (primaryImageView?.visibility == VISIBLE) R.dimen.sushi_spacing_micro else R.dimen.sushi_spacing_femto
                )
            }
        }
        // to add border on top of image View.
        primaryImageViewContainer?.setBackgroundWithBorder(
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            null
        )
    }

    /**
     * The image is clickable only for group items that have a non-null image. Otherwise any
     * earlier listener is removed, so a reused view does not keep a stale click target.
     */
    fun setImageViewClickListener(imageData: ImageData?) {
        if (data?.isGroupMenuItemV3 == true && imageData != null) {
            primaryImageView?.setOnClickListener(DispatchClickListener(24, this, imageData))
        } else {
            primaryImageView?.setOnClickListener(null)
        }
    }

    /**
     * Stores the configuration, then applies it to the inner strip. The existing checkBox is taken
     * out of rightContainer before createCheckBox runs with the new flags and checkableType.
     */
    fun setStripConfigurationData(zCheckableStripV2Data: ZCheckableStripWithImageV2Data) {
        this.data = zCheckableStripV2Data

        checkableStrip?.apply {
            hasRightText = zCheckableStripV2Data.isGroupMenuItemV3
            outOfStock = zCheckableStripV2Data.isItemOutOfStock
            checkableType = stripPosition
            rightContainer.removeView(checkBox)
            createCheckBox()
        }
    }

    override fun setChecked(isChecked: Boolean) {
        checkableStrip?.setChecked(isChecked)
    }

    /**
     * Reports unchecked when the inner strip is missing.
     */
    override fun isChecked(): Boolean {
        return checkableStrip?.isChecked() ?: false
    }

    override fun toggle() {
        checkableStrip?.toggle()
    }

    /**
     * Only group items show the left icon. For any other item it is hidden, and baseImageData is
     * ignored.
     */
    fun setIconImageData(baseImageData: ImageData?) {
        when (data?.isGroupMenuItemV3 == true) {
            true -> {
                leftImageIcon.setImageData(baseImageData, null)
            }
            else -> leftImageIcon?.visibility = GONE
        }
    }

    override fun setCheckChangeAllowedListener(checkChangeAllowedListener: SushiCheckBox.OnCheckChangeAllowedListener?) {
        checkableStrip?.setCheckChangeAllowedListener(checkChangeAllowedListener)
    }

    /**
     * Keeps this view's checkableId and the inner strip's id equal, so checks on either one refer
     * to the same id.
     */
    fun setBaseStripCheckId(checkableId: Int) {
        this.checkableId = checkableId
        checkableStrip?.checkableId = checkableId
    }

    fun setBaseStripCheckStatus(isChecked: Boolean) {
        checkableStrip?.setChecked(isChecked)
    }

    fun setBaseStripData(data: ZCheckableStripV2.ZCheckableStripV2Data) {
        checkableStrip?.setData(data)
    }

    override fun setOnCheckedChangeListener(listener: ZCheckableStripV2.OnCheckedChangeListener?) {
        checkableStrip?.setOnCheckedChangeListener(listener)
    }

    /**
     * Serializable configuration for the row. betweenTagSpacing is in pixels and defaults to
     * sushi_spacing_base, read from resources when the instance is built. The nullable Booleans
     * are compared with == true, so null acts as false.
     */
    data class ZCheckableStripWithImageV2Data(
        val gradientColorData: GradientColorData? = null,
        val tags: List<TagData>? = null,
        val layoutConfigData: LayoutConfigData? = null,
        val betweenTagSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
        val isGroupMenuItemV3: Boolean? = null,
        val isItemOutOfStock: Boolean? = null,
    ) : Serializable

    interface ImageClickListener {
        fun onImageClick(imageData: ImageData?, model: MenuCustomisationModel?)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
