/*
 * Renders a collapsible card. setData binds the header text, icon, bottom button, tooltip and top
 * separator, rebuilds one row view per expanded item, and then applies the stored expanded state
 * without animation. A tap on the card reports the click and passes the negated isExpanded value
 * to setExpanded when expanded content exists. It then runs an animated updateExpansion and
 * reports the toggle. A tap on a row goes through the card's own click handling first, so the
 * toggle path runs before the item is reported. The expanded list and the tooltip are never
 * visible together, because the tooltip can show only in the collapsed branch.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.utils.UiViewUtils

class AccordionSnippetType10View : ConstraintLayout, DataHolder<AccordionSnippetDataType10> {

    private val leftImage: ZRoundedImageView
    private val title: ZTextView
    private val rightTitle: ZTextView
    val rightIcon: ZIconFontTextView
    private val subtitle: ZTextView
    private val topSeparator: ZSeparator
    private val bottomButton: ZButton
    private val expandedContainer: LinearLayout
    private val tooltipSnippet: TooltipSnippetType2
    /**
     * Shared between setData, the click listener and updateExpansion, which each read it afresh,
     * so replacing it changes what the next tap toggles.
     */
    var snippetData: AccordionSnippetDataType10? = null
    var interaction: AccordionSnippetType10Interaction? = null
    val rotateAnimDuration = 300L
    /**
     * Scales the computed durations; at 1, the duration in milliseconds equals the dp figure.
     */
    val animSpeedMultiplier = 1L
    var toggleIconAnimation: ViewPropertyAnimator? = null

    /**
     * The three leading parameters give the usual View constructors used by layout inflation;
     * interaction comes last, so inflated instances start with it null.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: AccordionSnippetType10Interaction? = null
    ) : super(context, attrs, defStyleAttr) {
        // Inflates the layout into this view, which must happen before the findViewById lookups
        // below can resolve its children.
        View.inflate(context, R.layout.accordion_snippet_type_10, this)
        leftImage = findViewById(R.id.left_image)
        title = findViewById(R.id.title)
        rightTitle = findViewById(R.id.right_title)
        rightIcon = findViewById(R.id.right_icon)
        subtitle = findViewById(R.id.subtitle)
        topSeparator = findViewById(R.id.top_separator)
        bottomButton = findViewById(R.id.bottom_button)
        expandedContainer = findViewById(R.id.expanded_container)
        tooltipSnippet = findViewById(R.id.tooltip_snippet)
        this.interaction = interaction
        setOnClickListener {
            // When snippetData is null this returns from the whole listener, so no toggle happens
            // and neither callback fires. Otherwise the container callback sees the data before
            // setExpanded is called.
            this.interaction?.onZAccordionSnippetType10ContainerClicked(snippetData?: return@setOnClickListener)
            snippetData?.let { data ->
                snippetData?.expandedContainerData?.let {
                    // A null or false isExpanded becomes true and true becomes false. This step is
                    // skipped when expandedContainerData is null, but updateExpansion still runs
                    // with the unchanged state.
                    data.setExpanded(
                        data.isExpanded() != true,
                        it
                    )
                }
                updateExpansion(true)
            }
            // Fires after updateExpansion has begun, so a listener sees the data after
            // setExpanded.
            snippetData?.let { this.interaction?.onZAccordionSnippetType10Toggled(it) }
        }
    }

    /**
     * Gives 180 only when expanded; a collapsed state, a null flag or null data all give 0.
     */
    private fun getRotationAngle() = if (snippetData?.isExpanded() == true) 180 else 0

    fun updateExpansion(animate: Boolean) {
        if (snippetData?.isExpanded() == true) {
            expandedContainer.visibility = View.VISIBLE
            tooltipSnippet.visibility = View.GONE
            if (animate) {
                // Animation duration follows the container height in dp
                UiViewUtils.animateExpand(expandedContainer) {
                    // For example, if the lambda receives 300 at density 2.0, it yields 150.
                    // toLong truncates before the multiplier applies, so 301 gives 150 rather than
                    // 150.5.
                    animSpeedMultiplier * (it / expandedContainer.resources.displayMetrics.density).toLong()
                }
            } else {
                // Clears any fixed height so the container wraps its rows.
                expandedContainer.layoutParams?.height = LayoutParams.WRAP_CONTENT
                // Assigning the params back calls setLayoutParams, which requests a layout;
                // mutating the object alone would not.
                expandedContainer.layoutParams = expandedContainer.layoutParams
            }

        } else {
            // Only visibility is decided here; the tooltip's content is bound in setData.
            var tooltipHandled = false
            snippetData?.tooltipContainerData?.let { tooltip ->
                tooltipSnippet.visibility = View.VISIBLE
                tooltipHandled = true
            }
            if (!tooltipHandled) tooltipSnippet.visibility = View.GONE

            if (animate) {
                UiViewUtils.animateCollapse(expandedContainer) {
                    animSpeedMultiplier * (it / expandedContainer.resources.displayMetrics.density).toLong()
                }
            } else {
                // Without animation the container is hidden at once, whatever its current height.
                expandedContainer.visibility = View.GONE
            }
        }

    }
    override fun setData(data: AccordionSnippetDataType10?) {
        // Stored before the null check, so binding null makes later taps do nothing while the
        // views keep their previous content.
        this.snippetData = data

        data ?: return

        UiViewUtils.applyImageDimensions(leftImage, data.leftImageData)

        title.setTextData(
            ZTextData.create(24, data.titleData)
        )
        subtitle.setTextData(
            ZTextData.create(22, data.subtitleData)
        )
        rightTitle.setTextData(
            ZTextData.create(46, data.rightTitleData)
        )
        data.rightIconData?.let {
            rightIcon.setIconData(it)
            // The rotation is set only at bind time from the stored state; updateExpansion does
            // not change it.
            rightIcon.rotation = getRotationAngle().toFloat()

        } ?: run {
            rightIcon.visibility = View.GONE
        }
        bottomButton.setButtonData(data.bottomContainerData?.bottomButton)

        data.tooltipContainerData?.let {
            // This visibility can be overridden by the updateExpansion(false) call at the end,
            // which hides the tooltip when the card is expanded.
            tooltipSnippet.visibility = View.VISIBLE
            tooltipSnippet.setData(TooltipSnippetType2Data(it))
        } ?: run {
            tooltipSnippet.visibility = View.GONE
        }

        data.bottomContainerData?.topSeparatorData?.let{
            topSeparator.setSeparatorData(it)
            topSeparator.visibility = View.VISIBLE
        } ?: run {
            topSeparator.visibility = View.GONE
        }

        // Clears rows from earlier data, so rebinding does not stack duplicates.
        expandedContainer.removeAllViews()
        // A null or empty list leaves the container with no rows.
        data.expandedContainerData?.itemsList?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { index, item ->
                val hasNextItem = index != it.size - 1
                val itemView = LinearLayout(context)
                itemView.layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                itemView.orientation = LinearLayout.VERTICAL

                val containerView = LinearLayout(context)
                containerView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
                containerView.orientation = LinearLayout.HORIZONTAL


                // The row reuses ids that the header also uses; the lookups below search only
                // inside itemView, so they find this row's views and not the header's.
                val titleTV = ZTextView(context).apply {
                    id = R.id.title
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }

                // Zero width with weight 1 takes the leftover width and pushes the right title to
                // the trailing edge.
                val spacer = Space(context)
                val spacerLP = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
                spacerLP.weight = 1F
                spacer.layoutParams = spacerLP

                val rightTitleTV = ZTextView(context).apply {
                    id = R.id.right_title
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
                // Only the last row swaps its extra bottom padding for femto.
                containerView.setPadding(
                    getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context),
                    getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context),
                    getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context),
                    if (hasNextItem) getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context)
                    else getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
                )

                val separator = ZSeparator(context).apply {
                    id = R.id.bottom_separator
                    val heightSeparator = getDimensionPixelOffset(R.dimen.dimen_point_five, context)
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightSeparator)
                    setZSeparatorType(4)

                }
                containerView.addView(titleTV)
                containerView.addView(spacer)
                containerView.addView(rightTitleTV)
                itemView.addView(containerView)
                itemView.addView(separator)

                val title = itemView.findViewById<ZTextView>(R.id.title)
                val rightTitle = itemView.findViewById<ZTextView>(R.id.right_title)
                val bottomSeparator = itemView.findViewById<ZSeparator>(R.id.bottom_separator)

                title?.setTextData(
                    ZTextData.create(
                        42,
                        item.titleData,
                        textColor = R.color.sushi_grey_900
                    )
                )

                rightTitle?.setTextData(
                    ZTextData.create(
                        41,
                        item.rightTitleData,
                        textColor = R.color.sushi_grey_900
                    )
                )
                // Sets micro spacing between the right title text and any compound drawable.
                rightTitle.compoundDrawablePadding = itemView.resources.getDimensionPixelSize(
                    R.dimen.sushi_spacing_micro)

                // The bottom separator shows only when separatorData is present.
                item.separatorData?.let { separatorData ->
                    bottomSeparator.setSeparatorData(separatorData)
                    bottomSeparator.visibility = View.VISIBLE
                } ?: run {
                    bottomSeparator.visibility  = View.GONE
                }

                itemView.setOnClickListener {
                    // This runs the card's click listener first, including the toggle and its two
                    // callbacks; the item callback comes after.
                    this.performClick()
                    interaction?.onZAccordionSnippetType10ItemClicked(item)
                }

                expandedContainer.addView(itemView)
            }
        }

        // Applies the stored state without animation once the rows exist, and this also settles
        // the final tooltip visibility.
        updateExpansion(false)
    }

    /**
     * For a single card tap, the calls come in this order: ContainerClicked, then Toggled. A row
     * tap adds ItemClicked after both.
     */
    interface AccordionSnippetType10Interaction {
        fun onZAccordionSnippetType10ContainerClicked(itemData: AccordionSnippetDataType10?)
        fun onZAccordionSnippetType10ItemClicked(itemData: AccordionSnippetDataType10ExpandedContainerItemData?)
        fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?)
    }
}
