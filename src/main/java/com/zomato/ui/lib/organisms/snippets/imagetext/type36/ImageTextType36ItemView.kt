/*
 * Binds one ImageTextSnippetDataType36 into a card inflated from a fixed layout, whose width comes
 * from the screen width. setData is the single entry point: it fills the top image area (image,
 * bottom-left tags, veg/non-veg tag, rating) and the bottom text area (title, subtitles,
 * description, tags, stepper), then sets click listeners on both containers. Stepper and
 * description events go to the optional Type36Interaction. Each visible text view has an INVISIBLE
 * mock twin bound with the same or longest text, so it still takes layout space. The companion
 * helpers scan a whole item list to make decisions that every card in that list shares.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryClickListener
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.bindText
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getColorInt
import com.zomato.ui.atomiclib.utils.getFloatDimension
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView

class ImageTextType36ItemView @JvmOverloads constructor(
    ctx: Context,
    attrset: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Type36Interaction? = null
) : FrameLayout(ctx, attrset, defStyle), DataHolder<ImageTextSnippetDataType36> {

    /**
     * Width-to-height ratio passed to loadImage for bgImage on every setData call.
     */
    val aspectRatio = 1.33f
    val bgImage: ZRoundedImageView
    val customisationText: ZTextView
    /**
     * Last non-null item given to setData; the mock views and impression tracking read from it.
     */
    var currentData: ImageTextSnippetDataType36? = null
    val descriptionView: ZTruncatedTextView
    /**
     * Its visibility comes from item.subTitle4Visibility, which getSubtitle4Visibility can compute
     * once for a whole list.
     */
    val descriptionMockView: ZTruncatedTextView
    val ratingView: ZMenuRating
    val ratingCountView: ZTextView
    val stepper: ZStepper
    val titleView: ZTextView
    /**
     * Bound with longestTitleText and then made INVISIBLE, so it reserves height without being
     * seen.
     */
    val titleMockView: ZTextView
    val imageBottomLeftContainer: LinearLayout
    val prevRatingLayout: LinearLayout
    val ratingContainer: LinearLayout
    val subtitle1View: ZTextView
    val subtitle1MockView: ZTextView
    val subtitle2View: ZTextView
    val subtitle2MockView: ZTextView
    val subtitle3View: ZTextView
    val subtitle3MockView: ZTextView
    val subtitle6View: ZTextView
    val subtitle6MockView: ZTextView
    val tagsContainer: FlexboxLayout
    val textLayoutContainer: RelativeLayout
    val topContainer: FrameLayout
    val vegNonVegIcon: ZImageTagView
    /**
     * Computed once in init from the screen width; setData uses it as the width of the bottom-left
     * tag container.
     */
    var itemWidth: Int

    init {
        // The layout must be inflated into this view before any findViewById below can resolve its
        // children.
        inflate(getContext(), R.layout.layout_image_text_snippet_type_36_item, this)

        bgImage = findViewById(R.id.bg_image)
        customisationText = findViewById(R.id.dish_customisation)
        descriptionView = findViewById(R.id.dish_desc)
        descriptionMockView = findViewById(R.id.dish_desc_mock)
        ratingView = findViewById(R.id.dish_rating_average)
        ratingCountView =
            findViewById(R.id.dish_rating_count)
        stepper = findViewById(R.id.dish_stepper)
        titleView = findViewById(R.id.dish_title)
        titleMockView = findViewById(R.id.dish_title_mock)
        val heroRailContainer: LinearLayout = findViewById(R.id.hero_rail_snippet_container)
        imageBottomLeftContainer =
            findViewById(R.id.image_bottom_left_item_container)
        prevRatingLayout = findViewById(R.id.prevRatingLayout)
        ratingContainer = findViewById(R.id.rating_container)
        subtitle1View =
            findViewById(R.id.subtitle1)
        subtitle1MockView =
            findViewById(R.id.subtitle1_mock)
        subtitle2View =
            findViewById(R.id.subtitle2)
        subtitle2MockView =
            findViewById(R.id.subtitle2_mock)
        subtitle3View =
            findViewById(R.id.subtitle3)
        subtitle3MockView =
            findViewById(R.id.subtitle3_mock)
        subtitle6View =
            findViewById(R.id.subtitle6)
        subtitle6MockView =
            findViewById(R.id.subtitle6_mock)
        tagsContainer = findViewById(R.id.textTagsContainer)
        textLayoutContainer =
            findViewById(R.id.text_layout_container)
        topContainer = findViewById(R.id.top_container)
        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        // Example: a 1080px screen with items_per_screen_image_text_type_36 resolving to 2.5 gives
        // 432; if sushi_spacing_base is 16px, itemWidth is 432 - 32 = 400.
        val containerWidth = (context.getScreenWidth() / getFloatDimension(R.dimen.items_per_screen_image_text_type_36, getContext())).toInt()
        itemWidth = containerWidth - getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2
    }

    /**
     * The bottom container's own click action wins, with a fallback to the item's action. Tracking
     * uses the bottom container only when it has tracking data of its own.
     */
    private fun setBottomContainerClickListener(item: ImageTextSnippetDataType36) {
        val actionData = item.bottomContainer?.clickAction ?: item.clickAction
        // When bottomContainer is null, isNullOrEmpty is true, so tracking falls back to the whole
        // item.
        val itemForTracking = if (!item.bottomContainer?.trackingDataList.isNullOrEmpty()) {
            item.bottomContainer
        } else {
            item
        }
        textLayoutContainer?.setOnClickListener(
            CartDeliveryClickListener(
                itemForTracking,
                this,
                actionData,
                item
            )
        )
    }

    /**
     * Re-enables the stepper and installs a new listener bound to this item, replacing any
     * listener left from earlier data. An increment also reports a click to the global tracking
     * provider.
     */
    private fun setStepperInteractions(item: ImageTextSnippetDataType36) {
        stepper?.enable()
        stepper?.setStepperInterface(object : ZStepper.StepperListener {
            override fun onDecrement() {
                interaction?.onType36ItemDecremented(item)
            }

            override fun onIncrementFail() {
                interaction?.onType36ItemIncrementFailed(item)
            }

            override fun onIncrement() {
                interaction?.onType36ItemIncremented(item)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(item)
            }
        })
    }

    /**
     * Mirrors setBottomContainerClickListener for the top container: a container-level action and
     * tracking data, if present, override the item's.
     */
    private fun setTopContainerClickListener(item: ImageTextSnippetDataType36) {
        val actionData = item.topContainer?.clickAction ?: item.clickAction
        val itemForTracking = if (!item.topContainer?.trackingDataList.isNullOrEmpty()) {
            item.topContainer
        } else {
            item
        }
        topContainer?.setOnClickListener(
            CartDeliveryClickListener(
                itemForTracking,
                this,
                actionData,
                item
            )
        )
    }

    /**
     * A null item returns early, so the view keeps showing whatever was bound before.
     */
    override fun setData(item: ImageTextSnippetDataType36?) {
        item ?: return
        currentData = item

        val leftContainer = item.topContainer
        // The image comes from topContainer; ZImageData.create receives null when topContainer or
        // its imageData is missing.
        bgImage?.loadImage(ZImageData.create(leftContainer?.imageData), aspectRatio = aspectRatio)
        setRoundedCorners(context.resources.getDimension(R.dimen.sushi_spacing_macro), 0, bgImage)
        val tagBottomContainer = leftContainer?.imageTagBottomContainer?.items
        // Bottom-left tags are drawn only when the list has items. Their container is first
        // widened to itemWidth, and the same width is passed to addItems.
        if (!tagBottomContainer.isNullOrEmpty()) {
            val lParams = imageBottomLeftContainer?.layoutParams
            lParams?.width = itemWidth
            imageBottomLeftContainer?.layoutParams = lParams
            ImageBottomContainerView.addItems(
                imageBottomLeftContainer,
                leftContainer?.imageTagBottomContainer,
                itemWidth
            )
        } else {
            imageBottomLeftContainer?.visibility = View.GONE
        }
        setTopContainerClickListener(item)

        val bottomContainer = item.bottomContainer
        // A null subTitle4Visibility counts as GONE.
        descriptionMockView?.visibility = item.subTitle4Visibility ?: View.GONE
        vegNonVegIcon?.bindTag(
            TagData().apply {
                this.image = item.topContainer?.leftImageData
            }
        )
        // The title may use up to 3 lines; the subtitles below use their own text types and
        // colors.
        val dishTitleTextData = ZTextData.create(
            type = 34,
            data = bottomContainer?.titleData,
            color = R.color.sushi_black,
            maxLines = 3
        )
        titleView?.bindTextData(dishTitleTextData)
        val dishDescriptionTextData = ZTextData.create(
            type = 24,
            data = bottomContainer?.subtitle2Data,
            color = R.color.sushi_black
        )
        subtitle2View?.bindTextData(dishDescriptionTextData)
        val dishCategoryTextData = ZTextData.create(
            type = 23,
            data = bottomContainer?.subtitle3Data,
            color = R.color.sushi_grey_500
        )
        subtitle3View?.bindTextData(dishCategoryTextData)
        val dishCustomisationTextData = ZTextData.create(
            type = 22,
            data = bottomContainer?.subtitle6Data,
            color = R.color.sushi_grey_600,
            maxLines = 1
        )
        subtitle6View?.bindTextData(dishCustomisationTextData)

        // Reset before the conditional so that, when no subtitle text is present, a reused view
        // does not keep text or visibility from earlier data.
        subtitle1View?.visibility = View.GONE
        bottomContainer?.subtitleData?.text?.takeIf { it.isNotBlank() }?.let {
            val strikeString = SpannableString(bottomContainer.subtitleData.text)
            // The span runs from 0 to the full text length, so the whole subtitle is struck
            // through.
            strikeString.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            subtitle1View?.setTextColor(ContextCompat.getColor(subtitle1View.context, R.color.sushi_grey_500))
            subtitle1View?.setTextViewType(23)
            subtitle1View?.setText(strikeString)
            subtitle1View?.visibility = View.VISIBLE
        }

        // In this mode, a tap reports the expansion to interaction instead of expanding the text
        // in place, because showFullTextOnClick is false.
        if (bottomContainer?.shouldExpandDescription == true) {
            descriptionView?.showFullTextOnClick = false
            descriptionView?.setOnClickListener { interaction?.onMenuItemDescriptionExpanded(item) }
            descriptionView?.setTruncatedText(bottomContainer.subtitle4Data?.text ?: "")
        } else {
            descriptionView?.setTextData(
                ZTextData.create(
                    type = 23,
                    data = bottomContainer?.subtitle4Data
                )
            )
        }
        // Visibility is decided from the text that actually ended up in the view, whichever branch
        // above set it.
        descriptionView?.visibility = if (TextUtils.isEmpty(descriptionView.text)) View.GONE else View.VISIBLE

        // Hidden first; it is shown only when ratingData casts to RatingData and that RatingData
        // has a non-null value.
        ratingView?.visibility = View.GONE
        val ratingValue = (leftContainer?.ratingData?.ratingData as? RatingData)?.takeIf { it.value != null }?.also { ratingData ->
            ratingView?.visibility = View.VISIBLE
            ratingCountView?.setText(ratingData.tagText?.text)
            // With the container present, only the numeric value goes to ratingView and the
            // container gets a yellow rounded outline. Otherwise the whole RatingData is handed to
            // ratingView.
            if (ratingContainer != null) {
                ratingView.setRating(ratingData.value ?: 0.0)
                ratingContainer.visibility = View.VISIBLE
                ViewUtils2.setShapeBackground(
                    ratingContainer,
                    ContextCompat.getColor(context, R.color.sushi_yellow_100),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                    ContextCompat.getColor(context, R.color.sushi_yellow_300),
                    resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
                )
            } else {
                ratingView?.setRatingData(ratingData)
            }
        }

        // ratingValue is null when the cast fails or the value is missing, so the container is
        // hidden in exactly the cases where ratingView stays hidden.
        if (ratingValue == null) {
            ratingContainer?.visibility = View.GONE
        }
        prevRatingLayout?.visibility = View.GONE
        customisationText?.bindTextData(bottomContainer?.stepperData?.bottomText)
        // An inactive item dims the parent ViewGroup to 30% opacity and disables the stepper. An
        // active item restores full opacity and rebinds the stepper callbacks.
        if (bottomContainer?.isInActive == true) {

            (parent as? ViewGroup)?.setAlpha(0.3f)
            stepper?.disable()
            stepper?.setOnClickListener(null)

        } else {
            (parent as? ViewGroup)?.setAlpha(1.0f)

            setStepperInteractions(item)
        }

        // Clears the background resource of the stepper's add button after every bind.
        stepper?.findViewById<View?>(R.id.button_add)?.setBackgroundResource(0)
        // The Elvis fallback to true treats a missing bottomContainer the same as an empty tag
        // list.
        if (bottomContainer?.tags?.isNullOrEmpty() ?: true) {
            tagsContainer?.visibility = View.GONE
        } else {
            tagsContainer?.visibility = View.VISIBLE
            tagsContainer?.let {
                ImageTextSnippetType39.addTags(it, bottomContainer?.tags!!)
            }
        }

        // bgColor and borderColor fall back to white and grey_200 when getColorInt returns null
        // for them.
        val container = findViewById<LinearLayout>(R.id.hero_rail_snippet_container)
        container?.let { c ->
            ViewUtils2.setShapeBackground(
                c,
                c.context.getColorInt(bottomContainer?.bgColor) ?: ContextCompat.getColor(c.context, R.color.sushi_white),
                c.context.resources.getDimension(R.dimen.sushi_spacing_macro),
                c.context.getColorInt(bottomContainer?.borderColor) ?: ContextCompat.getColor(c.context, R.color.sushi_grey_200),
                c.context.resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
            )
        }

        // Set after the bottom container's content has been bound, using the same action and
        // tracking fallback as the top container.
        setBottomContainerClickListener(item)

        // The mock title uses the longest title text, not this item's title. It therefore takes
        // the height of the tallest title it is given.
        val titleTextData = ZTextData.create(
            type = 34,
            text = currentData?.longestTitleText,
            color = R.color.sushi_black
        )
        titleMockView.setTextData(titleTextData)
        subtitle2MockView?.bindTextData(
            ZTextData.create(
                type = 24,
                data = currentData?.bottomContainer?.subtitle2Data,
                color = R.color.sushi_black
            )
        )
        subtitle3MockView?.bindTextData(
            ZTextData.create(
                type = 23,
                data = currentData?.bottomContainer?.subtitle3Data,
                color = R.color.sushi_grey_500
            )
        )
        subtitle6MockView?.bindTextData(
            ZTextData.create(
                type = 22,
                data = currentData?.bottomContainer?.subtitle6Data,
                color = R.color.sushi_grey_600,
                maxLines = 1
            )
        )
        subtitle1MockView?.visibility = View.GONE
        // Same strike-through logic as for subtitle1View, applied to the mock twin.
        currentData?.bottomContainer?.subtitleData?.text?.takeIf { it.isNotBlank() }?.let {
            val strikeString = SpannableString(currentData?.bottomContainer?.subtitleData?.text ?: "")
            strikeString.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            subtitle1MockView?.setTextColor(ContextCompat.getColor(subtitle1View.context, R.color.sushi_grey_500))
            subtitle1MockView?.setTextViewType(23)
            subtitle1MockView?.setText(strikeString)
            subtitle1MockView?.visibility = View.VISIBLE
        }

        // Every mock ends INVISIBLE, overriding the VISIBLE set just above. An INVISIBLE view
        // still takes part in layout, so the mocks keep their space without being drawn.
        titleMockView.visibility = View.INVISIBLE
        subtitle1MockView?.visibility = View.INVISIBLE
        subtitle2MockView?.visibility = View.INVISIBLE
        subtitle3MockView?.visibility = View.INVISIBLE
        subtitle6MockView?.visibility = View.INVISIBLE

        // Only an isTracked of exactly false sends an impression. The flag is set first, so
        // binding the same data object again does not send a second one.
        if (currentData?.isTracked == false) {
            currentData?.isTracked = true
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(currentData)
        }
    }

    companion object {
        /**
         * Returns INVISIBLE if any Type36 item in the list has non-empty subtitle4 text, and GONE
         * otherwise. Example: one item with text and two without gives INVISIBLE for all of them.
         * Items of other types, and a null list, add nothing, so a null list gives GONE.
         */
        fun getSubtitle4Visibility(data: List<UniversalRvData>?): Int {
            return if (data?.any { !(it as? ImageTextSnippetDataType36)?.bottomContainer?.subtitle4Data?.text.isNullOrEmpty() } == true) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * True when at least one Type36 item in the list has a non-null
         * bottomContainer.ratingData.ratingData. A null or empty list gives false.
         */
        fun hasRatingData(data: List<UniversalRvData>?): Boolean =
            data?.any { (it as? ImageTextSnippetDataType36)?.bottomContainer?.ratingData?.ratingData != null } == true
    }

    /**
     * Callbacks that this view invokes from stepper changes and from taps on an expandable
     * description. Each one receives the item that was bound when the listener was set.
     */
    interface Type36Interaction : BaseInteraction{
        fun onType36ItemClicked(
            actionItemData: ActionItemData?,
            item: ImageTextSnippetDataType36?,
            quantityChanged: Boolean
        )

        fun onType36ItemIncremented(item: ImageTextSnippetDataType36?)

        fun onType36ItemDecremented(item: ImageTextSnippetDataType36?)

        fun onType36ItemIncrementFailed(item: ImageTextSnippetDataType36?)

        fun onMenuItemDescriptionExpanded(itemData: ImageTextSnippetDataType36?)

    }
}
