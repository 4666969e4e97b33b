/*
 * Renders an accordion card with a header (image, title, subtitle), a list of item rows and a
 * bottom toggle text that expands or collapses the list. setData stores the model and builds all
 * three sections in order. Tapping the bottom title calls toggleExpanded, which flips
 * expandData.isExpanded on the stored model and rebuilds only the item rows and the toggle text.
 * The expanded state lives in the data object, not in the view.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class AccordionSnippetType11View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<AccordionSnippetDataType11> {

    private val itemContainer: LinearLayout
    private val topImage: ZRoundedImageView
    private val topTitle: ZTextView
    private val bottomTitle: ZTextView
    private val topSubtitle: ZTextView
    private val topSeparator: View
    private val bottomSeparator: View

    private var data: AccordionSnippetDataType11? = null

    /**
     * The layout is inflated before any findViewById lookup. The click listener is attached once
     * and acts on whatever data is stored when it fires.
     */
    init {
        inflate(context, R.layout.accordion_snippet_type_11, this)
        orientation = VERTICAL
        itemContainer = findViewById(R.id.item_container)
        val topContainer = findViewById<LinearLayout>(R.id.top_container)
        topImage = findViewById(R.id.top_container_image)
        topTitle = findViewById(R.id.top_container_title)
        bottomTitle = findViewById(R.id.bottom_container_title)
        topSubtitle = findViewById(R.id.top_container_subtitle)
        topSeparator = findViewById(R.id.top_container_separator)
        bottomSeparator = findViewById(R.id.bottom_container_separator)
        bottomTitle.setOnClickListener { toggleExpanded() }
    }

    override fun setData(data: AccordionSnippetDataType11?) {
        this.data = data
        // With null data the views keep their current content, and later toggles do nothing.
        data ?: return
        setupTopContainer(data)
        setupItemContainer(data)
        setupBottomContainer(data)
    }

    fun toggleExpanded() {
        data?.expandData?.let { expandData ->
            expandData.isExpanded = expandData.isExpanded?.not() ?: true
            data?.let {
                setupItemContainer(it)
                setupBottomContainer(it)
            }
        }
    }

    private fun setupTopContainer(data: AccordionSnippetDataType11) {
        UiViewUtils.setAspectRatioSize(topImage, data.topContainerData?.imageData, 1.0f, R.dimen.size_36)
        ViewUtils2.setImageData(topImage, data.topContainerData?.imageData, null)
        // Half the layout height makes the image a circle; for example, a height of 36 px gives a
        // radius of 18. Without layout params the dimen_18 value is used instead.
        topImage.cornerRadius = (topImage.layoutParams?.height?.div(2)?.toFloat()
            ?: resources.getDimensionPixelSize(R.dimen.dimen_18).toFloat())

        ViewUtils2.setTextData(topTitle, ZTextData.create(34, data.topContainerData?.titleData, defaultTextColor = R.color.sushi_black))
        ViewUtils2.setTextData(topSubtitle, ZTextData.create(11, data.topContainerData?.subtitleData, defaultTextColor = R.color.sushi_grey_700))

        // The separator shows when at least one header view is visible after binding.
        topSeparator.isVisible = (topImage.isVisible || topTitle.isVisible || topSubtitle.isVisible)
    }

    private fun setupItemContainer(data: AccordionSnippetDataType11) {
        // Old rows are cleared first so that toggling does not append duplicates.
        itemContainer.removeAllViews()
        // A non-null empty list keeps the container visible with no children.
        itemContainer.isVisible = data.itemsList != null

        data.itemsList?.forEachIndexed { index, itemData ->
            val expandedMaxLimit = data.expandData?.collapseCount
            // While collapsed, only the first collapseCount items are shown
            if (expandedMaxLimit != null && data.expandData?.isExpanded != true && index >= expandedMaxLimit) {
                // This return exits setupItemContainer itself, because forEachIndexed is inline,
                // so no later item is added. For example, with collapseCount 2 and five items, a
                // collapsed list shows indices 0 and 1, and an expanded list shows all five. A
                // null collapseCount shows every item.
                return
            }
            val view = inflate(context, R.layout.accordion_snippet_type_11_item, null)

            view.findViewById<ZRoundedImageView>(R.id.accordion_item_image)?.apply {
                UiViewUtils.setAspectRatioSize(this, itemData.imageData, 1.0f, R.dimen.size_36)
                ViewUtils2.setImageData(this, itemData.imageData, null)
                cornerRadius = resources.getDimensionPixelSize(R.dimen.size_8).toFloat()
            }

            view.findViewById<ZRoundedImageView>(R.id.accordion_item_top_image)?.apply {
                UiViewUtils.setAspectRatioSize(this, itemData.topImageData, 1.0f, R.dimen.size_12)
                ViewUtils2.setImageData(this, itemData.topImageData, null)
            }

            view.findViewById<ZTextView>(R.id.accordion_item_title)?.apply {
                ViewUtils2.setTextData(this, ZTextData.create(23, itemData.titleData, defaultTextColor = R.color.sushi_black))
            }

            itemContainer.addView(view)
            // Only the rows after the first get a size_12 top gap. The margin is set after addView
            // so the row already has layout params from the container.
            if (index > 0) {
                ViewUtils2.setMarginDimens(view, top = R.dimen.size_12)
            }
        }
    }

    private fun setupBottomContainer(data: AccordionSnippetDataType11) {
        // An expanded list shows collapseButton, and any other state, including null, shows
        // expandButton.
        val buttonData = if (data.expandData?.isExpanded == true) {
            data.expandData?.collapseButton
        } else {
            data.expandData?.expandButton
        }
        ViewUtils2.setTextData(bottomTitle, ZTextData.create(22, buttonData, defaultTextColor = R.color.sushi_red_500))
        // The bottom separator follows the toggle text's visibility.
        bottomSeparator.isVisible = bottomTitle.isVisible
    }

}
