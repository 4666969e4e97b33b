/*
 * Draws a card with a sized left image, an overlay image inside a frame, a bottom tag, a title and
 * a subtitle, with a rounded, stroked background behind the title area. The constructor inflates
 * the layout once and keeps references to the child views. setData stores the item in currentData
 * and then rebinds every child from it. The click listener reads currentData at the moment of the
 * tap, so it reports the most recently bound item. Binding an item that is tracking data and not
 * yet tracked also sends one tracking event.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.GenericFaqResourceMapper
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImage
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType64View
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: V2ImageTextSnippetType64ClickListener? = null,
    ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetType64Data> {

    // Last item passed to setData. It is null before the first bind or after binding null, and a
    // tap then reports nothing.
    var currentData: V2ImageTextSnippetType64Data? = null

    // Fallback width and height, in pixels, for the left image when the data gives no size.
    val imageSize
            = context.resources.getDimensionPixelSize(R.dimen.size_100)

    // Corner radius in pixels for the title container background. setData uses it for every item.
    val defaultCornerRadius =
        context.resources.getDimension(R.dimen.sushi_spacing_base)

    // Stroke width in pixels for the title container border. It also sets the size of the negative
    // left inset.
    val strokeWidth =
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    private val imageContainer: FrameLayout

    private val leftContainerImage: ZRoundedImageView

    private val bottomTag: ZTag

    private val leftOverlayImage: ZRoundedImageView

    private val subtitle: ZTextView

    private val title: ZTextView

    private val titleContainer: LinearLayout

    companion object {
        /**
         * Used as this view's own height, so the snippet wraps its content vertically.
         */
        private const val DEFAULT_VALUE = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    init {
        // Inflation must come before the findViewById calls below, because those views exist only
        // once the layout is attached to this view.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_64, this)
        imageContainer = findViewById(R.id.imageContainer)
        leftContainerImage = findViewById(R.id.left_container_image)
        bottomTag = findViewById(R.id.image_bottom_tag)
        leftOverlayImage = findViewById(R.id.left_overlay_image)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        titleContainer = findViewById(R.id.title_container)
        clipChildren = true
        clipToPadding = true
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_VALUE)
        // With a null listener the tap does nothing.
        setOnClickListener {
            currentData?.let { interaction?.onV2ImageTextSnippetType64Clicked(it) }
        }
    }

    override fun setData(item: V2ImageTextSnippetType64Data?) {
        currentData = item
        leftContainerImage?.layoutParams?.apply {
            if (this is LayoutParams) {
                // Width and height are resolved separately. For example, an image with width 80
                // and no height converts 80 to pixels for the width and uses imageSize for the
                // height.
                val imgWidth = currentData?.imageData?.width?.toPx(context) ?: imageSize
                val imgHeight = currentData?.imageData?.height?.toPx(context) ?: imageSize
                // The params are written only when a value differs, so a recycled view that gets
                // the same size again is left untouched.
                if (width != imgWidth || height != imgHeight) {
                    width = imgWidth
                    height = imgHeight
                }
            }
        }
        leftContainerImage?.let { image ->
            setImage(image, currentData?.imageData, 1f)
        }
        title?.setData(
            ZTextData.create(
                44,
                currentData?.titleData,
                textColorRes = R.color.sushi_black
            ))
        subtitle?.setData(
            ZTextData.create(
                23,
                currentData?.subtitleData,
                textColorRes = R.color.sushi_black
            ))
        bottomTag?.setTagData(
            data = currentData?.bottomTagData,
            defaultBackgroundColorer = R.color.sushi_orange_050,
            defaultTextColorer =  R.color.sushi_orange_500,
            defaultBorderColorer =  R.color.sushi_orange_500
        )
        leftOverlayImage?.let { image ->
            setImage(image, currentData?.overlayImageData, 1f)
        }
        UiViewUtils.setImageFrameLayout(imageContainer, leftOverlayImage, currentData?.overlayImageData, context.resources.getDimensionPixelSize(R.dimen.size_64), isSnippetCircular = false)

        if (currentData is BaseTrackingData) {
            val baseTrackingData = (currentData as? BaseTrackingData)
            // isTracked is set before the event is sent. Binding the same data object again, for
            // example after a view is recycled, therefore sends no second event.
            if (baseTrackingData?.isTracked == false) {
                baseTrackingData?.isTracked = true
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(currentData)
            }
        }
        // When resolveColor yields null the background falls back to white. The border below uses
        // the same white fallback.
        val bgColor =
            resolveColor(context, currentData?.snippetBgColor) ?: ContextCompat
                .getColor(context, R.color.sushi_white)

        val cornerRadius = defaultCornerRadius

        val strokeColor =
            resolveColor(context, currentData?.borderColor) ?: ContextCompat
                .getColor(context, R.color.sushi_white)
        val strokeWidth = strokeWidth

        val shapeDrawable = GenericFaqResourceMapper.createShapeDrawable(0, bgColor)

        // cornerRadius always equals defaultCornerRadius, so this skips rounding only if that
        // dimension resolves to zero or less.
        if (cornerRadius > 0) {
            shapeDrawable.cornerRadius = cornerRadius
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor)
        // Wrapping the shape in a LayerDrawable allows a per-layer inset. For example, a 16px
        // radius and a 2px stroke give a left inset of -18px.
        val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
        // Shift the layer left so its left edge (corner and stroke) stays out of view
        layerDrawable.setLayerInset(0,
            -(cornerRadius.toInt() + strokeWidth),
            0, 0, 0)
        (titleContainer)?.background = layerDrawable
    }
}
