/*
 * Renders a card snippet from a ZV3ImageTextSnippetDataType12. setData stores the item, then fills
 * the images, the bottom gradient strip, the text fields, the dish stepper, the top-left tag and
 * the rating views, in that order. Views are looked up once in init and kept in nullable fields,
 * so every binder uses safe calls and tolerates a layout that lacks any of them. Card clicks and
 * taps on subtitle4's tail go through separate click-listener classes. Stepper presses go through
 * SnippetStepperListener, and the viewed callback fires on attach. The companion helpers read
 * snippetData, so they always reflect the item bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetType58ClickListener
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Acts both as the view and as its binder. When interaction is null, every callback is skipped
 * through safe calls.
 */
class ImageTextV3Type12ViewHolder @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val interaction: ImageTextV3Type12Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType12> {

    /**
     * Holds the item bound last, which the companion helpers and SnippetStepperListener read at
     * event time. It is assigned even when setData receives null.
     */
    var snippetData: ZV3ImageTextSnippetDataType12? = null
    private var titleView: ZTextView? = null
    private var subtitle1View: ZTextView? = null
    private var subtitle2View: ZTextView? = null
    private var additionalInfoContainer: LinearLayout? = null
    private var ratingValueView: ZTextView? = null
    private var ratingCountView: ZTextView? = null
    private var subtitle3View: ZTextView? = null
    private var subtitle4View: ZTruncatedTextView? = null
    private var subtitle5View: ZTextView? = null
    private var subtitle6View: ZTextView? = null
    private var ratingSnippet: RatingSnippetItem? = null
    private var topLeftTag: ZTag? = null
    private var bottomContainer: FrameLayout? = null
    private var bottomContainerInnerChild: FrameLayout? = null
    private var bottomTextView: ZTextView? = null
    private var imageView: ZRoundedImageView? = null
    private var imageGradient: View? = null
    private var rightImageView: ZRoundedImageView? = null
    private var image2View: ZRoundedImageView? = null
    private var dishStepper: ZStepper? = null
    /**
     * Default stepper palette of three white entries followed by theme colours 500, 500 and 400.
     * It is handed to applyStepperColors only when the item supplies its own colour config.
     */
    private val stepperColors = ZStepperV2.ColorConfig2(
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        ThemeUtils.getThemeColor(R.attr.themeColor500, getContext()),
        ThemeUtils.getThemeColor(R.attr.themeColor500, getContext()),
        ThemeUtils.getThemeColor(R.attr.themeColor400, getContext())
    )

    /**
     * Fallback radius in pixels. It rounds the bottom strip's corners, and it is used for outline
     * clipping when the item gives no cornerRadius.
     */
    private val cornerRadius = ViewUtils2.dimenToPixels(R.dimen.sushi_corner_radius_huge, context).toFloat()
    init {
        // With attachToRoot true, inflate returns this ConstraintLayout itself, so the lookups
        // below search its newly added children.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_12, this, true)
        titleView = view.findViewById(R.id.title1)
        subtitle1View = view.findViewById(R.id.subtitle1)
        subtitle2View = view.findViewById(R.id.subtitle2)
        additionalInfoContainer = view.findViewById(R.id.additional_info_container)
        ratingValueView = view.findViewById(R.id.rating_value)
        ratingCountView = view.findViewById(R.id.rating_count)
        subtitle3View = view.findViewById(R.id.subtitle3)
        subtitle4View = view.findViewById(R.id.subtitle4)
        subtitle5View = view.findViewById(R.id.subtitle5)
        subtitle6View = view.findViewById(R.id.subtitle6)
        ratingSnippet = view.findViewById(R.id.ratingSnippet)
        topLeftTag = view.findViewById(R.id.top_left_tag)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomContainerInnerChild = view.findViewById(R.id.bottom_container_inner_child)
        bottomTextView = view.findViewById(R.id.bottom_text)
        imageView = view.findViewById(R.id.image)
        imageGradient = view.findViewById(R.id.imageGradient)
        rightImageView = view.findViewById(R.id.right_image)
        image2View = view.findViewById(R.id.image2)
        dishStepper = view.findViewById(R.id.dish_stepper)
        // Elevation and a white background give the card its shadowed surface. The scale animator
        // is then installed as the state-list animator.
        elevation = ViewUtils2.dimenToPixels(R.dimen.elevation_large, context).toFloat()
        setBackgroundColor(context.resources.getColor(R.color.sushi_white))
        ratingCountView?.compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        ratingValueView?.compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        setOnClickListener(V2ImageTextSnippetType58ClickListener(this,V2ImageTextSnippetType58ClickListener.CLICK_V3_TYPE_12))
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        subtitle4View?.tailClickListener =
            CrystalSnippetType5ClickListener(this, 24)

    }

    /**
     * Shows the bottom strip only when bottomTextData has non-blank text. Otherwise the strip is
     * GONE, and its gradients and text keep whatever was bound before.
     */
    private fun setBottomContainerData(type: ZV3ImageTextSnippetDataType12?) {
        val startGradientColor = ColorData("grey", "500", alpha = 0.8)
        val endGradientColor = ColorData("black", "500", alpha = 0.0)
        val gradientData = GradientColorData(
            colors = listOf(
                startGradientColor,
                endGradientColor
            ), gradientAngle = GradientDrawable.Orientation.LEFT_RIGHT.name
        )
        val startContainerColor = ColorData("black", "800", alpha = 0.8)
        val endContainerColor = ColorData("black", "500", alpha = 0.2)
        val containerGradientData = GradientColorData(
            colors = listOf(
                startContainerColor,
                endContainerColor
            ), gradientAngle = GradientDrawable.Orientation.LEFT_RIGHT.name
        )
        // Eight values, an x/y pair per corner. The first and last pairs carry cornerRadius and
        // the middle two are zero. In GradientDrawable's corner order (top-left, top-right,
        // bottom-right, bottom-left), that rounds only the left side.
        val cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            0f,
            0f,
            0f,
            0f,
            cornerRadius,
            cornerRadius
        )
        if (type?.bottomTextData?.text.isNullOrBlank()) {
            bottomContainer?.visibility = View.GONE
        } else {
            bottomContainer?.visibility = View.VISIBLE
            bottomContainer?.let {
                UiViewUtils.setGradientCornerBackground(
                    it, gradientData, cornerRadii, GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            // The inner child gets a darker gradient, from black 800 at 0.8 to black 500 at 0.2.
            // It is layered inside the outer grey-to-transparent gradient, and both share the same
            // corners.
            bottomContainerInnerChild?.let {
                UiViewUtils.setGradientCornerBackground(
                    it, containerGradientData, cornerRadii, GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            bottomTextView?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.bottomTextData) }
        }
    }

    /**
     * Binds the title and all six subtitle slots, then applies outline clipping and attaches the
     * stepper listener. A null item passes null data to every binder.
     */
    private fun setTitleSubtitleData(type: ZV3ImageTextSnippetDataType12?) {
        titleView?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.title1Data) }
        subtitle1View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle1Data) }
        subtitle2View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle2Data) }
        subtitle3View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle3Data) }
        subtitle4View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle4Data) }
        // After the markdown bind, subtitle4 is set again through the truncation helper. It is
        // limited to truncationMaxLineCount lines (1 when absent), with the size_136 dimension as
        // the width argument.
        subtitle4View?.setTextTruncatedToLines(
            type?.subtitle4Data?.text.toString(),
            type?.subtitle4Data?.truncationMaxLineCount ?: 1,
            context.resources.getDimension(R.dimen.size_136)
        )

        subtitle5View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle5Data) }
        subtitle6View?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, type?.subtitle6Data) }
        // This local shadows the field. An item cornerRadius is converted through scaleByDensity;
        // otherwise the field's pixel value is used unchanged.
        val cornerRadius = snippetData?.cornerRadius?.let {
                val cr = ViewUtils2.scaleByDensity(it)
                cr
            } ?: cornerRadius
            ViewUtils2.setOutlineClipped(cornerRadius, ZERO, this)
        // A new SnippetStepperListener is attached on every bind. It reads snippetData only when
        // an event fires, so it acts on the current item.
        dishStepper?.setStepperInterface(SnippetStepperListener(this))
    }
    /**
     * Image1 is loaded or hidden by loadImageOrHide. A left-to-right gradient, from 80% black down
     * to transparent, is laid over it.
     */
    private fun setUpImages(item: ZV3ImageTextSnippetDataType12){
        ViewUtils2.loadImageOrHide(imageView, item.image1Data, null)
        imageGradient?.visibility = View.VISIBLE
        imageGradient?.let {
            ViewUtils2.setGradientBackground(
                it, intArrayOf(
                    R.color.color_black_alpha_eighty,
                    R.color.color_black_alpha_sixty,
                    R.color.color_black_alpha_twenty_five,
                    R.color.color_transparent
                ),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        } ?: run {
            imageGradient?.visibility = View.GONE
        }
        // The right image is sized from its own aspect data, with 1.0 and size_100 passed as
        // fallback arguments, before its URL loads. Image2 only gets a URL load.
        UiViewUtils.setAspectRatioSize(rightImageView, item.rightImageData, 1.0f, R.dimen.size_100)
        ViewUtils2.loadImageWithUrl(rightImageView, item.rightImageData?.url)
        ViewUtils2.loadImageWithUrl(image2View, item.image2Data?.url)
    }

    /**
     * Reports a view only when isTracked is exactly false, so a null flag or a null item sends
     * nothing. The flag is not changed here, so an untracked item reports again on each re-attach
     * unless the listener updates it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(snippetData?.isTracked == false) {
            interaction?.onV3ImageTextSnippetType12ItemViewed(snippetData)
        }
    }
    /**
     * snippetData is assigned before the null check. A null item therefore clears it while the
     * views keep showing the previous content.
     */
    override fun setData(item: ZV3ImageTextSnippetDataType12?) {
        snippetData = item
        if (item == null) return
        setUpImages(item)
        setBottomContainerData(snippetData)
        setTitleSubtitleData(snippetData)
        dishStepper?.let { stepper ->
            snippetData?.stepperData?.count = snippetData?.quantity
            snippetData?.stepperData?.size = "medium"
            ViewUtils2.setStepperData(
                stepper,
                data = ZStepperData.fromStepperDataDefault(snippetData?.stepperData)
            )
            snippetData?.stepperData?.colorConfig?.let { colors ->
                UiViewUtils.applyStepperColors(context, stepper, colors, stepperColors)
            }
        }
        val imageTopLeftTag = snippetData?.imageTopLeftTag
        topLeftTag?.setZTagData(imageTopLeftTag, R.color.sushi_black)
        // Alpha is one minus the tag's transparency. For example, 0.3 gives 0.7, and a missing
        // value gives a fully opaque 1.
        topLeftTag?.alpha = 1 - (imageTopLeftTag?.transparency?.toFloat() ?: 0f)
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        topLeftTag?.setPadding(padding, 0, padding, 0)
        // Only ZStarRatingData is considered. Any other type casts to null, which makes both
        // checks blank and hides the container.
        val ratingdata = (snippetData?.ratingSnippetItem?.ratingData as? ZStarRatingData)
        // Visibility depends on tagText and subtitle, while the visible branch fills ratingValue
        // and ratingCount.
        if (ratingdata?.tagText?.text.isNullOrBlank() && ratingdata?.subtitle?.text.isNullOrBlank()) {
            additionalInfoContainer?.visibility = View.GONE
        } else {
            additionalInfoContainer?.visibility = View.VISIBLE
            ratingValueView?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, ratingdata?.ratingValue) }
            ratingCountView?.let { ViewUtils2.bindMarkdownTextWithDefaults(it, ratingdata?.ratingCount) }
        }
        // An empty list is treated like null, so the rating snippet is hidden rather than shown
        // with no items.
        val ratingData = snippetData?.ratingSnippetItemData?.takeIf { it.isNotEmpty() }
        ratingSnippet?.run {
            if(ratingData!=null) {
                visibility = View.VISIBLE
                setRatingItems(null, ratingData)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks for the host. The increment callback returns a Boolean, which
     * SnippetStepperListener discards.
     */
    interface ImageTextV3Type12Listener {
        fun onZV3ImageTextSnippetType12Clicked(item: ZV3ImageTextSnippetDataType12?)
        fun onV3ImageTextSnippetType12ItemViewed(item: ZV3ImageTextSnippetDataType12?)
        fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?)
        fun onV3ImageTextSnippetType12StepperDecrementClicked(
            item: ZV3ImageTextSnippetDataType12?
        )

        fun onV3ImageTextSnippetType12StepperIncrementClicked(
            item: ZV3ImageTextSnippetDataType12?
        ): Boolean

        fun onMaxQuantityAdded(item: ZV3ImageTextSnippetDataType12?)
    }

    companion object {
        /**
         * Passed to setOutlineClipped alongside the radius.
         */
        const val ZERO = 0

        /**
         * Missing stepperData or activeState counts as interactive. Otherwise, only EnabledState
         * lets stepper events through.
         */
        fun isStepperInteractive(holder: ImageTextV3Type12ViewHolder): Boolean {
            val activeState = holder.snippetData?.stepperData?.activeState ?: return true
            return activeState is StepperState.EnabledState
        }

        /**
         * Sends stepperData as the payload with an insertion-ordered map of var5 and var6. var5 is
         * the current count (0 when absent) and var6 comes from the caller. Nothing is sent when
         * either the provider or its trackingProvider is null.
         */
        fun sendStepperTracking(holder: ImageTextV3Type12ViewHolder, var6: Int) {
            val data = holder.snippetData?.stepperData
            val var5 = data?.count ?: 0
            val map = linkedMapOf("var5" to var5, "var6" to var6)
            AtomicLibGlobals.provider?.trackingProvider?.let { provider ->
                provider.trackEventWithAttributes(data, map)
            }
        }
    }
}
