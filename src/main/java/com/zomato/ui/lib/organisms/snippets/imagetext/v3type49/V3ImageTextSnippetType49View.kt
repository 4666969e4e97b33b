/*
 * A card that inflates a fixed layout once, caches its child views and rebinds them from
 * V3ImageTextSnippetDataType49 each time setData runs. setData works in order: shadow and corner
 * radius, border stroke, the title's end constraint (which depends on whether image data exists),
 * text, tag, rating, image size, stepper visibility and, last, the container height. The stepper
 * and click listeners are set once in init but read snippetData when they fire, so they always see
 * the latest bind. Each stepper change is written into that bound data before it is forwarded to
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type49

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bindText
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperInterface
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.applyImageSize
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources

class V3ImageTextSnippetType49View @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V3ImageTextSnippetInteraction? = null
) : CardView(ctx, attr, defStyle), DataHolder<V3ImageTextSnippetDataType49> {
    /**
     * Only setData writes this field. The stepper and click listeners read it at event time.
     */
    var snippetData: V3ImageTextSnippetDataType49? = null
        private set
    /**
     * Cloned from the inflated root in init. Each setData then edits and reapplies this one
     * instance, so constraint changes carry over from one bind to the next.
     */
    val constraintSet = ConstraintSet()

    /**
     * These two fields hold dimension resource ids, not pixels. They are resolved through
     * resources when sizes are computed, as in the aspect-ratio height.
     */
    private var defaultImageHeight: Int = R.dimen.size_124
    private var imageWidth: Int = R.dimen.size_112


    private var topLeftImage: ZRoundedImageView? = null
    private var topLeftTag: ZTag? = null

    private val titleView: StaticTextView?
    private val subtitle1View: StaticTextView?
    private val subtitle2View: StaticTextView?
    private val subtitle3View: StaticTextView?
    private val subtitle4View: StaticTextView?
    private val subtitle5View: StaticTextView?
    private val ratingView: RatingSnippetItem?

    private val imageView: ZRoundedImageView?

    private val stepper: ZStepper?

    private val rootContainer: ConstraintLayout

    /**
     * Inflation must happen before any findViewById call, and the constraint clone must happen
     * after rootContainer is found, or the clone would copy an empty layout.
     */
    init {
        View.inflate(context, R.layout.v3_image_text_snippet_type_49, this)
        topLeftImage = findViewById(R.id.top_left_image)
        topLeftTag = findViewById(R.id.top_left_tag)
        titleView = findViewById(com.appsflyer.R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        subtitle5View = findViewById(R.id.subtitle5)
        ratingView = findViewById(R.id.rating_snippet_item)
        imageView = findViewById(com.appsflyer.R.id.image)
        stepper = findViewById(R.id.stepper)
        findViewById<Barrier>(R.id.rightBarrier)
        rootContainer = findViewById(R.id.root_container)
        constraintSet.clone(rootContainer)

        stepper?.initStepper()
        stepper?.setStepperInterface(object: ZStepperInterface{
            override fun onStepperValueChanged(stepperValue: Int) {
                // The new count is written straight into the bound stepperData object. If
                // snippetData or its stepperData is null, nothing is forwarded.
                val stepperData = snippetData?.stepperData
                stepperData?.count = stepperValue
                if (stepperData!=null) {
                    this@V3ImageTextSnippetType49View.interaction?.onStepperValueChanged(
                        stepperData = stepperData
                    )
                }
            }
        })

        // The data passed here may be null if setData has not run yet or was last called with
        // null.
        setOnClickListener { interaction?.onV3ImageTextSnippetType49Clicked(snippetData) }
    }

    companion object {
            const val DEFAULT_VALUE = 0
    }

    override fun setData(data: V3ImageTextSnippetDataType49?) {
        this.snippetData = data

        //If this is null - don't need to render

       if (data == null) {
           return
       }

        // Hiding the shadow only removes the outline provider. The radius and elevation from an
        // earlier bind are left as they were.
        if (snippetData?.shouldHideShadow == true) {
            outlineProvider = null
        }
        else {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            // A given cornerRadius is scaled by screen density. Otherwise the default card corner
            // dimension is used.
            val radius = snippetData?.cornerRadius?.let {
                scaleByDensity(it).toFloat()
            } ?: context.resources.getDimension(R.dimen.res_card_corner_radius)
            setRadius(radius)
            cardElevation = getCardElevation()
        }

        // Only an explicit false gives the thicker pico stroke. Both true and null fall to the
        // else branch with the femto width.
        if (snippetData?.shouldHideBorder ==false) {
            setBackgroundWithStrokeDefaults(this,
                ContextCompat.getColor(context, R.color.sushi_white),
                snippetData?.cornerRadius?.let { scaleByDensity(it) } ?: context.resources.getDimension(R.dimen.res_card_corner_radius),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        }
        else {
            setBackgroundWithStrokeDefaults(this,
                ContextCompat.getColor(context, R.color.sushi_white),
                snippetData?.cornerRadius?.let { scaleByDensity(it) } ?: context.resources.getDimension(R.dimen.res_card_corner_radius),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
        }

        if (snippetData?.imageData == null) {
            // ConstraintSet side 7 is END, 6 is START and 0 is the parent. With no image data, the
            // title's end is pinned to the parent's end.
            constraintSet.connect(com.appsflyer.R.id.title, 7, 0, 7)
            constraintSet.applyTo(rootContainer);
        }
        else {
            // When image data exists, the title instead ends at the start of rightBarrier, so it
            // cannot run under the image.
            constraintSet.connect(com.appsflyer.R.id.title, 7, R.id.rightBarrier, 6)
            constraintSet.applyTo(rootContainer);
        }

        //Text Blocks
        titleView?.bindText(ZTextData.Companion.create(33, snippetData?.titleData, textColorRes = R.color.sushi_grey_900))
        subtitle1View?.bindText(ZTextData.Companion.create(11, snippetData?.subtitleData, textColorRes = R.color.sushi_grey_700))
        subtitle2View?.bindText(ZTextData.Companion.create(33, snippetData?.subtitle2Data, textColorRes = R.color.sushi_grey_900))
        // If subtitle3Data gives no markdown version, version 1 is used.
        subtitle3View?.bindText(ZTextData.Companion.create(33, snippetData?.subtitle3Data, textColorRes = R.color.sushi_grey_600, markdownVersion = snippetData?.subtitle3Data?.markDownVersion ?: 1))
        subtitle4View?.bindText(ZTextData.Companion.create(10, snippetData?.subtitle4Data, textColorRes = R.color.sushi_blue_500))
        // A visibility of 4 (INVISIBLE) means that when subtitle5 is empty it still keeps its
        // space in the layout.
        subtitle5View?.bindText(ZTextData.Companion.create(11, snippetData?.subtitle5Data, suffixText = " ", textColorRes = R.color.sushi_grey_600, visibilityIfEmpty = 4))

        //Images
        topLeftImage?.loadImageOrHide(snippetData?.topLeftImageData, null)

        //Tags
        topLeftTag?.setTagData(snippetData?.topLeftTag)


        // For the bar type, the rating is rebuilt with yellow container and border colours
        // wherever they are missing. If its ratingData is not a BarRatingData, the cast yields
        // null. Every other rating type is passed through as it is.
        snippetData?.ratingData?.let {
            ratingView?.visibility = VISIBLE

            if ( ratingView != null && it.ratingType == RATING_SNIPPET_ITEM_TYPE.bar.name) {
                ratingView.setRatingSnippetItem(RatingSnippetItemData(
                    ratingType = RATING_SNIPPET_ITEM_TYPE.bar.name,
                    ratingData = (it.ratingData as? BarRatingData)?.apply {
                    this.containerBackgroundColor = this.containerBackgroundColor ?: ColorData("yellow", "100")
                    this.containerBorderColor = this.containerBorderColor ?: ColorData("yellow", "300")
                }))
            }else {
                ratingView?.setRatingSnippetItem(it)
            }
            // The bottom margin is micro while the rating is shown and 0 when it is hidden, so a
            // hidden rating leaves no gap.
            ratingView.setOptionalMarginsFromResources(bottomMargin = R.dimen.sushi_spacing_micro)
        } ?: kotlin.run {
            ratingView.setOptionalMarginsFromResources(bottomMargin = R.dimen.dimen_0)
            ratingView?.visibility = GONE
        }


        // A null or empty url sizes the image with femto height and makes it INVISIBLE. The width
        // is kept, so the barrier and the title keep their position.
        if(TextUtils.isEmpty(snippetData?.imageData?.url)) {
            imageView.applyImageSize(snippetData?.imageData,imageWidth,R.dimen.sushi_spacing_femto)
            imageView?.visibility = INVISIBLE
        }
        else {
            //if the aspect ratio is not given then it is set statically
            val aspectRatio = snippetData?.imageData?.aspectRatio
            // The height is derived from the width. For example, a width of 336 px with
            // aspectRatio 1.5 gives a height of 224. A ratio of 0 would divide by zero, so it
            // falls to the static size.
            if(aspectRatio != null && aspectRatio != 0.0F) {
                imageView.applyImageSize(snippetData?.imageData,imageWidth,defaultImageHeight)
                imageView?.layoutParams = imageView?.layoutParams?.apply {
                    height = (resources.getDimensionPixelSize(imageWidth) / aspectRatio).toInt()
                }
            }
            else {
                imageView.applyImageSize(snippetData?.imageData,imageWidth,defaultImageHeight)
            }
            imageView.loadImageOrHide(snippetData?.imageData, null)
        }

        //To control the stepper visibility
        if(snippetData?.stepperData?.shouldHide == true) {
            stepper?.visibility = GONE
        }
        else {
            stepper?.visibility = VISIBLE
            stepper?.let {
                it.setZStepperSizeType(snippetData?.stepperData?.sizeType ?: 4)
            }
        }

        val maxHeight = snippetData?.maxContainerHeight
        val layoutParams = rootContainer.layoutParams
        // Int.MIN_VALUE makes the container wrap its content
        if (snippetData?.maxContainerHeight == Int.MIN_VALUE) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        else {
            // If the container already has this height, the method returns early and skips
            // reassigning the params.
            if (maxHeight != null && layoutParams.height == maxHeight) {
                return
            }
            if (maxHeight != null) {
                layoutParams.height = maxHeight
            }
        }
        // Reassigning layoutParams requests a new layout. It also runs when maxHeight is null,
        // even though the height is unchanged then.
        rootContainer.layoutParams = layoutParams
    }

}
