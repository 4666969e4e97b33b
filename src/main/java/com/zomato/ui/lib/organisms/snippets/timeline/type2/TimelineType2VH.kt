/*
 * Renders a collapsible timeline card with a header, a list of timeline rows inflated into a
 * container, and a footer card with a description line. setData stores the snippet data, then
 * binds the rows, the header and the footer, and finally applies expansion visibility, padding and
 * the separator. The order matters. The header's right icon is read back from the stored field, so
 * the field must be set before binding. updateExpansion runs after setupFooterData, so it has the
 * final say over footer visibility. Clicks go to the optional Interaction, which is passed in
 * through the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type2

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.SnippetTouchListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View

class TimelineType2VH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<TimelineDataType2> {

    /**
     * Holds the last bound data and stays null until setData runs. The header click handler,
     * updateExpansion and updateContainerPadding all read it.
     */
    @JvmField
    var data: TimelineDataType2? = null

    companion object {
        /**
         * Index of the single timeline item that is checked against the "tag" type in
         * setupTimelineData.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Pixel sizes from the size_28 and size_50 dimens, passed to TimelineViewHelper.bindTimeline
     * for each row.
     */
    val timelineSizeSmall: Int
    val timelineSizeLarge: Int
    lateinit var timelineContainer: LinearLayout
    lateinit var headerTitle: ZTextView
    lateinit var headerSubtitle: ZTextView
    lateinit var headerLeftImage: ZRoundedImageView
    lateinit var headerRightIcon: ZIconFontTextView
    lateinit var footerTitleContainer: ConstraintLayout
    lateinit var footerTitle: ZTextView
    lateinit var footerSubtitle: ZTextView
    lateinit var footerRightIcon: ZIconFontTextView
    lateinit var footerDescription: ZTextView
    lateinit var headerBottomSeparator: ZSeparator

    /**
     * The layout is inflated into this view, and every lateinit view is looked up once here, so
     * all of them exist before setData is called.
     */
    init {
        inflate(context, R.layout.layout_timeline_type_2, this)
        timelineSizeSmall = resources.getDimensionPixelSize(R.dimen.size_28)
        timelineSizeLarge = resources.getDimensionPixelSize(R.dimen.size_50)
        timelineContainer = rootView.findViewById(R.id.timeline_type_2_container)
        // In Android's View implementation, setting even a null listener marks the container
        // clickable, so taps on it are consumed without any action.
        timelineContainer.setOnClickListener(null)
        headerTitle = rootView.findViewById(R.id.header_title)
        headerSubtitle = rootView.findViewById(R.id.header_subtitle)
        headerLeftImage = rootView.findViewById(R.id.header_left_image)
        headerRightIcon = rootView.findViewById(R.id.right_icon_timeline_type_2)
        footerTitleContainer = rootView.findViewById(R.id.footer_title_container)
        footerTitle = rootView.findViewById(R.id.footer_title)
        footerSubtitle = rootView.findViewById(R.id.footer_subtitle)
        footerRightIcon = rootView.findViewById(R.id.footer_right_icon)
        footerDescription = rootView.findViewById(R.id.footer_description)
        headerBottomSeparator = rootView.findViewById(R.id.header_bottom_separator)
    }

    /**
     * When footerContainer is present, the card is shown and bound; otherwise it is hidden. The
     * description is bound in both cases.
     */
    private fun setupFooterData(data: FooterType2?) {
        data?.footerContainer?.let {
            footerTitleContainer.visibility = View.VISIBLE
            footerTitle.setTextData(ZTextData.plainText(21, it.title, color = R.color.sushi_black))
            footerSubtitle.setTextData(ZTextData.plainText(24, it.subtitle1, color = R.color.sushi_grey_700))
            footerRightIcon.setIconData(ZIconData.create(it.rightIcon))
            footerRightIcon.touchEnabled = true
            // A failure to attach the touch listener is ignored
            try {
                footerRightIcon.setOnTouchListener(SnippetTouchListener(footerRightIcon, 1))
            } catch (e: Exception) {
            }

            // The lambda captures this footerContainer, so a click reports the clickAction from
            // the data bound at that time.
            if (interaction != null) {
                footerRightIcon.setOnClickListener { _ ->
                    interaction?.onTimelineFooterRightIconClicked(it.clickAction)
                }
            }
            // White is used when the data has no colour or it cannot be resolved.
            val bgColor = getColorFromData(context, it.bgColor) ?: resources.getColor(R.color.sushi_white)
            setRoundedBackground(resources.getDimension(R.dimen.sushi_spacing_micro), bgColor, footerTitleContainer)
        } ?: run {
            footerTitleContainer.visibility = View.GONE
        }

        // A null footer passes a null description here. Whether the view is shown is decided later
        // by updateExpansion.
        footerDescription.setTextData(ZTextData.plainText(11, data?.description, color = R.color.sushi_grey_500))
    }

    /**
     * With a null header nothing is rebound, so the views keep whatever the previous binding set.
     */
    private fun setupHeaderData(data: Header?) {
        data?.let {
            headerTitle.setTextData(ZTextData.plainText(33, it.title, color = R.color.sushi_grey_900))
            headerSubtitle.setTextData(ZTextData.plainText(11, it.subtitle1, color = R.color.sushi_grey_900))

            TimelineViewHelper.bindRoundedImage(
                    resources.getDimensionPixelSize(R.dimen.size_44),
                    headerLeftImage, it.leftImage)
            // The right icon is read from the bound snippet data
            val rightIcon = this.data?.header?.rightIcon
            if (rightIcon != null) {
                headerRightIcon.visibility = View.VISIBLE
                headerRightIcon.setIconData(ZIconData.create(rightIcon))
                // The handler reads this.data again when clicked, so it reports the icon of the
                // most recently bound data.
                headerRightIcon.setOnClickListener {
                    this.data?.header?.rightIcon?.let { icon ->
                        interaction?.trackRightIconClick(icon, true)
                    }
                }
            } else {
                headerRightIcon.visibility = View.GONE
            }
        }
    }

    /**
     * The container is cleared first so that rebinding does not stack duplicate rows. Widths are
     * equalized across the whole list before any row is bound.
     */
    private fun setupTimelineData(timelineList: List<Timeline>?) {
        timelineContainer.removeAllViews()
        TimelineViewHelper.equalizeTimelineWidths(timelineList)
        timelineList?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, timeline ->
            val isLastItem = index == (timelineList?.let { it.size - 1 } ?: 0)
            // The row is inflated with no parent, so it receives the container's default layout
            // params when addView runs.
            val timelineView = LayoutInflater.from(context).inflate(R.layout.layout_timeline_type_1_item, null, false) as ConstraintLayout
            TimelineViewHelper.bindTimeline(context, timeline, timelineView, index, isLastItem,
                interaction,
                timelineSizeLarge,
                timelineSizeSmall)
            timelineView.visibility = View.VISIBLE
            timelineContainer.addView(timelineView)

            // Connecting links are aligned only when a row has exactly one item and that item's
            // type is not "tag".
            if (timeline.items?.size == 1 && getSafely(DEFAULT_INDEX, timeline.items)?.type != "tag") {
                TimelineViewHelper.alignConnectingLinks(context, timelineView)
            }

            // When there is no footer, the last row's final child gets sushi_spacing_mini bottom
            // padding so the card does not end flush against it.
            if (isLastItem) {
                data?.footer?.let {
                } ?: run {
                    val container = timelineView.findViewById<LinearLayout>(R.id.container)
                    val lastDescriptionView = container.getChildAt(container.childCount - 1)
                    lastDescriptionView.setPadding(
                        lastDescriptionView.paddingLeft, lastDescriptionView.paddingTop, lastDescriptionView.paddingRight,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    )
                }
            }
        }
    }

    /**
     * When expanded, the rows fade in from alpha 0 to 1 over 300 ms with acceleration, and each
     * footer part is shown only if its data exists. When collapsed, a zero-duration animator sets
     * alpha to 0 at once and all three sections are hidden.
     */
    fun updateExpansion() {
        if (data?.isExpanded == true) {
            val alphaAnim = ObjectAnimator.ofFloat(timelineContainer, View.ALPHA, 0f, 1f)
            alphaAnim.duration = 300
            alphaAnim.interpolator = AccelerateInterpolator()
            alphaAnim.start()
            timelineContainer.visibility = View.VISIBLE
            if (data?.footer?.footerContainer != null) {
                footerTitleContainer.visibility = View.VISIBLE
            } else {
                footerTitleContainer.visibility = View.GONE
            }
            if (data?.footer?.description != null) {
                footerDescription.visibility = View.VISIBLE
            } else {
                footerDescription.visibility = View.GONE
            }
        } else {
            val alphaAnim = ObjectAnimator.ofFloat(timelineContainer, View.ALPHA, 1f, 0f)
            alphaAnim.duration = 0
            alphaAnim.start()
            timelineContainer.visibility = View.GONE
            footerTitleContainer.visibility = View.GONE
            footerDescription.visibility = View.GONE
        }
    }

    /**
     * Top padding is sushi_spacing_base when expanded and 0 when collapsed. The other sides are
     * passed as 0.
     */
    fun updateContainerPadding() {
        timelineContainer.setPaddingWithDefaults(
            0,
            if(data?.isExpanded == true) { resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)}  else { 0 },
            0,
            0
        )

    }

    /**
     * The field is assigned before the header is bound because setupHeaderData reads the icon back
     * from it.
     */
    override fun setData(data: TimelineDataType2?) {
        this.data = data
        // Null data clears the field but leaves the previous views and their visibility untouched.
        data ?: return
        data.content?.let {
            // The card's expansion state is copied onto the content, with a null isExpanded
            // treated as false.
            it.isExpanded = data.isExpanded == true
            setupTimelineData(it.timeline)
        }
        setupHeaderData(data.header)
        setupFooterData(data.footer)
        updateExpansion()
        updateContainerPadding()
        // The separator under the header is visible only while the card is expanded.
        headerBottomSeparator.visibility = if (data.isExpanded == true) VISIBLE else GONE
    }

    /**
     * Extends the row interaction so that the same object can be passed to bindTimeline for row
     * events.
     */
    interface Interaction: TimelineType1View.TimelineType1Interaction {
        fun onTimelineFooterRightIconClicked(data: ActionItemData?)
        fun trackRightIconClick(data: IconData?,isClicked: Boolean)
    }
}
