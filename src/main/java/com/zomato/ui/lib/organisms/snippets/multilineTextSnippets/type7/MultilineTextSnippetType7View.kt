/*
 * Builds a card from MultilineTextSnippetDataType7. setData paints the rounded background and
 * border, fills the top title and subtitle, builds one row per middle item in code, and binds the
 * two bottom buttons. The button listeners are attached once in init with this view. currentData
 * keeps the data of the last bind, including null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.ClickDispatchListener

/**
 * Card with a top title and subtitle, one row (image and title) per middle item, and up to two
 * bottom buttons whose clicks go to interaction.
 */
class MultilineTextSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: MultilineTextSnippetType7Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<MultilineTextSnippetDataType7> {

    var currentData: MultilineTextSnippetDataType7? = null

    private val title: ZTextView
    private val subtitle: ZTextView
    private val itemsContainer: LinearLayout
    private val button1: ZButton
    private val button2: ZButton

    /**
     * Callbacks for the two bottom buttons. The listeners set in init receive the view itself
     * rather than interaction.
     */
    interface MultilineTextSnippetType7Interaction {
        fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?)
        fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?)
    }

    init {
        View.inflate(context, R.layout.layout_multiline_snippet_type_7, this)
        // Width matches the parent and height wraps content, set as LinearLayout params even
        // though this view is a ConstraintLayout.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        itemsContainer = findViewById(R.id.ll_items)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        // ImageTextType46ClickListener type 19 and ClickDispatchListener type 6 are this snippet's
        // button 1 and button 2 clicks.
        button1.setOnClickListener(ImageTextType46ClickListener(this, 19))
        button2.setOnClickListener(ClickDispatchListener(this, 6))
    }

    override fun setData(data: MultilineTextSnippetDataType7?) {
        currentData = data
        // A null bind returns right after clearing currentData, so the views keep whatever they
        // last showed.
        if (data == null) return

        // The fallbacks are a white fill and a transparent border. The border width is zero unless
        // borderColor is set, and a null cornerRadius gives radius 0.
        ViewUtils2.setRoundedBackground(
            this,
            ViewUtils2.getColorFromColorData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
            ViewUtils2.dpToPx(data.cornerRadius ?: 0).toFloat(),
            ViewUtils2.getColorFromColorData(context, data.borderColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
            if (data.borderColor != null) resources.getDimensionPixelOffset(R.dimen.dimen_point_five) else 0
        )

        // When topContainerData is missing, null text data is passed for both the title and the
        // subtitle.
        ViewUtils2.setTextData(title, ZTextData.create(defaultTextSize = 24, data = data.topContainerData?.titleData, colorResId = R.color.sushi_grey_900))
        ViewUtils2.setTextData(subtitle, ZTextData.create(defaultTextSize = 13, data = data.topContainerData?.subtitleData, colorResId = R.color.sushi_grey_600))

        // Rows are rebuilt on every bind so a recycled view does not keep rows of earlier data.
        itemsContainer.removeAllViews()
        data.middleContainerData?.itemsData?.forEach { item ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val imageSize = resources.getDimensionPixelOffset(R.dimen.size24)
            val image = ZRoundedImageView(context)
            row.addView(image, LinearLayout.LayoutParams(imageSize, imageSize))
            ViewUtils2.setImageData(image, item.imageData)
            val itemTitle = ZTextView(context)
            // A width of 0 with weight 1 lets the title take whatever width is left after the
            // image and the start margin.
            row.addView(itemTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            })
            ViewUtils2.setTextData(itemTitle, ZTextData.create(defaultTextSize = 13, data = item.titleData, colorResId = R.color.sushi_grey_800))
            // Every row, including the first, gets a top margin of sushi_spacing_mini.
            itemsContainer.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            })
        }
        // The container is hidden when middleContainerData or its itemsData is null or empty,
        // since no row was added.
        itemsContainer.visibility = if (itemsContainer.childCount > 0) View.VISIBLE else View.GONE

        // When bottomContainerData is missing, null is passed to ZButton.setData for both buttons.
        ZButton.setData(button1, data.bottomContainerData?.button1Data)
        ZButton.setData(button2, data.bottomContainerData?.button2Data)
    }
}
