/*
 * Inflates a fixed layout into this LinearLayout and caches its title, two subtitles, button and
 * image views. The constructor also sets up two click handlers, one on the button and one on the
 * whole view. Each handler reads snippetData only when it is clicked. setData stores the data,
 * binds text, button and image, then paints a background with one corner radius, a border colour
 * and a stroke width, and gives the image the same radius. Clicks go to the listener passed at
 * construction; without one, the handlers do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type82

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.bindImageData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenInPx
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZV2ImageTextSnippetType82 : LinearLayout, DataHolder<V2ImageTextSnippetDataType82> {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        listener: V2ImageTextSnippetType82Listener? = null
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.listener = listener
        // attachToRoot is true, so the layout's children are added directly to this view. That is
        // why the findViewById calls below can search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_82, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These lookups have to follow the inflate call, because the views exist only after the
        // layout is attached.
        titleView = findViewById(R.id.title)
        subtitleView1 = findViewById(R.id.subtitle1)
        subtitleView2 = findViewById(R.id.subtitle2)
        buttonView = findViewById(R.id.button)
        imageView = findViewById(R.id.image_view)

        // The first lambda supplies the button data at click time, and the second passes the whole
        // snippet to the listener. After a later setData, clicks report the new data.
        buttonView.setClickListenerWithTracking({
            snippetData?.button
        }, {
            listener?.onV2ImageTextSnippetType82ButtonClick(snippetData)
        })

        setClickListenerWithTracking({snippetData}, {
            listener?.onV2ImageTextSnippetType82Click(snippetData)
        })
    }

    private val titleView: ZTextView
    private val subtitleView1: ZTextView
    private val subtitleView2: ZTextView
    private val imageView: ZRoundedImageView
    private val buttonView: ZButton
    /**
     * The listener is a val fixed at construction and has no setter.
     */
    val listener: V2ImageTextSnippetType82Listener?
    var snippetData: V2ImageTextSnippetDataType82? = null

    override fun setData(data: V2ImageTextSnippetDataType82?) {
        // snippetData is stored even when it is null. A null skips all binding, so the views keep
        // whatever they showed before.
        snippetData = data
        snippetData?.let { d ->
            titleView.bindTextData(ZTextData.create(34,
                    textData = d.titleData,
                    colorValue = R.color.sushi_black,
                ))

            subtitleView1.bindTextData(ZTextData.create(16,
                textData = d.subtitleData,
            ))

            subtitleView2.bindTextData(ZTextData.create(16,
                textData = d.subtitleData2,
            ))

            buttonView.setButtonData(d.button)

            imageView.bindImageData(d.imageData, null)
            // If bgColor is missing or does not resolve, the background falls back to white. Only
            // the first entry of border.colors is used, and the border falls back to transparent.
            val bgColor = context.getColorFromData(d.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
            val borderColor = context.getColorFromData(ListUtils2.getItemAt(0, d.border?.colors))
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            // A missing border width or corner radius falls back to dimen_0. Otherwise the dp
            // value is converted to pixels.
            val strokeWidth = d.border?.width?.dpToPx()
                ?: getDimenInPx(R.dimen.dimen_0, context)
            var radius = d.cornerRadius?.dpToPx() ?: getDimenInPx(R.dimen.dimen_0, context)
            radius.let {
                val radiusPx = it.toFloat()
                // Same x/y radius for all four corners
                ViewUtils2.setBackgroundWithCornerRadii(this, bgColor,
                    floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx),
                    borderColor,
                    strokeWidth)
                // The image gets the same radius so its corners match the rounded background.
                imageView.applyCornerRadius(radiusPx)
            }
        }
    }

    /**
     * Both callbacks receive snippetData, which is null if the view is clicked before setData has
     * supplied data.
     */
    interface V2ImageTextSnippetType82Listener {
        fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?)
        fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
