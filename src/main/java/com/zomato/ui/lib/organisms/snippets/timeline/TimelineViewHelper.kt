/*
 * Binds timeline rows: it fills a row's content column with tags, text and buttons, shows an
 * image, Lottie animation or icon in its icon slot, and draws the vertical connecting links above
 * and below that slot. Callers pass an inflated ConstraintLayout row, and the helpers find its
 * children by id and change their visibility, backgrounds and layout params in place. The row
 * helpers reshape the constraints, between the content container, icon container and the two
 * links, that bindTimeline's output then sits in. Smaller helpers parse JSON into a map, make all
 * timeline entries the same width, format durations as mm:ss, rotate an icon, and build a callback
 * that swaps a button for a loader.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toNonNullString
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View
import com.zomato.ui.lib.utils.applyImageBorderContainer
import com.zomato.ui.lib.utils.getImageCornerRadius
import okhttp3.Request
import kotlin.math.max

/**
 * Holds no state of its own; every call works only on the views and data passed in, so the same
 * helpers can serve any number of rows.
 */
object TimelineViewHelper {
    fun alignConnectingLinks(context: Context, inflated: ConstraintLayout) {
        val iconContainer = inflated.findViewById<FrameLayout>(R.id.icon_container)
        val bottomConnectingLink = inflated.findViewById<View>(R.id.bottom_connecting_link)
        val topConnectingLink = inflated.findViewById<View>(R.id.top_connecting_link)

        // A layout without all three views is left untouched, so the helper is a no-op for rows
        // inflated without connecting links.
        if (iconContainer == null || bottomConnectingLink == null || topConnectingLink == null) {
            return
        }
        val container = inflated.findViewById<LinearLayout>(R.id.container)

        // Align the content container to the icon container
        var lps = container.layoutParams as? ConstraintLayout.LayoutParams
        // Pinning the content container's top and bottom to the icon container centres the content
        // column against the icon.
        lps?.let {
            it.topToTop = iconContainer.id
            it.bottomToBottom = iconContainer.id
        }

        // Align the icon container to the top link container
        lps = iconContainer.layoutParams as? ConstraintLayout.LayoutParams
        // Clearing topToTop before setting topToBottom stops the two top constraints from
        // clashing, so the icon sits directly beneath the top link.
        lps?.let {
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.topToBottom = topConnectingLink.id
        }

        // Add spacing to the bottom link
        lps = bottomConnectingLink.layoutParams as? ConstraintLayout.LayoutParams
        // Only the bottom link's height is set here; the top link keeps whatever height the layout
        // gives it.
        lps?.height = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
    }

    /**
     * Centres a collapsed row once laid out: with its connecting links hidden, the icon container
     * is constrained to the row's top and bottom so it sits level with the content. Runs after
     * alignConnectingLinks, whose top-link constraint it replaces.
     */
    fun adjustCenterConstraint(context: Context, inflated: ConstraintLayout) {
        val iconContainer = inflated.findViewById<FrameLayout>(R.id.icon_container) ?: return
        val lps = iconContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lps.topToBottom = ConstraintLayout.LayoutParams.UNSET
        lps.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lps.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Assigning the params back through the setter requests a new layout, so the new
        // constraints take effect.
        iconContainer.layoutParams = lps
    }

    /**
     * Any parse failure is logged and swallowed, so callers always get a map and never an
     * exception.
     */
    fun parseJsonToMap(rawJson: String?): HashMap<String, Any> {
        try {
            if (rawJson != null) {
                // If the global provider or its Gson is absent, or the JSON is the literal null,
                // the safe-call chain yields null and an empty LinkedHashMap comes back instead.
                return AtomicLibGlobals.provider?.gson?.fromJson<HashMap<String, Any>>(
                    rawJson,
                    object : TypeToken<HashMap<String, Any>>() {}.type,
                ) ?: LinkedHashMap<String, Any>()
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
        return LinkedHashMap<String, Any>()
    }

    /**
     * Makes every timeline entry as wide as the widest one, and never narrower than 50.
     */
    fun equalizeTimelineWidths(timelineData: List<Timeline>?) {

        // 50 is the floor: for widths 40 and 72 every entry becomes 72, and if every width is null
        // every entry becomes 50.
        var highest = 50

        timelineData?.forEach { timeline ->
            highest = max(timeline.width ?: 0, highest)
        }
        // The second pass runs only after the first has found the maximum; a null or empty list
        // changes nothing.
        timelineData?.forEach { timeline ->
            timeline.width = highest
        }
    }

    fun createConnectingLinkDrawable(context: Context, connectingLink: ConnectingLink): Drawable {
        // The match is case-sensitive, so only "dash" exactly selects the dashed line, and every
        // other type, null included, gets a plain rectangle.
        val drawable = if (connectingLink.type.equals("dash", ignoreCase = false)) {
            // mutate() gives this drawable its own state, so the tint below does not spread to
            // other users of the same dashed resource.
            context.resources.getDrawable(R.drawable.timeline_line_dashed).mutate()
        } else {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
            }
        }

        DrawableCompat.setTint(
            drawable,
            ZColorData.create(connectingLink.color).getColor(context)
        )
        return drawable
    }

    /**
     * Splits the seconds into whole minutes and the remainder, each padded to two digits: 125
     * gives "02:05", while 3725 gives "62:05", since hours are never split out.
     */
    fun formatDuration(timeInSeconds: Long): String {
        val minutes = timeInSeconds / 60
        val seconds = timeInSeconds % 60

        val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
        val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()

        return "$formattedMinutes:$formattedSeconds"
    }

    /**
     * The width comes from the link's dp value, or the mini spacing when it has none.
     */
    fun applyConnectingLink(context: Context, link: View, timelineLinkDrawable: Drawable, connectingLink: ConnectingLink) {
        link.background = timelineLinkDrawable
        val layoutLp = link.layoutParams
        layoutLp.width = connectingLink.width?.dpToPx() ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        // A height of 0 in a ConstraintLayout means match-constraints, so the link stretches
        // between whatever it is constrained to.
        layoutLp.height = 0
    }

    /**
     * Shows the overlay icon over a dark-to-clear gradient only when the image data carries an
     * overlayIcon; otherwise the icon and its background view are hidden.
     */
    fun bindOverlayIcon(overlayIcon: ZIconFontTextView, data: ImageData?, iconContainerBackgroundView: View?) {
        // The branch value is null only when data is present but has no overlayIcon, and that case
        // is caught by the check below.
        val image = if (data == null) {
            overlayIcon.visibility = View.GONE
            iconContainerBackgroundView?.visibility = View.GONE
            Unit
        } else {
            val radius = getImageCornerRadius(overlayIcon, data.type, null)
            data.overlayIcon?.let {
                // The gradient runs from bottom-right to top-left, from sixty-percent black to
                // transparent, and uses the image's own corner radius so the shading follows the
                // image outline.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BR_TL,
                    intArrayOf(
                        overlayIcon.resources.getColor(R.color.color_black_alpha_sixty),
                        overlayIcon.resources.getColor(R.color.color_transparent),
                    ),
                ).apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = radius
                }

                overlayIcon.visibility = View.VISIBLE
                overlayIcon.setIconData(it)
                iconContainerBackgroundView?.visibility = View.VISIBLE
                iconContainerBackgroundView?.background = gradientDrawable
                Unit
            }
        }
        // Covers data with no overlayIcon; null data was already hidden in the first branch, so
        // hiding it again changes nothing.
        if (image == null) {
            overlayIcon.visibility = View.GONE
            iconContainerBackgroundView?.visibility = View.GONE
        }
    }

    @Suppress("LongParameterList")
    fun bindTimeline(
        context: Context,
        data: Timeline?,
        inflated: ConstraintLayout,
        showTopLink: Int,
        isLastItem: Boolean,
        interaction: TimelineType1View.TimelineType1Interaction?,
        imageSize: Int,
        placeholderResource: Int,
    ) {
        val container = inflated.findViewById<LinearLayout>(R.id.container)
        // boundItems is null when data, its items, or a non-empty items list is missing, and that
        // null hides the container below.
        val boundItems = data?.items?.takeIf { it.isNotEmpty() }?.let { items ->
            container.visibility = View.VISIBLE
            // Clearing old children first lets a recycled row be bound again without views piling
            // up.
            container.removeAllViews()
            // Each item is built according to its runtime type; an item that is none of TagData,
            // TextData or ButtonData adds no view.
            items.forEachIndexed { index, it ->
                when (val item = it.item) {
                    is TagData -> {
                        val tagView = ZTextView(context).apply { visibility = View.VISIBLE }
                        val tagBgCornerRadius = tagView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
                        val tagPadding = tagView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        val tagBackgroundColor =
                            context.getColorFromData(item.tagColorData) ?: tagView.resources.getColor(R.color.sushi_white)
                        val tagBorderColor = context.getColorFromData(item.borderColor) ?: tagView.resources.getColor(R.color.sushi_green_500)
                        val tagBorderWidth = tagView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                        tagView.setRoundedBackgroundWithStroke(
                            tagBackgroundColor,
                            tagBgCornerRadius,
                            tagBorderColor,
                            tagBorderWidth,
                            null,
                        )
                        tagView.setTextData(
                            ZTextData.create(
                                type = 35,
                                text = item.tagText,
                            ),
                        )
                        // The vertical padding uses the corner radius value, so the tag text
                        // clears the rounded corners.
                        tagView.setPadding(tagPadding, tagBgCornerRadius.toInt(), tagPadding, tagBgCornerRadius.toInt())
                        tagView.gravity = Gravity.TOP
                        tagView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            marginEnd = tagView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                            bottomMargin = tagView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                        }
                        container.addView(tagView)
                    }
                    is TextData -> {
                        val isFirst = index == 0
                        val isLast = index == items.size.minus(1)
                        val hasConnectingLink = data.connectingLink != null
                        val isCollapsed = data.isCollapsedState

                        val textView =
                            ZTextView(context).apply {
                                // Larger bottom spacing applies only to the last of two or more
                                // items in an expanded row that has a connecting link; a lone
                                // item, a collapsed row or a row with no link gets the nano
                                // spacing.
                                if (isLast && !isFirst && hasConnectingLink && !isCollapsed) {
                                    setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
                                } else {
                                    setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
                                }
                                this.gravity = Gravity.TOP
                            }
                        // The text is set for every text item, including those carrying a prefix
                        // or suffix icon.
                        textView.setTextData(
                            ZTextData.create(
                                type = 14,
                                text = item,
                                color = R.color.sushi_black,
                            ),
                        )
                        container.addView(textView)
                    }
                    is ButtonData -> {
                        val button = ZButton(context)
                        // The button is added before its params are edited because addView gives
                        // it default LinearLayout params; editing them beforehand would meet null
                        // params.
                        container.addView(button)
                        (button.layoutParams).apply {
                            width = LinearLayout.LayoutParams.WRAP_CONTENT
                            height = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        }
                        button.setButtonData(
                            data = item,
                            prefix = R.dimen.dimen_0,
                        )
                        // The click reports the bound ButtonData, so the interaction knows which
                        // button was tapped; a null interaction makes the tap do nothing.
                        button.setOnClickListener { interaction?.onTimelineContainerButtonClicked(item) }
                    }
                }
            }
        }

        if (boundItems === null) {
            container.visibility = View.GONE
        }

        val imageContainer = inflated.findViewById<FrameLayout>(R.id.icon_container)
        val lottieImage = inflated.findViewById<ZLottieAnimationView>(R.id.animation_view)
        val image = inflated.findViewById<ZRoundedImageView>(R.id.rounded_image_view)

        imageContainer?.layoutParams?.let { lp ->
            (lp as? FrameLayout.LayoutParams)?.let {
                // The icon slot width follows data.width in dp, or imageSize when there is no
                // width, which is why equalizeTimelineWidths lines up rows that share one list.
                it.width = data?.width?.dpToPx() ?: imageSize
            }
        }

        data?.imageData?.let {
            val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            // A non-empty animation URL wins over a static image URL; with neither, both views are
            // hidden.
            if (!it.animationData?.url.isNullOrEmpty()) {
                lottieImage?.let { image ->
                    image.setAnimationFromUrl(it.animationData?.url.toNonNullString())
                }
                lottieImage?.repeatCount = LottieDrawable.INFINITE
                // Playback starts 200 ms after binding and loops forever.
                lottieImage?.postDelayed({ lottieImage.playAnimation() }, 200)
                image?.visibility = View.GONE
                lottieImage?.visibility = View.VISIBLE
                lottieImage?.let { lottieHolder ->
                    lottieHolder.setRoundedBackgroundWithBorder(
                        bgColor = context.resources.getColor(R.color.sushi_white),
                        cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_40).toFloat(),
                        borderWidth = it.border?.width?.toInt()?.let { borderWidth -> borderWidth.dpToPx() } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        borderColor = context.getColorFromData(it.border?.colors?.let { colors -> getItemSafely(0, colors) })
                            ?: context.resources.getColor(R.color.sushi_grey_200),
                    )
                }
                (lottieImage?.layoutParams)?.let { lp ->
                    (lp as? FrameLayout.LayoutParams)?.apply {
                        height = it.height?.dpToPx() ?: imageSize
                        width = it.width?.dpToPx() ?: imageSize
                    }
                }
                val lottiePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                lottieImage?.setPadding(lottiePadding, lottiePadding, lottiePadding, lottiePadding)
            } else if (!it.url.isNullOrEmpty()) {
                image?.apply {

                    loadImage(it, null)
                    this.setRoundedBackgroundWithBorder(
                        bgColor = context.getColorFromData(it.border?.colors?.let { colors -> getItemSafely(0, colors) }) ?: context.resources.getColor(R.color.sushi_white),
                        cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_32).toFloat(),
                        borderWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        borderColor = context.getColorFromData(it.border?.colors?.let { colors -> getItemSafely(0, colors) })
                            ?: context.resources.getColor(R.color.sushi_grey_200),
                    )
                    // The padding equals the border width in dp, so the picture sits inside the
                    // drawn border; mini spacing is used when there is no border width.
                    val borderPadding = it.border?.width?.toInt()?.dpToPx() ?: padding
                    this.setPadding(borderPadding, borderPadding, borderPadding, borderPadding)
                }
                (image?.layoutParams)?.let { lp ->
                    (lp as? FrameLayout.LayoutParams)?.apply {
                        // Unlike the Lottie branch, the static image falls back to
                        // placeholderResource rather than imageSize when the data has no size.
                        height = it.height?.dpToPx() ?: placeholderResource
                        width = it.width?.dpToPx() ?: placeholderResource
                    }
                }
                lottieImage?.visibility = View.GONE
            } else {
                image?.visibility = View.GONE
                lottieImage?.visibility = View.GONE
            }
        }
        val bottomConnectingLink = inflated.findViewById<View>(R.id.bottom_connecting_link)
        val topConnectingLink = inflated.findViewById<View>(R.id.top_connecting_link)
        // One drawable is built and given to both links, so they share its tint and style.
        data?.connectingLink?.let { connectingLink ->

            val timelineLinkDrawable = createConnectingLinkDrawable(context, connectingLink)
            // The last row gets no bottom link, so the line ends at the final icon.
            if (!isLastItem) {
                bottomConnectingLink?.visibility = View.VISIBLE
                applyConnectingLink(
                    context,
                    bottomConnectingLink,
                    timelineLinkDrawable,
                    data.connectingLink!!,
                )
            } else {
                bottomConnectingLink?.visibility = View.GONE
            }
            // A top link appears only for collapsed rows or rows with exactly one item, and only
            // when showTopLink is nonzero; this block never hides the top link in other cases.
            if (data.isCollapsedState || data.items?.size == 1) {
                if (showTopLink != 0) {
                    topConnectingLink?.visibility = View.VISIBLE
                    applyConnectingLink(context, topConnectingLink, timelineLinkDrawable, data.connectingLink!!)
                }
            }
        } ?: run {
            // A row without a connecting link hides both links.
            bottomConnectingLink?.visibility = View.GONE
            topConnectingLink?.visibility = View.GONE
        }
    }

    /**
     * Shows the icon glyph with a white, grey-bordered rounded background; a null icon view is
     * ignored and null data hides the view.
     */
    fun bindIcon(context: Context, data: IconData?, iconView: ZIconFontTextView?, clickAction: View.OnClickListener) {
        iconView?.let { view ->
            data?.run {
                view.visibility = View.VISIBLE
                view.text = code
                // A selected view is made non-clickable and gets no listener; only an unselected
                // view receives clickAction.
                if (view.isSelected) {
                    view.isClickable = false
                } else {
                    view.setOnClickListener(clickAction)
                }
                view.setRoundedBackgroundWithBorder(
                    bgColor = context.resources.getColor(R.color.sushi_white),
                    cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat(),
                    borderWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                    borderColor = context.resources.getColor(R.color.sushi_grey_900),
                )
            } ?: run { view.visibility = View.GONE }
        }
    }

    /**
     * Sizes, rounds and loads the image from its data, falling back to imageSize for any missing
     * dimension; null data hides the view.
     */
    fun bindRoundedImage(imageSize: Int, image: ZRoundedImageView, data: ImageData?) {
        val setImagePlaceholder = data?.run {
            image.visibility = View.VISIBLE
            val cornerRadius = getImageCornerRadius(image, type, null)
            (image.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = data.height?.dpToPx() ?: imageSize
                width = data.width?.dpToPx() ?: imageSize
            }
            // The params are changed in place, so a layout request is needed for the new size to
            // apply.
            image.requestLayout()
            image.setCornerRadius(cornerRadius)
            image.loadImage(data)
        }
        if (setImagePlaceholder == null) {
            image.visibility = View.GONE
        }
    }

    /**
     * Fills an icon slot with a looping or bounded Lottie animation, or a bordered static image,
     * preferring the animation URL when both exist.
     */
    fun bindImageOrAnimation(
        context: Context,
        imageData: ImageData?,
        lottieImage: ZLottieAnimationView?,
        image: ZRoundedImageView?,
        imageContainer: FrameLayout,
        imageSize: Int,
    ) {
        if (!imageData?.animationData?.url.isNullOrEmpty()) {
            imageData?.apply {
                lottieImage?.setAnimationFromUrl(animationData?.url.toNonNullString())
                lottieImage?.apply {
                    // An explicit repeat of false gives a count of 1; otherwise the data's
                    // repeatCount is used, and -1, the value ValueAnimator uses for infinite, when
                    // it has none.
                    val repeatCount = if (animationData?.repeat == false) {
                        1
                    } else {
                        animationData?.repeatCount ?: -1
                    }
                    setRepeatCount(repeatCount)
                }
                lottieImage?.postDelayed({ lottieImage.playAnimation() }, 200)
                image?.visibility = View.GONE
                lottieImage?.visibility = View.VISIBLE
                lottieImage?.setRoundedBackgroundWithBorder(
                    bgColor = context.resources.getColor(R.color.sushi_white),
                    cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_40).toFloat(),
                    borderWidth = if (imageData != null && imageData.border != null && imageData.border?.width != null) {
                        imageData.border?.width?.toInt()?.let { borderWidth -> borderWidth.dpToPx() }
                            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    },
                    borderColor = context.getColorFromData(imageData?.border?.colors?.let { colors -> getItemSafely(0, colors) }) ?: context.resources.getColor(R.color.sushi_grey_200),
                )

                val lottieLayoutParams = (lottieImage?.layoutParams) as? FrameLayout.LayoutParams
                // Height and width each fall back to imageSize on their own, so data with only a
                // width still gets a square-height fallback.
                lottieLayoutParams?.height = if (imageData != null && imageData.height != null) {
                    (imageData.height ?: 0).dpToPx()
                } else {
                    imageSize
                }

                lottieLayoutParams?.width = if (imageData != null && imageData.width != null) {
                    (imageData.width ?: 0).dpToPx()
                } else {
                    imageSize
                }

                val lottiePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                lottieImage?.setPadding(lottiePadding, lottiePadding, lottiePadding, lottiePadding)
                val circlePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                // For animations the container itself gets femto padding and a white rounded
                // background, framing the Lottie view.
                imageContainer.setPadding(circlePadding, circlePadding, circlePadding, circlePadding)
                val bgColor = context.resources.getColor(R.color.sushi_white)
                val radius = context.resources.getDimension(R.dimen.sushi_spacing_femto)
                ViewUtils2.setRoundedBackground(radius, bgColor, imageContainer)
            }
        } else if (!imageData?.url.isNullOrEmpty()) {
            // Without an image view the method returns before touching the Lottie view, leaving
            // its visibility as it was.
            image ?: return
            // The border and sizing of the static image are left to applyImageBorderContainer,
            // with size_48 passed as its dimension.
            applyImageBorderContainer(image, imageContainer, imageData, R.dimen.size_48)
            lottieImage?.visibility = View.GONE
        } else {
            image?.visibility = View.GONE
            lottieImage?.visibility = View.GONE
        }
    }

    /**
     * Rotation is absolute, so repeated calls with the same flag leave the icon still: true turns
     * it to 180 degrees and false back to 0, over 300 ms.
     */
    fun rotateIcon(rightIconView: ZIconFontTextView, isRTL: Boolean) {
        val rotation = if (isRTL) 180 else 0
        rightIconView.animate()
            .rotation(rotation.toFloat())
            .setDuration(300)
            .start()
    }

    /**
     * The callback a right-button listener reports to: while the action runs, the loader shows
     * in place of the button and data.isLoading is true, so a rebind keeps that state.
     */
    fun getLoadingCallback(button: View, loader: View, data: V2ImageTextSnippetType60Data): ActionCallback {
        // Every outcome, success or failure, ends loading, so the button returns even after a
        // failed request.
        return object : ActionCallback {
            override fun onStarted() = setLoading(true)

            override fun onSuccess(response: ApiCallActionResponse?) = setLoading(false)

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) = setLoading(false)

            /**
             * The loader and button always show opposite states, so only one of them is visible at
             * a time.
             */
            private fun setLoading(isLoading: Boolean) {
                data.isLoading = isLoading
                loader.visibility = if (isLoading) View.VISIBLE else View.GONE
                button.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
        }
    }
}
