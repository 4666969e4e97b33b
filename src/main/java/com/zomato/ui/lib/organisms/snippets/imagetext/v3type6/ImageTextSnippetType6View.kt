/*
 * Binds a V3ImageTextSnippetType6Data object to an inflated layout: a tag, a title and subtitles,
 * a middle block with an image, a tappable bottom button, and an optional bottom container.
 * setData stores the data, resets any running shimmer, and fills every view, hiding those whose
 * data is absent. dispatchDraw reads the stored data on each frame to draw a border around the
 * container before the children are drawn. The first time a bottom container asks for a shimmer, a
 * shine view slides once across its title, and a separate listener hides it when the animation
 * ends or is cancelled.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dp
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.drawShimmerBorder
import com.zomato.ui.atomiclib.utils.loadUrl
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.setGradientBackgroundWithRadius

/**
 * The optional interaction receives bottom-button taps; when it is null, taps still register but
 * nothing is reported.
 */
class ImageTextSnippetType6View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        val interaction: OnButtonClickListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V3ImageTextSnippetType6Data> {

    /**
     * Holds the last non-null data passed to setData; dispatchDraw and the button click lambda
     * read it at draw or click time, not at bind time.
     */
    var snippetData: V3ImageTextSnippetType6Data? = null

    private val tag: ZTag
    private val title: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    val bottomButtonContainer: View
    private val buttonText: ZTextView
    private val container: ViewGroup
    private val bottomContainer: LinearLayout
    private val bottomContainerTitle: ZTextView
    private val bottomContainerSeparator: View
    var titleShine: View

    val leftImage: ZRoundedImageView
    private val middleContainerTitle: ZTextView
    private val middleContainerSubtitle1: ZTextView
    private val middleContainerSubtitle2: ZTextView

    /**
     * The value returned by drawShimmerBorder is kept here and passed back on the next frame;
     * setData clears it so the next draw starts again from null.
     */
    private var shimmerGradient: LinearGradient? = null
    var shimmerAnimator: ObjectAnimator? = null

    /**
     * path, bounds and paint are reused by every dispatchDraw call instead of being allocated per
     * frame.
     */
    val path = Path()
    val bounds = Rect()
    val paint = Paint().apply {
        style = Paint.Style.STROKE
    }

    /**
     * Eight values, an x and y radius for each of four corners, rewritten on each frame from the
     * border radius.
     */
    val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    // this is the color array that will be used to create the shimmer effect
    val shimmerColors = intArrayOf(
        Color.parseColor("#00000000"),
        Color.parseColor("#22000000"),
        Color.parseColor("#44000000"),
        Color.parseColor("#22000000"),
        Color.parseColor("#00000000"))


    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_6, this)
        tag = findViewById(R.id.tag2)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        bottomButtonContainer = findViewById(R.id.bottom_button_container)
        buttonText = findViewById(R.id.button_tv)
        container = findViewById(R.id.container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        bottomContainerSeparator = findViewById(R.id.bottom_container_separator)
        titleShine = findViewById(R.id.title_shine)

        leftImage = findViewById(R.id.left_image)
        middleContainerTitle = findViewById(R.id.middle_container_title)
        middleContainerSubtitle1 = findViewById(R.id.middle_container_subtitle1)
        middleContainerSubtitle2 = findViewById(R.id.middle_container_subtitle2)
    }

    /**
     * These initializers run after the init block because Kotlin runs property initializers and
     * init blocks in textual order, so the init block must not read them.
     */
    private var spacingPico: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    private val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)

    private fun setMiddleContainerData(snippetData: V3ImageTextSnippetType6Data) {
        val textDataBuilder = ZTextData.Companion
        leftImage.loadUrl(snippetData.middleContainer?.leftImage, 1f)
        middleContainerTitle.setTextData(textDataBuilder.create(12, snippetData.middleContainer?.titleData, textColor = R.color.sushi_cider_300))
        middleContainerSubtitle1.setTextData((textDataBuilder.create(12, snippetData.middleContainer?.subtitleData, textColor = R.color.sushi_white)))
        middleContainerSubtitle2.setTextData(textDataBuilder.create(12,snippetData.middleContainer?.subtitle2Data, textColor = R.color.sushi_grey_400 ))
    }

    /**
     * The border is drawn before super.dispatchDraw, so child views paint over it; with no border
     * in the data, only the children are drawn.
     */
    override fun dispatchDraw(canvas: Canvas) {
        snippetData?.border?.let { border ->
            val radius = border.radius?.let { dpToPx(it).toFloat() } ?: cornerRadius
            for(i in 0..7) {
                corners[i] = radius
            }

            shimmerGradient = drawShimmerBorder(container, canvas, border, paint, path, bounds, shimmerGradient, spacingPico, corners, topRightGravity = container.y.toInt())
        }
        super.dispatchDraw(canvas)
    }

    override fun setData(data: V3ImageTextSnippetType6Data?) {
        // Null data returns early, leaving the views showing whatever was bound before.
        if (data == null) return
        snippetData = data

        shimmerGradient = null
        // cancel runs before removeAllListeners, so ShimmerAnimatorListener still hears the cancel
        // and hides the shine view from a recycled bind.
        shimmerAnimator?.cancel()
        shimmerAnimator?.removeAllListeners()

        // tag
        data.tag1Data?.let {
            tag.visibility = VISIBLE
            tag.setTagData(data.tag1Data)
            tag.setBackgroundColorOrGradient(data.tag1Data)
        } ?: tag.run {visibility = GONE}

        // titles
        val textDataBuilder = ZTextData.Companion
        title.setTextData(textDataBuilder.create(24, data.titleData, textColor = R.color.sushi_white))

        // With no font in the title data, the size set from the default of 24 is overridden with
        // the size_42 dimension in pixels.
        if (data.titleData?.font == null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_42))
        }

        subtitle1.setTextData(textDataBuilder.create(12, data.subtitle1Data, textColor = R.color.sushi_white))
        subtitle2.setTextData(textDataBuilder.create(12, data.subtitle2Data, textColor = R.color.sushi_white))

        setMiddleContainerData(data)

        data.buttonData?.let { button ->
            bottomButtonContainer.visibility = VISIBLE
            button.gradientColorData?.let { gradientColorData ->
                gradientColorData.cornerRadius = 12.dp.toFloat()
                bottomButtonContainer.setGradientBackground(
                    gradientColorData, orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            } ?: bottomButtonContainer.setBackground(null)
            val buttonTextData = TextData(text = button.text, color = button.color, suffixIcon = button.suffixIcon, prefixIcon = button.prefixIcon)
            buttonText.setTextData(textDataBuilder.create(
                defaultTextSize = 35, textData = buttonTextData, textColor = R.color.sushi_white
            ))
            // Without a click action, the listener is removed and stateListAnimator is cleared, so
            // the button gets no press animation.
            button.clickAction?.let { action ->
                bottomButtonContainer.setOnClickListener { interaction?.onV3ImageTextSnippetType6ButtonClicked(action, snippetData) }
            } ?: bottomButtonContainer.run { setOnClickListener(null); stateListAnimator = null }
        } ?: bottomButtonContainer.run { visibility = GONE }

        (data.gradientColorData?.let {
            // topRadius from the data is used if present; otherwise the default corner radius
            // applies.
            container.setGradientBackgroundWithRadius(it, data.topRadius ?: cornerRadius)
        } ?: container.setBackground(null))

        if (data.bottomContainer != null) {
            bottomContainer.visibility = VISIBLE
            (data.bottomContainer?.topSeparatorGradient?.let {
                bottomContainerSeparator.visibility = VISIBLE
                bottomContainerSeparator.setGradientBackground(it) } ?: bottomContainerSeparator.run {  visibility = GONE })
            bottomContainerTitle.setTextData(textDataBuilder.create(
                24, data.bottomContainer?.titleData, textColor = R.color.sushi_white
            ))
            (data.bottomContainer?.bgGradient?.let {
                // Radius precedence: the border radius converted from dp, then the gradient's own
                // radius, then the default. For example, with no border and a gradient radius of
                // 0, the default dimension is used.
                val cornerRadiusData = (snippetData?.border?.radius?.let { radius -> dpToPx(radius).toFloat() } ?: if (it.cornerRadius == 0F) cornerRadius else it.cornerRadius)

                // The first four entries are zero and the last four carry the radius; this also
                // mutates the data's gradient object.
                it.cornerRadiusArray = listOf(0f, 0f, 0f, 0f, cornerRadiusData, cornerRadiusData, cornerRadiusData, cornerRadiusData)
                bottomContainer.setGradientBackground(it, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
            } ?: bottomContainer.setBackground(null))
        } else {
            bottomContainer.visibility = GONE
        }

        // The flag is cleared before the animation runs, so binding the same data object again
        // will not replay the shimmer.
        if (bottomContainer.visibility == VISIBLE && snippetData?.bottomContainer?.shouldShowShimmer == true) {
            snippetData?.bottomContainer?.shouldShowShimmer = false
            // Posting defers the animation until after layout, so the widths read in
            // createShimmerEffect are measured values rather than zero.
            bottomContainerTitle.post {
                createShimmerEffect()
            }
        }
        else {
            titleShine.visibility = GONE
        }
    }

    // Slides the shine view once across the bottom container title; the listener hides it afterwards.
    private fun createShimmerEffect() {
        titleShine.visibility = VISIBLE
        // The shine moves from fully left of its start to the title's right edge. With a 40px
        // shine and a 300px title, translationX goes from -40 to 300.
        shimmerAnimator = ObjectAnimator.ofFloat(titleShine, View.TRANSLATION_X, -titleShine.width.toFloat(), bottomContainerTitle.width.toFloat()).apply {
            addListener(ShimmerAnimatorListener(this@ImageTextSnippetType6View))
            start()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * The callback receives the button's action and the snippetData read at the moment of the
     * click.
     */
    interface OnButtonClickListener {
        fun onV3ImageTextSnippetType6ButtonClicked(actionItemData: ActionItemData?, snippetData: V3ImageTextSnippetType6Data?)
    }
}
