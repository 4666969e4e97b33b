/*
 * Binds an ImageTextSnippetDataType39 onto an inflated card layout: a main image or a standalone
 * left icon, tags, a struck-through subtitle, more subtitles, a stepper, a top-left tag, a rating,
 * a calorie info card and a bottom-right button. init inflates the layout, caches the child views,
 * styles the card and wires the root and button clicks to the optional interaction. setData stores
 * the data in snippetData, and the click handlers and setRightButtonLoading read it later, so they
 * act on whatever was bound last. The right button's action is passed a RightButtonActionListener,
 * which calls back into setRightButtonLoading to swap the button's text for a progress bar and
 * back. When viewWidth is not 1, a global layout listener sets the title's line count and end
 * margin once the title has been laid out.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import okhttp3.Request
import java.lang.ref.WeakReference

/**
 * viewWidth defaults to 1. That value selects the MEDIUM calorie card and skips the title layout
 * listener; any other value selects the SMALL card, installs the listener and is passed on to
 * SnippetTagHelper. With a null interaction, clicks and impressions reach nobody.
 */
class ImageTextSnippetType39View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextSnippetType39Interaction? = null,
    val viewWidth: Int = 1,
) : CardView(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType39> {

    private val imageView: ZRoundedImageView
    private val imageGradientView: View
    private val imageTagLayout: LinearLayout
    private val imageTagText: ZTextView
    private val leftImageIcon: ZRoundedImageView
    private val overlayImageIcon: ZRoundedImageView
    private val ratingSnippet: RatingSnippetItem
    private val rightImageIcon: ZIconFontTextView
    private val rootContainer: ConstraintLayout
    private val space: Space
    private val stepper: ZStepper
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val subtitle4SuffixIcon: ZIconFontTextView
    private val subtitle5: ZTextView
    private val tagLayout: FlexboxLayout
    private val title: StaticTextView
    private val bottomContainer: View
    private val bottomRightButton: ZButton
    private val bottomProgressBar: ZProgressBar
    /**
     * Built in init with this card and fed again on every setData, together with the showButton
     * flag.
     */
    val helper: ZResCardBaseHelper
    /**
     * Assigned at the very start of setData, even for null, so a click after a null bind reports
     * null.
     */
    var snippetData: ImageTextSnippetDataType39? = null
    /**
     * Kept so the next bind can remove this listener before adding a new one; without that,
     * listeners would pile up on the title's tree observer.
     */
    private var titleLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // attachToRoot is true, so the inflated views become children of this card. The
        // findViewById calls below depend on this happening first.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_image_text_snippet_type_39, this, true)

        imageView = findViewById(R.id.image)
        imageGradientView = findViewById(R.id.imageGradient)
        imageTagLayout = findViewById(R.id.image_tag)
        imageTagText = findViewById(R.id.image_tag_text)
        leftImageIcon = findViewById(R.id.leftImageIcon)
        overlayImageIcon = findViewById(R.id.overlayImageIcon)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightImageIcon = findViewById(R.id.rightImageIcon)
        rootContainer = findViewById(R.id.rootContainerView)
        space = findViewById(R.id.space)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle4SuffixIcon = findViewById(R.id.subtitle4_suffix_icon)
        subtitle5 = findViewById(R.id.subtitle5)
        tagLayout = findViewById(R.id.tagLayout)
        title = findViewById(R.id.title)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomRightButton = findViewById(R.id.bottom_right_button)

        bottomProgressBar = findViewById(R.id.pb_btn)
        // The tint is set once here; after this, setRightButtonLoading only toggles the bar's
        // visibility.
        bottomProgressBar.setProgressColor(ColorData("white"))

        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.sushi_white
            )
        )
        // Default corner radius. setData either overrides it with data.cornerRadius or resets it
        // to this same dimension.
        radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_micro)

        ViewUtils2.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        clipChildren = true
        clipToPadding = true

        val imageCornerRadius = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_macro, context)
        ViewUtils2.setCornerRadius(imageCornerRadius, 0, imageView)

        helper = ZResCardBaseHelper(this)
        // The stepper does not take taps itself, so it does not consume clicks meant for the card.
        stepper.isClickable = false
        // In init the card has no parent yet, so rootView resolves to the card itself. The click
        // listener and the press scale animator therefore land on this card.
        rootView.apply {
            setOnClickListener { rootClickAction() }
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )
        }

        ViewUtils2.setRoundedBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
            ContextCompat.getColor(context, R.color.sushi_white),
            rightImageIcon
        )

        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        ViewUtils2.setRoundedBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
            backgroundColor,
            rootContainer
        )

        subtitle3.compoundDrawablePadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_micro, context)

        // Bound once here; the handler reads snippetData at tap time, not the data present when it
        // was set.
        bottomRightButton.setOnClickListener {
            bottomRightButtonClicked()
        }
    }

    /**
     * Sends the tap down one of two paths. If the right button has a clickAction with a non-empty
     * actionType, the interaction gets a RightButtonActionListener so it can drive the loading
     * state. Otherwise, for example when the action type is an empty string, the tap counts as a
     * plain item click.
     */
    private fun bottomRightButtonClicked() {
        val action = snippetData?.rightButton?.clickAction
        val isActionPresent = action != null && !action.actionType.isNullOrEmpty()
        if (isActionPresent) {
            interaction?.onType39RightButtonClicked(snippetData, RightButtonActionListener(this))
        } else {
            interaction?.onType39ItemClicked(snippetData)
        }
    }

    private fun rootClickAction() {
        interaction?.onType39ItemClicked(snippetData)
    }

    // Swaps the right button's text for a progress bar while its action runs
    fun setRightButtonLoading(isLoading: Boolean) {
        // With no right button data, only the progress bar is hidden. The button's text and width
        // are left untouched.
        if (snippetData?.rightButton == null) {
            bottomProgressBar.visibility = GONE
            return
        }
        if (isLoading) {
            // Fixes the width at the current measured width before clearing the text, so the
            // button keeps its size while it shows only the progress bar.
            bottomRightButton.layoutParams.width = bottomRightButton.width
            bottomRightButton.text = ""
            bottomProgressBar.visibility = VISIBLE
        } else {
            // Returns the width to WRAP_CONTENT and restores the text from snippetData, undoing
            // the freeze above.
            bottomRightButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomRightButton.text = snippetData?.rightButton?.text
            bottomProgressBar.visibility = GONE
        }
    }

    override fun setData(data: ImageTextSnippetDataType39?) {
        snippetData = data
        if (data == null) return
        // A background colour of type "white" counts as no colour. For example, type "white" gives
        // null and showButton true, while type "red" keeps the colour and gives showButton false.
        val bgColor = data.bgColor?.takeIf { it.type != "white" }
        val showButton = bgColor == null
        data.cornerRadius?.let {
            // The corner radius is treated as dp: it is converted to Int and then to pixels.
            radius = ViewUtils2.dpToPx(it.toInt()).toFloat()
        } ?: run {
            radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
        }

        helper.bindData(data, showButton, data.secondaryClickAction)

        // A null or empty main image URL shows leftImageData in the standalone left icon and hides
        // the image and its gradient. Otherwise the main image is shown at a 1.68 aspect ratio and
        // leftImageData moves to the overlay icon.
        if (data.imageData?.url.isNullOrEmpty()) {
            overlayImageIcon.visibility = GONE
            leftImageIcon.visibility = VISIBLE

            ViewUtils2.setImageData(
                leftImageIcon,
                ZImageData.Companion.create(data.leftImageData, placeholderColor = R.color.color_transparent)
            )
            imageView.visibility = GONE
            imageGradientView.visibility = GONE

        } else {
            ViewUtils2.setImageDataWithAspectRatio(imageView, data.imageData, 1.68f)
            leftImageIcon.visibility = GONE
            ViewUtils2.setImageData(
                overlayImageIcon,
                ZImageData.Companion.create(data.leftImageData, placeholderColor = R.color.color_transparent),
                null
            )
            imageView.visibility = VISIBLE
            imageGradientView.visibility =
                if (data.leftImageData == null && (data.tags?.isEmpty() != false)) GONE else VISIBLE
        }

        val tags = data.tags
        // An empty, non-null list still takes this branch and shows tagLayout and rightImageIcon.
        if (tags != null) {
            tagLayout.visibility = VISIBLE
            rightImageIcon.visibility = VISIBLE
            SnippetTagHelper.addTagViews(
                tagLayout,
                tags,
                viewWidth,
                R.layout.snippet_39_healthy_meal_tag
            )
        } else {
            // Clears tag views left over from an earlier bind before hiding the layout.
            tagLayout.removeAllViews()
            tagLayout.visibility = GONE
            rightImageIcon.visibility = GONE
        }
        if (data.subtitle == null) {
            subtitle.visibility = GONE
        } else {
            // A blank or null subtitle text hides the subtitle view.
            data.subtitle.text?.takeIf { !it.isBlank() }?.let {
                subtitle.visibility = VISIBLE
                // The strikethrough covers the whole text. For a text of length 4, the span runs
                // from 0 to 4.
                val spannableString = SpannableString(it)
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                subtitle.text = spannableString
            } ?: run {
                subtitle.visibility = GONE
            }
        }
        ViewUtils2.setTextData(
            subtitle2,
            ZTextData.Companion.create(33, data.subtitle2)
        )
        ViewUtils2.setZTextData(
            subtitle3,
            ZTextData.Companion.create(23, data.subtitle3)
        )
        ViewUtils2.bindTextData(subtitle4, data.subtitle4)
        val stepperData = data.stepper
        // A visible stepper gets mini vertical padding on the bottom container. Without a stepper,
        // the container gets base padding.
        if (stepperData != null) {
            stepper.visibility = VISIBLE
            stepper.setZStepperSizeType(stepperData.sizeType)
            bottomContainer.setPadding(
                bottomContainer.paddingLeft,
                ViewUtils2.dimenToPx(R.dimen.sushi_spacing_mini, context),
                bottomContainer.paddingRight,
                ViewUtils2.dimenToPx(R.dimen.sushi_spacing_mini, context),
            )
        } else {
            stepper.visibility = GONE
            bottomContainer.setPadding(
                bottomContainer.paddingLeft,
                ViewUtils2.dimenToPx(R.dimen.sushi_spacing_base, context),
                bottomContainer.paddingRight,
                ViewUtils2.dimenToPx(R.dimen.sushi_spacing_base, context),
            )
        }

        // A new interface is set on every bind and captures that bind's data. Only onIncrementFail
        // does anything, and it is reported as an item click.
        stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {}

            override fun onDecrement() {}

            override fun onIncrementFail() {
                interaction?.onType39ItemClicked(data)
            }
        })
        val topLeftTag = data.topLeftTagData
        val topLeftText = topLeftTag?.tagText?.text

        // The tag is shown only when its data exists and its text is non-empty. An empty text
        // hides it like null does.
        if (topLeftTag != null && topLeftText.isNullOrEmpty().not()) {
            imageTagLayout.context.apply {
                // Shifts the tag left by mini spacing. The else branch resets this to 0, so a view
                // bound again without a tag does not keep the offset.
                imageTagLayout.translationX =
                    -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                        .toFloat()
                imageTagLayout.visibility = VISIBLE
            }
            imageTagText.text = topLeftTag.tagText?.text ?: ""

            val roundedCornerRadius =
                ViewUtils2.dimenToPx(R.dimen.sushi_spacing_micro, context).toFloat()

            // The first and last radius pairs are 0 and the middle two use micro spacing. When
            // tagColorData gives no colour, the background falls back to black.
            ViewUtils2.setBackgroundWithCornerRadii(
                imageTagText,
                ViewUtils2.getColorFromData(context, topLeftTag.tagColorData)
                    ?: context.resources.getColor(R.color.sushi_black),
                floatArrayOf(
                    0f, 0f,
                    roundedCornerRadius, roundedCornerRadius,
                    roundedCornerRadius, roundedCornerRadius,
                    0f, 0f
                ),
                0,
                0
            )
        } else {
            imageTagLayout.apply {
                translationX = 0f
                visibility = GONE
            }
        }

        // An empty rating list hides the rating snippet the same way null does.
        data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.let {
            ratingSnippet.visibility = VISIBLE
            ratingSnippet.setRatingData(null, it)
        } ?: run {
            ratingSnippet.visibility = GONE
        }

        setImageTagData(data.imageTag)

        // snippetData equals data at this point. With any tags, for example 3, the title's extra
        // end margin is 0; with none, it is size_20.
        val tagsCount = snippetData?.tags?.size ?: 0
        val margin =
            if (tagsCount > 0) 0 else resources.getDimensionPixelSize(R.dimen.size_20)

        // Adjust the title once it has been laid out
        if (viewWidth != 1) {
            // The listener from an earlier bind is removed before the new one is added.
            titleLayoutListener?.let { title.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            // The listener is created with this bind's margin, so a listener from an earlier bind
            // must not outlive it.
            val listener = setupTitle(rightMargin = margin)
            titleLayoutListener = listener
            title.viewTreeObserver.addOnGlobalLayoutListener(
                listener
            )
        }

        // An impression is reported on every setData call. The container is passed as a weak
        // reference, so the receiver does not keep the view alive.
        interaction?.onType39ViewImpression(WeakReference(rootContainer), data)

        val suffixIconData = data.subtitle4?.suffixIcon
        if (suffixIconData != null) {
            subtitle4SuffixIcon.apply {
                visibility = VISIBLE
                text = suffixIconData.code
            }
        } else {
            subtitle4SuffixIcon.visibility = GONE
        }
        ViewUtils2.bindTextData(subtitle5, data.subtitle5)
        // Clears any loading state left from an earlier bind, restoring WRAP_CONTENT width and the
        // new data's text, before the button data is applied.
        setRightButtonLoading(false)
        bottomRightButton.setButtonData(data.rightButton)
    }

    private fun setImageTagData(data: TextImageTagData?) {
        // Returns without doing anything if the inflated layout has no calorie info card.
        val tagContainer: CalorieInfoCardView =
            findViewById(R.id.calorie_info_card_layout) ?: return
        tagContainer.setData(data)
        tagContainer.setType(
            if (viewWidth == 1) CalorieInfoCardView.Size.MEDIUM else CalorieInfoCardView.Size.SMALL)
    }

    /**
     * Ties the right button's loading state to the action's lifecycle. onStarted shows the
     * progress bar, and both onFailure and onSuccess restore the text. It holds a strong reference
     * to the view.
     */
    class RightButtonActionListener(private val view: ImageTextSnippetType39View) : ActionCallback {
        override fun onFailure(
            response: ApiCallActionResponse?,
            request: Request?,
        ) {
            view.setRightButtonLoading(false)
        }

        override fun onStarted() {
            view.setRightButtonLoading(true)
        }

        override fun onSuccess(response: ApiCallActionResponse?) {
            view.setRightButtonLoading(false)
        }
    }

    /**
     * Callbacks from the card to its host. onType39RightButtonClicked receives an ActionCallback
     * so the host can report the action's progress back.
     */
    interface ImageTextSnippetType39Interaction {
        fun onType39ItemClicked(data: ImageTextSnippetDataType39?)
        fun onType39ViewImpression(
            view: WeakReference<View>,
            data: ImageTextSnippetDataType39?,
        )

        fun onType39RightButtonClicked(
            data: ImageTextSnippetDataType39?,
            buttonActionListener: ActionCallback?,
        )
    }

    // Sets the title's line count and end margin from its measured text width
    private fun setupTitle(
        rightMargin: Int,
    ) =
        ViewTreeObserver.OnGlobalLayoutListener {

            // The current typeface is captured so it can be applied again in bold below.
            val typeface = title.typeface
            val textWidth = title.paint.measureText(title.text.toString())

            val marginEnd = rightMargin + resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            // Compares the title's text width with this card's width, not the title's. For
            // example, 500px of text on a 400px card gives 2 lines, and 300px gives 1 line.
            title.setMaxLines(if (textWidth > width) 2 else 1)
            title.setTypeface(typeface, Typeface.BOLD)
            (title.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.takeIf { it.marginEnd != marginEnd }
                ?.let {
                    it.marginEnd = marginEnd
                    title.layoutParams = it
                }
        }

    companion object TagsHelper {

        /**
         * Inflates with attachToRoot false so the flexbox's layout params apply while the caller
         * still controls the addView. The tag is built with sushi_red_400 passed to ZTagData.
         */
        fun createTagView(
            tag: TagData, tagsLayout: FlexboxLayout, inflater: LayoutInflater,
        ): ZTag =
            (inflater.inflate(
                /* resource = */ R.layout.snippet_39_healthy_meal_tag,
                /* root = */ tagsLayout,
                /* attachToRoot = */ false
            ) as ZTag).apply {
                val tagData = ZTagData.Companion.create(tag, R.color.sushi_red_400)
                setZTagDataWithVisibility(tagData)
            }

        /**
         * Displays a preview list of tags in a `FlexboxLayout`. The first two tags are shown,
         * and if there are more than two tags, a '+N' tag is added to represent the remaining items.
         */
        fun addTags(tagsLayout: FlexboxLayout, tags: List<TagData>) {
            // Existing tag views are removed first, so calling this again replaces the tags rather
            // than appending to them.
            tagsLayout.removeAllViews()

            val inflater = LayoutInflater.from(tagsLayout.context)

            // Add preview tags (up to 2)
            tags.take(2).forEach { tag ->
                val tagView = createTagView(tag, tagsLayout, inflater)
                tagsLayout.addView(tagView)
            }

            // Add "+N" if there are more than 2 tags
            if (tags.size > 2) {
                // The "+N" label counts only the hidden tags. For example, 5 tags show the first 2
                // plus a "+3" tag, while exactly 2 tags add no extra tag.
                val remainingCount = tags.size - 2
                val moreTag = TagData(
                    TextData("+$remainingCount")
                )
                val moreTagView = createTagView(moreTag, tagsLayout, inflater)
                tagsLayout.addView(moreTagView)
            }
        }
    }

}
