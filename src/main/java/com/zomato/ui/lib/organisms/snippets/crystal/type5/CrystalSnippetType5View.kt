/*
 * Renders a card with a header (left image, title, subtitle, optional right icon) above a list of
 * subtitle rows that can be collapsed or expanded. setData stores the data, binds the header and
 * then calls updateVerticalSubtitles. updateVerticalSubtitles reuses the row views already in
 * verticalSubtitlesContainer, appends more from getHorizontalRowView when needed, and fills each
 * one through bindRow. rowCount counts the row views held by the container, and lastBoundIndex
 * holds the last row bound; click listeners pass lastBoundIndex to the interaction. A click on the
 * whole card goes through ClickListener to the snippet's clickAction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Implements DataHolder so a list adapter can push CrystalSnippetDataType5 through setData; when
 * interaction is null, the card and row clicks have no effect.
 */
class CrystalSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetInteraction? = null,
) : LinearLayoutCompat(
    context,
    attrs,
    defStyleAttr,
),
    DataHolder<CrystalSnippetDataType5> {
    /**
     * Set by setData and read later by updateVerticalSubtitles and every click listener, so
     * listeners see the data bound most recently rather than the data present when they were
     * attached.
     */
    var snippetData: CrystalSnippetDataType5? = null

    private val bottomPadding: Int = resources.getDimensionPixelOffset(R.dimen.dimen_10)
    private val subtitleRightMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    private val tagBorderWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
    private val tagBorderRadius = resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
    private val spacingMicro: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val tagPaddingVertical = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    private val leftImageSize = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val titlePaddingRight = resources.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
    /**
     * Starts at -1, before any row is bound. In expanded mode it decides whether a spare row
     * exists for the expand button, and it is the index passed to onSnippetClicked.
     */
    private var lastBoundIndex: Int = -1
    private val borderWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val rightIconTextSize = resources.getDimension(R.dimen.size_5)
    private val rightIconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val rightIconSize = resources.getDimensionPixelSize(R.dimen.size_38)
    /**
     * Recomputed on each setData that has a right icon: rightIconPadding when the icon has a
     * border, borderWidth otherwise. It is then applied to all four sides.
     */
    private var rightIconCurrentPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    /**
     * Upper bound for every getChildAt loop over the rows, so it must be incremented whenever a
     * row is added. Rows are only hidden, never removed, so it never decreases; it is 4 after
     * init.
     */
    var rowCount: Int = 0

    private val leftImage: ZRoundedImageView
    private val leftImageContainer: FrameLayout
    private val verticalSubtitlesContainer: LinearLayout
    private val subtitle1: ZTextView
    private val title: ZTextView
    private val rightIcon: ZIconFontTextView

    init {
        resources.getDimension(R.dimen.sushi_textsize_090)

        // Attaches the layout to this view; the findViewById calls below depend on it and must
        // come after.
        inflate(context, R.layout.layout_crystal_snippet_type_5, this)

        leftImage = findViewById(R.id.left_image)
        leftImageContainer = findViewById(R.id.left_image_container)
        verticalSubtitlesContainer = findViewById(R.id.ll_vertical_subtitles_container)
        subtitle1 = findViewById(R.id.subtitle1)
        title = findViewById(com.appsflyer.R.id.title)
        resources.getDimensionPixelSize(R.dimen.size_48)
        rightIcon = findViewById(com.appsflyer.R.id.right_icon)

        setOnClickListener(ClickListener())
        // Four rows are built up front so that short lists bind without creating views;
        // updateVerticalSubtitles appends more on demand.
        repeat(4) {
            verticalSubtitlesContainer.addView(getHorizontalRowView())
            rowCount++
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

    /**
     * Builds one row: a ConstraintLayout with the title at the top end and a left image centred on
     * the title's line. Below the title sits a horizontal LinearLayout holding a weighted subtitle
     * and a wrap-content tag. Constraints are applied in three passes because each clone captures
     * only the children added so far. Views in different rows share IDs, which bindRow handles by
     * searching inside one row only.
     */
    private fun getHorizontalRowView(): ViewGroup {
        val mainContainer = ConstraintLayout(context)
        val cs = ConstraintSet()

        val title =
            ZTextView(context).apply {
                id = com.appsflyer.R.id.title
                // Width 0 combined with start and end constraints makes the title stretch between
                // the left image and the row's end.
                val layoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
                setPadding(ZERO_VALUE, ZERO_VALUE, titlePaddingRight, ZERO_VALUE)
                setLayoutParams(layoutParams)
            }
        mainContainer.addView(title)
        cs.apply {
            // clone reads the current children and their layout params, so it has to follow
            // addView.
            clone(mainContainer)
            connect(title.id, ConstraintSet.TOP, mainContainer.id, ConstraintSet.TOP)
            connect(title.id, ConstraintSet.END, mainContainer.id, ConstraintSet.END)
            applyTo(mainContainer)
        }

        val leftImage =
            ZRoundedImageView(context).apply {
                id = R.id.left_image
                layoutParams = ConstraintLayout.LayoutParams(leftImageSize, leftImageSize)
            }
        mainContainer.addView(leftImage)
        cs.apply {
            clone(mainContainer)
            connect(leftImage.id, ConstraintSet.START, mainContainer.id, ConstraintSet.START)
            // Tying both the top and the bottom to the title centres the image vertically on the
            // title.
            connect(leftImage.id, ConstraintSet.TOP, title.id, ConstraintSet.TOP)
            connect(leftImage.id, ConstraintSet.BOTTOM, title.id, ConstraintSet.BOTTOM)
            connect(title.id, ConstraintSet.START, leftImage.id, ConstraintSet.END)
            applyTo(mainContainer)
        }

        val subtitleContainer =
            LinearLayout(context).apply {
                id = R.id.subtitle1_container
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
                val layoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
                setPadding(ZERO_VALUE, ZERO_VALUE, titlePaddingRight, ZERO_VALUE)
                setLayoutParams(layoutParams)
            }
        mainContainer.addView(subtitleContainer)
        cs.apply {
            clone(mainContainer)
            // Placed spacingMicro below the title and aligned to the title's start, so the
            // subtitle is indented past the left image as well.
            connect(subtitleContainer.id, ConstraintSet.TOP, title.id, ConstraintSet.BOTTOM, spacingMicro)
            connect(subtitleContainer.id, ConstraintSet.BOTTOM, mainContainer.id, ConstraintSet.BOTTOM)
            connect(subtitleContainer.id, ConstraintSet.START, title.id, ConstraintSet.START)
            connect(subtitleContainer.id, ConstraintSet.END, mainContainer.id, ConstraintSet.END)
            applyTo(mainContainer)
        }

        val subtitle1 =
            ZTextView(context).apply {
                id = R.id.subtitle
                // Zero width with weight 1 gives the subtitle all the width the tag does not take,
                // which keeps the tag at the right end.
                val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                layoutParams.rightMargin = subtitleRightMargin
                setLayoutParams(layoutParams)
            }
        subtitleContainer.addView(subtitle1)

        val tag =
            ZTag(context).apply {
                id = R.id.subtitle_tag
                val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                setLayoutParams(layoutParams)
                setPadding(spacingMicro, tagPaddingVertical, spacingMicro, tagPaddingVertical)
            }
        subtitleContainer.addView(tag)

        // bottomPadding spaces the rows apart; updateVerticalSubtitles zeroes it on the last row
        // of the leading visible run.
        mainContainer.setPadding(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, bottomPadding)
        return mainContainer
    }

    /**
     * Fills a row built by getHorizontalRowView from a CrystalSnippetDataType1. It returns at once
     * for null data and does nothing if the row is not a ConstraintLayout. Views are found by ID
     * inside this row, so other rows sharing the same IDs are never touched.
     */
    private fun bindRow(
        container: View,
        data: CrystalSnippetDataType1?,
    ) {
        data ?: return
        val cl = container as? ConstraintLayout
        cl?.let {
            val leftImage: ZRoundedImageView? = it.findViewById(R.id.left_image)
            val title: ZTextView? = it.findViewById(com.appsflyer.R.id.title)
            val subtitle: ZTextView? = it.findViewById(R.id.subtitle)
            val subtitleContainer: LinearLayout? = it.findViewById(R.id.subtitle1_container)
            val subtitleTag: ZTag? = it.findViewById(R.id.subtitle_tag)

            val cs = ConstraintSet()
            cs.clone(it)

            // With a left image, the title's start is re-linked to the image's end with a gap of
            // subtitleRightMargin. The image is sized from its dp width and height, falling back
            // to the size_12 dimension; for example, width 16 becomes 16.dpToPx() pixels.
            data.leftImage?.let { leftImageData ->
                if (title != null && leftImage != null) {
                    cs.connect(title.id, ConstraintSet.START, leftImage.id, ConstraintSet.END, subtitleRightMargin)
                    leftImage.setImageData(leftImageData, null)
                    leftImageData.apply {
                        val parsedWidth = width?.dpToPx() ?: leftImage.resources.getDimensionPixelOffset(R.dimen.size_12)
                        val parsedHeight = height?.dpToPx() ?: leftImage.resources.getDimensionPixelOffset(R.dimen.size_12)
                        // The size goes into both the new params and the set cloned above;
                        // otherwise applyTo below would write the old cloned size back.
                        leftImage.layoutParams = ConstraintLayout.LayoutParams(parsedWidth, parsedHeight)
                        cs.constrainWidth(leftImage.id, parsedWidth)
                        cs.constrainHeight(leftImage.id, parsedHeight)
                    }
                    cs.apply {
                        // Visibility is written into the set because applyTo also applies each
                        // view's stored visibility, and the clone may still hold GONE from an
                        // earlier binding of this row.
                        getConstraint(leftImage.id).propertySet.visibility = VISIBLE
                        applyTo(it)
                    }
                }
            }
                ?: run {
                    // Without an image, the image is hidden and the title's start is tied to the
                    // row's start so the text is not offset. GONE also goes into the set so
                    // applyTo does not restore the cloned visibility.
                    leftImage?.visibility = GONE
                    title?.let { titleView -> cs.connect(titleView.id, ConstraintSet.START, it.id, ConstraintSet.START) }
                    leftImage?.let {
                        cs.getConstraint(it.id).propertySet.visibility = GONE
                    }

                    cs.applyTo(it)
                }

            (data.title)?.let {
                if (title != null) {
                    // Uses the same type code 23 and fixed grey 900 colour as the subtitle here
                    // and the header texts in setData.
                    title.setData(
                        ZTextData.Companion.create(
                            23,
                            it,
                            colorResId = R.color.sushi_grey_900,
                        ),
                    )
                }
            }
                ?: run {
                    title?.visibility = GONE
                }

            // The subtitle container is shown only when subtitle1 exists; otherwise the block
            // below hides it together with the subtitle.
            data.subtitle1?.let {
                subtitleContainer?.visibility = VISIBLE
            }

            (data.subtitle1)?.let {
                subtitle?.setData(
                    ZTextData.Companion.create(
                        23,
                        it,
                        colorResId = R.color.sushi_grey_900,
                    ),
                )
            }
                ?: run {
                    subtitle?.visibility = GONE
                    subtitleContainer?.visibility = GONE
                }

            (data.subtitle1Tag)?.let {
                if (subtitleTag != null) {
                    subtitleTag.setData(it)
                    // Background and border each fall back to white when resolveColor gives null.
                    val resolvedBackgroundColor = subtitleTag.context.resolveColor(it.tagColorData) ?: subtitleTag.resources.getColor(R.color.sushi_white)
                    val resolvedBorderColor = subtitleTag.context.resolveColor(it.borderColor) ?: subtitleTag.resources.getColor(R.color.sushi_white)
                    subtitleTag.setRoundedBackgroundWithBorder(resolvedBackgroundColor, tagBorderRadius, resolvedBorderColor, tagBorderWidth, null)
                }
            }
                ?: run {
                    subtitleTag?.visibility = GONE
                }

            // Restored on every bind because the trailing pass in updateVerticalSubtitles may have
            // zeroed this row's padding during an earlier layout.
            it.setPadding(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, bottomPadding)
        }
    }

    /**
     * Lays out the subtitle rows from snippetData, so setData must store the data before calling
     * it. When collapsed, it shows up to collapsedStateCount items, with the collapsed button as
     * an extra last row. When expanded, it shows all items followed by the expanded button. Rows
     * beyond what is needed are set to GONE instead of being removed.
     */
    fun updateVerticalSubtitles() {
        val verticalSubtitles = snippetData?.verticalSubtitles
        if (verticalSubtitles == null) {
            verticalSubtitlesContainer.visibility = GONE
            return
        }
        verticalSubtitlesContainer.visibility = VISIBLE
        val items = verticalSubtitles.items
        val expandedStateButton = verticalSubtitles.expandedStateButton
        val collapsedStateButton = verticalSubtitles.collapsedStateButton
        val collapsedStateCount = verticalSubtitles.collapsedStateCount
        val isExpanded = snippetData?.isExpanded == true
        // The collapsed button counts only when both the button and the count are present.
        val isButtonPresent = collapsedStateButton != null && collapsedStateCount != null
        // Collapsed row count: with 6 items, a count of 3 and a button, this gives min(3,6)+1 = 4.
        // A count of 3 without a button gives 3, and no count gives all 6.
        val itemSize =
            if (collapsedStateCount == null) {
                items?.size ?: 0
            } else {
                minOf(collapsedStateCount, items?.size ?: 0) + (if (isButtonPresent) 1 else 0)
            }
        var actualItemsSize = 0
        if (isExpanded) {
            // Each item binds to the existing row at its index, or to a new row appended at the
            // end. For a new row, lastBoundIndex is childCount taken before addView, which equals
            // that row's index.
            items?.forEachIndexed { index, item ->
                if (index < rowCount) {
                    val row = verticalSubtitlesContainer.getChildAt(index)
                    row.setOnClickListener(ClickListener())
                    row.visibility = VISIBLE
                    bindRow(row, item)
                    lastBoundIndex = index
                } else {
                    val row = getHorizontalRowView()
                    row.visibility = VISIBLE
                    row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lastBoundIndex = verticalSubtitlesContainer.childCount
                    bindRow(row, item)
                    verticalSubtitlesContainer.addView(row)
                    rowCount++
                }
            }

            expandedStateButton?.let {
                // With 4 rows and 3 items, lastBoundIndex is 2 < 3, so row 3 (index items.size) is
                // reused for the expand button and rows from index 4 onward are hidden. With 4
                // items, 3 is not < 3, so a new row is appended for the button instead.
                if (lastBoundIndex < rowCount - 1) {
                    val index = items?.size ?: 0
                    val row = verticalSubtitlesContainer.getChildAt(index)
                    row.visibility = VISIBLE
                    row.setOnClickListener {
                        interaction?.onSnippetClicked(lastBoundIndex, snippetData?.verticalSubtitles?.expandedStateButton)
                    }
                    bindRow(row, it)
                    lastBoundIndex = index
                    var startValue = items?.size?.plus(1) ?: ZERO_VALUE
                    for (i in startValue until rowCount) {
                        verticalSubtitlesContainer.getChildAt(i)?.visibility = GONE
                    }
                } else {
                    val row = getHorizontalRowView()
                    row.visibility = VISIBLE
                    row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    bindRow(row, it)
                    lastBoundIndex = verticalSubtitlesContainer.childCount
                    row.setOnClickListener {
                        interaction?.onSnippetClicked(lastBoundIndex, snippetData?.verticalSubtitles?.expandedStateButton)
                    }
                    verticalSubtitlesContainer.addView(row)
                    rowCount++
                }
            } ?: let {
                // With no expanded button, only the rows past the last item need hiding.
                val itemCount = items?.size ?: 0
                for (index in itemCount until rowCount) {
                    verticalSubtitlesContainer.getChildAt(index)?.visibility = GONE
                }
            }
        } else {
            // Walks every existing row: the first itemSize rows are shown and the rest are set to
            // GONE. Each row first gets a listener that reports null, and the button row then
            // replaces it with one that reports the collapsed button.
            repeat(rowCount) { index ->
                val row = verticalSubtitlesContainer.getChildAt(index)
                row.setOnClickListener {
                    interaction?.onSnippetClicked(lastBoundIndex, null)
                }
                if (index >= itemSize) {
                    row.visibility = GONE
                } else {
                    row.visibility = VISIBLE
                    actualItemsSize++
                    val isButton = isButtonPresent && index >= itemSize - (if (isButtonPresent) 1 else 0)
                    val data =
                        if (index < itemSize - (if (isButtonPresent) 1 else 0)) {
                            items?.let { getItemAt(index, it) }
                        } else {
                            if (isButtonPresent) {
                                collapsedStateButton
                            } else {
                                null
                            }
                        }
                    data?.let {
                        bindRow(row, it)
                        lastBoundIndex = index
                        if (isButton) {
                            row.setOnClickListener {
                                interaction?.onSnippetClicked(lastBoundIndex, snippetData?.verticalSubtitles?.collapsedStateButton)
                            }
                        }
                    }
                }
            }

            // Runs when there were fewer existing rows than itemSize, and appends the rest.
            // Example: rowCount 4 and itemSize 6 give actualItemsSize 4 and remainingCount 2. Then
            // it=0 binds items[4], and it=1 binds the button if one is present, otherwise
            // items[5].
            if (actualItemsSize != itemSize) {
                val remainingCount = itemSize - actualItemsSize
                repeat(remainingCount) {
                    val isButton = isButtonPresent && it == remainingCount - (if (isButtonPresent) 1 else 0)
                    val row = getHorizontalRowView()
                    row.visibility = VISIBLE
                    row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val data =
                        if (isButton) {
                            collapsedStateButton
                        } else {
                            items?.let { list -> getItemAt(it + actualItemsSize, list) }
                        }
                    // A row is added, and rowCount incremented, only when its data is non-null.
                    data?.let {
                        bindRow(row, it)
                        lastBoundIndex = verticalSubtitlesContainer.childCount
                        verticalSubtitlesContainer.addView(row)
                        rowCount++
                        if (isButton) {
                            row.setOnClickListener {
                                interaction?.onSnippetClicked(lastBoundIndex, snippetData?.verticalSubtitles?.collapsedStateButton)
                            }
                        }
                    }
                }
            }
        }

        // Clears the bottom padding of the last row in the leading run of visible rows
        var i = 0
        // Stays -1 when the first row is hidden; getChildAt(-1) returns null, so the safe call
        // below skips the padding change.
        var lastVisibleIndex = -1
        while (i < rowCount && verticalSubtitlesContainer.getChildAt(i).visibility == VISIBLE) {
            lastVisibleIndex = i
            i++
        }
        verticalSubtitlesContainer.getChildAt(lastVisibleIndex)?.setPadding(0, 0, 0, 0)
    }

    /**
     * Null data is ignored, which leaves the previous binding on screen. snippetData is stored
     * first because updateVerticalSubtitles and the click listeners read from it.
     */
    override fun setData(data: CrystalSnippetDataType5?) {
        data ?: return
        snippetData = data
        UiViewUtils.applyImageBorderContainer(
            leftImage,
            leftImageContainer,
            data.leftImage,
            R.dimen.size_48,
        )

        data.title?.let {
            title.setData(
                ZTextData.Companion.create(
                    23,
                    it,
                    colorResId = R.color.sushi_grey_900,
                ),
            )
        } ?: run {
            title.visibility = GONE
        }

        (data.rightIconData)?.let { iconData ->
            rightIcon.visibility = VISIBLE
            rightIcon.text = iconData.code
            // An unresolved colour falls back to 0, which as an ARGB int is fully transparent.
            val colorInt =
                rightIcon.context?.getColorFromData(iconData.color)
                    ?: ZERO_VALUE
            rightIcon.setTextColor(colorInt)
            rightIcon.setOnClickListener {
                interaction?.onRightIconClicked(iconData)
            }
            // With a border, the icon becomes a fixed rightIconSize square with a background and
            // border colour. border.width is truncated to an Int, converted from dp and passed as
            // radiusPx, with borderWidth as the fallback; for example, 1.5 truncates to 1 and
            // becomes 1.dpToPx().
            iconData.border?.let { border ->
                val backgroundColor =
                    context.resolveColor(iconData.bgColor)
                        ?: resources.getColor(R.color.sushi_white)
                val currentWidth = borderWidth.toFloat()
                val radiusDp = borderWidth
                val radiusPx =
                    border.width?.let { radius ->
                        radius
                            .toInt()
                            .dpToPx()
                    } ?: radiusDp
                val borderColor =
                    context.resolveColor(border.colors?.let { getItemAt(ZERO_VALUE, it) })
                        ?: resources.getColor(R.color.sushi_white)
                rightIcon.setBorder(backgroundColor, currentWidth, radiusPx, borderColor)

                rightIcon.layoutParams.apply {
                    height = rightIconSize
                    width = rightIconSize
                    rightIcon.layoutParams = this
                }

                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconTextSize)
                rightIconCurrentPadding = rightIconPadding
            } ?: run {
                // Without a border, every bordered setting is undone (background, fixed size, text
                // size, padding), because this view may be rebound after a binding that had a
                // border.
                rightIcon.background = null
                rightIcon.layoutParams.apply {
                    val wrapContent = LayoutParams.WRAP_CONTENT
                    width = wrapContent
                    height = wrapContent
                    rightIcon.layoutParams = this
                }
                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat())
                rightIconCurrentPadding = borderWidth
            }
            rightIcon.setPadding(
                rightIconCurrentPadding,
                rightIconCurrentPadding,
                rightIconCurrentPadding,
                rightIconCurrentPadding,
            )
        } ?: run {
            rightIcon.visibility = GONE
        }

        // The rows are bound before subtitle1, but they use separate views, so the order does not
        // affect either one.
        updateVerticalSubtitles()

        (data.subtitle1)?.let {
            subtitle1.visibility = VISIBLE
            subtitle1.setData(
                ZTextData.Companion.create(
                    23,
                    it,
                    colorResId = R.color.sushi_grey_900,
                ),
            )
        } ?: run {
            subtitle1.visibility = GONE
        }

        // The ripple foreground is added only when there is a clickAction; ClickListener likewise
        // does nothing without one.
        data.clickAction?.let {
            UiViewUtils.setRippleForegroundDefault(this)
        } ?: UiViewUtils.clearBackground(this)
    }

    /**
     * An inner class, so it reads snippetData at the moment of the click; it is attached to the
     * card and to the rows in expanded mode.
     */
    inner class ClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            snippetData?.clickAction?.let {
                interaction?.onActionClicked(it)
            }
        }
    }
}
