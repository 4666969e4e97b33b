/*
 * Lays out TextSnippetType19Data as a horizontal row of title and subtitle columns. setData passes
 * a non-null item list to setItemsData. setItemsData clears the row, builds a new column for each
 * item through getTextSnippetType18ItemView, and fills its two text views. It then adds a weighted
 * Space after every column except the last.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type19

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout

import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData

class TextSnippetType19View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType19Data> {

    /**
     * The row fills the parent's width so the weighted spaces between columns have room to grow.
     * Its height wraps to the tallest column.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    /**
     * Creates one vertical column with a title view and a subtitle view, which setItemsData later
     * finds by their ids. The subtitle sits one nano-spacing top margin below the title.
     */
    private fun getTextSnippetType18ItemView(): LinearLayout =
        LinearLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = VERTICAL
            addView(ZTextView(context).apply {
                id = R.id.title
                layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            })
            addView(ZTextView(context).apply {
                id = com.application.zomato.R.id.subtitle
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_nano)
                }
            })
        }

    private fun setItemsData(itemsData: List<TextSnippetType19Item>?) {
        // Existing columns are cleared first so that repeated binds don't stack new columns onto
        // old ones. An empty list leaves the row blank.
        removeAllViewsInLayout()
        itemsData?.let {
            it.forEachIndexed { index, item ->
                val addSpace = index != it.lastIndex
                val space = Space(context)
                val spaceParams = LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT
                )
                spaceParams.weight = 1f
                space.layoutParams = spaceParams
                val textView = getTextSnippetType18ItemView()
                val titleView: ZTextView? = textView.findViewById(R.id.title)
                val subtitleView: ZTextView? = textView.findViewById(com.application.zomato.R.id.subtitle)
                titleView?.setTextData(
                    ZTextData.textData(24, item.titleData, color = com.application.zomato.R.color.sushi_grey_900)
                )
                subtitleView?.setTextData(
                    ZTextData.textData(11, item.subtitleData, color = com.application.zomato.R.color.sushi_grey_900)
                )
                addView(textView)
                if (addSpace) {
                    addView(space)
                }
            }
        }
    }

    override fun setData(data: TextSnippetType19Data?) {
        // If the data or its item list is null, the method returns early and the columns from the
        // previous bind stay on screen.
        data ?: return
        data.horizontalItemsList?.let {
            setItemsData(it)
        }
    }
}
