/*
 * Shows one snippet card that has an optional bordered background, a left container, and a right
 * column. The left container holds a background view and image, a bottom label, and a top-left
 * image with a gradient. The right column holds a top image, a title, five subtitle rows, two
 * ratings, a stepper and two buttons. The init block inflates the layout, caches the child views
 * and wires the click and stepper listeners. setData then rebinds every part from the current
 * V3ImageTextSnippetDataType30. Stepper events reach the host through StepperListener, which reads
 * snippetData when the event fires, so callbacks always see the most recently bound data. The
 * title's top margin is computed last because it depends on visibilities that earlier steps of
 * setData have already set.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetType58ClickListener
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * interaction can be passed through the constructor or assigned later, and every call to it is
 * null-safe, so events are simply dropped while it is unset.
 */
class V3ImageTextSnippetType30View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: V3ImageTextSnippetType30Interaction? = null
) : ConstraintLayout(context, attributeSet, defStyle), DataHolder<V3ImageTextSnippetDataType30> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callbacks the host implements. Click and increment events carry the non-null data plus an
     * isInactive flag. Decrement and increment-failure events forward snippetData as it is, so
     * they can receive null.
     */
    interface V3ImageTextSnippetType30Interaction {
        fun onV3ImageTextSnippetType30Clicked(snippetData: V3ImageTextSnippetDataType30,isInactive: Boolean)
        fun onV3ImageTextSnippetType30StepperClicked(snippetData: V3ImageTextSnippetDataType30,isInactive: Boolean)
        fun onV3ImageTextSnippetType30LeftButtonClicked(snippetData: V3ImageTextSnippetDataType30)
        fun onV3ImageTextSnippetType30RightButtonClicked(snippetData: V3ImageTextSnippetDataType30)
        fun onV3ImageTextSnippetType30Decremented(snippetData: V3ImageTextSnippetDataType30?)
        fun onV3ImageTextSnippetType30IncrementFailed(snippetData: V3ImageTextSnippetDataType30?)
    }

    /**
     * baseSpacing is a Float taken from getDimension. It is used for the bottom title's drawable
     * padding, the gradient's outline radius and the fallback corner radius of bgView.
     */
    private val baseSpacing = context.resources.getDimension(R.dimen.sushi_spacing_base)
    /**
     * Fallback width and height for bgView when the left container gives no size.
     */
    private val imageSize = ViewUtils.getDimenInPixels(R.dimen.size_142, context)
    private val miniSpacing = ViewUtils.getDimenInPixels(R.dimen.sushi_spacing_mini, context)
    private val femtoSpacing = ViewUtils.getDimenInPixels(R.dimen.sushi_spacing_femto, context)
    /**
     * microSpacing is the gap passed to each ZImageWithTextView between its prefix image and its
     * text.
     */
    private val microSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    /**
     * defaultPadding applies when the data has no snippetBorder; snippetPadding applies when a
     * border is drawn.
     */
    private val defaultPadding: Int = ViewUtils.getDimenInPixels(R.dimen.sushi_spacing_femto, context)
    private var snippetPadding: Int = ViewUtils.getDimenInPixels(R.dimen.dimen_12, context)


    private val bgImage: ZRoundedImageView
    private val bgView : View
    private val topImage: ZRoundedImageView
    private val title: ZTextView
    private val topLeftImage: ZRoundedImageView
    private val imageGradient: View
    private val bottomTitle: ZTextView
    private val subtitle1: ZImageWithTextView
    private val subtitle2: ZImageWithTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZImageWithTextView
    private val subtitle5: ZImageWithTextView
    private val ratingSnippet: RatingSnippetItem
    private val rightRatingSnippet: RatingSnippetItem
    private val stepper: ZStepper
    private var rightButton: ZButton? = null
    private var leftButton: ZButton? = null
    var guidelineLeft: View

    /**
     * Holds the last bound data. It is null until the first setData call, and StepperListener
     * reads it at event time.
     */
    var snippetData: V3ImageTextSnippetDataType30? = null

    init {
        // Inflates the layout into this view. Each findViewById below expects that id to exist in
        // the inflated layout.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_30, this)
        bgImage = findViewById(R.id.bg_image)
        bgView = findViewById(R.id.bg_view)
        topImage = findViewById(R.id.top_image)
        title = findViewById(R.id.title)
        topLeftImage = findViewById(R.id.top_left_image)
        imageGradient = findViewById(R.id.imageGradient)
        bottomTitle = findViewById(R.id.bottom_title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightRatingSnippet = findViewById(R.id.right_rating_snippet)
        stepper = findViewById(R.id.stepper)
        rightButton = findViewById(R.id.right_button)
        leftButton = findViewById(R.id.left_button)
        guidelineLeft = findViewById(R.id.guideline_left)


        ViewUtils.setDrawablePadding(bottomTitle, baseSpacing)
        ViewUtils.setOutlineClipped(baseSpacing, 0, imageGradient)
        stepper.enable()
        // Installs a listener so stepper events work even before setData. setData installs a fresh
        // one again on every active bind.
        stepper.setStepperInterface(StepperListener(this))

        setOnClickListener(
            SnippetClickHandler(this, 26)
        )

        // snippetData is still null here, so both buttons are bound with null button data at this
        // point. Their content comes from the setData call on each ZButton inside setData.
        leftButton?.let {
            ViewUtils.setButtonData(
                it,
                snippetData?.leftButton,
                V2ImageTextSnippetType58ClickListener(this, V2ImageTextSnippetType58ClickListener.CLICK_V3_TYPE_30_LEFT_BUTTON)
            )
        }
        rightButton?.let {
            ViewUtils.setButtonData(
                it,
                snippetData?.rightButton,
                CrystalSnippetType5ClickListener(this, 28)
            )
        }
    }


    /**
     * Forwards stepper events to the owning view's interaction. onIncrement fires only when data
     * is bound, and it reports inactive only when isInactive is exactly true, so a null flag
     * counts as active.
     */
    private class StepperListener(
        private val view: V3ImageTextSnippetType30View
    ) : ZStepper.StepperInterface {
        override fun onIncrement() {
            view.snippetData?.let { data ->
                view.interaction?.onV3ImageTextSnippetType30StepperClicked(data, data.isInactive == true)
            }
        }

        override fun onDecrement() {
            view.interaction?.onV3ImageTextSnippetType30Decremented(view.snippetData)
        }

        override fun onIncrementFail() {
            view.interaction?.onV3ImageTextSnippetType30IncrementFailed(view.snippetData)
        }
    }

    /**
     * A null argument is stored and then returns at once, so the child views keep whatever the
     * previous bind left on screen.
     */
    override fun setData(snippetData: V3ImageTextSnippetDataType30?) {
        this.snippetData = snippetData
        if (snippetData == null) {
            return
        }

        // The border path picks a radius (data dp converted by dpToPx, else dimen_16), a stroke
        // color (first border color, else grey_400) and a width (data dp, else pico spacing). For
        // example, a border with no radius and an empty colors list gets dimen_16 corners and a
        // grey_400 stroke.
        snippetData?.snippetBorder?.let { snippetBorder ->
            ViewUtils.setBackgroundWithBorder(
                this,
                getResources().getColor(R.color.sushi_white),
                (snippetBorder.radius?.let { ViewUtils.dpToPx(it) } ?: ViewUtils.getDimenInPixels(R.dimen.dimen_16, context)).toFloat(),
                (ViewUtils.getColorInt(context, ListUtils.getItemAt(0, snippetBorder.colors)) ?: getResources().getColor(R.color.sushi_grey_400)),
                (snippetBorder.width?.let { ViewUtils.dpToPx(it) } ?: ViewUtils.getDimenInPixels(R.dimen.sushi_spacing_pico, context))
            )

            setPadding(snippetPadding, snippetPadding, snippetPadding, snippetPadding)
        } ?: run {
            // With no border, the background is cleared so a reused view does not keep a border
            // from an earlier bind.
            background = null
            setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }


        //LEFT CONTAINER DATA ------
        val colorInt = ViewUtils.getColorInt(context, snippetData?.leftContainerData?.bgColorData) ?: ContextCompat.getColor(context,R.color.sushi_grey_100)
        // The corner radius of the bgView background. It falls back to the base spacing.
        val cornerRadiusPx = snippetData?.leftContainerData?.cornerRadius?.let { ViewUtils.dpToPx(it).toFloat() } ?: baseSpacing
        // The stroke color is the first border color of bgImageData, falling back to transparent.
        // The stroke width falls back to 0, so bgView only shows its fill color unless a border is
        // given.
        val imageBorderColor = ViewUtils.getColorInt(context, snippetData?.leftContainerData?.bgImageData?.border?.colors?.let { ListUtils.getItemAt(0, it) })
            ?: ContextCompat.getColor(context,R.color.color_transparent)

        ViewUtils.setBackgroundWithBorder(bgView,
            colorInt,
            cornerRadiusPx,
            imageBorderColor ,
            snippetData?.leftContainerData?.bgImageData?.border?.width?.let { ViewUtils.dpToPx(it) } ?: 0)
        // bgImage is made visible on every bind whether or not leftContainerData exists. Inactive
        // data hides it later through alpha instead.
        bgImage.visibility = View.VISIBLE
        if (snippetData?.leftContainerData != null) {
            // Each dimension falls back on its own: width 100 dp with no height gives dpToPx(100)
            // by imageSize. Layout params are only written when the value actually changes.
            val newWidth = snippetData?.leftContainerData?.bgImageData?.width?.let { ViewUtils.dpToPx(it) } ?: imageSize
            val newHeight = snippetData?.leftContainerData?.bgImageData?.height?.let { ViewUtils.dpToPx(it) } ?: imageSize
            if (bgView.layoutParams.width != newWidth) {
                bgView.layoutParams.width = newWidth
            }
            if (bgView.layoutParams.height != newHeight) {
                bgView.layoutParams.height = newHeight
            }
            bgView.visibility = View.VISIBLE
        }else{
            bgView.visibility = View.GONE
        }
        // The left guideline follows the same presence check as bgView, so the right column's
        // position tracks whether the left container exists.
        guidelineLeft.visibility = if (snippetData?.leftContainerData != null) View.VISIBLE else View.GONE

        // A non-empty bgImageData url selects the background image: default CENTER_CROP, size_142
        // fallback. Otherwise imageData is shown with default FIT_XY and a size_120 fallback, and
        // in that case the image is bound before it is sized.
        if (!snippetData?.leftContainerData?.bgImageData?.url.isNullOrEmpty()) {
            ViewUtils.setImageScaleType(bgImage, snippetData?.leftContainerData?.bgImageData?.scaleType ?: ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER)
            UiViewUtils.setImageViewSize(bgImage,
                snippetData?.leftContainerData?.bgImageData, R.dimen.size_142, R.dimen.size_142)
            ViewUtils.setImageData(bgImage, snippetData?.leftContainerData?.bgImageData, null)
        } else {
            ViewUtils.setImageData(bgImage, snippetData?.leftContainerData?.imageData, null)
            UiViewUtils.setImageViewSize(bgImage, snippetData?.leftContainerData?.imageData, R.dimen.size_120, R.dimen.size_120)
            ViewUtils.setImageScaleType(bgImage, snippetData?.leftContainerData?.imageData?.scaleType ?: ScaleType.FIT_XY, ImageView.ScaleType.FIT_CENTER)
        }

        //RIGHT MIDDLE DATA ------
        UiViewUtils.setImageViewSize(topImage, snippetData.imageData, R.dimen.dimen_18, R.dimen.dimen_18)
        // topImage's visibility after this binding feeds into the title margin computed at the end
        // of setData.
        ViewUtils.setImageData(topImage, snippetData?.imageData, null)

        // The title uses text type 44 in black, with at most the data's maxLines or 2 lines when
        // none is given.
        ViewUtils.setTextData(title, ZTextData.create(
            type = 44,
            zTextData = snippetData?.titleData,
            textColorId = R.color.sushi_color_black,
            baseMaxLines = snippetData?.titleData?.maxLines ?: 2))
        bottomTitle.compoundDrawablePadding = ViewUtils.getDimenInPixels(R.dimen.sushi_spacing_micro, context)
        // The bottom label is shown only when the bottom container has title data. Its background
        // falls back to the fixed color int -0xff0100 when no bgColorData is given.
        bottomTitle.visibility = snippetData?.leftContainerData?.bottomContainerData?.titleData?.let { titleData ->
            UiViewUtils.setTextWithIcon(bottomTitle, titleData, 13, R.color.sushi_color_white, Int.MIN_VALUE)
            View.VISIBLE
        } ?: View.GONE
        bottomTitle.setBackgroundColor(ViewUtils.getColorInt(context, snippetData?.leftContainerData?.bottomContainerData?.bgColorData)?:-0xff0100)
        ViewUtils.setImageData(topLeftImage, snippetData?.leftContainerData?.topLeftImageData, null)
        // The gradient appears only alongside a top-left image, so the image and its overlay
        // always show together.
        imageGradient.visibility = if (snippetData?.leftContainerData?.topLeftImageData != null) View.VISIBLE else View.GONE
        // Subtitles 1, 2, 4 and 5 are grey type-32 rows that each have an optional prefix image.
        // Subtitle 3 is a plain black type-34 text view.
        subtitle1.bindData(ZTextData.create(type = 32, zTextData = snippetData?.subtitle1Data, textColorId = R.color.sushi_grey_700),
            snippetData?.subtitle1Data?.prefixImage, microSpacing)
        subtitle2.bindData(ZTextData.create(type = 32, zTextData = snippetData?.subtitle2Data, textColorId = R.color.sushi_grey_700),
            snippetData?.subtitle2Data?.prefixImage, microSpacing)
        ViewUtils.setTextData(subtitle3, ZTextData.create(type = 34, zTextData = snippetData?.subtitle3Data, textColorId = R.color.sushi_color_black))
        subtitle4.bindData(ZTextData.create(type = 32, zTextData = snippetData?.subtitle4Data, textColorId = R.color.sushi_grey_700),
            snippetData?.subtitle4Data?.prefixImage, microSpacing)
        subtitle5.bindData(ZTextData.create(type = 32, zTextData = snippetData?.subtitle5Data, textColorId = R.color.sushi_grey_700),
            snippetData?.subtitle5Data?.prefixImage, microSpacing)

        // Both buttons get their content here with micro spacing.
        rightButton?.setData(snippetData.rightButton, R.dimen.sushi_spacing_micro)
        leftButton?.setData(snippetData.leftButton, R.dimen.sushi_spacing_micro)

        // Each rating view is visible only while its own rating data exists, and is hidden
        // otherwise.
        snippetData?.ratingData?.let { ratingData ->
            ratingSnippet.setVisibility(VISIBLE)
            ratingSnippet.setRatingSnippetItem(ratingData)
        } ?: ratingSnippet.setVisibility(GONE)

        snippetData?.rightRatingData?.let { ratingData ->
            rightRatingSnippet.setVisibility(VISIBLE)
            rightRatingSnippet.setRatingSnippetItem(ratingData)
        } ?: rightRatingSnippet.setVisibility(GONE)

        // The stepper's model comes from the snippet's stepperData through
        // ZStepperData.fromStepperData.
        ViewUtils.setStepperData(stepper, ZStepperData.fromStepperData(snippetData.stepperData))


        // Inactive data hides bgImage by alpha 0, which keeps its space in the layout, then
        // disables the stepper and clears its click listener. The else branch restores alpha,
        // enables the stepper and reinstalls a listener, which undoes an earlier inactive bind on
        // a reused view.
        if (snippetData?.isInactive == true) {
            ViewUtils.setViewAlpha(bgImage, 0.0f)
            stepper.disable()
            stepper.setOnClickListener(null)

        } else {
            ViewUtils.setViewAlpha(bgImage, 1.0f)
            stepper.enable()
            stepper.setStepperInterface(StepperListener(this))
        }

        // Uses a larger mini margin when either a rating or a top image sits above the title, and
        // femto spacing otherwise. This must run after both have been bound in this call.
        val topMargin = if (ratingSnippet.visibility == VISIBLE || topImage.visibility == VISIBLE) {
            miniSpacing
        } else {
            femtoSpacing
        }

        // The current margin counts as 0 when the params are not MarginLayoutParams. setMargins is
        // only called when the margin differs from the computed value.
        if (((title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != topMargin) {
            ViewUtils.setMargins(title, null, topMargin)
        }
    }

}
