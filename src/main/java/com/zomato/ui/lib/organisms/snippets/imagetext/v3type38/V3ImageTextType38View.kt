/*
 * Displays the type-38 snippet: an image, a title, a subtitle and an icon inside a LinearLayout
 * whose gravity follows the item's alignment. init inflates the layout into this view and caches
 * its children. setData then binds them from V3ImageTextSnippetDataType38 on each call, and
 * V3ImageTextViewRendererType38 creates the view for a RecyclerView.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type38

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener

/**
 * Both style arguments default to DEFAULT_VALUE (0) and go straight to LinearLayout.
 */
class V3ImageTextType38View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: V3ImageTextType38Listener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V3ImageTextSnippetDataType38> {

    private val imageView: ZRoundedImageView
    private val titleView: ZStaticTextView
    private val subtitleView: ZStaticTextView
    private val iconView: ZIconFontTextView

    /**
     * Set by setData before any binding, and every bind call reads from it; it stays null until
     * the first non-null item arrives.
     */
    var currentData: V3ImageTextSnippetDataType38? = null

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_38, this, true)
        // Centre is only the starting gravity; setData replaces it from the item's alignment.
        gravity = Gravity.CENTER
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        // Spacing between the title text and any compound drawable, converted from a dimension
        // resource to pixels.
        titleView.compoundDrawablePadding =
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, context)
        subtitleView = findViewById(R.id.subtitle)
        iconView = findViewById(R.id.icon)

        ViewUtils2.setTrackedClickListener(this, currentData, SnippetClickListener(this, 29))
    }

    override fun setData(item: V3ImageTextSnippetDataType38?) {
        // Null items are ignored and the old bindings remain.
        item ?: return
        currentData = item

        // A size of 40 by 40 is applied before the image is loaded.
        ViewUtils2.applyImageSize(imageView, currentData?.imageData,  R.dimen.size_40, R.dimen.size_40)
        ViewUtils2.loadImageOrHide(imageView, currentData?.imageData, null)

        ZStaticTextView.bindTextData(
            titleView,
            ZTextData.create(
                textSize = 32,
                textData = currentData?.titleData,
                textColorResId = R.color.color_black,
                maxLines = resources.getDimensionPixelSize(R.dimen.dimen_15)
            )
        )

        // The subtitle uses size 12 in grey 600, with no max-lines value passed.
        ZStaticTextView.bindTextData(
            subtitleView,
            ZTextData.create(
                textSize = 12,
                textData = currentData?.subtitleData,
                textColorResId = R.color.sushi_grey_600,
            )
        )

        // A null alignment falls back to TextData.ALIGNMENT.center.name, so items without the key
        // parse the same centre name used in init.
        gravity = ViewUtils2.parseGravity(currentData?.alignment ?: TextData.ALIGNMENT.center.name)
        ViewUtils2.bindIconData(iconView, currentData?.iconData)
    }

    /**
     * Callback type that the renderer passes through to the view constructor.
     */
    interface V3ImageTextType38Listener {
        fun onV3ImageTextSnippetType38Clicked(item: V3ImageTextSnippetDataType38?)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
