/*
 * Binds an ImageTextSnippetDataType37 model onto a card built from an inflated layout, and
 * forwards taps on its parts to an Interaction listener. The child views come from a
 * RichCardViewHolder. setData first stores the model in snippetData, and the listeners wired once
 * in init read that field when tapped, so they always act on the item bound most recently. Each
 * bind sets text, images, buttons, rating and toggle visibility field by field, and starts or
 * cancels a countdown timer kept on the holder. It then styles the card's stroke, corner radius
 * and elevation. The timer is given whatever interaction is set at bind time, so setInteraction
 * should run before setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.RichCardViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SnippetType37Timer
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A reusable card for one type-37 snippet. Callers attach a listener with setInteraction and push
 * models through setData, which can be called again when the view is recycled.
 */
class ImageTextSnippetType37View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType37> {

    /**
     * Callbacks for every tappable part of the snippet, plus timer expiry. The view itself
     * performs no action.
     */
    interface Interaction {
        fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37)
        fun onSnippetType37RightButtonClicked(
            actionItemData: ActionItemData?,
            data: ImageTextSnippetDataType37?,
        )

        fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)

        fun onSnippetType37TimerEnd(
            snippetActionData: ActionItemData?,
        )

        /**
         * onComplete reports the toggle result, but this view passes an empty lambda, so the
         * result is ignored here.
         */
        fun onSnippetType37ToggleButtonClicked(buttonData: ToggleButtonData?, onComplete: (Boolean) -> Unit)
    }

    private val rootContainer: ConstraintLayout
    private val viewHolder: RichCardViewHolder
    private val toggleButton: ZButton

    /**
     * The private setter is renamed on the JVM so it does not share a signature with the public
     * setInteraction method below.
     */
    var interaction: Interaction? = null
        @JvmName("setInteractionInternal") private set
    /**
     * Holds the model from the last setData call, including null. The init click listeners read it
     * when tapped.
     */
    var snippetData: ImageTextSnippetDataType37? = null

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    companion object {
        /**
         * Passed as the type argument to ZImageLoader when the big image is loaded.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflates the layout into this card and wires listeners once. The listeners do not capture a
     * model; they look up snippetData on each tap.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_37, this)
        val actionButton: ZButton = findViewById(R.id.bottom_button)
        rootContainer = findViewById(R.id.snippet_37_root_container)
        toggleButton = findViewById(R.id.voteToggleButton)
        viewHolder = RichCardViewHolder(this)
        // With no bound data, the callback still fires but gets null button data.
        viewHolder.voteToggleButton.setOnClickListener {
            interaction?.onSnippetType37ToggleButtonClicked(snippetData?.toggleButton) {}
        }
        // A tap before any data is bound, or after a null bind, does nothing.
        rootContainer.setOnClickListener {
            snippetData?.let { snippet -> interaction?.onSnippetType37Clicked(snippet.clickAction, snippet) }
        }
        actionButton.setOnClickListener {
            snippetData?.let { snippet -> interaction?.onSnippet37BottomButtonClicked(snippet) }
        }

    }

    /**
     * The model is saved before the null check, so a null bind turns the init listeners into
     * no-ops but leaves the child views showing the previous content.
     */
    override fun setData(data: ImageTextSnippetDataType37?) {
        this.snippetData = data
        if (data == null) return
        with(viewHolder) {

            ViewUtils.setTextData(
                title,
                ZTextData.create(
                    textSizeType = 25,
                    textData = data.titleData,
                    defaultTextColorAttr = android.R.attr.textColorPrimary
                )
            )

            ViewUtils.setTextData(
                subtitle,
                ZTextData.create(
                    textSizeType = 22,
                    textData = data.subtitleData,
                    defaultTextColor = R.color.sushi_grey_700
                )
            )

            ViewUtils.setTextData(
                subtitle2,
                ZTextData.create(
                    textSizeType = 22,
                    textData = data.subtitle2Data,
                    defaultTextColor = R.color.sushi_grey_500
                )
            )

            ViewUtils.setTextData(
                subtitle3,
                ZTextData.create(
                    textSizeType = 22,
                    textData = data.secondarySubtitleData,
                    defaultTextColorAttr = R.attr.themeColor500
                )
            )

            if (data.shouldShowSeparator == true) {
                separator.visibility = View.VISIBLE
            } else {
                separator.visibility = View.GONE
            }


            // A tag takes the place of the vote toggle, so the toggle is hidden whenever tag data
            // exists.
            if (data.tagData != null) {
                tagView.bindTag(data.tagData)
                voteToggleButton.visibility = View.GONE
            } else {
                tagView.visibility = View.GONE
            }

            if (data.bottomButton != null) {
                // Only button type index 2 gets custom padding: zero on the left and top, and
                // size_3 on the right and bottom.
                if (ViewUtils2.getButtonTypeIndex(data.bottomButton?.type) == 2) {
                    val res = bottomButton.resources
                    bottomButton.setPadding(
                        res.getDimensionPixelOffset(R.dimen.dimen_0),
                        res.getDimensionPixelOffset(R.dimen.dimen_0),
                        res.getDimensionPixelOffset(R.dimen.size_3),
                        res.getDimensionPixelOffset(R.dimen.size_3)
                    )
                }
                val actionButtonData = data.bottomButton
                bottomButton.setButtonData(actionButtonData, R.dimen.spacing_between_3dp)
            } else{
                bottomButton.visibility = View.GONE
            }

            // The condition holds only when width is set and height is null. For example, width 40
            // with height null takes the wrap-content path, while width 40 with height 40 takes
            // the framed path below.
            if ((data.imageData?.width != null) && ((data.imageData?.width == null) || (
                        data.imageData?.height == null))
            ) {

                imageContainer.setPadding(0, 0, 0, 0)
                val layoutParams = imageContainer.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageContainer.layoutParams = layoutParams

                // The image is loaded at its own size, with size_48 passed as the dimension.
                UiViewUtils.loadImageInto(data.imageData, image, R.dimen.size_48)

            } else {

                // The framed path sizes the container from size54Px and then applies any border
                // from the image data.
                UiViewUtils.setImageFrameLayout(
                    imageContainer,
                    image,
                    data.imageData,
                    size54Px,
                    false
                )


                UiViewUtils.applyImageBorderContainer(
                    image,
                    imageContainer,
                    data.imageData,
                    R.dimen.size_54
                )
            }

            // The left image is sized with a 1f ratio and a size_30 default before it is loaded.
            ViewUtils.setImageDimensions(leftImage, data.leftImageData, 1f, R.dimen.size_30)
            ViewUtils.loadImageData(leftImage, data.leftImageData, null)
            titleTag.setZTagData(data.rightTagData)


            // The right button is shown only when its text is non-blank. A null button or blank
            // text hides it.
            if (data.rightButton?.text != null && !data.rightButton?.text.isNullOrBlank()) {

                val actionButtonData = data.rightButton
                actionButton1.setButtonData(actionButtonData)
                actionButton1.visibility = View.VISIBLE
            } else {
                actionButton1.visibility = View.GONE
            }

            // The big image is hidden when its URL is null or empty. Otherwise it is loaded with
            // an optional cross-fade.
            if (data.imageBigData?.url.isNullOrEmpty()) {
                bigImage.visibility = View.GONE
            } else {
                ZImageLoader.loadImageWithType(
                    bigImage,
                    data.imageBigData?.url,
                    DEFAULT_VALUE,
                    data.imageBigData?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
                bigImage.visibility = View.VISIBLE
            }


            if (data.rightButton2?.text != null && !data.rightButton2?.text.isNullOrBlank()) {
                val actionButtonData = data.rightButton2
                actionButton2.setButtonData(actionButtonData)

                actionButton2.visibility = View.VISIBLE
            } else {
                actionButton2.visibility = View.GONE
            }

            val ratingValue = data.ratingData?.value
            // The rating is checked through its string form, so only values that ListUtils accepts
            // as numbers are shown.
            if (ratingValue != null && ListUtils.isValidNumber(ratingValue.toString())) {

                rating.setRating(ratingValue)

                rating.visibility = View.VISIBLE
            } else {

                rating.visibility = View.GONE
            }


            // The vote toggle appears only when there is no tag and toggle data exists. In every
            // other case it is hidden.
            if (data.tagData == null) {

                if (data.toggleButton != null) {

                    val voteButtonData = data.toggleButton
                    SnippetHelper.bindToggleButton(
                        voteToggleButton,
                        voteButtonData
                    )

                    tagView.visibility = View.GONE
                } else {

                    voteToggleButton.visibility = View.GONE
                }
            } else {
                voteToggleButton.visibility = View.GONE
            }

            // An inactive item shows a greyscale image (saturation 0) and is dimmed to 0.7 alpha.
            // An active item resets both, which matters when a recycled view gets a new item.
            image?.let {
                ViewUtils2.setSaturation(it, if (data.isInActive == true) 0f else 1f)
            }

            if(data.isInActive == true) {
                ViewUtils2.setAlphaExcludingViews(itemView as? ViewGroup, 0.7f)
            } else {
                ViewUtils2.setAlphaExcludingViews(itemView as? ViewGroup, 1f)
            }

            // A countdown runs only while the timer has not ended and a start time in seconds
            // exists.
            if (data.hasTimerEnded == false && data.leftTimer?.startTime != null) {

                // lastCurrentTime is treated as an absolute deadline in epoch milliseconds. The
                // remaining seconds are written back into the model, so rebinding resumes rather
                // than restarts. For example, a deadline 90,500 ms from now gives startTime 90. A
                // deadline already passed sets startTime to null, so no timer starts below.
                if (data.leftTimer?.lastCurrentTime != null) {
                    val milliUntilFinished = (data.leftTimer?.lastCurrentTime?.toLong() ?: 0) -
                        System.currentTimeMillis()
                    if (milliUntilFinished > 0) {
                        data.leftTimer?.startTime =
                            data.leftTimer?.lastCurrentTime?.let { (it.toLong() - System.currentTimeMillis()) / 1000 }
                    } else {
                        data.leftTimer?.startTime = null
                        countDownTimer?.cancel()
                        countDownTimer = null
                    }
                }

                // it is the remaining time in seconds. The ring is sized, coloured and given its
                // max, and then the timer is started with it × 1000 ms.
                data.leftTimer?.startTime?.toLong()?.let {
                    val params = progressBar.layoutParams
                    if (params != null) {
                        // Progress ring spans the image, its border on both sides and extra spacing
                        params.width = (data.imageData?.width?.let { width ->
                            ViewUtils.dpToPx(width) + size20Px + ( 2 * (data.imageData?.border?.width?.let { borderWidth -> ViewUtils.floatDpToPx(borderWidth).toInt() } ?: 0))
                        } ?: size54Px)
                        params.height = (data.imageData?.height?.let { height ->
                            ViewUtils.dpToPx(height) + size20Px + ( 2 * (data.imageData?.border?.width?.let { borderWidth -> ViewUtils.floatDpToPx(borderWidth).toInt() } ?: 0))
                        } ?: size54Px)
                    }

                    data.leftTimer?.tagColorData?.let { colorData ->
                        progressBar.setProgressColor(
                            colorData
                        )
                    }

                    // The max comes from initialStartTime when present, otherwise from the
                    // remaining time. With initialStartTime 120 and 90 s left, max is 120000 and
                    // the timer gets 90000, so the ring starts part-way through.
                    progressBar.max = ((data.leftTimer?.initialStartTime?.toLong()?.times(1000)
                        ?: (it.times(1000))).toInt())

                    // The old timer is cancelled first so a recycled view never runs two timers
                    // against the same holder.
                    countDownTimer?.cancel()
                    countDownTimer =
                        SnippetType37Timer(data, this@with, interaction, (it * 1000)).start()
                }
            } else {
                // An ended timer or a missing start time stops and clears any timer left over from
                // the previous item.
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }


        // This listener on itemView is set only when a click action exists. It is not cleared when
        // the action is null.
        val clickAction = data.clickAction
        if (clickAction != null) {
            viewHolder.itemView.setOnClickListener {
                interaction?.onSnippetType37Clicked(clickAction, data)
            }
        }


        // A border colour gives a dimen_point_seven stroke, falling back to transparent if the
        // colour cannot be resolved. With no border colour, the card gets a sushi_spacing_femto
        // stroke in transparent.
        if (data.borderColor != null) {

            setStrokeColor(
                ViewUtils.getColorFromColorData(context, data.borderColor) ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
            )

            setStrokeWidth(
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_point_seven, this.context)
            )
        } else {
            setStrokeWidth(
                ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, this.context)
            )
            setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
            )
        }
        // The right button listener is replaced, or cleared when there is no click action, so a
        // recycled view never keeps the previous item's action.
        data.rightButton?.clickAction?.let { rightButtonClickAction ->
            viewHolder.actionButton1.setOnClickListener {
                interaction?.onSnippetType37RightButtonClicked(
                    rightButtonClickAction,
                    data
                )
            }
        } ?: viewHolder.actionButton1.setOnClickListener(null)

        if (data.shouldShowSeparator == true) {
            viewHolder.separator.visibility = View.VISIBLE
        } else {
            viewHolder.separator.visibility = View.GONE
        }
        // Padding and margins on the root container come from the model's layout config.
        ViewUtils2.setPaddingFromConfig(rootContainer, data.layoutConfig)
        ViewUtils2.applyLayoutConfigMargins(rootContainer, data.layoutConfig)
        // The radius is converted from dp to pixels, and defaults to the sushi_spacing_femto
        // dimension.
        val cardRadius = data.cardUIData?.radius?.let {
            ViewUtils.floatDpToPx(it).toFloat()
        } ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        radius = cardRadius

        // Unlike the radius, elevation is used as given, with no dp conversion.
        val cardElevation = data.cardUIData?.elevation?.let {
            it
        } ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        elevation = cardElevation
        // The card background is removed.
        background = null
    }
}
