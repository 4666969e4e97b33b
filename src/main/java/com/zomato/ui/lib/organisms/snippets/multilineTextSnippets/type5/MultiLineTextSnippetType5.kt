/*
 * Renders a card listing rows of optional icon, title and subtitle, with optional separators
 * between rows and an optional bottom bar of up to three buttons. setData rebuilds everything from
 * scratch on every call. It first clears the container and sets the card colours, then inflates
 * one row per item, then appends the button bar, and last applies elevation, radius, stroke width,
 * layout config and bottom padding. bindButton fills each button slot, and the visibility it
 * leaves on a button decides which dividers in the bar are shown.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.google.android.material.card.MaterialCardView
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setStaticTextData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.formatText
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.getFontType
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setLayoutConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.atomiclib.utils.setZTextData

class MultiLineTextSnippetType5 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: MultilineTextInteraction? = null,
) : MaterialCardView(context, attributeSet, defStyleAttr), DataHolder<MultilineTextSnippetDataType5> {

    /**
     * Holds every row, item separator, bottom divider and button bar that setData adds; it is
     * emptied at the start of each bind.
     */
    private val itemsContainer: LinearLayout

    /**
     * Last non-null data bound; a null argument to setData leaves both this and the existing views
     * untouched.
     */
    var currentData: MultilineTextSnippetDataType5? = null
    /**
     * Pixel spacing reused as each row's horizontal padding, the first row's top margin, the last
     * row's bottom margin, and (times 3) the truncation inset.
     */
    private val pageSideSpacing = getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)

    /**
     * Clipping is turned off for both children and padding, so content can draw past the card's
     * padded area; the radius and elevation set here are overwritten by every setData call.
     */
    init {
        View.inflate(context, R.layout.layout_multiline_snippet_type_2, this)
        itemsContainer = findViewById(R.id.ll_items)
        clipChildren = false
        clipToPadding = false

        radius = getDimensionPixelOffset(R.dimen.size_10_point_five, context).toFloat()
        cardElevation = getDimensionPixelOffset(R.dimen.corner_radius_micro, context).toFloat()
    }

    interface MultilineTextInteraction {
    fun onMultilineType4ButtonClicked(buttonData: ButtonData?)
    }

    /**
     * Live view of the container's children, so it also yields separators and the button bar, not
     * only item rows.
     */
    val itemViews: Sequence<View>
        get() = itemsContainer.children

    /**
     * A null ButtonData only sets the view to GONE; callers copy this visibility onto dividers, so
     * it must run before they read it. Text colour falls back to black, and only the prefix icon's
     * colour is passed, as a single entry, falling back to the theme colour.
     */
    fun bindButton(buttonView: ZButton, buttonData: ButtonData?) {
        buttonData?.let { button ->
            buttonView.visibility = View.VISIBLE
            buttonView.setButtonData(button)
            buttonView.compoundDrawablePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
            ViewUtils2.setTextWithIcons(
                buttonView,
                button.text ?: "",
                context.getColorFromData(button.color) ?: ContextCompat.getColor(context, R.color.sushi_black),
                button.suffixIcon?.code,
                button.prefixIcon?.code,
                getDimensionPixelOffset(R.dimen.sushi_textsize_300, context).toFloat(),
                true,
                iconColors = intArrayOf(
                    context.resolveColorData(button.prefixIcon?.color)
                        ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
                ),
                iconSizes = floatArrayOf(getDimensionPixelOffset(R.dimen.sushi_textsize_500, context).toFloat())
            )
            // The listener is given the button data and this view; each rebind replaces the
            // previous listener on the reused button.
            buttonView.setOnClickListener(
                MultiActionClickListener(
                    16,
                    button,
                    this
                )
            )
        } ?: run { buttonView.visibility = View.GONE }
    }

    override fun setData(data: MultilineTextSnippetDataType5?) {
        data ?: return
        currentData = data
        // Every bind appends new views, so without clearing, rows from earlier binds would pile up
        // when the view is reused.
        itemsContainer.removeAllViews()

        // Border colour priority is cardBorderColor, then bgColor, then grey 300; this value is
        // reused later for the divider above the buttons and for the divider next to button2.
        strokeColor = (context.getColorFromData(data.cardBorderColor)
            ?: context.getColorFromData(data.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_300))

        // Used only to recognise the last row when setting margins.
        val itemsCount = data.items?.size ?: 0

        // Background priority is cardBgColor, then bgColor, then white.
        setCardBackgroundColor(
            context.getColorFromData(data.cardBgColor)
                ?: context.getColorFromData(data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )

        // Each row gets half the requested gap at its top and bottom, so two neighbours add up to
        // the full gap; for example 16 gives 8 and 8.
        data.items?.forEachIndexed { index, dataItem ->
            val verticalPadding = data.betweenItemSpacing?.div(2)
                ?: getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
            val itemView = LayoutInflater.from(context).inflate(R.layout.multiline_snippet_item_layout, this, false)
            val iconTV = itemView.findViewById<ZIconFontTextView>(R.id.icon)
            val titleTV = itemView.findViewById<ZTruncatedTextView>(R.id.title)
            val subtitleTV = itemView.findViewById<StaticTextView>(R.id.subtitle)

            val iconData = dataItem.leftIconData
            val titleData = dataItem.titleData
            val subtitleData = dataItem.subtitleData

            if(iconData!= null) {
                iconTV.visibility = View.VISIBLE
                iconTV.setIconData(iconData)
                // The icon's size value is truncated to an integer and used as its text size.
                iconData.size?.toInt()?.let {
                    iconTV.textSize = it.toFloat()
                }
                val iconOffset = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_macro)
                // Title size in pixels, looked up from the title font's size resource; null when
                // the title has no font, which leaves the icon's top margin at 0.
                val titleFontSize = titleData?.font?.run {
                    AtomicLibGlobals.getDimensionSize(ZTextView.getTextSizeRes(getFontType(this)))
                }
                val iconFontSize = iconData.size?.toInt()

                // centers the icon against the first title line when the icon is smaller than the title font
                val iconTopMargin =
                    if (
                        titleFontSize != null
                        && iconFontSize != null
                        && iconFontSize < titleFontSize
                    ) {
                        // Example: title size 16 and icon size 12 give a top margin of 8 − 6 = 2.
                        titleFontSize.toFloat().div(2) - iconFontSize.toFloat().div(2)
                    } else {
                        0
                    }

                // The end margin keeps the icon's text apart from the title and subtitle.
                iconTV.setMargins(
                    topMargin = iconTopMargin.toInt(),
                    endMargin = iconOffset
                )
            } else {
                iconTV.visibility = View.GONE
            }

            if (titleData != null) {
                titleTV.visibility = View.VISIBLE
                // Title colour defaults to grey 800 when the data has none.
                titleTV.setZTextData(
                    ZTextData.create(
                        23,
                        titleData,
                        defaultValueOfColor = R.color.sushi_grey_800
                    )
                )
                // Truncation with a tappable tail is set up only when the suffix button has
                // non-empty text; otherwise the title is shown in full as set above.
                if (!titleData.suffixButton?.text.isNullOrEmpty()) {
                    titleTV.showFullTextOnClick = true
                    titleTV.tailText = titleData.suffixButton?.text
                        ?: titleTV.context.getString(R.string.expandable_tail_text)
                    titleTV.tailColor = titleTV.context.getColorFromData(titleData.suffixButton?.color)
                        ?: ContextCompat.getColor(titleTV.context, R.color.sushi_grey_800)

                    val titleTruncationText = titleData.text
                    val titleMaxLineLimit = titleData.maxTruncationLineLimit
                    // Line limit defaults to 1 when maxTruncationLineLimit is null; the inset of
                    // three page-side spacings is taken off the width used to decide where the
                    // text is cut.
                    titleTV.setTextTruncatedToLines(
                        text = formatText(titleTV.context, titleTruncationText),
                        maxLines = titleMaxLineLimit ?: 1,
                        horizontalInsets = pageSideSpacing * 3f
                    )
                }

            } else {
                titleTV.visibility = View.GONE
            }

            if (subtitleData != null) {
                subtitleTV.visibility = View.VISIBLE
                // Subtitle colour defaults to black when the data has none.
                subtitleTV.setTextData(
                    ZTextData.create(
                        35,
                        subtitleData,
                        defaultValueOfColor = R.color.sushi_black
                    )
                )
            } else {
                subtitleTV.visibility = View.GONE
            }

            itemView.setPadding(pageSideSpacing,
                verticalPadding,
                pageSideSpacing,
                verticalPadding)

            // The `when` stops at the first match, so a single-item list gets only the top margin
            // and no bottom margin.
            when {
                index == 0 -> {
                    itemView.setMargins(topMargin = pageSideSpacing)
                }
                index == itemsCount -1 -> {
                    itemView.setMargins(bottomMargin = pageSideSpacing)
                }
            }

            itemsContainer.addView(itemView)

            // separator b/w items
            dataItem.snippetConfig?.bottomSeparator?.let { bottomSeparator ->
                val separator = ZSeparator(context).apply {
                    // Each item with a bottomSeparator gets its own full-width separator placed
                    // right after its row, including after the last row.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setSeparatorColor(
                        context.resolveColorData(bottomSeparator.colorData)
                            ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
                    )
                    // A missing or unrecognised type string falls back to 0.
                    separatorType = when (bottomSeparator.snippetConfigSeparatorType?.type) {
                        "dashed" -> 4
                        "thick" -> 5
                        else -> 0
                    }
                }
                // Separators are inset by page-side spacing horizontally and mini spacing
                // vertically.
                separator.setMarginsFromDimens(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_mini
                )
                itemsContainer.addView(separator)
            }

        }

        // The divider above the buttons takes its thickness from strokeWidth and its colour from
        // strokeColor, so it looks like the card border. strokeWidth is set from this bind's data
        // before the divider is built.
        strokeWidth = (data.cardUIData?.strokeWidth ?: resources.getDimension(R.dimen.dimen_point_seven)).toInt()
        // The bottom bar is added only when bottomContainer is present; it is a divider followed
        // by the inflated row of three button slots.
        data.bottomContainer?.let { bottomContainerData ->
            val separator = ZSeparator(context).apply {
                // The divider's height is the card's stroke width in pixels, so it matches the
                // border thickness.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    this@MultiLineTextSnippetType5.strokeWidth
                )
                separatorType = ZSeparator.SEPARATOR_GREY
                setSeparatorColor(
                    this@MultiLineTextSnippetType5.strokeColor
                )
            }
            itemsContainer.addView(separator)

            val buttonContainerView =
                LayoutInflater.from(context).inflate(
                    R.layout.layout_horizontal_buttons,
                    itemsContainer,
                    false
                )
            val button1View = buttonContainerView.findViewById<ZButton>(R.id.button1)
            val button2View = buttonContainerView.findViewById<ZButton>(R.id.button2)
            val divider2View = buttonContainerView.findViewById<View>(R.id.view)
            val button3View = buttonContainerView.findViewById<ZButton>(R.id.button3)
            val divider3View = buttonContainerView.findViewById<View>(R.id.view2)
            val divider4View = buttonContainerView.findViewById<View>(R.id.view3)

            buttonContainerView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Bar background falls back to white.
            buttonContainerView.setBackgroundColor(
                buttonContainerView.context.getColorFromData(bottomContainerData.bgColor)
                    ?: ContextCompat.getColor(buttonContainerView.context, R.color.sushi_white)
            )

            divider2View.setBackgroundColor(strokeColor)
            bindButton(button1View, bottomContainerData.button1)
            bindButton(button2View, bottomContainerData.button2)
            // Must run after binding button2, because it copies the visibility bindButton just
            // set.
            divider2View.visibility = button2View.visibility

            bindButton(button3View, bottomContainerData.button3)

            divider3View.setBackgroundColor(
                ContextCompat.getColor(buttonContainerView.context, R.color.sushi_grey_200)
            )
            divider4View.setBackgroundColor(
                ContextCompat.getColor(buttonContainerView.context, R.color.sushi_grey_200)
            )
            // Dividers 3 and 4 follow the middle button's visibility.
            divider3View.visibility = button3View.visibility
            divider4View.visibility = button3View.visibility

            // When the middle button is shown, its own dividers separate the buttons, so divider2
            // is hidden; for example, with all three buttons only dividers 3 and 4 show, and with
            // only left and right only divider2 shows.
            if (divider3View.visibility == View.VISIBLE) {
                divider2View.visibility = View.GONE
            }

            itemsContainer.addView(buttonContainerView)
        }


        // These values replace the ones from init, and the radius default is femto spacing rather
        // than the init radius.
        cardElevation =
            data.cardUIData?.elevation ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        radius = data.cardUIData?.radius ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        // Gives the same result as the assignment before the divider, so the divider height still
        // matches the final border.
        strokeWidth = (data.cardUIData?.strokeWidth ?: resources.getDimension(R.dimen.dimen_point_seven)).toInt()

        // Applied after all children are added, to the container rather than the card.
        itemsContainer.setLayoutConfig(data.layoutConfigData)
        setViewPadding(data)
    }

    /**
     * Leaves spaceAfterCard (pixels) below the card's content; null keeps the current padding.
     */
    private fun setViewPadding(data: MultilineTextSnippetDataType5) {
        data.spaceAfterCard?.let {
            // Fully qualified so that the call reaches the utility function and not this private
            // method, which has the same name.
            com.zomato.ui.atomiclib.utils.ViewUtils2.setViewPadding(this, paddingBottom = it)
        }
    }
}
