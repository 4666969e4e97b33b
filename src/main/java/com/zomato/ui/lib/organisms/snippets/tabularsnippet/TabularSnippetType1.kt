/*
 * Shows a rounded, tinted card holding a wrapping row of title and subtitle cells split by thin
 * grey separator views, plus a footer text. The init block inflates the layout, keeps the footer
 * and cell container, and sets vertical orientation and padding. Each later setData call recolors
 * the card, sets the footer, then rebuilds every cell from scratch.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TabularSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZTabularSnippetType1Data> {

    /**
     * These resources resolve lazily on first use; teal100Color is the card color used when the
     * data has no bgColor.
     */
    private val teal100Color by lazy { resources.getColor(R.color.sushi_teal_100) }
    private val grey200Color by lazy { resources.getColor(R.color.sushi_grey_200) }
    private val cornerRadius by lazy { resources.getDimension(R.dimen.sushi_corner_radius) }
    private val spacingPico by lazy { resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico) }

    /**
     * A new separator is built per gap because a view can have only one parent; it is spacingPico
     * wide and wraps its height.
     */
    private fun getSeparatorView(): View {
        return View(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(spacingPico, LayoutParams.WRAP_CONTENT)
            setBackgroundColor(grey200Color)
        }
    }

    private val footerView: ZTextView
    private val itemsLayout: FlexboxLayout

    init {
        // Inflating into this must come before the findViewById calls, which look up footer and
        // itemsLayout among the inflated children.
        View.inflate(context, R.layout.tabular_snippet_type1_layout, this)
        footerView = findViewById(R.id.footer)
        itemsLayout = findViewById(R.id.itemsLayout)
        orientation = VERTICAL
        ViewUtils.applyLayoutConfig(
            this,
            LayoutConfigData(
                leftSpacing = R.dimen.sushi_spacing_page_side,
                topSpacing = R.dimen.sushi_spacing_between_large,
                rightSpacing = R.dimen.sushi_spacing_page_side,
                bottomSpacing = R.dimen.sushi_spacing_page_side
            )
        )
    }

    private fun setItemListData(data: ZTabularSnippetType1Data) {
        // Clearing first matters because setData can run again on the same view; without it old
        // cells and separators would pile up.
        itemsLayout.removeAllViews()
        val items = data.items

        // A null list hides the container, while an empty list leaves it visible with no children.
        items?.let {
            itemsLayout.isVisible = true
            items.forEachIndexed { index, item ->
                val inflatedView = LayoutInflater.from(context).inflate(R.layout.tabular_snippet_type1_item, itemsLayout, false)
                val titleView = inflatedView.findViewById<ZTextView>(R.id.item_title)
                val subtitleView = inflatedView.findViewById<ZTextView>(R.id.item_subtitle)
                ViewUtils.setTextData(titleView, item.titleData)
                ViewUtils.setTextData(subtitleView, item.subtitleData)
                itemsLayout.addView(inflatedView)
                // A separator goes between items, not after the last one
                if (index < items.size - 1) {
                    val separatorView = getSeparatorView()
                    itemsLayout.addView(separatorView)
                }
            }
        } ?: kotlin.run {
            itemsLayout.isVisible = false
        }
    }

    override fun setData(data: ZTabularSnippetType1Data?) {
        // Null data returns early, so whatever was bound before stays on screen.
        data ?: return
        val backgroundColor = data.bgColor?.getColor(context) ?: teal100Color
        ViewUtils.setRoundedBackground(cornerRadius, backgroundColor, this)
        ViewUtils.setTextData(footerView, data.footerSubtitle)
        setItemListData(data)
    }
}
