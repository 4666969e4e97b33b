/*
 * Shows one ImageTextSnippetDataType38 item in an inflated layout: image, left icon, title, up to
 * five subtitle slots, ratings, tags and a quantity stepper. For non-null data, setData stores it
 * in snippetData and then sets each child's content and visibility from its field. Because every
 * optional part is either shown or set back to GONE, a reused view does not keep the previous
 * item's state. Stepper events go through ImageTextStepperListener, which reads snippetData at
 * event time and forwards to the optional Interaction. Inactive items are dimmed and their stepper
 * disabled.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.zimageloader.ZImageLoader

/**
 * interaction is a constructor property so the stepper listener and the description tail click can
 * reach it. The JvmOverloads constructors used from XML leave it null, and then those events are
 * silently dropped.
 */
class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataHolder<ImageTextSnippetDataType38> {

    private val imageContainer: FrameLayout
    private val imageTagLayout: LinearLayout
    private val dishStepper: ZStepper

    private val dishCustomisation: ZTextView
    private val vegNonVegIcon: ZRoundedImageView
    private val imageView: ZRoundedImageView
    private val dishDesc: ZTruncatedTextView
    private val dishRatingAverage: ZMenuRating
    private val subtitle3View: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle1View: ZTextView
    private val dishTitle: ZTextView
    private val textTagsContainer: FlexboxLayout

    private val previousRatingLayout: LinearLayout
    private val previousRatingTag: RatingSnippetItem
    private val imageTagText: ZTextView
    private val rootLayout: LinearLayout
    /**
     * This is public because ImageTextStepperListener reads it when an event fires, so callbacks
     * always see the most recently bound item, or null.
     */
    var snippetData: ImageTextSnippetDataType38? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_38, this)
        imageContainer = findViewById(R.id.imageContainer)
        imageTagLayout = findViewById(R.id.image_tag)
        imageTagText = findViewById(R.id.image_tag_text)
        imageView = findViewById(R.id.image_view)
        dishCustomisation = findViewById(R.id.dish_customisation)
        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        dishDesc = findViewById(R.id.dish_desc)
        dishRatingAverage = findViewById(R.id.dish_rating_average)
        dishTitle = findViewById(R.id.dish_title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        dishStepper = findViewById(R.id.dish_stepper)

        previousRatingLayout = findViewById(R.id.prevRatingLayout)

        previousRatingTag = findViewById(R.id.previous_rating_tag)

        textTagsContainer = findViewById(R.id.textTagsContainer)

        rootLayout = findViewById(R.id.root_view)

        // The state-list animator from R.animator.scale_animator applies to the whole snippet, not
        // just the stepper.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        initStepper()
    }

    /**
     * This runs at construction and again on every active bind. An earlier inactive bind on a
     * reused view calls disable() and clears the click listener, and this call re-enables the
     * stepper.
     */
    fun initStepper() {
        dishStepper.enable()
        dishStepper.setStepperInterface(ImageTextStepperListener(this))
    }

    override fun setData(data: ImageTextSnippetDataType38?) {
        snippetData = data

        // Null data clears snippetData, so later stepper callbacks receive null, but every child
        // view keeps whatever the previous bind put there.
        if (data == null) {
            return
        }

        // The left icon's right margin gives a gap from the image only while the image is visible;
        // without an image the margin drops to zero.
        val layoutData = vegNonVegIcon.layoutParams as FrameLayout.LayoutParams

        if (snippetData?.imageData != null) {
            ViewUtils2.setImageData(
                imageView,
                snippetData?.imageData,
            )
            imageView.visibility = View.VISIBLE
            layoutData.rightMargin = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_between, context)
        } else {
            imageView.visibility = View.GONE
            layoutData.rightMargin = 0
        }

        // Reassigning the params, rather than only mutating them, makes the view pick up the new
        // margin.
        vegNonVegIcon.layoutParams = layoutData

        ViewUtils2.setZTextData(dishTitle, ZTextData.Companion.create(24, snippetData?.titleData))

        ViewUtils2.bindTextData(subtitle2View, snippetData?.subtitle2Data)

        // Hidden by default and shown only for non-blank text, drawn grey and fully struck
        // through.
        subtitle1View.visibility = View.GONE
        snippetData?.subtitleData?.text?.takeIf { !it.isNullOrBlank() }?.let { subtitleText ->
            val tagString = SpannableString(snippetData?.subtitleData?.text)
            // The span covers the whole string, for example text "250" spans indices 0 to 3.
            tagString.setSpan(StrikethroughSpan(), 0, subtitleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            subtitle1View.setTextColor(ContextCompat.getColor(subtitle1View.context, R.color.sushi_grey_500))
            subtitle1View.setTextViewType(21)
            subtitle1View.text = tagString
            subtitle1View.visibility = View.VISIBLE
        }

        ViewUtils2.bindTextData(subtitle3View, snippetData?.subtitle3Data)

        // When expansion is requested, tapping the tail reports to the host instead of expanding
        // in place. Null text becomes an empty string.
        if (snippetData?.shouldExpandDescription == true) {
            dishDesc.showFullTextOnClick = false
            dishDesc.tailClickListener = View.OnClickListener {
                interaction?.onMenuItemDescriptionExpanded(snippetData)
            }
            dishDesc.setTruncatedText(snippetData?.subtitle4Data?.text ?: "")
        } else {
            ViewUtils2.bindTextData(dishDesc, snippetData?.subtitle4Data)
        }

        // Visibility depends only on subtitle4 text, whichever branch bound it; null or empty text
        // hides the description.
        dishDesc.visibility = if (!TextUtils.isEmpty(snippetData?.subtitle4Data?.text)) View.VISIBLE else View.GONE
        dishRatingAverage.visibility = View.GONE

        val ratingDataType = snippetData?.ratingData?.ratingData
        // The average rating is shown only when ratingData is a RatingData with a non-null value.
        // Any other type, or a null value, keeps it hidden.
        val ratingData = (ratingDataType as? RatingData)?.takeIf { it.value != null }
        ratingData?.let {
            dishRatingAverage.setRatingData(it)
            dishRatingAverage.visibility = View.VISIBLE
        }

        val previousRatingdata = snippetData?.previousRatingdata

        // This uses the same non-null value test as the average rating, but the whole
        // previousRatingdata item is passed to the tag view.
        val previousRatingdataRatingData = (previousRatingdata?.ratingData as? RatingData)?.takeIf { it.value != null }
        previousRatingLayout.visibility = View.GONE
        previousRatingdataRatingData?.let {
            previousRatingTag.setRatingSnippetItem(previousRatingdata)
            previousRatingLayout.visibility = View.VISIBLE
        }

        ViewUtils2.bindTextData(dishCustomisation, snippetData?.subtitle5Data)

        // The cross-fade config is converted only when leftImage provides one; otherwise null is
        // passed.
        if (snippetData?.leftImage != null) {
            ZImageLoader.loadImageWithProgress(vegNonVegIcon, null, snippetData?.leftImage?.url, snippetData?.leftImage?.crossFadeConfig?.toImageLoaderCrossFadeConfig())
            vegNonVegIcon.visibility = View.VISIBLE
        } else {
            vegNonVegIcon.visibility = View.GONE
        }

        // The tag shows only with non-empty text. It is shifted left by sushi_spacing_mini, and
        // the image container gets sushi_spacing_macro left padding to make room for it. The run
        // branch undoes all three for reuse.
        snippetData?.topLeftTagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let { tagData ->

            imageTagLayout.translationX = -(resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)).toFloat()
            imageTagLayout?.visibility = View.VISIBLE
            imageTagText?.text = tagData.tagText?.text ?: ""
            val roundedRadius = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
            // tag background colour, black when the tag has none
            val color = ViewUtils2.getColorFromData(context, tagData.tagColorData)
                ?: context.resources.getColor(R.color.sushi_black)
            imageTagText?.let {
                // In the usual eight-value corner order (top-left, top-right, bottom-right,
                // bottom-left, each as x then y), this keeps the left corners square and rounds
                // the right ones.
                val radii = floatArrayOf(0f, 0f, roundedRadius, roundedRadius, roundedRadius, roundedRadius, 0f, 0f)
                ViewUtils2.setRoundedBackground(
                    it,
                    color,
                    radii,
                    0,
                    0
                )
            }

            imageContainer.setPadding(
                ViewUtils2.getDimensionPixelSize(
                    R.dimen.sushi_spacing_macro,
                    context
                ),
                0,
                0,
                0
            )
        } ?: run {

            imageTagLayout.translationX = 0f
            imageTagLayout.visibility = View.GONE
            imageContainer.setPadding(0,0,0,0)
        }


        // A null isInActive counts as active, so only an explicit true dims the item.
        if(snippetData?.isInActive == null || snippetData?.isInActive == false) {
            ViewUtils2.setAlphaExcludingViews(rootLayout as? ViewGroup,1f)
            initStepper()
        } else {
            // Inactive items go to alpha 0.3 and the stepper stops accepting input; only the next
            // active bind restores both.
            ViewUtils2.setAlphaExcludingViews(rootLayout as? ViewGroup,0.3f)
            dishStepper.disable()
            dishStepper.setOnClickListener(null)
        }

        // This clears the background of the stepper's add button, but only if the stepper contains
        // a view with that id.
        dishStepper.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)

        // The container is hidden when tags are null or empty; otherwise the tag views are added
        // through SnippetTagHelper.
        snippetData?.tags?.takeIf { !it.isNullOrEmpty() }?.let {
            textTagsContainer.visibility = View.VISIBLE
            SnippetTagHelper.addTagViews(
                textTagsContainer,
                snippetData?.tags!!,
                2
            )
        } ?: run { textTagsContainer.visibility = View.GONE }
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The host implements these callbacks; each receives the item bound when the event fired,
     * which may be null.
     */
    interface Interaction {
        fun onType38ItemClicked(item: ImageTextSnippetDataType38?)

        fun onType38ItemIncrementFailed(item: ImageTextSnippetDataType38?)

        fun onType38ItemDecremented(item: ImageTextSnippetDataType38?)

        fun onFavoriteIconClicked(item: ImageTextSnippetDataType38?)
        fun onMenuItemDescriptionExpanded(item: ImageTextSnippetDataType38?)
    }
}
