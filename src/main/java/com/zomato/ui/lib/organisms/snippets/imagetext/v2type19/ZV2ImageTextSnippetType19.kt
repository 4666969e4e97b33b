/*
 * Renders a card snippet made of an image box, with an optional Lottie animation and a grid of up
 * to four small overlay images, a tag or small image pinned across the box's lower edge, a title,
 * two subtitles, and invisible copies of those texts. onChildAdded looks up the child views and
 * sets the click handlers, and setData then binds one V2ImageTextSnippetDataType19 onto them. The
 * bound item is kept in the data field. setupLottie, the click handlers, handleNoImage and
 * setOverlayData all read it, and setOverlayData reads the previous value because it runs before
 * the field is overwritten. Sizes, borders and shadows of the image box depend on which image
 * fields are present, and are all decided inside setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bind
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils

/**
 * A view that holds one item at a time through DataHolder. Click events go to the nullable
 * interaction listener, and nothing is called while it is null. The lateinit view fields are
 * filled by onChildAdded, so touching them earlier throws UninitializedPropertyAccessException.
 */
class ZV2ImageTextSnippetType19 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextType19Listener? = null
) : ShimmerInflateLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType19> {
    private lateinit var title: StaticTextView
    private lateinit var subtitle: StaticTextView
    private lateinit var subtitle2: ZStaticTextView
    /**
     * The last item passed to setData, including null. The click handlers read it at click time,
     * so they always act on the most recent bind.
     */
    var data: V2ImageTextSnippetDataType19? = null
        private set
    private lateinit var image: ZRoundedImageView
    private lateinit var lottieView: ZLottieAnimationView
    lateinit var imageContainer: ConstraintLayout
    lateinit var bottomTag: ZFontExtraMarginTagView
    private lateinit var bottomImage: ZRoundedImageView
    private lateinit var overlayContainer: FrameLayout
    /**
     * The three dummy views are bound with the same text and minimum lines as the visible texts
     * but are left INVISIBLE or GONE. An INVISIBLE view still takes its layout space, so these can
     * reserve height without being drawn.
     */
    private lateinit var titleDummy: StaticTextView
    private lateinit var subtitleDummy: StaticTextView
    private lateinit var subtitle2Dummy: ZStaticTextView
    private val microSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val femtoSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val defaultValue: Int = context.resources.getDimensionPixelOffset(R.dimen.dimen_0)
    /**
     * Used only for sizing and loading bottomImage.
     */
    private val aspectRatio: Float = 2.5f
    /**
     * Scale passed to ViewUtils2 when the main image and the overlay images are set.
     */
    private val scale: Float = 1.0f
    /**
     * Returned by getLayoutId as the layout this view inflates.
     */
    private val layoutResId: Int = R.layout.layout_v2_image_text_snippet_type_19

    /**
     * A null item is stored and then ends the method, so views already bound keep their earlier
     * content. For a non-null item the order matters: setOverlayData compares against the old
     * data, the field is then replaced, and setupLottie reads the new one.
     */
    override fun setData(data: V2ImageTextSnippetDataType19?) {
        // Runs before this.data is assigned, which lets setOverlayData see the previous item's
        // overlay images and skip the rebuild when they match.
        data?.let {
            setOverlayData(it)
        }
        this.data = data
        if (data == null) return
        // The image is set before the layout branches, so both branches only adjust scale type,
        // padding, corners and background around it.
        ViewUtils2.setImageData(image, data.imageData, scale)
        // With no background hex, the image box is sized from the image fields and framed by a
        // border or shadow. With a hex, the box fills the width and gets a coloured fill with a
        // fixed grey stroke.
        if(data.imageData?.backgroundColorHex == null || data.imageData?.backgroundColorHex.isNullOrEmpty()){
            ViewUtils2.setImageScaleType(image, data.imageData?.scaleType, ImageView.ScaleType.FIT_XY)
            // Starting width comes from ViewUtils2.getItemWidth, using visibleCards if given and
            // otherwise the items_per_screen_image_text_v2_type_19 dimension. When no fixed size
            // applies, this number still feeds imageWidth and the circle radius below, even though
            // the container itself is set to MATCH_PARENT.
            var width: Int = ViewUtils2.getItemWidth(
                context,
                2,
                data.visibleCards?.toFloat() ?: ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_19, context)
            )
            var height: Int = 0
            // Fixed size is used when both dimensions are given, or one of them together with an aspect ratio
            if ((data.imageData?.width == null || data.imageData?.height == null) &&
                !((data.imageData?.width != null || data.imageData?.height != null) && data.imageData?.aspectRatio != null)
            ) {
                // Restores MATCH_PARENT and WRAP_CONTENT only when the width differs, which undoes
                // a pixel size left on the container by an earlier bind through the fixed-size
                // branch.
                if (imageContainer.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    imageContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    imageContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                // A border adds its width on both sides, so borderWidthPx is twice
                // ViewUtils2.dpToPx of the border width. It is 0 when there is no border or the
                // border has no width.
                val borderWidth = data.imageData?.border?.width
                val borderWidthPx =
                    if (data.imageData?.border != null && borderWidth != null) ViewUtils2.dpToPx(borderWidth) * 2 else 0

                // Width is ViewUtils2.z of imageData.width when given. Otherwise it is
                // ViewUtils2.z of the height times the aspect ratio (default 1), truncated to Int.
                // Either way borderWidthPx is then added. For example, if z of the height gives
                // 100 with ratio 1.5 and borderWidthPx is 6, the width is 150 + 6 = 156.
                width = (data.imageData?.width?.let {
                    ViewUtils2.z(it)
                } ?: data.imageData?.height?.let {
                    ViewUtils2.z(it) * (data.imageData?.aspectRatio ?: 1f)
                }?.toInt())?.plus(borderWidthPx) ?: 0

                // Height mirrors the width rule, dividing by the aspect ratio instead. If z of the
                // width gives 300 with ratio 2 and no border, the height is 150. The ratio
                // defaults to 1, so the division is never by a missing value.
                height = (data.imageData?.height?.let {
                    ViewUtils2.z(it)
                } ?: data.imageData?.width?.let {
                    ViewUtils2.z(it) / (data.imageData?.aspectRatio
                        ?: 1f)
                }?.toInt())?.plus(borderWidthPx) ?: 0

                // Writes the pixel size straight into the existing layout params, and it overrides
                // any MATCH_PARENT set by an earlier bind.
                imageContainer.layoutParams.height = height
                imageContainer.layoutParams.width = width
            }

            val imageWidth: Int
            // A null removeBorder counts as keeping the border. The inset on each side is the
            // border width converted with dpToPx, or sushi_spacing_pico when no width is given.
            if (data.removeBorder != true) {
                val paddingPx: Int = data.imageData?.border?.width?.let {
                    ViewUtils2.dpToPx(it)
                } ?: ViewUtils2.b0(R.dimen.sushi_spacing_pico, context)

                // The image's usable width is what remains after the inset on both sides. A width
                // of 312 with a padding of 6 gives imageWidth 300.
                imageWidth = width - (paddingPx * 2)

                imageContainer.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            } else {
                imageContainer.setPadding(femtoSpacing, femtoSpacing, femtoSpacing, femtoSpacing)
                imageWidth = width
            }

            // A null removeCornerRadius still rounds the image. Only an explicit true flattens it
            // to dimen_0.
            if (data.removeCornerRadius == true) {
                image.cornerRadius = ViewUtils2.b0(R.dimen.dimen_0, context).toFloat()
            } else {
                // A CIRCLE image takes half of imageWidth, so an imageWidth of 300 gives a radius
                // of 150. Other types use ViewUtils2.z of data.cornerRadius, falling back to
                // dimen_10.
                val cornerRadiusValue = when (data.imageData?.type) {
                    ImageType.CIRCLE -> {
                        imageWidth / 2
                    }
                    else -> {
                        data.cornerRadius?.let {
                            ViewUtils2.z(it)
                        } ?: ViewUtils2.b0(R.dimen.dimen_10, context)
                    }
                }
                image.cornerRadius = cornerRadiusValue.toFloat()
            }

            // Resets the image padding to femto in this branch. The hex branch leaves the padding
            // that onChildAdded set.
            image.setPadding(femtoSpacing, femtoSpacing, femtoSpacing, femtoSpacing)

            // Clears the pico margins that the hex-colour branch applies, so a view that was
            // earlier bound through that branch does not keep them.
            ViewUtils2.setMarginsFromResources(
                image,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0
            )

            // Same condition as the padding step above. The bordered container gets a white fill
            // and a stroke whose colour and width come from the border data.
            if (data.removeBorder != true) {
                val frontBgColor = ContextCompat.getColor(context, R.color.sushi_color_white)
                // The third argument given to setRoundedStrokeBackground is half of width for
                // CIRCLE. For other types it is the corner radius (ViewUtils2.z of cornerRadius,
                // or dimen_10) plus the border inset, for example 30 + 6 = 36.
                val elevation = when (data.imageData?.type) {
                    ImageType.CIRCLE -> {
                        (width / 2).toFloat()
                    }
                    else -> {
                        val cornerRadiusIdAsBorderCornerRadius =
                            data.cornerRadius?.let { ViewUtils2.z(it) }
                                ?: ViewUtils2.b0(R.dimen.dimen_10, context)

                        cornerRadiusIdAsBorderCornerRadius.toFloat() + (data.imageData?.border?.width?.let {
                            ViewUtils2.dpToPx(it)
                        } ?: (ViewUtils2.b0(R.dimen.sushi_spacing_pico, context))).toFloat()
                    }
                }
                // Despite its name, this holds a colour. It is the first entry of border.colors
                // resolved by getColorFromData, or white when the list is empty or the entry does
                // not resolve.
                val backCornerRadius =
                    ViewUtils2.getColorFromData(context, ListUtils2.getItemOrNull(0, data.imageData?.border?.colors))
                        ?: ContextCompat.getColor(context, R.color.sushi_color_white)

                // Stroke width uses the same border-or-pico rule as the container padding, so the
                // stroke and the inset match.
                val frontBorderWidth = data.imageData?.border?.width?.let {
                    ViewUtils2.dpToPx(it)
                } ?: ViewUtils2.b0(R.dimen.sushi_spacing_pico, context)

                ViewUtils2.setRoundedStrokeBackground(
                    imageContainer,
                    frontBgColor,
                    elevation,
                    backCornerRadius,
                    frontBorderWidth.toFloat()
                )
            } else if (data.removeElevation == false && data.removeCornerRadius == false) {
                // This branch requires removeElevation and removeCornerRadius to be exactly false,
                // so a null in either flag falls through to clearing the background. The container
                // gets a white fill with a transparent stroke and a zero offset.
                val frontBg = ContextCompat.getColor(context, R.color.sushi_color_white)
                val cornerRadius = when (data.imageData?.type) {
                    ImageType.CIRCLE -> {
                        width / 2
                    }
                    else -> {
                        data.cornerRadius?.let {
                            ViewUtils2.z(it)
                        } ?: ViewUtils2.b0(R.dimen.dimen_10, context)
                    }
                }
                val shadowRadius = cornerRadius.toFloat()

                val shadowColor = ContextCompat.getColor(image.context, R.color.color_transparent)
                val offsetY = ViewUtils2.b0(R.dimen.dimen_0, context)

                ViewUtils2.setRoundedStrokeBackground(
                    imageContainer,
                    frontBg,
                    shadowRadius,
                    shadowColor,
                    offsetY.toFloat()
                )
            } else {
                // Reached when the border is removed and either flag is true or null, and it
                // leaves the container with no background drawable.
                imageContainer.background = null
            }
        }else{
            // Same restore of MATCH_PARENT and WRAP_CONTENT as in the other branch, so a fixed
            // pixel size from an earlier bind does not persist.
            if (imageContainer.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                imageContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // The fill colour comes from ViewUtils2.parseColor over the hex string, with
            // sushi_white passed as its first argument.
            val backgroundColor = ViewUtils2.parseColor(ContextCompat.getColor(context, R.color.sushi_white),
                data.imageData?.backgroundColorHex)
            // Pico margins set the image in from the container's edge. The other branch clears
            // them back to dimen_0.
            ViewUtils2.setMarginsFromResources(image, R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_pico)
            // Unless removeBorder is true, the fill gets a fixed grey_200 stroke with a dimen_10
            // radius, and no border data is used here.
            if (data.removeBorder != true) {
                ViewUtils2.setRoundedStrokeBackground(
                    imageContainer, backgroundColor, image.context.resources.getDimension(R.dimen.dimen_10),
                    ContextCompat.getColor(image.context,R.color.sushi_grey_200),
                    image.context.resources.getDimension(R.dimen.sushi_spacing_pico))
            } else {
                imageContainer.background = null
            }
            // In this branch the image itself is never rounded, whatever cornerRadius or type the
            // data carries.
            image.cornerRadius = image.context.resources.getDimension(R.dimen.dimen_0)
            imageContainer.setPadding(microSpacing, microSpacing, microSpacing, microSpacing)
        }

        // Needs this.data already set to the new item, because setupLottie reads the field rather
        // than a parameter.
        setupLottie()
        // Runs after both branches, so the padding ViewUtils2.setPaddingPx applies here comes last
        // and takes the place of the setPadding calls made above. A null removeElevation counts as
        // keeping the shadow.
        if (data.removeElevation != true) {
            // Padding is twice ViewUtils2.z of data.elevation, or sushi_spacing_nano when none is
            // given. If z yields 4, the padding is 8 on each side and the elevation below is 4.
            val elevation = (data.elevation?.let {
                ViewUtils2.z(it) * 2
            } ?: ViewUtils2.b0(R.dimen.sushi_spacing_nano, context))
            ViewUtils2.setPaddingPx(imageContainer, elevation, elevation,
                elevation,
                elevation)
            // Elevation is ViewUtils2.z of data.elevation, falling back to pico. translationZ is
            // always nano on this path.
            imageContainer.elevation =
                (data.elevation?.let { ViewUtils2.z(it) } ?: ViewUtils2.b0(R.dimen.sushi_spacing_pico, context)).toFloat()
            imageContainer.translationZ = ViewUtils2.b0(R.dimen.sushi_spacing_nano, context)
                .toFloat()
        } else {
            // With elevation removed, the container has no padding and keeps only a femto
            // elevation and translationZ.
            ViewUtils2.setPaddingPx(imageContainer, 0, 0, 0, 0)
            imageContainer.elevation = ViewUtils2.b0(R.dimen.sushi_spacing_femto, context)
                .toFloat()
            imageContainer.translationZ = ViewUtils2.b0(R.dimen.sushi_spacing_femto, context)
                .toFloat()
        }

        // Title is built with text type 23, and both subtitles with 12. The title then takes extra
        // padding from titlePaddingLayoutConfigData.
        title.bind(
            ZTextData.fromTextData(
                23,
                data.titleData
            )
        )
        ViewUtils2.applyLayoutConfigPadding(title, data.titlePaddingLayoutConfigData)

        subtitle.bind(
            ZTextData.fromTextData(
                12,
                data.subtitleData
            )
        )
        subtitle2.setData(
            ZTextData.fromTextData(
                12,
                data.subtitle2Data
            )
        )
        // The bottom image shows only when its URL is non-empty and there is no tag, so a tag
        // always takes precedence. With a URL but a tag present, the image is hidden.
        if (!data.bottomImageData?.url.isNullOrEmpty() && data.tagData == null) {
            ViewUtils2.setImageSize(bottomImage, data.bottomImageData, aspectRatio, R.dimen.dimen_12)
            ViewUtils2.loadImage(
                bottomImage,
                data.bottomImageData?.let { ZImageData.fromImageData(it) }, aspectRatio
            )
            // Centre the bottom image on the lower edge of the image container
            bottomImage.post {
                // Both heights are read inside post, after layout has run. Before layout they
                // would be 0.
                val imageHeight = bottomImage.height
                val containerHeight = imageContainer.height

                // Top margin puts the bottom image's centre on the container's lower edge. A 200px
                // container and a 40px image give a margin of 200 - 20 = 180.
                val negTransY = containerHeight - (imageHeight / 2)
                // If the params are not MarginLayoutParams, the posted work stops without changing
                // anything.
                val params = bottomImage.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
                params.setMargins(params.marginStart, negTransY, params.marginEnd, params.bottomMargin)

                bottomImage.layoutParams = params
            }

        } else {
            // Nothing in this method sets bottomImage back to VISIBLE.
            bottomImage.visibility = GONE
        }
        // The tag's text type comes from its font through ViewUtils2.getTextViewType, or 23 when
        // the tag, its text or the font is missing.
        val tagTypeIntData = data.tagData?.tagText?.font?.let { ViewUtils2.getTextViewType(it) } ?: 23
        bottomTag.textViewType = tagTypeIntData
        if (data.tagData != null) {
            bottomTag.bindTag(
                data.tagData,
                data.bottomTagMultiTagViewTagType ?: 0
            )
        } else {
            // Without a tag, shouldTagInvisible keeps the tag's space (INVISIBLE) rather than
            // collapsing it (GONE).
            bottomTag.visibility = if (data.shouldTagInvisible) INVISIBLE else GONE
        }

        // A tag transparency of 0.3 gives alpha 0.7. No tag, or no transparency value, leaves the
        // tag fully opaque.
        var transparency = if(data.tagData != null && data.tagData?.transparency != null) data.tagData?.transparency!!.toFloat() else 0f
        bottomTag.alpha = 1f - transparency
        // Centre the tag on the lower edge of the image container once it is measured
        bottomTag.post {
            // Uses the data captured when this bind ran, and repeats the bottom-image centring for
            // the tag with the heights measured after layout.
            if (data.tagData != null) {
                val params = bottomTag.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
                params.setMargins(
                    params.marginStart,
                    imageContainer.height - (bottomTag.height / 2),
                    params.marginEnd,
                    params.bottomMargin
                )
                bottomTag.layoutParams = params
            }
        }


        // A null text object or an empty string both count as absent.
        val hasTitle = data.titleData?.text?.isNotEmpty() ?: false
        val hasSubtitle1 = data.subtitleData?.text?.isNotEmpty() ?: false
        val hasSubtitle2 = data.subtitle2Data?.text?.isNotEmpty() ?: false

        // A dummy is bound whenever there is text or a positive titleMinLines. It is INVISIBLE so
        // it still takes its layout space. With no text and titleMinLines 0 it is GONE and
        // reserves nothing.
        if (hasTitle || data.titleMinLines > 0) {
            StaticViewUtils.bindText(titleDummy,
                ZTextData.fromTextData(
                    23,
                    data.titleData,
                    defaultTextColorAttr = android.R.attr.textColorPrimary
                ), data.titleMinLines
            )
            titleDummy.visibility = View.INVISIBLE
        } else {
            titleDummy.visibility = View.GONE
        }

        if (hasSubtitle1 || data.subtitleMinLines > 0) {
            StaticViewUtils.bindText(subtitleDummy,
                ZTextData.fromTextData(
                    12,
                    data.subtitleData,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                ), data.subtitleMinLines
            )
            subtitleDummy.visibility = View.INVISIBLE
        } else {
            subtitleDummy.visibility = View.GONE
        }

        if (hasSubtitle2 || data.subtitle2MinLines > 0) {
            ZStaticTextView.bindTextData(subtitle2Dummy,
                ZTextData.fromTextData(
                    12,
                    data.subtitle2Data,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                ), minLines = data.subtitle2MinLines
            )
            subtitle2Dummy.visibility = View.INVISIBLE
        } else {
            subtitle2Dummy.visibility = View.GONE
        }

        // The image box shows if the animation has a non-empty URL or the image has a non-empty
        // URL. For example, an empty image URL with a Lottie URL still shows the box, and neither
        // one hides it.
        if (!(data.imageData?.animationData != null && !data.imageData?.animationData?.url.isNullOrEmpty()) && data.imageData?.url.isNullOrEmpty()) {
            imageContainer.visibility = View.GONE
        } else {
            imageContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up every child by id, sets the click handlers, and gives the image its first defaults.
     * The handlers read data when tapped rather than when they are set, so they need no rebinding
     * after later setData calls.
     */
    override fun onChildAdded(view: View) {
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        imageContainer = findViewById(R.id.imageContainer)
        lottieView = findViewById(R.id.lottie_view)
        bottomTag = findViewById(R.id.bottomTag)
        bottomImage = findViewById(R.id.bottomImage)
        overlayContainer = findViewById(R.id.type_19_overlay_container)
        titleDummy = findViewById(R.id.titleDummy)
        subtitleDummy = findViewById(R.id.subtitleDummy)
        subtitle2Dummy = findViewById(R.id.subtitle2Dummy)

        // Clipping is turned off so that children and shadows drawing past their bounds, such as
        // the elevated image box, are not cut off.
        clipToPadding = false
        clipChildren = false
        // A tap on the card calls the listener only when the bound item has clickActionData, and
        // passes the whole item.
        setOnClickListener {
            data?.clickActionData?.apply {
                interaction?.onZV2ImageTextSnippetType19Clicked(this@ZV2ImageTextSnippetType19.data)
            }
        }
        // Passes the image's own clickAction, which may be null. The listener is called even then.
        image.setOnClickListener {
            interaction?.onZV2ImageTextSnippetType19ImageClicked(data?.imageData?.clickAction)
        }

        // Picks the overlay image at selectedImageIndex. An index past the end gives null from
        // getOrNull, so the listener then receives a null click action. Nothing is called when the
        // index or the list is null.
        overlayContainer.setOnClickListener {
            data?.let { data ->
                data.overlayContainerData?.selectedImageIndex?.let { selIndex ->
                    data.overlayContainerData?.images?.let { listOfImages ->
                        val selectedImage = listOfImages.getOrNull(selIndex)
                        interaction?.onZV2ImageTextSnippetType19ImageClicked(selectedImage?.clickAction)
                    }
                }

            }
        }

        // Starting values for the image. setData later replaces the padding and, in the hex
        // branch, also resets the scale type.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setAspectRatio(1f)
        image.setPadding(microSpacing, microSpacing, microSpacing, microSpacing)
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    /**
     * Builds a placeholder: a size_100 square with id ghost_view, grey_100 fill, size_35 rounding
     * and a transparent pico stroke.
     */
    override fun getShimmerView(): View {
        val ghostImage = View(context)
        val params = FrameLayout.LayoutParams(
            ghostImage.context.resources.getDimensionPixelOffset(R.dimen.size_100),
            ghostImage.context.resources.getDimensionPixelOffset(R.dimen.size_100)
        )
        ghostImage.layoutParams = params
        ghostImage.id = R.id.ghost_view
        ViewUtils2.setRoundedStrokeBackground(
            ghostImage,
            ghostImage.context.resources.getColor(R.color.sushi_grey_100),
            ghostImage.context.resources.getDimensionPixelOffset(R.dimen.size_35),
            ContextCompat.getColor(ghostImage.context, R.color.color_transparent),
            ghostImage.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        return ghostImage
    }

    /**
     * Shown whenever animationData exists, even if its URL is empty, and hidden only when
     * animationData is null.
     */
    private fun setupLottie() {
        var animationData : AnimationData? = data?.imageData?.animationData
        if (animationData != null) {
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimationFromUrl(animationData.url)
            // A missing repeatCount defaults to -1.
            lottieView.setRepeatCount(animationData.repeatCount ?: -1)
            lottieView.playAnimation()
        } else {
            lottieView.visibility = View.GONE
        }
    }

    /**
     * Returns null for null input, which the overlay builder treats as nothing to add. The view's
     * width wraps its content, and its height is fixed at size_36 in MarginLayoutParams.
     */
    fun createOverlayImage(imageData: ImageData?): ZRoundedImageView? {
        return imageData?.let {
            ZRoundedImageView(context).apply {
                val params = this.resources.getDimensionPixelSize(R.dimen.size_36)
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, params)
                ViewUtils2.setImageData(this, it, scale)
                ViewUtils2.setImageScaleType(this, it.scaleType, ImageView.ScaleType.CENTER_CROP)
                ViewUtils2.setImageSize(this, it, scale, R.dimen.size_36)
            }
        }
    }



    /**
     * Rebuilds the overlay grid from overlayContainerData.images. It is called before this.data is
     * replaced, so this.data still holds the previous item here.
     */
    private fun setOverlayData(data: V2ImageTextSnippetDataType19) {
        val prevData = this.data
        val prevImageData = prevData?.overlayContainerData?.images
        val dataImageData = data.overlayContainerData?.images
        // Skip rebuilding when the overlay images are unchanged
        val isSame = prevImageData != null && dataImageData != null && prevImageData.size == dataImageData.size &&
                prevImageData.withIndex().all {
                    it.value.url == dataImageData.getOrNull(it.index)?.url
                }
        // The rebuild is skipped only when both the old and new lists exist, have the same size,
        // and have equal URLs at each index. Two empty lists also match, so the container keeps
        // its earlier state.
        if (isSame) return
        // Every rebuild starts from an empty container, so views from the last layout never stack
        // up.
        overlayContainer.removeAllViews()

        // The layout depends on the count. A null or empty list hides the container, and 1 image
        // is added directly.
        when (data.overlayContainerData?.images?.size) {
            0, null -> {
                overlayContainer.visibility = GONE
            }
            1 -> {
                overlayContainer.visibility = VISIBLE
                val view = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(0, it) })
                overlayContainer.addView(view)
            }
            // Two images sit side by side in one horizontal row. Only the first is passed to
            // ViewUtils2.J1 with marginEndId.
            2 -> {
                overlayContainer.visibility = VISIBLE
                val layoutWrapper = LinearLayout(context)
                layoutWrapper.orientation = LinearLayout.HORIZONTAL

                val view1 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(0, it) })
                if (view1 != null) {
                    ViewUtils2.J1(view1,marginEndId = R.dimen.sushi_spacing_nano)
                    layoutWrapper.addView(view1)
                }

                val view2 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(1, it) })
                if (view2 != null) {
                    layoutWrapper.addView(view2)
                }
                overlayContainer.addView(layoutWrapper)
            }
            // Three images form two centred rows: image 0 alone on the first row, and images 1 and
            // 2 on the second. The second row is passed to ViewUtils2.J1 with marginTopId.
            3 -> {
                overlayContainer.visibility = VISIBLE
                val firstRow = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }

                val secondRow = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }

                val view1 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(0, it) })
                if (view1 != null) {
                    firstRow.addView(view1)
                }

                val view2 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(1, it) })
                if (view2 != null) {
                    ViewUtils2.J1(view2,marginEndId = R.dimen.sushi_spacing_nano)
                    secondRow.addView(view2)
                }

                val view3 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(2, it) })
                if (view3 != null) {
                    secondRow.addView(view3)
                }

                val layoutWrapper = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(firstRow)
                }
                ViewUtils2.J1(secondRow,marginTopId = R.dimen.sushi_spacing_nano)

                layoutWrapper.addView(secondRow)
                overlayContainer.addView(layoutWrapper)
            }
            else -> {
                // Four or more images form two centred rows of two. Only indices 0 to 3 are built,
                // so a list of 6 shows its first four.
                overlayContainer.visibility = VISIBLE
                val firstRow = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }

                val secondRow = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }

                val view1 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(0, it) })
                if (view1 != null) {
                    ViewUtils2.J1(view1,marginEndId = R.dimen.sushi_spacing_nano)
                    firstRow.addView(view1)
                }

                val view2 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(1, it) })
                if (view2 != null) {
                    firstRow.addView(view2)
                }

                val view3 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(2, it) })
                if (view3 != null) {
                    ViewUtils2.J1(view3,marginEndId = R.dimen.sushi_spacing_nano)
                    secondRow.addView(view3)
                }

                val view4 = createOverlayImage(data.overlayContainerData?.images.let { ListUtils2.getItemOrNull(3, it) })
                if (view4 != null) {
                    secondRow.addView(view4)
                }

                val layoutWrapper = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(firstRow)
                }
                ViewUtils2.J1(secondRow,marginTopId = R.dimen.sushi_spacing_nano)

                layoutWrapper.addView(secondRow)
                overlayContainer.addView(layoutWrapper)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The image is hidden while the bound data has no image URL, and shown otherwise. */
        fun handleNoImage(view: ZV2ImageTextSnippetType19) {
            view.image.visibility = if (view.data?.imageData?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
