/*
 * Builds an accordion row on a ConstraintLayout: it inflates a fixed layout, fills its text,
 * image, icon and button views from an AccordionSnippetDataType8, and can open a panel of text
 * rows under it. setData keeps the data in snippetData. The click listeners set up in the
 * constructor read snippetData when a click happens, so they always act on the data bound most
 * recently. Tapping the toggle button flips expandCollapseConfig.isExpanded on that same data
 * object, tells the interaction, and runs bindCollapsedItems and bindButtonState again. Both bind
 * methods read only that flag, so the toggle state stays with the data and comes back after a
 * rebind. Taps on the title container, bottom button and right button go to AccordionInteraction
 * with their click actions.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class AccordionSnippetType8View : ConstraintLayout, DataHolder<AccordionSnippetDataType8> {

    private var imageIcon: ZRoundedImageView? = null
    private var title: ZTextView? = null
    private var rightTitle: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var subtitle3: ZTextView? = null
    private var bottomButton: ZButton? = null
    private var leftIcon: ZIconFontTextView? = null
    private var titleContainer: LinearLayout? = null
    private var button: ZTextView? = null
    private var collapsedItems: LinearLayout? = null
    private var rightButton: ZButton? = null
    /**
     * Receives every click callback; it is null unless passed to the four-argument constructor or
     * set later, and then clicks are dropped.
     */
    var interaction: AccordionInteraction? = null
    /**
     * Stays null until the first non-null setData, so the click listeners do nothing before
     * binding.
     */
    var snippetData: AccordionSnippetDataType8? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, null)

    /**
     * The three shorter constructors all chain here with a null interaction. This one assigns the
     * interaction, inflates the layout and sets the listeners, in that order.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, interaction: AccordionInteraction?) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.interaction = interaction

        // Attaches the layout's views to this view, so every findViewById below must run after
        // this call.
        inflate(context, R.layout.accordion_snippet_type_8, this)
        imageIcon = findViewById(R.id.image_icon)
        titleContainer = findViewById(R.id.title_container)
        val rootLayout = titleContainer?.findViewById<ConstraintLayout>(R.id.root_layout)

        button = findViewById(R.id.button)
        collapsedItems = findViewById(R.id.collapsed_items)
        // The title is looked up inside titleContainer, while the other views are found from this
        // view's root.
        title = titleContainer?.findViewById(R.id.title)
        rightTitle = findViewById(R.id.right_title)
        subtitle = findViewById(R.id.subtitle)
        subtitle3 = findViewById(R.id.subtitle3)
        leftIcon = findViewById(R.id.left_icon)
        bottomButton = findViewById(R.id.bottom_button)
        rightButton = findViewById(R.id.right_button)

        // Forwards only when the title's topRightButton has a click action; otherwise the tap on
        // the container does nothing.
        titleContainer?.setOnClickListener {
            snippetData?.title?.topRightButton?.clickAction?.let { clickTrackingData ->
                this.interaction?.onAccordion8TitleButtonClicked(clickTrackingData)
            }
        }

        bottomButton?.setOnClickListener {
            snippetData?.bottomButton?.clickAction?.let { clickTrackingData ->
                this.interaction?.onAccordion8BottomButtonClicked(clickTrackingData)
            }
        }
        rightButton?.setOnClickListener {
            // Unlike the title and bottom listeners, this one calls the interaction even when the
            // right button or its action is null.
            this.interaction?.onAccordion8RightButtonClicked(snippetData?.rightButton?.clickAction)
        }
        button?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_4)
        button?.setPadding(
            resources.getDimension(R.dimen.dimen_12).toInt(),
            resources.getDimension(R.dimen.dimen_5).toInt(),
            resources.getDimension(R.dimen.dimen_12).toInt(),
            resources.getDimension(R.dimen.dimen_5).toInt()
        )
        // isExpanded holds the new state, which is the opposite of the stored flag, and a null
        // flag counts as collapsed. Example: with the flag null, the new state is true. The
        // collapseData button (the one shown while collapsed) is tracked, the flag becomes true,
        // the rows are shown and the expandData button is bound.
        button?.setOnClickListener {
            (snippetData?.expandCollapseConfig?.isExpanded != true).let { isExpanded ->
                (if (isExpanded) snippetData?.expandCollapseConfig?.collapseData else snippetData?.expandCollapseConfig?.expandData)?.button?.let { buttonData ->
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(buttonData)
                }
                // Writes into the bound config object, so a later setData with the same object
                // keeps this state.
                snippetData?.expandCollapseConfig?.isExpanded = isExpanded
                // The interaction is told after the flag is stored but before the views are
                // rebound.
                this.interaction?.onAccordion8ExpandCollapseButtonClicked(isExpanded)
                bindCollapsedItems()
                bindButtonState()
            }
        }
    }

    /**
     * A null argument returns at once and leaves the earlier data and views as they were.
     */
    override fun setData(data: AccordionSnippetDataType8?) {
        if (data == null) {
            return
        }
        snippetData = data
        // leftImage
        data.leftImage?.let { leftImage ->
            UiViewUtils.setAspectRatioSize(
                imageIcon,
                leftImage,
                1.2f,
                R.dimen.dimen_16
            )
            ViewUtils.setImageData(imageIcon, leftImage, null)
        } ?: run { imageIcon?.visibility = View.GONE }

        ViewUtils.setIconData(
            leftIcon,
            ZIconData.create(
                data.leftIIcon
            )
        )

        // Must come after snippetData is assigned, because bindButtonState reads only snippetData
        // and not the argument.
        bindButtonState()

        ViewUtils.setTextData(
            title,
            ZTextData.create(
                textSize = 21,
                textData = data.title,
                defaultColorRes = R.color.sushi_black
            )
        )
        title?.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        ViewUtils.setTextData(
            rightTitle,
            ZTextData.create(
                textSize = 21,
                textData = data.subtitle,
                defaultColorRes = R.color.sushi_black
            )
        )
        ViewUtils.setTextData(
            subtitle,
            ZTextData.create(
                textSize = 21,
                textData = data.subtitle2,
                defaultColorRes = R.color.sushi_black
            )
        )
        ViewUtils.setPaddingDimens(subtitle, start = R.dimen.dimen_0,
            top = R.dimen.dimen_4,
            end = R.dimen.dimen_12,
            bottom = R.dimen.dimen_0)
        ViewUtils.setTextData(
            subtitle3,
            ZTextData.create(
                textSize = 21,
                textData = data.subtitle3,
                defaultColorRes = R.color.sushi_black
            )
        )
        // The title container gets a zero start margin only when both the image and the left icon
        // are GONE after the calls above; in every other case it gets size_22.
        if (imageIcon?.visibility == View.GONE) {
            if (leftIcon?.visibility == View.GONE) {
                ViewUtils.setMarginDimens(
                    titleContainer,
                    start = R.dimen.dimen_0
                )
            } else {
                ViewUtils.setMarginDimens(
                    titleContainer,
                    start = R.dimen.size_22
                )
            }
        } else {
            ViewUtils.setMarginDimens(
                titleContainer,
                start = R.dimen.size_22
            )
        }

        // Rebuilds the expanded rows from the new data on every bind, whichever way the toggle was
        // left.
        bindCollapsedItems()
        bottomButton?.setButtonData(data.bottomButton, R.dimen.dimen_0)
        rightButton?.setButtonData(data.rightButton, R.dimen.dimen_0)
    }

    /**
     * Binds the collapseData button when the config is missing or the flag is null or false, and
     * the expandData button only when the flag is true.
     */
    fun bindButtonState() {
        if (snippetData?.expandCollapseConfig == null || snippetData?.expandCollapseConfig?.isExpanded == null || snippetData?.expandCollapseConfig?.isExpanded == false) {
            setButtonStateData(snippetData?.expandCollapseConfig?.collapseData)
        } else {
            setButtonStateData(snippetData?.expandCollapseConfig?.expandData)
        }
        // A missing config always hides the toggle, whatever setButtonStateData did with the null
        // data.
        if (snippetData?.expandCollapseConfig == null) {
            button?.visibility = View.GONE
        }
    }

    /**
     * The panel is shown only when isExpanded is exactly true; a null config or a null flag keeps
     * it hidden.
     */
    fun bindCollapsedItems() {
        if (snippetData?.expandCollapseConfig == null || snippetData?.expandCollapseConfig?.isExpanded == null || snippetData?.expandCollapseConfig?.isExpanded == false) {
            collapsedItems?.visibility = View.GONE
        } else {
            collapsedItems?.visibility = View.VISIBLE

            // Uses the expanded container's bgColor, or grey_050 when that does not resolve, with
            // a grey_200 stroke. Since topRadius is dimen_0, the top-left corner is square and the
            // other three use size_8.
            collapsedItems?.setRoundedBackground(
                ViewUtils.resolveColor(context, snippetData?.expandCollapseConfig?.expandData?.container?.bgColor)
                    ?: resources.getColor(R.color.sushi_grey_050),
                resources.getDimensionPixelOffset(R.dimen.size_8).toFloat(),
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimension(R.dimen.corner_stroke_one).toInt(),
                resources.getDimensionPixelOffset(R.dimen.dimen_0).toFloat(),
            )
            // Clears the old rows first, so toggling or binding again does not add duplicate rows.
            collapsedItems?.removeAllViews()
            // Each item becomes its own inflated row from the text snippet layout; a null or empty
            // item list leaves the visible panel empty.
            snippetData?.expandCollapseConfig?.expandData?.container?.items?.forEachIndexed { _, data ->
                val titleView = View.inflate(context, R.layout.layout_text_snippet_type_15, null)
                val rootLayoutCollapsed = titleView.findViewById<ConstraintLayout>(R.id.root_layout)
                val bottomButtonCollapsed = titleView.findViewById<ZButton>(R.id.right_button)
                val separatorCollapsed = titleView.findViewById<ZTextView>(R.id.title_separator)
                val titleCollapsed = titleView.findViewById<ZTextView>(R.id.title)
                val rightTitleCollapsed = titleView.findViewById<ZTextView>(R.id.right_title)
                val subtitleCollapsed = titleView.findViewById<ZTextView>(R.id.subtitle)
                val subtitle3Collapsed = titleView.findViewById<ZTextView>(R.id.subtitle3)

                // Each row shows only its texts: the row's right button and separator are always
                // hidden.
                bottomButtonCollapsed.visibility = View.GONE
                separatorCollapsed.visibility = View.GONE

                ViewUtils.setTextData(
                    titleCollapsed,
                    ZTextData.create(
                        textSize = 21,
                        textData = data?.title,
                        defaultColorRes = R.color.sushi_black
                    )
                )
                titleCollapsed.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                ViewUtils.setTextData(
                    rightTitleCollapsed,
                    ZTextData.create(
                        textSize = 21,
                        textData = data?.subtitle,
                        defaultColorRes = R.color.sushi_black
                    )
                )
                ViewUtils.setTextData(
                    subtitleCollapsed,
                    ZTextData.create(
                        textSize = 21,
                        textData = data?.subtitle2,
                        defaultColorRes = R.color.sushi_black
                    )
                )
                ViewUtils.setPaddingDimens(
                    subtitleCollapsed,
                    start = R.dimen.dimen_0,
                    top = R.dimen.dimen_4,
                    end = R.dimen.dimen_12,
                    bottom = R.dimen.dimen_0
                )
                ViewUtils.setTextData(
                    subtitle3Collapsed,
                    ZTextData.create(
                        textSize = 21,
                        textData = data?.subtitle3,
                        defaultColorRes = R.color.sushi_black
                    )
                )
                // Pads only the top of each row by dimen_10, which spaces the rows apart.
                rootLayoutCollapsed?.setPadding(0, resources.getDimension(R.dimen.dimen_10).toInt(), 0, 0)
                collapsedItems?.addView(titleView)
            }
        }
    }

    /**
     * Hides the toggle when the state data or its button is null; otherwise it sets the text,
     * icons, background and visibility from that button.
     */
    private fun setButtonStateData(data: ExpandData?) {

        data?.button?.let { buttonData ->
            button?.let { buttonRef ->
                ViewUtils.setTextData(
                    buttonRef,
                    ZTextData.create(
                        textSize = 23,
                        textData = TextData(
                            text = buttonData.text,
                            color = buttonData.color,
                            prefixIcon = buttonData.prefixIcon,
                            suffixIcon = buttonData.suffixIcon
                        )
                    )
                )
            }
            // Passes sushi_corner_radius as both radius and topRadius, so all four corners match,
            // with a grey_300 stroke.
            button?.setRoundedBackground(
                ViewUtils.resolveColor(context, buttonData.bgColor)
                    ?: resources.getColor(R.color.sushi_grey_050),
                resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
                resources.getColor(R.color.sushi_grey_300),
                resources.getDimension(R.dimen.corner_stroke_one).toInt(),
                resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
            )
            button?.visibility = View.VISIBLE
        } ?: run {
            button?.visibility = View.GONE
        }

    }

    companion object {
        private const val defaultIndex = 0

        /**
         * Replaces the view's background with a filled, stroked rectangle. The stroke is always
         * applied, even when the width is zero.
         */
        @JvmStatic
        fun View.setRoundedBackground(
            color: Int,
            radius: Float,
            strokeColor: Int,
            storkeWidth: Int,
            topRadius: Float
        ) {

            val shape = GradientDrawable().apply { setShape(GradientDrawable.RECTANGLE); setColor(color) }
            // The top-left corner takes topRadius, every other corner takes radius.
            if (radius > 0) {
                shape.cornerRadii =
                    floatArrayOf(topRadius, topRadius, radius, radius, radius, radius, radius, radius)
            }
            // The stroke is set after the fill and corners, and it follows the same corner shape.
            shape.setStroke(storkeWidth, strokeColor)
            background = shape
        }
    }

    /**
     * The expand-collapse callback gets the new state; the three button callbacks get the tapped
     * button's click action.
     */
    interface AccordionInteraction {
        fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?)
        fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?)
        fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?)
        fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?)
    }
}
