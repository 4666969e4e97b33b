/*
 * Draws one item of a subcategory rail: a round image, a tinted background and a title wrapped
 * over at most two text views. setData binds everything and resets the image to its unselected
 * scale and offset before animating to the item's state after a delay. bindPayload only updates
 * the selection styling, for partial updates. Selection shows as an image scaled to 1.2 and
 * shifted by sushi_spacing_base, against scale 1 and sushi_spacing_extra when unselected. Both
 * backgrounds are built lazily once and reused.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.graphics.Outline
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithRadius
import com.zomato.ui.atomiclib.utils.setImageWithDefaults

class MenuSubcategoryRailItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataHolder<MenuSubcategoryRailItemData> {

    /**
     * Scales and Y offsets are the two end states that animateSelection moves the image between.
     */
    private val selectedScale = 1.2f
    private val unselectedScale = 1f
    private val selectedTranslationY = resources.getDimension(R.dimen.sushi_spacing_base)
    private val unselectedTranslationY = resources.getDimension(R.dimen.sushi_spacing_extra)

    private val animationDuration = 250L
    /**
     * Delay used when setData animates to the bound state.
     */
    private val startDelay = 200L

    /**
     * Set before the null check, so it is null after binding null data.
     */
    var currentData: MenuSubcategoryRailItemData? = null

    private val selectedColor by lazy { resources.getColor(R.color.sushi_red_050) }
    private val unselectedColor by lazy { resources.getColor(R.color.sushi_grey_100) }

    private val cornerRadius by lazy { resources.getDimension(R.dimen.size_54) }

    /**
     * Each background is created on first use and then reused; imageContainer is assigned in init,
     * before any binding can reach this.
     */
    private val selectedImageBackground by lazy {
        setBackgroundWithRadius(cornerRadius, selectedColor, imageContainer)
    }

    private val unselectedImageBackground by lazy {
        setBackgroundWithRadius(cornerRadius, unselectedColor, imageContainer)
    }

    val image: ZCircularImageView
    val imageContainer: FrameLayout
    val title: ZTruncatedTextView
    val secondTitle: ZTruncatedTextView

    init {

        inflate(context, R.layout.layout_menu_subcategory_rail_item, this)

        image = findViewById(com.application.zomato.R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        title = findViewById(com.application.zomato.R.id.title)
        secondTitle = findViewById(R.id.titleSecondLine)

        setOnClickListener(SwitchingClickListener(this, 6))
        // Rounds the container's outline with a size_44 radius and turns on clipping each time the
        // outline is computed, so content is cut to that shape.
        imageContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    resources.getDimension(R.dimen.size_44)
                )
                view.clipToOutline = true
            }

        }
    }

    /**
     * Inside apply, startDelay refers to the animator's property, not this class's field; only a
     * positive delay is written to it.
     */
    fun animateSelection(delay: Long, isSelected: Boolean) {
        image.animate().apply {
            if (delay > 0L) {
                startDelay = delay
            }
            scaleX(if (isSelected) selectedScale else unselectedScale)
            scaleY(if (isSelected) selectedScale else unselectedScale)
            translationY(if (isSelected) selectedTranslationY else unselectedTranslationY)
            duration = animationDuration
            start()
        }
    }

    /**
     * Restyles text and background for the new selection state and animates with no added delay,
     * leaving image and text content as they are.
     */
    fun bindPayload(payload: MenuSubcategoryRailItemData.Payload) {
        val textViewType = if (payload.isSelected) MenuSubcategoryRailItemData.SELECTED_TEXT_VIEW_TYPE
        else MenuSubcategoryRailItemData.UNSELECTED_TEXT_VIEW_TYPE
        val textColor = if (payload.isSelected) resources.getColor(MenuSubcategoryRailItemData.SELECTED_TEXT_COLOR_RES)
        else resources.getColor(MenuSubcategoryRailItemData.UNSELECTED_TEXT_COLOR_RES)
        title.setTextViewType(textViewType)
        title.setTextColor(textColor)

        secondTitle.setTextViewType(textViewType)
        secondTitle.setTextColor(textColor)

        imageContainer.background = if (payload.isSelected) selectedImageBackground
        else unselectedImageBackground

        animateSelection(0, payload.isSelected)
    }

    /**
     * The image is reset to the unselected scale and offset so that, on a recycled view, the
     * animation starts from rest rather than from an earlier item's state.
     */
    override fun setData(data: MenuSubcategoryRailItemData?) {
        currentData = data
        data ?: return

        image.scaleX = unselectedScale
        image.scaleY = unselectedScale
        image.translationY = unselectedTranslationY
        image.setImageWithDefaults(data.imageData)
        imageContainer.background =
            if (data.isSelected) selectedImageBackground
            else unselectedImageBackground

        animateSelection(startDelay, data.isSelected)

        /* init title */
        val titleData = data.title
        val isSelectedRail = data.isSelected
        // Without title data both text lines are hidden and binding stops here.
        if (titleData == null) {
            title.visibility = View.GONE
            secondTitle.visibility = View.GONE
            return
        }
        // Text is cleared before measuring so no text from an earlier item stays in the second
        // line.
        title.text = ""
        secondTitle.text = ""
        title.visibility = View.VISIBLE
        secondTitle.visibility = View.VISIBLE

        val color = if (isSelectedRail) resources.getColor(MenuSubcategoryRailItemData.SELECTED_TEXT_COLOR_RES)
        else resources.getColor(MenuSubcategoryRailItemData.UNSELECTED_TEXT_COLOR_RES)

        val textViewType = if (isSelectedRail) MenuSubcategoryRailItemData.SELECTED_TEXT_VIEW_TYPE
        else MenuSubcategoryRailItemData.UNSELECTED_TEXT_VIEW_TYPE

        title.setTextColor(color)
        title.setTextViewType(textViewType)
        secondTitle.setTextColor(color)
        secondTitle.setTextViewType(textViewType)

        // The title is measured with the semibold font and the text size for its type, 21 when
        // none is given, against a size_68 width to find where lines break.
        val text = titleData.text.toString()
        val maxWidth = context.resources.getDimension(R.dimen.size_68)
        val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val textSize =  resources.getDimension(
            ZTextView.getTextSizeRes(titleData.type ?: 21)
        )
        titlePaint.typeface = ResourcesCompat.getFont(context, R.font.okra_semibold)
        titlePaint.textSize = textSize
        val wrappedText = ViewUtils2.splitTextIntoLines(text, maxWidth, titlePaint)
        // An empty split result gives an empty first line.
        val firstLine = getSafely(0, wrappedText) ?: ""
        // A single line hides the second view; otherwise everything after the first line goes to
        // it.
        if (wrappedText.size == 1) {
            title.text = firstLine
            secondTitle.visibility = View.GONE
        } else {
            title.text = firstLine
            // The remainder is taken by character count, for example "Fresh Juices" split after
            // "Fresh" drops 5 characters and trims " Juices" to "Juices"; any third line also ends
            // up here.
            secondTitle.text = text.drop(firstLine.length).trim()
        }
    }

    interface Interaction {
        fun onItemSelected(data: MenuSubcategoryRailItemData?)
        fun onItemUnselected(data: MenuSubcategoryRailItemData?)
        fun onItemClicked(item: MenuSubcategoryRailItemData?)
        fun onItemViewed(item: MenuSubcategoryRailItemData?)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
