/*
 * Renders a horizontally scrolling rail of info cards from InfoRailType3RendererData. setData
 * clears the view, then builds one FrameLayout holding a horizontal row. Each entry in the data
 * list becomes either a two-part pill, with left and right halves from createContainer weighted
 * 1:2, or a single card whose width can be sized so that visibleCards of them fit the screen.
 * Between consecutive entries a connector view is inserted with negative margins so it overlaps
 * its neighbours. Taps on a card go to the optional interaction listener with that entry's click
 * action, and each setData call rebuilds the whole tree.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.lib.utils.setGradient
import com.zomato.ui.lib.utils.setRoundedGradient
import kotlin.math.max

/**
 * Scroll container that owns no item views between calls; the listener can be passed through the
 * constructor or assigned later, and it is read at click time, so changing it affects cards
 * already built.
 */
class InfoRailType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InfoRailType3InteractionListener? = null
) : HorizontalScrollView(ctx, attrs, defStyleAttr), DataHolder<InfoRailType3RendererData> {

    /**
     * Last value given to setData, kept so the view can be read back after binding; it is replaced
     * on every call, including with null.
     */
    var rendererData: InfoRailType3RendererData? = null
    private val cornerRadius = context.resources.getDimension(R.dimen.sushi_corner_radius)
    /**
     * Radius used for the inner edges where a pill's two halves meet, and also as the connector
     * icon's padding.
     */
    private val innerCornerRadius = context.resources.getDimension(R.dimen.dimen_0)
    private val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.corner_stroke_one_half)
    private val macroSpacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    private val microSpacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    /**
     * Side length of the square connector placed between cards, whether it is the real icon or the
     * blank placeholder.
     */
    private val connectorSize = context.resources.getDimensionPixelOffset(R.dimen.size22)

    init {
        // Fills the parent's width and wraps its height, so the rail's height comes from the
        // tallest card.
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Read from resources on each access rather than cached; it is the row's left and right margin
     * and is also subtracted in the card width formula.
     */
    private val sideOffset get() = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    private val cardSideOffset get() = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    /**
     * Half of the extra width the connector has beyond the normal gap; with connectorSize 66 and
     * macroSpacing 24 this is (66 - 24) / 2 = 21 px, and the negative margins of -21 on each side
     * leave the connector taking up only 24 px of row width.
     */
    private val pillConnectorOverlapWidth get() = (connectorSize - macroSpacing) / 2

    /**
     * A getter, so each access makes a new empty view; every gap needs its own instance because
     * one view can have only one parent.
     */
    private val dummyConnectorView
        get() = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(connectorSize, connectorSize)
            background = null
        }

    /**
     * Builds one unattached card body: a 32-size image, then a column of title, subtitle and
     * optional second subtitle. The caller sets the returned view's layoutParams and background,
     * and isRightContainer only switches text size, color and title line limit.
     */
    fun createContainer(
        data: ContainerData?,
        isRightContainer: Boolean,
        orientation: String?
    ): LinearLayout {
        return LinearLayout(context).apply {
            // Only the exact string "vertical" stacks the image above the text; null or any other
            // value gives a horizontal row.
            this.orientation = if (orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val sidePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            // Adds half the overlap width to the start and end padding so text clears a connector
            // overlapping the edge; with an overlap of 21 px the integer division adds 10 px on
            // each side.
            setPadding(
                sidePadding + pillConnectorOverlapWidth / 2,
                sidePadding,
                pillConnectorOverlapWidth / 2  + sidePadding,
                sidePadding
            )

            addView(ZRoundedImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    getDimenPx(R.dimen.size_32, context),
                    getDimenPx(R.dimen.size_32, context)
                )
                // Places the image's gap below it when stacked vertically and after it when
                // horizontal, matching the layout direction chosen above.
                if (orientation == "vertical") {
                    setMargins(bottomMargin = getDimenPx(R.dimen.dimen_12, context))
                } else {
                    setMargins(endMargin = getDimenPx(R.dimen.sushi_spacing_macro, context))
                }
                // A null data or image is passed straight through to loadImage.
                loadImage(data?.image, null)
            })

            addView(
                LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )

                    this.orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_VERTICAL

                    addView(ZTextView(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        // Left and right halves get different text size codes and colors, so text
                        // stays readable on the darker or lighter half.
                        setTextData(
                            ZTextData.create(
                                textSize = if (isRightContainer)
                                    21
                                else
                                    32,
                                text = data?.title,
                                textColor = if (isRightContainer) {
                                    R.color.sushi_black
                                } else {
                                    R.color.sushi_white
                                }
                            )
                        )
                        gravity = Gravity.CENTER_VERTICAL
                        // The right half allows a two-line title, while the left half is cut to
                        // one line with an ellipsis.
                        maxLines = if (isRightContainer) 2 else 1
                        ellipsize = TextUtils.TruncateAt.END
                    })

                    addView(ZTextView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )

                        setTextData(
                            ZTextData.create(
                                textSize = 21,
                                text = data?.subtitle,
                                textColor = if (isRightContainer) {
                                    R.color.sushi_black
                                } else {
                                    R.color.sushi_white
                                }
                            )
                        )
                        // Fixes the subtitle's height to a set line count so cards with shorter
                        // text line up; a null or zero count gives 1 line, and 3 gives 3 lines
                        // even if the text is shorter.
                        setLines(max(1, data?.subtitleLineCount ?: 0))

                        // The top gap differs by orientation, mini when stacked and nano when side
                        // by side, the same rule the second subtitle uses.
                        if (orientation == "vertical") {
                            setMargins(topMargin = getDimenPx(R.dimen.sushi_spacing_mini, context))
                        } else {
                            setMargins(topMargin = getDimenPx(R.dimen.sushi_spacing_nano, context))
                        }

                        ellipsize = TextUtils.TruncateAt.END
                    })

                    // The second subtitle view is added only when there is text for it, so its
                    // absence adds no empty space; the null check also lets data be used without a
                    // safe call below.
                    if (data?.subtitle2 != null) {
                        addView(ZTextView(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            )

                            setTextData(
                                ZTextData.create(
                                    textSize = 21,
                                    text = data.subtitle2,
                                    textColor = if (isRightContainer) {
                                        R.color.sushi_black
                                    } else {
                                        R.color.sushi_white
                                    }
                                )
                            )

                            if (orientation == "vertical") {
                                setMargins(topMargin = getDimenPx(R.dimen.sushi_spacing_mini, context))
                            } else {
                                setMargins(topMargin = getDimenPx(R.dimen.sushi_spacing_nano, context))
                            }
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                        })
                    }
                }
            )
        }

    }

    /**
     * Rebuilds everything from scratch: removes old children, then adds a single new rootFrame.
     * Null data leaves the view empty, while a null or empty list still adds an empty rootFrame.
     */
    override fun setData(data: InfoRailType3RendererData?) {
        this.rendererData = data
        // HorizontalScrollView accepts only one direct child, so the old tree must be removed
        // before rootFrame is added again.
        removeAllViews()
        if (rendererData == null) {
            return
        }

        val rootFrame = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        // Read once so that every single-card entry uses the same count to work out its width.
        val visibleCards = rendererData?.visibleCards
        rendererData?.data.takeIf { !it.isNullOrEmpty() }?.let { infoRails ->
            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // MarginLayoutParams carry the page-side margins on both ends of the row inside
                // rootFrame.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    leftMargin = sideOffset
                    rightMargin = sideOffset
                }
                // Each entry is built independently; an entry with a rightContainer becomes a
                // split pill, and any other entry becomes a single card from its leftContainer.
                infoRails.forEachIndexed { index, infoRail ->
                    val container =
                        if (infoRail.rightContainer != null) {
                            LinearLayout(context).apply {
                                orientation = LinearLayout.HORIZONTAL
                                layoutParams = FrameLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                                // With weightSum 3 and child weights 1 and 2, the left half takes
                                // one third of the pill's width and the right half two thirds.
                                weightSum = 3f
                                // A border is drawn when either color is set; whichever one is
                                // missing falls back to transparent, and the radius falls back to
                                // the shared cornerRadius.
                                if (infoRail.borderColor != null || infoRail.bgColor != null) {
                                    setBorder(
                                        resolveColor(context, infoRail.bgColor)
                                            ?: ContextCompat.getColor(
                                                context,
                                                R.color.color_transparent
                                            ),
                                        infoRail.cornerRadius
                                            ?: cornerRadius,
                                        resolveColor(context, infoRail.borderColor)
                                            ?: ContextCompat.getColor(
                                                context,
                                                R.color.color_transparent
                                            ),
                                        strokeWidth,
                                        null
                                    )
                                } else {
                                    background = null
                                }
                                // Insets both halves by the stroke width so their backgrounds sit
                                // inside the border instead of covering it.
                                setPadding(
                                    strokeWidth, strokeWidth, strokeWidth, strokeWidth
                                )
                                // run returns the container itself, and the following
                                // let(this::addView) adds it to the pill; that this refers to the
                                // pill, because it sits outside the run block.
                                createContainer(
                                    infoRail.leftContainer,
                                    isRightContainer = false,
                                    orientation = infoRail.orientation
                                ).run {
                                    // A width of 0 lets the weight alone decide the width, so the
                                    // 1:2 split holds whatever the text length.
                                    layoutParams = LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                    ).apply {
                                        weight = 1f
                                    }
                                    // The eight radii are x,y pairs in GradientDrawable's order
                                    // (top-left, top-right, bottom-right, bottom-left), so only
                                    // the outer left corners are rounded and the seam with the
                                    // right half keeps the inner radius.
                                    infoRail.leftContainer?.gradientColorData?.let {
                                        setGradient(
                                            it, floatArrayOf(
                                                infoRail.cornerRadius ?: cornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                innerCornerRadius,
                                                innerCornerRadius,
                                                innerCornerRadius,
                                                innerCornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                            ), GradientDrawable.Orientation.LEFT_RIGHT
                                        )
                                    }
                                    this
                                }.let(this::addView)
                                createContainer(
                                    infoRail.rightContainer,
                                    isRightContainer = true,
                                    orientation = infoRail.orientation
                                ).run {
                                    layoutParams = LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                    ).apply {
                                        weight = 2f
                                    }
                                    // This reads rightContainer's gradient and rounds only the
                                    // right corners, mirroring the left half.
                                    infoRail.rightContainer?.gradientColorData?.let {
                                        setGradient(
                                            it, floatArrayOf(
                                                innerCornerRadius,
                                                innerCornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                infoRail.cornerRadius ?: cornerRadius,
                                                innerCornerRadius,
                                                innerCornerRadius,
                                            ), GradientDrawable.Orientation.LEFT_RIGHT
                                        )
                                    }

                                    // Applied after the gradient on the same view, using the same
                                    // right-side corner radii, when the right container has a tag
                                    // color.
                                    getColorFromData(context, infoRail.rightContainer?.tagColorData)?.let {
                                        ViewUtils2.setRoundedBackground(
                                            it, this, floatArrayOf(
                                            innerCornerRadius,
                                            innerCornerRadius,
                                            infoRail.cornerRadius ?: cornerRadius,
                                            infoRail.cornerRadius ?: cornerRadius,
                                            infoRail.cornerRadius ?: cornerRadius,
                                            infoRail.cornerRadius ?: cornerRadius,
                                            innerCornerRadius,
                                            innerCornerRadius,
                                            )
                                        )
                                    }
                                    this
                                }.let(this::addView)
                            }
                        } else {
                            // Single card: when visibleCards is null, the width wraps its content.
                            createContainer(
                                infoRail.leftContainer,
                                isRightContainer = false,
                                orientation = infoRail.orientation
                            ).apply {
                                this.layoutParams = FrameLayout.LayoutParams(
                                        visibleCards?.toFloat()?.let {
                                            // Width of one card so that the given number of cards fits the screen
                                            (getScreenWidth() - (sideOffset * 2) - (cardSideOffset * 2) - (it - 1) * macroSpacing) / it
                                        }?.toInt() ?: LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                            }
                                .also { viewGroup ->
                                    infoRail.leftContainer?.gradientColorData?.let {
                                        // A gradient on the left container takes priority; the
                                        // border branch below runs only when there is no gradient
                                        // data.
                                        viewGroup.setRoundedGradient(
                                            it,
                                            infoRail.cornerRadius ?: cornerRadius
                                        )
                                    } ?: run {
                                        // Here the border color comes from the left container's
                                        // borderColorData, not the entry's borderColor used by
                                        // split pills, while the fill still uses the entry's
                                        // bgColor.
                                        if (infoRail.leftContainer?.borderColorData != null || infoRail.bgColor != null) {
                                            viewGroup.setBorder(
                                                resolveColor(viewGroup.context, infoRail.bgColor)
                                                    ?: ContextCompat.getColor(
                                                        viewGroup.context,
                                                        R.color.color_transparent
                                                    ),
                                                infoRail.cornerRadius
                                                    ?: cornerRadius,
                                                resolveColor(viewGroup.context, infoRail.leftContainer?.borderColorData)
                                                    ?: ContextCompat.getColor(
                                                        viewGroup.context,
                                                        R.color.color_transparent
                                                    ),
                                                strokeWidth,
                                                null
                                            )
                                        } else {
                                            viewGroup.background = null
                                        }
                                    }
                                }
                        }
                    // The listener is looked up at tap time, so a null interaction makes taps do
                    // nothing; the entry itself is passed as the tracking data.
                    container.setOnClickListener {
                        interaction?.onInfoRailType3Clicked(infoRail.clickAction, infoRail)
                    }
                    addView(container)
                    // Connectors go only between cards, so n entries get n - 1 connectors and none
                    // after the last one.
                    if (index != infoRails.lastIndex) {
                        val rightIconView =
                            if (infoRail.rightIcon == null) {
                                // When no icon is given, a blank view of the same size keeps the
                                // spacing and overlap the same as between cards that do have an
                                // icon.
                                dummyConnectorView
                            } else {
                                ZIconFontTextView(context).apply {
                                    // Positive elevation makes the icon draw above the cards it
                                    // overlaps, including the next card, which is added later and
                                    // has default elevation.
                                    elevation = strokeWidth.toFloat()
                                    layoutParams = FrameLayout.LayoutParams(
                                        connectorSize,
                                        connectorSize
                                    )
                                    this.setZIconData(
                                        ZIconData.create(
                                            iconData = infoRail.rightIcon,
                                            iconStartPrimary = R.color.sushi_black
                                        )
                                    )
                                    val circlePadding = innerCornerRadius.toInt()
                                    setPadding(
                                        circlePadding,
                                        circlePadding,
                                        circlePadding,
                                        circlePadding
                                    )
                                    // Fill falls back to white and the outline to grey 200; the
                                    // outline color is the first entry of the border's color list,
                                    // read with getSafely at index 0.
                                    setBorder(
                                        getColorFromData(context, infoRail.rightIcon.bgColor)
                                            ?: ContextCompat.getColor(
                                                context,
                                                R.color.sushi_white
                                            ),
                                        microSpacing.toFloat(),
                                        getColorFromData(context, getSafely(0, infoRail.rightIcon.border?.colors))
                                            ?: ContextCompat.getColor(
                                                context, R.color.sushi_grey_200
                                            ),
                                        strokeWidth,
                                        null
                                    )
                                    // Size is given in raw pixels from the dimension, so it does
                                    // not go through sp scaling a second time.
                                    setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        resources.getDimension(R.dimen.sushi_textsize_400)
                                    )
                                    gravity = Gravity.CENTER
                                }

                            }
                        (rightIconView.layoutParams as? MarginLayoutParams)?.apply {
                            // Pulls the neighbouring cards toward the connector so it sits over
                            // both edges; the margins are set on the params before addView, so the
                            // row lays it out with them.
                            marginStart = -pillConnectorOverlapWidth
                            marginEnd = -pillConnectorOverlapWidth
                        }
                        addView(rightIconView)
                    }
                }
            }.let(rootFrame::addView)
        }
        // Added even when the list is empty, so after any non-null setData the scroll view has
        // exactly one child.
        addView(rootFrame)
    }

    /**
     * Single callback fired for a tap on any card, with that card's click action and its data.
     */
    interface InfoRailType3InteractionListener {
        fun onInfoRailType3Clicked(item: ActionItemData?, clickData: ClickTrackable?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
