/*
 * Renders ImageTextSnippetDataType30 items in a RecyclerView. The renderer builds a ViewHolder for
 * the type 30 layout and, on bind, passes the item to ViewHolder.bindData. bindData stores the
 * item in boundData, where the click listeners set up once in init read it at click time. It then
 * styles, in order, padding, title and subtitle, the right icon and button, the image card, the
 * root background and the optional top container. The image section uses imageData1 when it is set
 * and imageData otherwise, each with its own defaults, and both size the image through
 * applyImageSize.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.utils.applyImageCornerRadius
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.exoplayer2.analytics.g
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener
import com.zomato.zimageloader.ZImageLoader

/**
 * Renderer for ImageTextSnippetDataType30 items; the optional interactionListener is handed
 * unchanged to every ViewHolder it creates.
 */
class ImageTextViewRendererType30(
    val interactionListener: ImageTextActionListener? = null
) : ViewRenderer<ImageTextSnippetDataType30, ImageTextViewRendererType30.ViewHolder>(ImageTextSnippetDataType30::class.java) {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // The item view comes from androidx.activity.r.d, called with the parent and the type 30
        // layout resource, and is paired with this renderer's interactionListener.
        return ViewHolder(
            androidx.activity.r.d(
                parent, R.layout.layout_image_text_snippet_type_30, parent, false,
                "from(parent.context)\n   \u2026t_type_30, parent, false)"
            ), interactionListener
        )
    }

    override fun bindView(
        item: ImageTextSnippetDataType30,
        holder: ViewHolder?
    ) {
        // The base binding runs before the holder's own binding; when holder is null only the base
        // step runs.
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    /**
     * rootView is the same view as itemView, so its padding, background and elevation are the
     * whole item's. Each child view reference below is nullable, so bindData skips any view the
     * layout does not provide.
     */
    class ViewHolder(val rootView: View, val listener: ImageTextActionListener? = null): RecyclerView.ViewHolder(rootView) {

        val roundedImageView: ZRoundedImageView? = itemView.findViewById(R.id.image)
        val imageCard: CardView? = itemView.findViewById(R.id.imageCard)
        val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
        val titleView: ZTextView? = itemView.findViewById(R.id.title)
        val rightIconView: ZIconFontTextView? = itemView.findViewById(R.id.rightIcon)
        val containerView : View? = itemView.findViewById(R.id.container)
        val spaceView : View? = itemView.findViewById(R.id.space)
        val rootLayout: View? = itemView.findViewById(R.id.root)
        val containerTitleView: ZTextView? = itemView.findViewById(R.id.container_title)
        val containerSubtitleView: ZTextView? = itemView.findViewById(R.id.container_subtitle)
        val rightButton: ZButton? = itemView.findViewById(R.id.right_button)
        /**
         * Set at the start of every bindData call, so click handlers always see the item most
         * recently bound to this recycled holder.
         */
        var boundData: ImageTextSnippetDataType30? = null
        /**
         * Fallback for either side in applyImageSize when no size, or only part of one, is
         * supplied.
         */
        val defaultImageSize = g.d(rootView, R.dimen.size_32)
        /**
         * Raw pixel value from getDimension, shared by the root stroke background and the top
         * container's rounded corners.
         */
        val cornerRadius =  itemView.resources.getDimension(R.dimen.sushi_corner_radius)

        init {
            // Listeners are attached once per holder, not per bind, which is why they must go
            // through boundData rather than capture an item.
            itemView.setOnClickListener(TimelineClickListener(this, 5))
            rightButton?.let {
                // The button data is supplied by a lambda, so it is read when the click happens
                // and reflects the current boundData.
                ViewUtils.setTrackedClickListener(it, { boundData?.rightButton }, SnippetClickDispatcher(this, 19))
            }
        }

        fun bindData(data: ImageTextSnippetDataType30) {
            boundData = data

            data.layoutConfigData.let {
                if (it != null) {
                    // With a layout config, rootView's horizontal padding is not touched here;
                    // otherwise it follows horizontalPadding, or 0 when that is null, and the
                    // vertical padding is kept.
                    ViewUtils.applyLayoutConfig(rootLayout, it)
                } else {
                    data.horizontalPadding?.let { horizontalPadding ->
                        rootView.setPadding(horizontalPadding.toInt(), rootView.paddingTop,
                            horizontalPadding.toInt(), rootView.paddingBottom)
                    }?: rootView.setPadding(0, rootView.paddingTop, 0, rootView.paddingBottom)
                }
            }

            subtitleView?.let {
                // The !! below cannot fail, because non-blank text implies subtitleData is
                // non-null; blank or missing text hides the view.
                if (!data.subtitleData?.text.isNullOrBlank()) {
                    ViewUtils.setTextData(it, ZTextData.create(24, data.subtitleData))
                    it.setGravity(ViewUtils.getGravity(data.subtitleData!!.alignment))
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            titleView?.let {
                // Same rule as the subtitle: null, empty or whitespace-only title text leaves the
                // title GONE.
                if (!data.titleData?.text.isNullOrBlank()) {
                    ViewUtils.setTextData(it, ZTextData.create(24, data.titleData))
                    it.setGravity(ViewUtils.getGravity(data.titleData!!.alignment))
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            rightIconView?.let {
                ViewUtils.setIconData(it, data.rightIcon)
            }
            rightButton?.let { button ->
                val buttonData = data.rightButton
                // The button's look is rebuilt in full on each bind, so nothing from a previously
                // bound item carries over on a recycled holder.
                button.setButtonData(buttonData, R.dimen.dimen_0)
                ZTextView.sizeHelper.let {
                    // The suffix icon size comes from the icon's own font size, or from the fixed
                    // fallback 5 when there is no icon, passed through getTextSizeRes; its colour
                    // falls back to sushi_black when none resolves.
                    SushiButton.setSuffixIcon(
                        button,
                        buttonData?.suffixIcon?.code,
                        button.resources.getDimensionPixelSize(
                            it.getTextSizeRes(
                                buttonData?.suffixIcon?.let { icon -> ViewUtils.getIconFontSize(icon) } ?: 5
                            )
                        ),
                        ViewUtils.getColor(
                            button.context, buttonData?.suffixIcon?.color
                        ) ?: ContextCompat.getColor(button.context, R.color.sushi_black)
                    )
                }
                // Without a font in the button data the weight is set to 500, so a recycled button
                // does not keep an earlier item's weight.
                buttonData?.font?.let { font ->
                    button.setTextFontWeight(ZTextView.sizeHelper.getFontWeight(font.buildTextSize()))
                } ?: button.setTextFontWeight(500)

                // Only an icon-only button (empty text with a suffix icon) gets femto drawable
                // padding and mini/micro padding; every other case, including text present or
                // neither text nor icon, gets nano drawable padding and femto padding on all
                // sides.
                if (buttonData?.text.isNullOrEmpty()) {
                    if (buttonData?.suffixIcon != null) {
                        button.compoundDrawablePadding = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_femto)
                        ViewUtils.setPaddingRes(button, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_micro,
                            R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_micro)
                    } else {
                        button.compoundDrawablePadding = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_nano)
                        ViewUtils.setPaddingRes(button, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
                    }
                } else {
                    button.compoundDrawablePadding = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_nano)
                    ViewUtils.setPaddingRes(button, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
                }
            }

            // The primary image is used when there is no secondary image or no root layout to pad.
            data.imageData1?.let { imageData1 ->
                imageCard?.radius = imageData1.border?.radius?.let { ViewUtils.dpToPxFloat(it) }
                    ?: AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_macro).toFloat()
                // imageData1 branch: the card's background takes the first border colour (white by
                // default), so with the image inset by the border width below, that colour shows
                // as a frame around the image.
                imageCard?.cardElevation = rootView.resources?.getDimension(R.dimen.sushi_spacing_nano) ?: 0f
                imageCard?.setCardBackgroundColor(ViewUtils.getColor(itemView.context,
                    ListUtils.getSafely(0, imageData1.border?.colors))
                    ?: ContextCompat.getColor(imageCard.context, R.color.sushi_white))
                // data.imageData1 is read again here; it is the same value as imageData1, so
                // sizing and loading use the primary image.
                roundedImageView?.let { view ->
                    data.imageData1?.let { imageData ->
                        applyImageSize(view, data, imageData)
                        ZImageLoader.loadImageWithType(view, imageData.url,
                            0, imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig())
                    }
                }
                // Border width in dp converted to pixels; when absent the image inset falls back
                // to sushi_spacing_micro.
                val stroke = imageData1.border?.width?.let { ViewUtils.dpToPx(it) }
                val defaultValue = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_micro)
                ViewUtils.setMarginRes(imageCard, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_nano)
                roundedImageView?.let {
                    ViewUtils.setMargins(it, stroke ?: defaultValue,
                        stroke ?: defaultValue,
                        stroke ?: defaultValue,
                        stroke ?: defaultValue)
                }
                // Root vertical padding is pico in this branch and macro in the fallback branch,
                // so the two image modes give different row heights.
                rootLayout?.setPadding(g.d(rootView, R.dimen.sushi_spacing_femto),
                    g.d(rootView, R.dimen.sushi_spacing_pico),
                    g.d(rootView, R.dimen.sushi_spacing_femto),
                    g.d(rootView, R.dimen.sushi_spacing_pico))
            } ?: run {
                // Fallback branch for when imageData1 is null: radius defaults to 0 and the card
                // background to transparent, so without a border the image shows no frame.
                imageCard?.radius = data.imageData?.border?.radius?.let { ViewUtils.dpToPxFloat(it) } ?: 0f
                imageCard?.cardElevation = rootView.resources?.getDimension(R.dimen.sushi_spacing_femto) ?: 0f
                imageCard?.setCardBackgroundColor(ViewUtils.getColor(itemView.context,
                    ListUtils.getSafely(0, data.imageData?.border?.colors))
                    ?: ContextCompat.getColor(imageCard.context, R.color.color_transparent))
                // If imageData is also null, neither the size nor the image URL is applied in this
                // bind.
                roundedImageView?.let { view ->
                    data.imageData?.let { imageData ->
                        applyImageSize(view, data, imageData)
                        ZImageLoader.loadImageWithType(view, imageData.url,
                            0, imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig())
                    }
                }
                // Same inset rule as the primary branch, but the default is pico instead of micro
                // and the card margin is femto instead of nano.
                val stroke = data.imageData?.border?.width?.let { ViewUtils.dpToPx(it) }
                val defaultValue = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
                ViewUtils.setMarginRes(imageCard, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
                roundedImageView?.let {
                    ViewUtils.setMargins(it, stroke ?: defaultValue,
                        stroke ?: defaultValue,
                        stroke ?: defaultValue,
                        stroke ?: defaultValue)
                }
                rootLayout?.setPadding(g.d(rootView, R.dimen.sushi_spacing_femto),
                    g.d(rootView, R.dimen.sushi_spacing_macro),
                    g.d(rootView, R.dimen.sushi_spacing_femto),
                    g.d(rootView, R.dimen.sushi_spacing_macro))
            }

            // bg is null when bgColor does not resolve, and the branches below treat that as white
            // with a border or as no background without one.
            val bg = rootView?.context?.let { ViewUtils.resolveColor(it, data.bgColor) }
            // With a border colour, the root gets a rounded fill with a thin stroke, and all eight
            // radii (an x and a y for each of the four corners) are cornerRadius; the stroke falls
            // back to grey 200.
            data.borderColor?.let {
                rootView?.let { _ ->
                    ViewUtils.setRoundedBackgroundWithStroke(rootView,
                        bg ?: rootView.resources.getColor(R.color.sushi_white),
                        floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                        ),
                        ViewUtils.getColor(
                            rootView.context, it
                        ) ?: rootView.resources.getColor(R.color.sushi_grey_200),
                        rootView.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                    )
                }
                // Elevation is set in both branches so a recycled row never keeps a previous
                // item's shadow.
                rootView.setElevation(rootView.resources.getDimension(R.dimen.elevation_micro))
            } ?: run {
                if (bg != null) {
                    rootView?.setBackgroundColor(bg)
                } else {
                    // Clearing the background here removes any stroke drawable left from an
                    // earlier bind that had a border colour.
                    rootView?.setBackground(null)
                }
                rootView.setElevation(0F)
            }

            // The spacer is shown only when both a top container and title data exist; either one
            // alone hides it.
            spaceView?.visibility = if (data.topContainer != null && data.titleData != null) View.VISIBLE else View.GONE

            val topContainerData = data.topContainer
            if (topContainerData != null) {
                containerView?.visibility = View.VISIBLE
                containerView?.let {
                    // Of the eight radii, the first and last pairs are zero and the middle two
                    // pairs are cornerRadius, so only two corners of the container are rounded.
                    ViewUtils.setRoundedBackground(ViewUtils.getColor(
                        rootView.context, topContainerData.bgColor
                    )
                        ?: rootView.resources.getColor(R.color.sushi_grey_200),
                        it,
                        floatArrayOf(
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f,
                        ))
                }
                containerTitleView?.let {
                    // Container texts go through applyTextData rather than setTextData, and the
                    // subtitle defaults to grey 500 when it has no colour of its own.
                    ViewUtils.applyTextData(it, ZTextData.create(34, topContainerData.titleData))
                }

                containerSubtitleView?.let {
                    ViewUtils.applyTextData(it, ZTextData.create(20, topContainerData.subtitleData,
                        defaultTextColor = R.color.sushi_grey_500))
                }

            } else {
                containerView?.visibility = View.GONE
                // Without a top container, rootLayout is widened to MATCH_PARENT; this branch
                // never sets the width back, the container branch only makes the container
                // visible.
                val params = rootLayout?.layoutParams
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootLayout?.layoutParams = params
            }
        }

        /**
         * Applies the size and corner radii to the image.
         * Snippet level size is preferred, then image level size, then image level aspect ratio.
         */
        fun applyImageSize(view: ZRoundedImageView, type: ImageTextSnippetDataType30, data: ImageData) {
            // Both sides start at defaultImageSize; a rule below replaces them only when both of
            // the values it needs are set.
            var width = defaultImageSize
            var height = defaultImageSize

            if (type.imageWidth != null && type.imageHeight != null) {
                // Snippet-level sizes are used as-is through toInt(), while the image-level sizes
                // below are converted from dp to pixels.
                width = (type.imageWidth?: defaultImageSize).toInt()
                height = (type.imageHeight?: defaultImageSize).toInt()
            } else if (data.width != null && data.height != null) {
                height = data.height?.let { ViewUtils.dpToPx(it) } ?: defaultImageSize
                width = data.width?.let { ViewUtils.dpToPx(it) } ?: defaultImageSize
            } else if (data.aspectRatio != null && data.height != null) {
                height = data.height?.let { ViewUtils.dpToPx(it) } ?: defaultImageSize
                // Example: a height of 40 dp that converts to 120 px, with aspect ratio 1.5, gives
                // a width of 180 px; the ratio reads as width over height.
                width = (height * (data.aspectRatio?.toFloat() ?: 1f)).toInt()
            } else if (data.aspectRatio != null && data.width != null) {
                width = data.width?.let { ViewUtils.dpToPx(it) } ?: defaultImageSize
                // The inverse case: a width of 180 px with ratio 1.5 gives a height of 120 px,
                // truncated by toInt().
                height = (width / (data.aspectRatio?.toFloat() ?: 1f)).toInt()
            }

            val imageBorderValue = data.border?.width?.let { ViewUtils.dpToPx(it) } ?: 0

            // The radius is reduced by the border width so the image corners sit inside the card's
            // rounded frame; it stays null when the border has no radius.
            val radius = data.border?.radius?.let { ViewUtils.dpToPxFloat(it) }?.minus(imageBorderValue)

            // The border is removed from both sides, for example 100 x 100 with a 2 px border
            // becomes 96 x 96, matching the margins bindData sets on the image.
            width -= imageBorderValue * 2
            height -= imageBorderValue * 2

            // New params are made only when the size differs, avoiding a layout request on rebinds
            // of the same size; the view must already have layout params.
            if (view.layoutParams.width != width || view.layoutParams.height != height) {
                val params = FrameLayout.LayoutParams(width, height)
                params.gravity = Gravity.CENTER_VERTICAL
                view.layoutParams = params
            }

            // Without a border radius, the left corners fall back to 0 and the top-right to macro
            // spacing. The bottom-right corner ignores the border radius: for a square image it is
            // half the side (48 for 96 x 96), otherwise macro spacing.
            applyImageCornerRadius(data, view,
                topLeftRadius = radius ?: view.resources.getDimension(R.dimen.dimen_0),
                topRightRadius = radius ?: view.resources.getDimension(R.dimen.sushi_spacing_macro),
                bottomRightRadius = if(height == width) (width / 2).toFloat() else view.resources.getDimension(R.dimen.sushi_spacing_macro),
                bottomLeftRadius = radius ?: view.resources.getDimension(R.dimen.dimen_0))
        }

    }
}
