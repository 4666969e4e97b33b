/*
 * Renders a card-style snippet from a V3ImageTextSnippetDataType47. The constructor inflates a
 * fixed layout once and caches every child view. setData then shows or hides the top, bottom,
 * separator and timeline sections depending on which parts of the data are present. It also styles
 * their text, images and progress bar, and works out the corner radii, border inset and
 * backgrounds. A click anywhere on the view sends the clickAction of the most recently bound data
 * to the optional Interaction. setNewProgressTitle restyles only the progress bar's title and can
 * be called independently of setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.LinearProgressBar
import com.zomato.ui.lib.utils.UiViewUtils

class ZV3ImageTextSnippetType47 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType47> {

    private val root: LinearLayout
    private val title: ZTextView
    private val subtitle: ZTextView
    private val topContainer: LinearLayout
    private val topLeftContainer: FrameLayout
    private val leftImage: ZRoundedImageView
    private val leftAnimationView: ZLottieAnimationView
    private val rightImage: ZRoundedImageView
    private val rightAnimationView: ZLottieAnimationView
    private val topRightContainer: FrameLayout
    private val bottomContainer: ConstraintLayout
    private val bottomRightContainer: FrameLayout
    private val bottomRightImage: ZRoundedImageView
    private val bottomRightAnimationView: ZLottieAnimationView
    /**
     * Public so that callers can reach the progress bar directly, for example to change its title
     * after binding.
     */
    val progressBar: LinearProgressBar
    private val bottomTitle: ZTextView
    private val bottomSubtitle: ZTextView
    private val bottomSeparator: ZSeparator
    private val timelineContainer: ConstraintLayout
    private val timelineImageContainer: FrameLayout
    private val timelineImage: ZRoundedImageView
    private val timelineAnimationView: ZLottieAnimationView
    private val topConnectingLink: View
    private val bottomConnectingLink: View
    private val topConnectingLinkOverlay: View
    private val bottomConnectingLinkOverlay: View
    private val topConnectingLinkContainer: FrameLayout
    private val bottomConnectingLinkContainer: FrameLayout
    /**
     * Holds the last value passed to setData, including null. The click listener reads it when the
     * click happens, not when the listener is registered.
     */
    var snippetData : V3ImageTextSnippetDataType47? = null
    /**
     * Fallback radius for the outer clip, the bottom container background and every corner branch
     * in setData when the data gives no radius.
     */
    private val defaultRadius = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_extra, context).toFloat()

    companion object {
        // Passed as the inset to every clipToRoundedCorners call in this class.
        const val DEFAULT_INSET = 0
    }

    init {
        ViewUtils2.getDimenPx(R.dimen.size_48, context)
        ViewUtils2.getDimenPx(R.dimen.size_100, context)

        // Inflating with attachToRoot set to true returns this LinearLayout itself, so each
        // findViewById below searches the children that were just added.
        val binding = LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_47, this, true)
        root = binding.findViewById(R.id.root)
        title = binding.findViewById(R.id.title)
        subtitle = binding.findViewById(R.id.subtitle)
        topContainer = binding.findViewById(R.id.top_container)
        topLeftContainer = binding.findViewById(R.id.top_left_container)
        leftImage = binding.findViewById(R.id.left_image)
        leftAnimationView = binding.findViewById(R.id.left_animation_view)
        rightImage = binding.findViewById(R.id.right_image)
        rightAnimationView = binding.findViewById(R.id.right_animation_view)
        topRightContainer = binding.findViewById(R.id.top_right_container)
        bottomContainer = binding.findViewById(R.id.bottom_container)
        bottomRightContainer = binding.findViewById(R.id.bottom_right_container)
        bottomRightImage = binding.findViewById(R.id.bottom_right_image)
        bottomRightAnimationView = binding.findViewById(R.id.bottom_right_animation_view)
        progressBar = binding.findViewById(R.id.progress_bar)
        bottomTitle = binding.findViewById(R.id.bottom_title)
        bottomSubtitle = binding.findViewById(R.id.bottom_subtitle)
        bottomSeparator = binding.findViewById(R.id.bottom_separator)
        timelineContainer = binding.findViewById(R.id.timeline_container)
        timelineImageContainer = binding.findViewById(R.id.timeline_image_container)
        timelineImage = binding.findViewById(R.id.timeline_image_view)
        timelineAnimationView = binding.findViewById(R.id.timeline_animation_view)
        topConnectingLink = binding.findViewById(R.id.top_connecting_link)
        bottomConnectingLink = binding.findViewById(R.id.bottom_connecting_link)
        topConnectingLinkOverlay = binding.findViewById(R.id.top_connecting_link_overlay)
        bottomConnectingLinkOverlay = binding.findViewById(R.id.bottom_connecting_link_overlay)
        topConnectingLinkContainer = binding.findViewById(R.id.top_connecting_link_container)
        bottomConnectingLinkContainer = binding.findViewById(R.id.bottom_connecting_link_container)

        // Clips the whole snippet once, at construction. setData applies its own clip and
        // background to root on every bind.
        ViewUtils2.clipToRoundedCorners(defaultRadius, DEFAULT_INSET, this)

        // Registered once. Because snippetData is read on each click, rebinding changes the action
        // without registering a new listener, and after setData(null) the callback receives null.
        setOnClickListener {
            interaction?.onV3Type47Clicked(snippetData?.clickAction)
        }
    }

    interface Interaction {
        fun onV3Type47Clicked(actionItemData: ActionItemData?)
    }

    /**
     * Only a type equal to "dashed" uses the shared dashed-stroke resource; any other type gets a
     * plain rectangle GradientDrawable. Without a resolvable color no tint is set, so the dashed
     * drawable keeps its resource colors.
     */
    private fun createConnectingLinkDrawable(context: Context, connectingLink: ConnectingLink): Drawable {
        val drawable = if (connectingLink.type.equals("dashed")) {
            resources.getDrawable(R.drawable.dashed_stroke_large).mutate()
        } else {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
            }
        }
        val linkColor = ViewUtils2.getColorFromData(context, connectingLink.color)
        linkColor?.let {
            // The tint is applied to the drawable object itself. The dashed resource is mutated
            // first, so tinting it here does not change how it looks elsewhere.
            DrawableCompat.setTint(drawable, it)
        }
        return drawable
    }

    /**
     * Uses fixed styling (typeface 33, sushi_grey_900) that does not depend on the bound data.
     */
    fun setNewProgressTitle(title: TextData) {
        ViewUtils2.setTextData(
            progressBar.titleView, ZTextData.create(
                typeFace = 33,
                textData = title,
                color = R.color.sushi_grey_900
            )
        )
    }

    /**
     * Null data is stored and the method returns at once, so every view keeps whatever the
     * previous bind set.
     */
    override fun setData(data: V3ImageTextSnippetDataType47?) {
        snippetData = data
        if(data == null) return

        // The top section is shown only when the data has a topContainer. Its text, images and
        // background are still configured below even while it is hidden.
        if(data.topContainer != null){
            topContainer.visibility = View.VISIBLE
        } else {
            topContainer.visibility = View.GONE
        }

        // Falls back to sushi_white when bottomContainer is missing, has no bgColor, or the color
        // does not resolve. The background is set even if the container is hidden just below.
        val bgColor = ViewUtils2.getColorFromData(context, data.bottomContainer?.bgColor)?.toInt()
            ?: (ContextCompat.getColor(context, R.color.sushi_white))
        ViewUtils2.setRoundedRectBackground(defaultRadius, bgColor, bottomContainer)


        if(data.bottomContainer != null){
            bottomContainer.visibility = View.VISIBLE
        }else{
            bottomContainer.visibility = View.GONE
        }

        // The bottom-right image slot is shown only when the bottom container carries an image.
        if(data.bottomContainer?.image != null){
            bottomRightContainer.visibility = View.VISIBLE
        } else {
            bottomRightContainer.visibility = View.GONE
        }

        ViewUtils2.setTextData(
            title, ZTextData.create(
                typeFace = 24,
                textData = data.topContainer?.titleData,
                color = R.color.sushi_grey_600
            )
        )

        ViewUtils2.setTextData(
            subtitle, ZTextData.create(
                typeFace = 36,
                textData = data.topContainer?.subtitleData,
                color = R.color.sushi_grey_900
            )
        )

        ViewUtils2.setTextData(
            bottomTitle, ZTextData.create(
                typeFace = 24,
                textData = data.bottomContainer?.titleData,
                color = R.color.sushi_grey_900
            )
        )

        ViewUtils2.setTextData(
            bottomSubtitle, ZTextData.create(
                typeFace = 23,
                textData = data.bottomContainer?.subtitleData,
                color = R.color.sushi_grey_600
            )
        )

        // Receives null whenever the data has no bottomContainer.
        progressBar.setData(data.bottomContainer?.progressData)

        // Each image's size is applied before its image data is set, defaulting to size_100 for
        // the top images and size_48 for the bottom one.
        ViewUtils2.applyImageSize(
            leftImage,
            data.topContainer?.leftImage,
            R.dimen.size_100,
            R.dimen.size_100
        )
        ViewUtils2.setImageData(leftImage, data.topContainer?.leftImage, null)

        ViewUtils2.applyImageSize(
            rightImage,
            data.topContainer?.rightImage,
            R.dimen.size_100,
            R.dimen.size_100
        )
        ViewUtils2.setImageData(rightImage, data.topContainer?.rightImage, null)

        ViewUtils2.applyImageSize(
            bottomRightImage,
            data.bottomContainer?.image,
            R.dimen.size_48,
            R.dimen.size_48
        )
        ViewUtils2.setImageData(bottomRightImage, data.bottomContainer?.image, null)

        // The border width is given in dp and converted to pixels, falling back to
        // sushi_spacing_nano. It serves both as the top container's margin and as the amount taken
        // off its corner radius.
        val borderWidth = data.topContainer?.border?.width?.let {
            ViewUtils2.dpToPx(it)
         } ?: ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context)


        val borderRadius = data.topContainer?.border?.radius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
        // Inner radius of the top container so that it sits inside the border
        val containedRadius = borderRadius - borderWidth

        // Example: a border radius that converts to 36px and a border width of 6px clip the top
        // container at 30px. The corners then follow the outer curve with a 6px gap.
        ViewUtils2.clipToRoundedCorners(containedRadius, DEFAULT_INSET, topContainer)
        // Without a bgGradient, the top container gets a single-color white gradient.
        UiViewUtils.setGradientBackgroundWithRadius(topContainer,
            data.topContainer?.bgGradient ?: GradientColorData(listOf(ColorData("white","500"))),
        containedRadius)



        // Branch order matters. The first branch runs when cornerRadius is set, or when both
        // topRadius and bottomRadius are set. topRadius and bottomRadius are used as pixel floats
        // as given, while cornerRadius, topCornerRadius and bottomCornerRadius go through dpToPx.
        if((data.topRadius != null && data.bottomRadius != null) || data.cornerRadius != null) {
            val topRadius = data.topRadius ?: data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
            val bottomRadius = data.bottomRadius ?: data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
            // Clipping takes one radius: topRadius first, then bottomRadius, then the converted
            // cornerRadius. Example: topRadius 8f with cornerRadius 4 clips root at 8f, while the
            // background's bottom corners use dpToPx(4).
            val radiusOfContainer = (data.topRadius ?: data.bottomRadius) ?: data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
            ViewUtils2.clipToRoundedCorners(
                cornerRadius = radiusOfContainer,
                inset = DEFAULT_INSET,
                view = this.root
            )
            ViewUtils2.setBackgroundWithCornerRadii(
                backgroundColor = ViewUtils2.getColorFromData(this.context, data.bgColor)?.toInt()
                    ?: (ContextCompat.getColor(context, R.color.sushi_white)),
                view = this.root,
                cornerRadii = floatArrayOf(
                    topRadius,
                    topRadius,
                    topRadius,
                    topRadius,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius
                )
            )
        } else if((data.topRadius != null || data.topCornerRadius != null)){
            // Reached when only top values are given. topRadius wins over the converted
            // topCornerRadius, and the bottom corners of the background are square.
            val topRadius = data.topRadius ?: data.topCornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
            ViewUtils2.setCornerRadius(topRadius, ViewUtils2.CORNERS_TOP, this.root)
            ViewUtils2.setBackgroundWithCornerRadii(
                backgroundColor = ViewUtils2.getColorFromData(this.context, data.bgColor)?.toInt()
                    ?: (ContextCompat.getColor(context, R.color.sushi_white)),
                view = this.root,
                cornerRadii = floatArrayOf(
                    topRadius,
                    topRadius,
                    topRadius,
                    topRadius,
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        } else if((data.bottomRadius != null || data.bottomCornerRadius != null)){
            // Reached only when no top value is present. It mirrors the top branch, with square
            // top corners.
            val bottomRadius = data.bottomRadius ?: data.bottomCornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultRadius
            ViewUtils2.setCornerRadius(bottomRadius, ViewUtils2.CORNERS_BOTTOM, this.root)
            ViewUtils2.setBackgroundWithCornerRadii(
                backgroundColor = ViewUtils2.getColorFromData(this.context, data.bgColor)?.toInt()
                    ?: (ContextCompat.getColor(context, R.color.sushi_white)),
                view = this.root,
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius
                )
            )
        } else {
            // No radius fields at all: every corner of root uses defaultRadius, and the background
            // comes from bgColor or white.
            ViewUtils2.clipToRoundedCorners(defaultRadius,DEFAULT_INSET,this.root)
            ViewUtils2.setRoundedRectBackground(defaultRadius,ViewUtils2.getColorFromData(
                this.context, data.bgColor)?.toInt()
                ?: (ContextCompat.getColor(context, R.color.sushi_white)),this.root)

        }

        // The same width on all four sides leaves a borderWidth gap around the top container,
        // which matches the containedRadius computed above.
        ViewUtils2.setMargins(topContainer, borderWidth,borderWidth,borderWidth,borderWidth)


        // Only the presence of snippetConfigSeparatorType is checked; its value is not used here.
        if(data.bottomSeparator?.snippetConfigSeparatorType != null){
            bottomSeparator.visibility = View.VISIBLE
        } else {
            bottomSeparator.visibility = View.GONE
        }

        val timelineData = data.timelineData
        // The timeline image defaults to size_50. Each connecting link is handled independently
        // and is rebuilt with a new drawable on every bind.
        if (timelineData != null) {
            timelineContainer.visibility = View.VISIBLE
            ViewUtils2.applyImageSize(
                timelineImage,
                timelineData.image,
                R.dimen.size_50,
                R.dimen.size_50
            )
            ViewUtils2.setImageData(timelineImage, timelineData.image, null)
            // A missing link is made INVISIBLE rather than GONE, so it keeps its layout space.
            timelineData.topConnectingLink?.let {
                topConnectingLinkContainer.visibility = View.VISIBLE
                topConnectingLink.visibility = View.VISIBLE
                topConnectingLink.background = createConnectingLinkDrawable(context, it)
                // This uses the same "dashed" test as createConnectingLinkDrawable. The overlay
                // therefore shows only over the plain rectangle drawable and is hidden over the
                // dashed stroke; a null type counts as non-dashed.
                topConnectingLinkOverlay.visibility = if ("dashed" == it.type) View.INVISIBLE else View.VISIBLE
            } ?: let {
                topConnectingLinkContainer.visibility = View.INVISIBLE
                topConnectingLink.visibility = View.INVISIBLE
                topConnectingLinkOverlay.visibility = View.INVISIBLE
            }
            // Same rules as the top link; either link can be present without the other.
            timelineData.bottomConnectingLink?.let {
                bottomConnectingLinkContainer.visibility = View.VISIBLE
                bottomConnectingLink.visibility = View.VISIBLE
                bottomConnectingLink.background = createConnectingLinkDrawable(context, it)
                bottomConnectingLinkOverlay.visibility = if ("dashed" == it.type) View.INVISIBLE else View.VISIBLE
            } ?: let {
                bottomConnectingLinkContainer.visibility = View.INVISIBLE
                bottomConnectingLink.visibility = View.INVISIBLE
                bottomConnectingLinkOverlay.visibility = View.INVISIBLE
            }

        }
        else {
            // Only the outer container is hidden here. The link and overlay visibilities inside
            // keep the values from the last bind that had timeline data.
            timelineContainer.visibility = View.GONE
        }
    }


}
