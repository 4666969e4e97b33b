/*
 * Card view that renders one V2ImageTextSnippetDataType78 with a full-width image, a second image,
 * text lines and a quantity stepper. The constructor fixes contentWidth, inflates the layout,
 * finds the child views and installs the click and stepper listeners, and setData depends on those
 * child references. setData stores the item, sizes and loads the main image, binds the texts and
 * pushes quantity into the stepper. Stepper taps reach the interaction through
 * V2ImageTextStepperListener, which reads snippetData at tap time and so reports the item last
 * passed to setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type78

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import com.zomato.zimageloader.ZImageLoader

class V2ImageTextSnippetView : CardView, DataHolder<V2ImageTextSnippetDataType78?> {
    /**
     * Holds the last value passed to setData, including null; the stepper listener reads it when
     * it forwards taps.
     */
    var snippetData: V2ImageTextSnippetDataType78? = null

    /**
     * Receives stepper increase and decrease events; when it is null, taps are dropped.
     */
    val interaction: V2ImageTextSnippetInteraction?
    var subtitle1View: ZTextView? = null
    var titleView: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    var image2View: ZRoundedImageView? = null
    var subtitle2View: ZTextView? = null
    var subtitle4View: ZTextView? = null
    var subtitle5View: ZTextView? = null
    var stepper: ZStepper? = null

    /**
     * Each callback gets the snippet data bound at the moment of the tap, which can be null.
     */
    interface V2ImageTextSnippetInteraction {
        fun onV2ImageTextSnippetType78StepperIncrease(snippetData: V2ImageTextSnippetDataType78?)
        fun onV2ImageTextSnippetType78StepperDecrease(snippetData: V2ImageTextSnippetDataType78?)
    }

    /**
     * Screen width minus the side spacing on both sides, fixed at construction and used as the
     * image width.
     */
    val contentWidth: Int
    /**
     * Main image height in pixels; it starts from a 1.33 ratio and is recomputed in setData only
     * when the image's layout params are FrameLayout ones.
     */
    var imageHeight = 0

    override fun setData(snippetData: V2ImageTextSnippetDataType78?) {
        this.snippetData = snippetData
        // A null item is stored, but nothing is rebound, so the views keep showing the previous
        // item's content.
        if (snippetData == null) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams? = imageView?.getLayoutParams()
        // Other layout param types skip the resize, and the image then loads with the previous
        // imageHeight.
        if (layoutParams is FrameLayout.LayoutParams) {
            val aspectRatio = snippetData.imageData?.aspectRatio ?: 1.33f
            // For example, a contentWidth of 1000 with aspect ratio 2 gives 500; with no ratio,
            // the 1.33 fallback gives 751 after truncation.
            imageHeight = (contentWidth / aspectRatio).toInt()
            layoutParams.height = imageHeight
            layoutParams.width = contentWidth
        }
        imageView?.loadImage(
            imageData = snippetData.imageData,
            size = ZImageLoader.ImageSize(
                contentWidth, imageHeight
            )
        )

        setImageData(image2View, snippetData.image2Data, null)

        // The first argument is the ZTextData text type
        setTextData(titleView, ZTextData.create(37, snippetData.titleData, colorResId = R.color.sushi_black))
        setTextData(subtitle1View, ZTextData.create(37, snippetData.subtitleData, colorResId = R.color.sushi_black))
        setTextData(subtitle2View, ZTextData.create(37, snippetData.subtitle2Data, colorResId = R.color.sushi_black))


        setTextData(subtitle4View, ZTextData.create(23, snippetData.subtitle4Data, colorResId = R.color.sushi_grey_600))
        setTextData(subtitle5View, ZTextData.create(35, snippetData.subtitle5Data, colorResId = R.color.sushi_grey_800))

        // Copies quantity into the shared StepperData object before it is converted, so the
        // stepper shows the item's quantity; nothing is written when stepperData is null.
        snippetData.stepperData?.count = snippetData.quantity
        stepper?.let {
            setStepperData(
                it,
                ZStepperData.fromStepperDataDefault(this.snippetData?.stepperData)
            )
        }
    }


    /**
     * JvmOverloads lets layout inflation call the context and attrs form, and views built that way
     * get no interaction.
     */
    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: V2ImageTextSnippetInteraction? = null
    ) : super(ctx, attrs, defStyleAttr) {

        val grayStepperConfig = ZStepperV2.ColorConfig(
            context.resources.getColor(R.color.sushi_red_500), context.resources.getColor(R.color.sushi_red_500),
            context.resources.getColor(R.color.sushi_red_500), context.resources.getColor(R.color.sushi_red_500),
            context.resources.getColor(R.color.sushi_red_050), context.resources.getColor(R.color.sushi_red_500)
        )
        val colorFilledStepperConfig = ZStepperV2.ColorConfig(
            context.resources.getColor(R.color.sushi_white), context.resources.getColor(R.color.sushi_white),
            context.resources.getColor(R.color.sushi_white), context.resources.getColor(R.color.sushi_red_500),
            context.resources.getColor(R.color.sushi_red_500), context.resources.getColor(R.color.sushi_red_500)
        )
        // This is the margin on each side of the card: page side spacing plus macro spacing.
        val spacing = dimenToPixels(R.dimen.sushi_spacing_page_side, context) + dimenToPixels(R.dimen.sushi_spacing_macro, context)
        // For example, a 1080 px screen with 32 px on each side gives 1016.
        contentWidth = getScreenWidth(context) - (spacing * 2 )
        imageHeight = (contentWidth / 1.33f).toInt()

        View.inflate(ctx, R.layout.layout_v2_image_text_snippet_type_78, this)

        // interaction and contentWidth are vals, so they must be assigned here in the constructor.
        this.interaction = interaction
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        stepper = findViewById(R.id.dish_stepper)
        imageView = findViewById(R.id.image)
        image2View = findViewById(R.id.image2)
        titleView = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle4View = findViewById(R.id.subtitle4)
        subtitle5View = findViewById(R.id.subtitle5)

        // Red outline colors apply while the count is zero and a filled red style once it is above
        // zero; a missing stepper skips this.
        stepper?.stepperV2?.apply {
            setEnabledZeroColorConfig(grayStepperConfig)
            setEnabledNonZeroColorConfig(colorFilledStepperConfig)
        }
        cardElevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        radius = resources.getDimensionPixelOffset(R.dimen.size18).toFloat()
        setOutlineClipped(dimenToPixels(R.dimen.dimen_18, context).toFloat(), dimenToPixels(R.dimen.size_8, context), imageView)


        // Shared click handler; the second argument selects the action
        setOnClickListener(CrystalSnippetClickListener(this, 25))
        // The listener keeps a reference to this view and reads interaction and snippetData on
        // each tap.
        stepper?.setStepperInterface(V2ImageTextStepperListener(this))


    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
