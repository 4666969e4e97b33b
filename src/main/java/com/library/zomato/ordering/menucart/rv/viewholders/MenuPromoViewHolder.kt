/*
 * Binds a promo entry into a card row of a RecyclerView: it styles the card, lays out the tag text
 * and icon, and shows a promo image that can cycle through several images. setData stores the
 * entry in promoData, which the click handler, the attach callback and the image cycle all read
 * later. When the image container has images, bindImage shows one and playImageAnimation asks
 * ImageAnimator to animate it. ImageAnimator is built with a weak reference to this holder as its
 * ImageAnimationListener. scheduleAnimation posts the next image on a main-thread handler after
 * one second, and pending posts are cleared on each reschedule and on detach.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimationListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimator
import java.lang.ref.WeakReference

/**
 * The listener is optional; with null, clicks and view reports are dropped.
 */
class MenuPromoViewHolder(
    itemView: View,
    val listener: PromoListener? = null,
    position: Int = 1,
) : RecyclerView.ViewHolder(itemView),
    DataHolder<MenuPromoV2Data?>,
    ViewRenderer,
    ImageAnimationListener {

    val tagTextView: ZTextView = itemView.findViewById(R.id.tagViewText)
    val tagIconView: ZIconFontTextView = itemView.findViewById(R.id.tagViewIcon)
    val containerView: ConstraintLayout = itemView.findViewById(R.id.containerView)
    val cardContainer: CardView = itemView.findViewById(R.id.containerFL)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val imageView: ZRoundedImageView =itemView.findViewById(com.appsflyer.R.id.image)
    val separatorView : View = itemView.findViewById(R.id.vertical_separator)

    val defaultElevation = itemView.resources.getDimension(R.dimen.sushi_spacing_micro)
    val defaultCornerRadius = itemView.resources.getDimension(R.dimen.sushi_spacing_macro)

    /**
     * Shared by scheduleAnimation and onDetachFromWindow; removeCallbacksAndMessages(null) clears
     * every post queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    val imageCornerRadius: Float = itemView.resources.getDimension(R.dimen.size_25)
    var imageAnimator: ImageAnimator? = null

    /**
     * Stays null until setData runs, so clicks and attach events before binding report nothing.
     */
    var promoData: MenuPromoV2Data? = null

    init {
        itemView.setOnClickListener {
            promoData?.let { listener?.onPromoClicked(it) }
        }

        imageAnimator = ImageAnimator(
            WeakReference(this)
        )
    }

    override fun setData(data: MenuPromoV2Data?) {
        // Falls back to defaultCornerRadius when either the data or its cardRadius is null.
        cardContainer.radius = data?.cardRadius ?: defaultCornerRadius
        cardContainer.setCardBackgroundColor(
            data?.bgColor?.let {
                ViewUtils2.getColorFromData(
                    itemView.context,
                    it
                )
            } ?: androidx.core.content.ContextCompat.getColor(itemView.context, R.color.sushi_white)
        )

        // A null lastIndex counts as not last, so the separator shows whenever a separator color
        // is set and the item is not flagged last.
        separatorView.visibility = if (data?.verticalSeparatorColor != null && data.lastIndex != true) View.VISIBLE else View.GONE

        // cardElevation is turned into an Int and resolved as a dimension resource id to pixels; a
        // null value uses defaultElevation.
        cardContainer.setCardElevation(
            data?.cardElevation?.toInt()?.let { itemView.resources.getDimension(it) }?.toFloat()
                ?: defaultElevation.toFloat()
        )

        this.promoData = data

        val tagData: TagData? = data?.tagData
        val layoutConfigData: LayoutConfigData? = data?.layoutConfigData

        ViewUtils2.setMargins(
            itemView,
            layoutConfigData?.marginStart,
            layoutConfigData?.marginTop,
            layoutConfigData?.marginEnd,
            layoutConfigData?.marginBottom
        )

        // Each padding side takes a dimension resource id from layoutConfigData, defaults to
        // dimen_0 and is converted to pixels.
        val paddingStart =
            ViewUtils2.dimenToPx(
                layoutConfigData?.paddingStart ?: R.dimen.dimen_0,
                itemView.context
            )
        val paddingTop =
            ViewUtils2.dimenToPx(layoutConfigData?.paddingTop ?: R.dimen.dimen_0, itemView.context)
        val paddingEnd =
            ViewUtils2.dimenToPx(layoutConfigData?.paddingEnd ?: R.dimen.dimen_0, itemView.context)
        val paddingBottom =
            ViewUtils2.dimenToPx(layoutConfigData?.paddingBottom ?: R.dimen.dimen_0, itemView.context)

        itemView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        // Grey is the fallback when the tag color is missing or cannot be resolved.
        val tagBottomIn = ViewUtils2.getColorFromData(
            itemView.context,
            tagData?.tagText?.color
        ) ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_800)
        tagTextView.setTextColor(
            tagBottomIn
        )

        tagTextView.setText(tagData?.tagText?.text)

        tagTextView.setTextViewType(32)

        // An empty icon code is treated like a missing one, so the icon is hidden.
        val iconType: String? = tagData?.tagText?.prefixIcon?.code?.takeIf { it.isNotEmpty() }

        if (iconType != null) {
            tagIconView.visibility = View.VISIBLE
            tagIconView.setText(iconType)
            // Same tag color as the text, but the fallback here is white, not grey.
            val iconColor = ViewUtils2.getColorFromData(
                itemView.context,
                tagData?.tagText?.color
            ) ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
            tagIconView.setTextColor(iconColor)
        } else {
            tagIconView.visibility = View.GONE
        }
        // Only screens at or below 400 dpi get the smaller dimen_11 icon size; denser screens keep
        // the layout size.
        if (itemView.context.resources.displayMetrics.densityDpi <= 400) {
            tagIconView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.dimen_11)
            )
        }
        // These writes change the gradientColorData object held inside the bound data, setting
        // corner radius, stroke width and stroke color before it is drawn.
        tagData?.gradientColorData?.cornerRadius =
            ViewUtils2.dimenToPx(
                R.dimen.sushi_spacing_macro,
                containerView.context
            ).toFloat()
        tagData?.gradientColorData?.strokeWidth =
            ViewUtils2.dimenToPx(
                R.dimen.sushi_spacing_pico,
                itemView.context
            )

        tagData?.gradientColorData?.strokeColor =
            ZColorData.Companion.create(tagData?.borderColor)

        ViewUtils2.setGradientBackground(
            containerView,
            tagData?.gradientColorData,
            R.color.sushi_white,
            null,
            R.dimen.sushi_spacing_macro
        )
        ViewUtils2.setGradientBackground(
            containerView,
            tagData?.gradientColorData,
            R.color.sushi_orange_100,
            null,
            R.dimen.sushi_spacing_macro
        )

        // With a separator the container has no padding; otherwise every side gets
        // sushi_spacing_mini.
        val defaultPadding = if (data?.verticalSeparatorColor != null) {
            0
        } else {
            containerView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        }

        containerView.setPadding(
            defaultPadding,
            defaultPadding,
            defaultPadding,
            defaultPadding
        )

        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.Companion.create(
                11,
                tagData?.subtitle,
                color = R.color.sushi_grey_800,
            ),
            8,
            null
        )

        (promoData?.promo?.imageContainer?.images?.let { ListUtils2.getItemAt(0, it) })?.let {
            // The first container image starts the cycle at position 0. When there is no image
            // list or getItemAt yields null, the elvis branch loads promo.imageData with no
            // animation.
            bindImage(it, 0)
            playImageAnimation()
        } ?: ViewUtils2.loadImage(imageView, promoData?.promo?.imageData, null)
    }

    fun bindImage(
        imageData: ImageData?,
        position: Int,
    ) {
        // An image without a url is skipped entirely, so the shown image and stored position stay
        // as they were.
        if (imageData?.url == null) return

        // CIRCLE images are centered with a radius of half size_25; other types fit inside with
        // square corners.
        if (imageData.type == ImageType.CIRCLE) {
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.setCornerRadius(imageCornerRadius / 2)
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setCornerRadius(0f)
        }
        ViewUtils2.loadImage(imageView, imageData, null)
        // Stored so that scheduleAnimation can work out which image comes next.
        promoData?.promo?.imageContainer?.animationCurrentImagePosition = position
    }

    fun playImageAnimation() {
        val imageContainer = promoData?.promo?.imageContainer ?: return
        val shouldAnimate = imageContainer.shouldAnimate
        // A null repeatCount means no limit.
        val animationCount = imageContainer.repeatCount ?: Int.MAX_VALUE
        val repeatCount = imageContainer.animationPlayedCurrentCount

        // Example: with repeatCount 2, the animation plays while the played count is 0 or 1; at 2
        // the image is only made visible.
        if (shouldAnimate != true || repeatCount >= animationCount) {
            imageView.visibility = View.VISIBLE
            return
        }

        imageAnimator?.animate(imageView, imageContainer.animationDuration ?: 1000L)
        // The count lives on the container in the data, so it carries over when the same data
        // object is bound again.
        imageContainer.animationPlayedCurrentCount = (imageContainer.animationPlayedCurrentCount + 1)
    }

    override fun scheduleAnimation() {
        // Dropping earlier posts keeps at most one pending next-image step.
        handler.removeCallbacksAndMessages(null)
        // Moves on to the next image of the container after a short pause
        handler.postDelayed({
            val imageContainer = promoData?.promo?.imageContainer
            val images = imageContainer?.images
            if (!images.isNullOrEmpty()) {
                // Example: with 3 images and current position 2, (2 + 1) % 3 = 0 wraps to the
                // first; a null position counts as 0, giving 1.
                val nextPosition = ((imageContainer?.animationCurrentImagePosition ?: 0) + 1) % images.size
                bindImage(images[nextPosition], nextPosition)
                playImageAnimation()
            }
        }, 1000L)
    }

    /**
     * Reports a view on every attach once data is bound.
     */
    override fun onAttachToWindow() {
        this.promoData?.let {
            listener?.onPromoViewed(it)
        }
    }

    override fun onDetachFromWindow() {
        // Stops the pending image step when the row leaves the window; nothing here restarts it on
        // attach.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Both callbacks receive the data last bound in setData.
     */
    interface PromoListener {
        fun onPromoClicked(promoData: MenuPromoV2Data) : Unit
        fun onPromoViewed(promoData: MenuPromoV2Data) : Unit
    }

}
