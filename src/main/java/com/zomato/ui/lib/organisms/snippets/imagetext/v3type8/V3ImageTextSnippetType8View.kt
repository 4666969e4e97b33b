/*
 * Renders a V3ImageTextSnippetType8Data as a vertical stack, with one item view per entry in an
 * inner container and a center image that is sized and then loaded. Each setData call rebuilds the
 * rows from scratch, and every row gets the same optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type8

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.setImage
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V3ImageTextSnippetType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: V3ImageTextSnippetType8ItemView.Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V3ImageTextSnippetType8Data> {

    private val centerImageView: ZRoundedImageView
    private val itemsContainer: LinearLayout

    init {
        orientation = VERTICAL
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById lookups below resolve inside it.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_8, this)
        centerImageView = findViewById(R.id.center_image)
        itemsContainer = findViewById(R.id.items_container)
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        resources.getDimension(R.dimen.sushi_corner_radius)

    }

    override fun setData(data: V3ImageTextSnippetType8Data?) {
        // Null data leaves the rows and image from the previous bind in place.
        if(data == null) return

        // Clearing first keeps rows from an earlier bind from piling up when the view is reused.
        itemsContainer.removeAllViews()
        // A null items list adds no rows. The index keeps the first row free of a top margin, so
        // three items give margins only on rows two and three.
        data.items?.withIndex()?.forEach { (index, item) ->
            val itemView = V3ImageTextSnippetType8ItemView(context,interaction = interaction)
            itemView.setData(item)
            // Every item after the first is spaced from the one above it
            if (index!=0) {
                itemView.setMarginDimens(top = R.dimen.size_40)
            }
            itemsContainer.addView(itemView)
        }
        // Sizing runs before setImage, with 11f and dimen_18 passed as given.
        UiViewUtils.setAspectRatioSize(centerImageView,data.centerImage,11f,R.dimen.dimen_18)
        centerImageView.setImage(data.centerImage, null)
    }
}
