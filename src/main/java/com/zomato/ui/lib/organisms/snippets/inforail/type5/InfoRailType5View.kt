/*
 * Binds an InfoRailType5Data to a vertical rail made of texts, two images, a button, optional
 * zigzag separators and a horizontal strip of ImageTextSnippetType16View cards, then may collapse
 * its own height. setData does all the binding. It cancels any running collapse, stores the data
 * in infoRailData and fills each child from it. Each call reassigns the visibility and background
 * rather than relying on earlier state. The collapse is a ValueAnimator held in heightAnimator.
 * Its InfoRailType5AnimationListener reads infoRailData back from this view and sets
 * isAlreadyAnimated, which setData checks so the animation is not replayed. Each data object is
 * sent to the tracking provider once, guarded by its isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getFloatDimension
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setImageSize
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZigZagDivider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionAnimatorListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextSnippetType16View.ImageTextSnippetType16Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import java.util.concurrent.TimeUnit

/**
 * The interaction is fixed at construction and may be null. Every call through it uses ?., so a
 * null interaction drops the start and finish events.
 */
class InfoRailType5View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType5Interaction? = null,
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<InfoRailType5Data> {

    val bottomClipSeparator: ZigZagDivider
    val topClipSeparator: ZigZagDivider
    val button: ZButton
    val leftImage: ZRoundedImageView
    val rightImage: ZRoundedImageView
    val subtitle1: ZTextView
    val subtitle2: ZTextView
    val title: ZTextView
    val subtitle3: ZTextView
    val bottomItemContainer: LinearLayout
    val bottomItemScrollView: HorizontalScrollView

    /**
     * The animation listener reads this field when it fires, not a copy taken at start.
     */
    var infoRailData: InfoRailType5Data? = null
    /**
     * Holds the current collapse so that a later setData can cancel it. It stays null until the
     * first bind that animates.
     */
    var heightAnimator: ValueAnimator? = null

    init {
        // Inflation must come before the findViewById calls below, since each lookup expects the
        // layout's ids under this view.
        inflate(context, R.layout.layout_info_rail_type_5, this)
        bottomItemContainer = findViewById(R.id.bottom_item_scroll_container)
        bottomItemScrollView = findViewById(R.id.bottom_item_scroll_view)
        bottomClipSeparator = findViewById(R.id.bottom_ticket_clip_separator)
        topClipSeparator = findViewById(R.id.top_ticket_clip_separator)
        button = findViewById(R.id.button)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        subtitle1 = findViewById(R.id.subitle1)
        subtitle2 = findViewById(R.id.subitle2)
        title = findViewById(R.id.title)
        subtitle3 = findViewById(R.id.subitle3)
        orientation = VERTICAL
        // Full width with wrapped height, so the collapse animation controls how tall the rail
        // appears.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        with(button) {
            // Button clicks go through SnippetClickDispatcher with this view as the source, not
            // through interaction.
            setOnClickListener(
                SnippetClickDispatcher(
                    this@InfoRailType5View,
                    8,
                ),
            )
        }
    }

    override fun setData(data: InfoRailType5Data?) {
        // Stop a running collapse while the earlier data is still bound, so its end listener
        // marks that data and not the new one.
        if (heightAnimator?.isRunning == true) {
            heightAnimator?.cancel()
        }
        infoRailData = data

        // The colour is resolved once and reused by both separators and the plain-colour
        // background. It may be null, and each use below then falls back to transparent or a theme
        // colour.
        val backgroundColor = context?.resolveColorWithTransparency(infoRailData?.bgColor)

        // A separator shows only when its snippetConfigSeparatorType is non-null. It takes the
        // rail's colour, or transparent when none resolved. Otherwise it is hidden, so a reused
        // view does not keep an old separator.
        infoRailData
            ?.topSeparator
            ?.snippetConfigSeparatorType
            ?.let {
                topClipSeparator.visibility = VISIBLE
                backgroundColor
                    ?.let { topClipSeparator.setBackgroundColor(it) }
                    ?: topClipSeparator
                        .setBackgroundResource(android.R.color.transparent)
            }
            ?: run {
                topClipSeparator.visibility = GONE
            }

        // The bottom separator follows the same rule, driven by bottomSeparator.
        infoRailData
            ?.bottomSeparator
            ?.snippetConfigSeparatorType
            ?.let {
                bottomClipSeparator.visibility = VISIBLE
                backgroundColor
                    ?.let { bottomClipSeparator.setBackgroundColor(it) }
                    ?: bottomClipSeparator
                        .setBackgroundResource(android.R.color.transparent)
            }
            ?: run {
                bottomClipSeparator.visibility = GONE
            }

        // Each text view gets a fresh ZTextData built from its matching field, all in grey 800.
        title.bindMarkdownTextWithDefaults(
            data =
            ZTextData.Companion.create(
                type = 23,
                textDataList =
                infoRailData
                    ?.titleData,
                textColorResId = R.color.sushi_grey_800,
            ),
        )
        subtitle1.bindMarkdownTextWithDefaults(
            data =
            ZTextData.Companion.create(
                type = 23,
                textDataList =
                infoRailData
                    ?.subtitleData,
                textColorResId = R.color.sushi_grey_800,
            ),
        )
        subtitle2.bindMarkdownTextWithDefaults(
            data =
            ZTextData.Companion.create(
                type = 37,
                textDataList =
                infoRailData
                    ?.subtitle2Data,
                textColorResId = R.color.sushi_grey_800,
            ),
        )
        subtitle3.bindMarkdownTextWithDefaults(
            data =
            ZTextData.Companion.create(
                type = 23,
                textDataList =
                infoRailData
                    ?.subtitle3Data,
                textColorResId = R.color.sushi_grey_800,
            ),
        )

        leftImage.setImageSize(infoRailData?.imageData, 6f, R.dimen.size_21)
        leftImage.loadImageOrHide(infoRailData?.imageData, 6f)
        rightImage.setImageSize(infoRailData?.rightImageData, 0.88F, R.dimen.size_133)
        rightImage.loadImageOrHide(infoRailData?.rightImageData, 0.88F)

        button.setDataAndVisibility(
            data = infoRailData?.buttonData,
            prefix = R.dimen.dimen_0
        )

        var shouldHideItem = true
        // The strip shows only when snippetData is a SnippetItemListResponse with a non-null
        // itemList. In any other case shouldHideItem stays true and the scroll view is hidden
        // below.
        infoRailData?.bottomItem?.snippetData?.let {
            if (it is SnippetItemListResponse<*>) {
                bottomItemScrollView.visibility = VISIBLE
                // Cards from an earlier bind are removed before new ones are added, so rebinding
                // does not stack duplicates.
                bottomItemContainer.removeAllViews()

                val spaceExtra = context.resources.getDimension(R.dimen.sushi_spacing_extra)
                val spacePageSide =
                    context.resources.getDimension(R.dimen.sushi_spacing_page_side)
                val itemsPerScreen: Float =
                    getFloatDimension(R.dimen.items_per_screen_image_text_v2_type_16, context)
                // Card width is the screen width divided by items per screen, minus one extra
                // spacing and two page-side spacings. For example, 1080 / 1.5 = 720, and 720 − (16
                // + 2 × 12) = 680.
                val itemWidth: Int = context.run {
                    ((
                            getScreenWidth().toFloat() /
                                    itemsPerScreen
                            ) -
                            (
                                    spaceExtra +
                                            (
                                                    spacePageSide *
                                                            2
                                                    )
                                    )).toInt()
                }
                // An empty itemList still gives a non-null list, which clears shouldHideItem and
                // leaves a visible but empty strip.
                val itemDataList =
                    it
                        .itemList
                        ?.map { data ->
                            ZV2ImageTextSnippetDataType16.from(data)
                        }
                itemDataList
                    ?.forEachIndexed { index: Int, data: ZV2ImageTextSnippetDataType16 ->
                        val v2ImageTextSnippetType16View =
                            ImageTextSnippetType16View(
                                context,
                                interaction =
                                object : ImageTextSnippetType16Interaction {
                                    // Toggle and stepper events are ignored; only a tap is acted
                                    // on.
                                    override fun onToggleInteracted(
                                        item: ToggleButtonData?,
                                        sourceId: String
                                    ) {
                                    }

                                    override fun handleV2ImageTextSnippetType16Tap(
                                        item: ZV2ImageTextSnippetDataType16?
                                    ) {
                                        // A tap forwards the card's actionItemData to the global
                                        // provider. Nothing happens if the provider is null.
                                        context?.let { context ->
                                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleActionItemData(
                                                context,
                                                item?.actionItemData
                                            )
                                        }
                                    }

                                    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
                                    }
                                },
                            ).apply {
                                layoutParams = LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                // Outer edges get the macro spacing and inner gaps the micro
                                // spacing. With 3 cards: card 0 gets macro/micro, card 1 gets
                                // micro/micro, card 2 gets micro/macro. A single card gets macro
                                // on both sides.
                                val leftMargin: Int =
                                    if (index != 0) {
                                        R.dimen.sushi_spacing_micro
                                    } else {
                                        R.dimen.sushi_spacing_macro
                                    }
                                val rightMargin: Int =
                                    if (index != (itemDataList?.size ?: 0) - 1) {
                                        R.dimen.sushi_spacing_micro
                                    } else {
                                        R.dimen.sushi_spacing_macro
                                    }
                                setOptionalMarginsFromResources(
                                    startMargin = leftMargin,
                                    endMargin = rightMargin,
                                )
                            }
                        // Data is bound before the card is added to the container. The width set
                        // above does not depend on content.
                        v2ImageTextSnippetType16View.setData(data)
                        bottomItemContainer.addView(v2ImageTextSnippetType16View)
                    }
                if (itemDataList != null) {
                    shouldHideItem = false
                }
            }
        }
        if (shouldHideItem) {
            bottomItemScrollView.visibility = GONE
        }

        // Background precedence is gradient first, then bgColor, else cleared. This branch writes
        // a cornerRadius of 0 into the data object itself before building a left-to-right
        // drawable.
        infoRailData?.gradientColorData?.let {
            background =
                it.apply {
                    cornerRadius = ZERO.toFloat()
                }.getLinearGradientColorDrawable(
                    context = context,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                )
        } ?: run {
            infoRailData?.bgColor?.let {
                // If bgColor is present but resolved to null, the theme's themeColor100 is used
                // instead.
                val colorToApply = backgroundColor ?: ThemeUtils.getColorFromAttr(R.attr.themeColor100, context)
                setCornerBackground(
                    radius = ZERO.toFloat(),
                    color = colorToApply,
                    view = this,
                )
            } ?: run {
                // Clearing matters on a reused view; otherwise an earlier snippet's background
                // would remain.
                background = null
            }
        }

        // The collapse runs only when shouldAnimateOnLoad is true and isAlreadyAnimated equals
        // false. Because the end listener sets that flag, binding the same data object again skips
        // the animation.
        if (infoRailData?.shouldAnimateOnLoad == true && infoRailData?.isAlreadyAnimated == false) {
            infoRailData
                ?.viewPossibleHeight
                ?.let {
                    if (it > 0) {
                        if (heightAnimator?.isRunning == true) {
                            heightAnimator?.cancel()
                        }
                        // Animates the height from viewPossibleHeight down to 0, for example 240
                        // to 0. The update listener is given the same start value.
                        heightAnimator = ValueAnimator.ofInt(it, 0).apply {
                            interpolator = FastOutSlowInInterpolator()
                            addUpdateListener(
                                AccordionAnimatorListener(
                                    view = this@InfoRailType5View,
                                    startValue = it,
                                    mode = 1,
                                ),
                            )
                            // The listener is attached to this animator only, so its start and
                            // finish callbacks fire once for each collapse.
                            addListener(InfoRailType5AnimationListener(infoRailView = this@InfoRailType5View))
                            // toMillis on MILLISECONDS returns the value unchanged, so the
                            // duration is 600 ms.
                            duration = TimeUnit.MILLISECONDS.toMillis(600L)
                            start()
                        }
                    } else {
                        // A zero or negative height has nothing to collapse from, so the only
                        // action is to stop a running animator.
                        if (heightAnimator?.isRunning == true) {
                            heightAnimator?.cancel()
                        }
                    }
                }
                ?: run {
                    // A null viewPossibleHeight is handled the same way: no new animation, and any
                    // running one is stopped.
                    if (heightAnimator?.isRunning == true) {
                        heightAnimator?.cancel()
                    }
                }
        } else {
            // When animation is not wanted or already happened, any running collapse is stopped so
            // the rail is not left shrinking.
            if (heightAnimator?.isRunning == true) {
                heightAnimator?.cancel()
            }
        }

        // Tracking fires once per data object. isTracked is set even when no provider exists, so
        // if the provider is missing, that object is never reported.
        infoRailData?.let {
            if (!it.isTracked) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it, attributeMap = null)
            }
            it.isTracked = true
        }
    }

    companion object {
        /**
         * Used as the corner radius on both background paths, giving square corners.
         */
        const val ZERO = 0
    }
}
