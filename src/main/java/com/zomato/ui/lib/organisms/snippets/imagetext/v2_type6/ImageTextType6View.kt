/*
 * Renders one ZV2ImageTextSnippetDataType6 as a card with two images, four subtitle lines under a
 * title, and a right-side info container. The constructor inflates the layout, looks up each child
 * view, and then installs a click listener. setData later fills those views and stores the item,
 * so a click can hand that item to the interaction callback. No click reaches the callback until
 * setData has bound a non-null item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextType6View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var interaction: ImageTextType6Interaction? = null
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<ZV2ImageTextSnippetDataType6> {

    // The layout has to be inflated before the views below are looked up
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_6, this)
    }

    val bgImage: ImageView = findViewById(R.id.bgImage)
    val topImage: ImageView = findViewById(R.id.topImage)
    val title: ZTextView = findViewById(R.id.title)
    val subtitle: ZTextView = findViewById(R.id.subtitle1)
    val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    val subtitle4: ZTextView = findViewById(R.id.subtitle4)
    val rightInfoContainer: LinearLayout = findViewById(R.id.rightInfoContainer)

    @JvmField
    var data: ZV2ImageTextSnippetDataType6? = null

    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // A click is dropped when no item is bound yet or when no interaction is set.
        setOnClickListener {
            data?.let {
                interaction?.onImageTextType6V2Click(it)
            }
        }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType6?) {
        // A null item returns early, so the views and the click target keep whatever was bound
        // before.
        if (data == null) {
            return
        }
        this.data = data
        ViewUtils2.setImageData(bgImage, data.bgImageData, null)
        ViewUtils2.setImageData(topImage, data.topImageData, null)
        ViewUtils2.setData(title, data.titleData)
        ViewUtils2.setData(subtitle, data.subtitleData)
        ViewUtils2.setData(subtitle2, data.subtitle2Data)
        ViewUtils2.setData(subtitle3, data.subtitle3Data)
        ViewUtils2.setData(subtitle4, data.subtitle4Data)
        // GONE is used rather than INVISIBLE, so a hidden container takes no space in the layout.
        rightInfoContainer.visibility = if (data.hideRightContainer) View.GONE else View.VISIBLE
    }
}
