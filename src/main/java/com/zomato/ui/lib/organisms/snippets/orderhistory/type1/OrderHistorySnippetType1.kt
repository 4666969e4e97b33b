/*
 * A card that shows one order-history entry from ZOrderHistorySnippetType1Data, split into a title
 * section, a list of info rows and a status strip at the bottom. The init blocks inflate the
 * layout, look up the child views and attach click handlers that pass the currently bound data to
 * Interaction. setData stores the data, sets the card's radius, clickability and elevation, then
 * fills the border, title, info and status sections in that order. Each section is shown when its
 * part of the data is non-null and hidden otherwise. Status runs after info so that it can hide
 * the bottom separator that info has just shown.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRoundedImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.applyImageCornerRadius
import com.zomato.ui.lib.utils.applyImageDimensions

class OrderHistorySnippetType1 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null) : CardView(context, attributeSet, defStyle), DataHolder<ZOrderHistorySnippetType1Data> {

    companion object{
        const val ZERO = 0
    }
    /**
     * Holds the most recently bound data, which the click handlers read when the event fires, so
     * clicks that come before any setData call reach no callback.
     */
    var data : ZOrderHistorySnippetType1Data ?= null
        private set
    private val maxLines: Int = 2
    /**
     * Resolved on first use, which is the first subtitle truncation in the info rows.
     */
    private val delimiter: String by lazy {
        resources.getString(R.string.expandable_text_delimiter)
    }
    private val tailText: String by lazy {
        resources.getString(R.string.expandable_tail_text)
    }

    /**
     * Kotlin runs initializers in declaration order, so this inflation must stay above the
     * findViewById properties below or they would find no child views.
     */
    init{
        View.inflate(context, R.layout.order_history_type1_layout, this)
    }

    /**
     * Used by the bordered background in setDataToInternalContainer for all four corners.
     */
    private val cornerRadius: Float =
        resources.getDimension(R.dimen.sushi_corner_radius)


    private val titleImage: ZRoundedImageView = findViewById(R.id.image)
    private val infoContainer: LinearLayout = findViewById(R.id.infoContainer)
    private val internalContainer: LinearLayout = findViewById(R.id.internalContainer)
    private val itemsBottomImage: ZRoundedImageView = findViewById(R.id.itemsBottomImage)
    private val itemsBottomTitle: ZTextView = findViewById(R.id.itemsBottomTitle)
    private val ratingBar: RatingSnippetItem = findViewById(R.id.rating_bar)
    private val rightButton: ZButton = findViewById(R.id.rightButton)
    private val separatorTop: View = findViewById(R.id.separator1)
    private val separatorBottom: View = findViewById(R.id.separator2)
    private val statusContainer: LinearLayout = findViewById(R.id.statusContainer)
    private val subtitle: ZTextView = findViewById(R.id.subtitle)
    private val tag: ZTag = findViewById(R.id.tag1)
    private val title: ZTextView = findViewById(R.id.title)
    private val titleContainer: LinearLayout = findViewById(R.id.titleContainer)

    init {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        cardElevation = resources.getDimension(R.dimen.elevation_micro)
        resources.getDimensionPixelSize(R.dimen.size_37)
        resources.getDimension(R.dimen.sushi_tag_extra_rounded_corner_radius)

        // Returns early without calling back when nothing has been bound yet.
        setOnClickListener {
            interaction?.onOrderHistoryType1SnippetClicked(data ?: return@setOnClickListener)
        }
        statusContainer.setOnClickListener {
            data?.let {
                interaction?.onOrderHistoryType1SnippetStatusClicked(it)
            }
        }
        // Returns true even when data is null, so the long press is always consumed and no
        // ordinary click follows it.
        titleContainer.setOnLongClickListener {
            data?.let{
                interaction?.onOrderHistoryType1SnippetTitleContainerLongPressed(it)
            }
            true
        }
    }

    /**
     * Fills the info section with one inflated row per text container and shows the bottom
     * separator. The separator's side margins are narrow with a border and page-side width without
     * one.
     */
    private fun setDataToInfoContainer(data: ZOrderHistorySnippetType1Data) {
        data.infoContainer?.let {
            infoContainer.visibility = View.VISIBLE
            separatorBottom.visibility = View.VISIBLE
            if (data.enableBorder) {
                separatorBottom.setMargins(startMargin = R.dimen.sushi_spacing_femto,
                    endMargin = R.dimen.sushi_spacing_femto)
            } else {
                separatorBottom.setMargins(startMargin = R.dimen.sushi_spacing_page_side,
                    endMargin = R.dimen.sushi_spacing_page_side)
            }
            // Bound views are reused, so old rows are cleared first; without this, every rebind
            // would append another full set of rows.
            infoContainer.removeAllViews()
            // A null textContainers list leaves the section and separator visible but empty.
            it.textContainers?.forEachIndexed { index, container ->
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.order_history_type1_container_info_item, infoContainer, false)
                val textContainerTitle: ZTextView = view.findViewById(R.id.textContainerTitle)
                textContainerTitle.setData(container.titleData)
                val textContainerSubtitle: ZTruncatedTextView = view.findViewById(
                    R.id.textContainerSubtitle)
                // Subtitles longer than maxLines (2) are cut and given the delimiter and tail
                // text.
                ZTruncatedTextView.applyTruncation(textContainerSubtitle, container.subtitleData, maxLines,
                    delimiter, tailText, font = R.font.okra_regular)
                val textContainerImage: ImageView = view.findViewById(R.id.textContainerImage)
                textContainerImage.setImageData(container.imageData, null)
                infoContainer.addView(view)
                // Only rows after the first get a top margin, so the spacing falls between rows,
                // not above the first one.
                if (index != 0) {
                    view.setMargins(topMargin = R.dimen.size18)
                }
            }
        } ?: kotlin.run {
            infoContainer.visibility = View.GONE
            separatorBottom.visibility = GONE
        }
    }

    /**
     * With enableBorder, a transparent background with a thin grey border is drawn, and all eight
     * radius values (an x and a y for each corner) are equal to cornerRadius.
     */
    private fun setDataToInternalContainer(data: ZOrderHistorySnippetType1Data) {
        if (data.enableBorder) {
            this.internalContainer?.setRoundedBackground(
                bgColor = resources.getColor(R.color.color_transparent),
                cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                borderColor = resources.getColor(R.color.sushi_grey_200),
                strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        } else {
            // Cleared so that a reused view bound earlier with a border does not keep it.
            this.internalContainer?.background = null
        }
    }

    /**
     * Shows the status strip with its image, bottom title, rating and right button. Only a bgColor
     * that resolves to a color gives the strip a background that is rounded at the bottom.
     */
    private fun setDataToStatusContainer(data: ZOrderHistorySnippetType1Data) {
        data.statusContainer?.let {
            statusContainer.visibility = View.VISIBLE
            itemsBottomImage.setImageData(it.imageData, null)
            itemsBottomTitle.setData(it.bottomTitle)
            ratingBar.setRatingSnippetItemWithVisibility(it.ratingSnippetData)
            // Changes the button data's prefix icon size in place before it is bound.
            it.rightButton?.prefixIcon?.size = resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            rightButton.setData(it.rightButton)
            // The radius below uses the same rule as the card radius in setData, so the strip's
            // bottom corners match the card's corners.
            getColorFromData(context, it.bgColor)?.let{color ->
                val split = data.cornerRadius?.let { radius -> dpToPx(radius).toFloat() } ?: resources
                    .getDimension(R.dimen.sushi_corner_radius)
                // The colored strip replaces the separator that setDataToInfoContainer may have
                // made visible.
                separatorBottom.visibility = View.GONE
                // Only the bottom corners are rounded
                this.statusContainer?.setRoundedBackground(
                    bgColor = getColorFromData(context, it.bgColor) ?:
                    ContextCompat.getColor(
                        context, R.color.color_transparent),
                    cornerRadii = floatArrayOf(
                        ZERO.toFloat(),
                        ZERO.toFloat(),
                        ZERO.toFloat(),
                        ZERO.toFloat(),
                        split,
                        split,
                        split,
                        split
                    ),
                    borderColor = getColorFromData(context, it.borderColor) ?:
                        resources.getColor(R.color.sushi_white)
                    ,
                    strokeWidth = resources.getDimensionPixelOffset(R.dimen.dimen_2)
                )
            } ?: kotlin.run {
                // With no usable color, the separator is shown again and any background from an
                // earlier binding is removed.
                separatorBottom.visibility = View.VISIBLE
                statusContainer.background = null
            }
        }?: kotlin.run {
            // Leaves separatorBottom as setDataToInfoContainer set it.
            statusContainer.visibility = View.GONE
            statusContainer.background = null
        }
    }

    /**
     * Fills the title section and the top separator. The image is shown and sized only when
     * imageData is present.
     */
    private fun setDataToTitleContainer(data: ZOrderHistorySnippetType1Data) {
        data.titleContainer?.let {
            titleContainer.visibility = View.VISIBLE
            separatorTop.visibility = View.VISIBLE
            title.setData(it.titleData)
            subtitle.setData(it.subtitleData)
            tag.setZTagDataWithVisibility(it.tagData)
            // This inner `it` is the image data and shadows the title container.
            it.imageData?.let {
                titleImage.visibility = View.VISIBLE
                titleImage.loadImage(it)
                titleImage.applyImageDimensions(it)
                // The bottom-left radius reads the height that applyImageDimensions has just set.
                // For example, a height of 80 px gives a radius of 40.
                applyImageCornerRadius(
                    imageData = it,
                    imageView = titleImage,
                    topLeftRadius = resources.getDimension(R.dimen.size_6),
                    topRightRadius = resources.getDimension(R.dimen.sushi_spacing_mini),
                    bottomLeftRadius = titleImage.layoutParams.height / 2.0f,
                    bottomRightRadius = resources.getDimension(R.dimen.size_6))
            } ?: kotlin.run {
                titleImage.visibility = View.GONE
            }
        } ?: kotlin.run {
            titleContainer.visibility = View.GONE
            separatorTop.visibility = View.GONE
        }
    }

    /**
     * A null argument is ignored, so the view keeps whatever it showed before.
     */
    override fun setData(data: ZOrderHistorySnippetType1Data?) {
        data ?: return
        this.data = data
        // The radius comes from cornerRadius in dp when that is set, and from the standard
        // dimension otherwise.
        radius = data.cornerRadius?.let { dpToPx(it).toFloat() } ?: resources.getDimension(
            R.dimen.sushi_corner_radius)
        // This overrides the clickable state that setOnClickListener in init turned on, so the
        // card only responds to taps when a clickAction exists.
        isClickable = this.data?.clickAction != null
        cardElevation = if (data.elevationRequired) {
            resources.getDimension(R.dimen.elevation_micro)
        } else ZERO.toFloat()
        setDataToInternalContainer(data)
        setDataToTitleContainer(data)
        setDataToInfoContainer(data)
        setDataToStatusContainer(data)

    }
    /**
     * Callbacks for taps on the card and the status strip and for long presses on the title
     * section, each given the bound data.
     */
    interface Interaction{
        fun onOrderHistoryType1SnippetClicked(data :ZOrderHistorySnippetType1Data)
        fun onOrderHistoryType1SnippetStatusClicked(data :ZOrderHistorySnippetType1Data)
        fun onOrderHistoryType1SnippetTitleContainerLongPressed(data :ZOrderHistorySnippetType1Data)
    }
}
