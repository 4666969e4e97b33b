/*
 * Renders a V3ImageTextSnippetDataType21 as an inflated constraint layout holding an image, a
 * top-left icon, three texts, a rating row, a tag and a stepper. Construction inflates the layout,
 * resolves child views and wires the stepper and the whole-view click listener. Each setData call
 * then rebinds every child from the data. The same view can be bound again and again, so each
 * state toggle writes both of its branches. The nullable interaction field holds the host's
 * V3ImageTextSnippetInteraction callbacks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type21

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.dp
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionFloat
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener

class V3ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V3ImageTextSnippetInteraction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType21> {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById properties or those lookups would return null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.v3_image_text_snippet_type_21, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val imageView = findViewById<ZRoundedImageView>(R.id.image)
    private val topLeftImageView = findViewById<ZRoundedImageView>(R.id.leftImageIcon)
    private val titleView = findViewById<ZTextView>(R.id.title)
    private val ratingView = findViewById<RatingSnippetItem>(R.id.ratingSnippet)
    private val subtitleView = findViewById<ZTextView>(R.id.subtitle)
    private val subtitle2View = findViewById<ZTextView>(R.id.subtitle2)
    private val stepperView = findViewById<ZStepper>(R.id.stepper)
    private val tagView = findViewById<ZTag>(R.id.itemTag)
    private val rootContainer: ConstraintLayout = findViewById<ConstraintLayout>(R.id.rootContainerView)
    /**
     * Captured once from the inflated XML, before any data is bound; setData restores it whenever
     * the data carries no maxContainerHeight.
     */
    private val defaultContainerHeight: Int = rootContainer.layoutParams.height
    private val imageFrame: FrameLayout = findViewById<FrameLayout>(R.id.imageFrame)
    /**
     * Keeps the most recent bound data, including null.
     */
    var snippetData: V3ImageTextSnippetDataType21? = null

    companion object {
        /**
         * Index passed to getItemSafely so that only the first border colour is used.
         */
        const val NO_OFFSET = 0
    }

    override fun setData(data: V3ImageTextSnippetDataType21?) {
        snippetData = data
        // A null bind is still stored in snippetData but leaves every child view showing its
        // previous content.
        data ?: return

        // image
        imageView.setImageData(data.imageData, 1f)
        // Each attribute falls back when the data lacks it: transparent background, sushi_grey_200
        // border colour, and a dimen_point_five border width; a width given in the data is
        // converted with dpToPx first.
        imageFrame.setBorder(
            color = getColorFromData(context, data.imageData?.bgColor) ?: context.resources
                .getColor(R.color.color_transparent),
            cornerRadius = getDimensionFloat(R.dimen.dimen_10, context),
            borderColor = getColorFromData(context, data.imageData?.border?.colors?.let { getItemSafely(NO_OFFSET, it) })
                ?: context.resources.getColor(R.color.sushi_grey_200),
            borderWidth = (data.imageData?.border?.width)?.dpToPx() ?: context.resources
                .getDimensionPixelSize(R.dimen.dimen_point_five)
        )
        // Uses the same dimen_10 radius as the frame border so the image corners line up with the
        // frame.
        imageView.setCornerRadius(getDimensionFloat(R.dimen.dimen_10, context))

        topLeftImageView.setImageData(data.topLeftImage)

        // Title
        titleView.setTextData(ZTextData.Companion.create(35, data.titleData, textColorId = R.color.sushi_black))

        // Subtitle
        subtitleView.setTextData(ZTextData.Companion.create(33, data.subtitleData, textColorId = R.color.sushi_black))

        // Stepper
        val zSteppeData = ZStepperData.Companion.fromStepperDataDefault(data.stepper)
        stepperView.setStepperData(zSteppeData)

        // Rating
        data.ratingData?.let {
            // Visibility is set in both branches so that a rebind without rating hides a row left
            // visible by earlier data.
            ratingView.visibility = View.VISIBLE
            ratingView.setRatingSnippetItem(it)
        } ?: run { ratingView.visibility = View.GONE }

        //Inactive State
        if(data.isInactive == true){
            // Saturation 0 renders the image in greyscale, and the stepper is disabled with its
            // click listener cleared.
            ViewUtils2.setSaturation(imageView, 0f)
            stepperView.disable()
            stepperView.setOnClickListener(null)
        }
        else{
            ViewUtils2.setSaturation(imageView, 1f)
            stepperView.enable()
            // Re-attaches the listener that the inactive branch may have removed on an earlier
            // bind.
            stepperView.setStepperInterface(V3ImageTextStepperListener(this))
        }

        //Subtitle 2
        subtitle2View.setTextData(ZTextData.Companion.create(21, data.subtitle2Data, textColorId = R.color.sushi_grey_500))

        // The two colours are the ones passed whenever this view sets tag data.
        tagView.setTagData(data.itemTag, R.color.sushi_orange_200, R.color.sushi_white)

        // Int.MIN_VALUE leaves the container height as laid out
        if (data.maxContainerHeight != Int.MIN_VALUE) {
            // Assigning layoutParams only when the height differs avoids an extra layout pass; for
            // example, maxContainerHeight 300 over a current 300 does nothing.
            val lp = rootContainer.layoutParams
            if (lp.height != data.maxContainerHeight) {
                lp.height = data.maxContainerHeight
                rootContainer.layoutParams = lp
            }
        } else if (rootContainer.layoutParams.height != defaultContainerHeight) {
            // Undoes a height applied by earlier data, for example a 300 from the last bind
            // followed by data left at Int.MIN_VALUE.
            val lp = rootContainer.layoutParams
            lp.height = defaultContainerHeight
            rootContainer.layoutParams = lp
        }
    }

    /**
     * Callbacks for clicks, long presses and stepper changes; every method takes the item as
     * nullable.
     */
    interface V3ImageTextSnippetInteraction{
        fun onV3ImageTextSnippetType21Clicked(item: V3ImageTextSnippetDataType21?, isLongPress: Boolean)
        fun onV3ImageTextSnippetType21Decremented(item: V3ImageTextSnippetDataType21?)
        fun onV3ImageTextSnippetType21IncrementFailed(item: V3ImageTextSnippetDataType21?)
    }

    /**
     * Runs after the child views are resolved, so stepperView is available here; the stepper
     * starts enabled before any data arrives.
     */
    init {
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Applies the scale_animator state-list animator so the view animates as its pressed state
        // changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        stepperView.enable()
        stepperView.setStepperInterface(V3ImageTextStepperListener(this))
        setOnClickListener(ImageTextType46ClickListener(this, 10))
    }
}
